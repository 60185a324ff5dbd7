/*
 * Fills one remark row from a company remark. The base adapter inflates and reuses the row, and
 * this subclass puts the company's remark text, its date and the company status into the row's
 * three views.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.app.Activity;

import java.util.List;

/**
 * The company's remarks on a complaint.
 */
public class CustomListAdapterComapnyRemark extends CustomListAdapterRemark<SetDataCompanyRemark> {

    public CustomListAdapterComapnyRemark(Activity activity, List<SetDataCompanyRemark> mList) {
        super(activity, mList);
    }

    @Override
    protected void bind(ViewHolder holder, SetDataCompanyRemark item) {
        holder.tv_remark.setText(item.getCompany_remark());
        holder.tv_remark_date.setText(item.getCompany_remark_date());
        setStatus(holder.tv_remark_status, item.getCompany_status());
    }
}
