/*
 * Fills one remark row from a department remark. The base adapter inflates and reuses the row, and
 * this subclass puts the department's remark text, its date and the department status into the
 * row's three views, coloured through setStatus.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.app.Activity;

import java.util.List;

/**
 * The department's remarks on a complaint.
 */
public class CustomListAdapterDepartmentRemark extends CustomListAdapterRemark<SetDataDepartmentRemark> {

    public CustomListAdapterDepartmentRemark(Activity activity, List<SetDataDepartmentRemark> mList) {
        super(activity, mList);
    }

    @Override
    protected void bind(ViewHolder holder, SetDataDepartmentRemark item) {
        holder.tv_remark.setText(item.getDepartment_remark());
        holder.tv_remark_date.setText(item.getDepartment_remark_date());
        setStatus(holder.tv_remark_status, item.getDepartment_status());
    }
}
