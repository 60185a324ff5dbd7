/*
 * Backs a ListView with a list of remark models of any type and draws each one in the same
 * three-text row. getView inflates a row only when it is not offered a recycled one, caches the
 * row's views in a ViewHolder stored as the row's tag, and hands the holder and the item to the
 * subclass's bind. bind may call setStatus to label and colour the status view. The adapter keeps
 * the caller's list reference itself, not a copy.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import nic.consumerapp.mtcdev02.consumer.R;

/**
 * Rows of one remark list of the grievance details: the remark, its date and a status label
 * coloured like the complaint status. Each subclass says which fields of its model go where.
 */
public abstract class CustomListAdapterRemark<T> extends BaseAdapter {

    private LayoutInflater inflater;
    private List<T> mList;

    public CustomListAdapterRemark(Activity activity, List<T> mList) {
        this.inflater = LayoutInflater.from(activity);
        this.mList = mList;
    }

    /**
     * Called for every row, new or recycled. It must set every view it uses, because a recycled
     * row still shows the previous item's text and colour until it is overwritten.
     */
    protected abstract void bind(ViewHolder holder, T item);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_row_items_remark, parent, false);
            holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
            holder.tv_remark_date = (TextView) convertView.findViewById(R.id.tv_remark_date);
            holder.tv_remark_status = (TextView) convertView.findViewById(R.id.tv_remark_status);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder from the branch above, so findViewById is
            // not run again.
            holder = (ViewHolder) convertView.getTag();
        }
        bind(holder, mList.get(position));
        return convertView;
    }

    /**
     * The text "null" or an empty status is shown as "Not Processed", as on the tracking screen.
     */
    protected void setStatus(TextView tv_status, String status) {
        // Example: "NULL" or "" becomes "Not Processed", which the first branch below then colours
        // with colornotprocessed.
        if (status.equalsIgnoreCase("null") || status.equalsIgnoreCase("")) {
            status = "Not Processed";
        }
        tv_status.setText(status);
        // Matching is case-insensitive, so "in process" also gets colorinprocess. Any status other
        // than these five leaves the background as it was.
        if (status.equalsIgnoreCase("Not Processed")) {
            tv_status.setBackgroundResource(R.color.colornotprocessed);
        } else if (status.equalsIgnoreCase("In Process")) {
            tv_status.setBackgroundResource(R.color.colorinprocess);
        } else if (status.equalsIgnoreCase("Dispose off")) {
            tv_status.setBackgroundResource(R.color.colordisposed);
        } else if (status.equalsIgnoreCase("Closed")) {
            tv_status.setBackgroundResource(R.color.colorclosed);
        } else if (status.equalsIgnoreCase("Call Disconnected")) {
            tv_status.setBackgroundResource(R.color.colordisconnected);
        }
    }

    /**
     * The fields are package-private, so subclasses in this package set them directly in bind.
     */
    protected static class ViewHolder {
        TextView tv_remark, tv_remark_date, tv_remark_status;
    }
}
