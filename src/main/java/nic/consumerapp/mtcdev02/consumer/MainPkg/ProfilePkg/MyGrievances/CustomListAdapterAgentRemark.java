/*
 * Fills one remark row from an agent remark. The base adapter inflates and reuses the row, and
 * this subclass puts the remark text, the date and the agent status into the row's three views.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.app.Activity;

import java.util.List;

/**
 * The agent's remarks on a complaint.
 */
public class CustomListAdapterAgentRemark extends CustomListAdapterRemark<SetDataAgentRemark> {

    public CustomListAdapterAgentRemark(Activity activity, List<SetDataAgentRemark> mList) {
        super(activity, mList);
    }

    @Override
    protected void bind(ViewHolder holder, SetDataAgentRemark item) {
        holder.tv_remark.setText(item.getAgent_remark());
        holder.tv_remark_date.setText(item.getAgent_remark_date());
        setStatus(holder.tv_remark_status, item.getAgent_status());
    }
}
