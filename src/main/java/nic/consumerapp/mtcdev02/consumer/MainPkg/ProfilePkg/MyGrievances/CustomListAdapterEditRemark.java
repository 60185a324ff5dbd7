package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.app.Activity;
import android.view.View;

import java.util.List;

/**
 * The back office's edits of a complaint: the updated details with the agent's remark under them,
 * and the date. An edit has no status.
 */
public class CustomListAdapterEditRemark extends CustomListAdapterRemark<SetDataEditRemark> {

    public CustomListAdapterEditRemark(Activity activity, List<SetDataEditRemark> mList) {
        super(activity, mList);
    }

    @Override
    protected void bind(ViewHolder holder, SetDataEditRemark item) {
        holder.tv_remark.setText(item.getUpdateddetails() + "\n" + item.getAgentremark());
        holder.tv_remark_date.setText(item.getEdate());
        holder.tv_remark_status.setVisibility(View.GONE);
    }
}
