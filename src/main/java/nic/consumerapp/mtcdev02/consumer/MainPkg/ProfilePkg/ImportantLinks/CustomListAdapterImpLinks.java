/*
 * Feeds a ListView from one mixed list in which SetDataImportantLinks items become link rows and
 * every other item becomes a header row, read as a String. getItemViewType sorts each position,
 * and getView inflates the matching layout only when no recycled view is passed in, then binds the
 * text. Tapping a row's website text opens it with an ACTION_VIEW intent started from the owning
 * activity.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ImportantLinks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import nic.consumerapp.mtcdev02.consumer.R;

public class CustomListAdapterImpLinks extends BaseAdapter {

    private Activity activity;
    private List<Object> mList;
    private LayoutInflater inflater;

    /**
     * The codes must stay 0 and 1, below getViewTypeCount, because ListView uses them as indexes
     * into its pools of recycled views.
     */
    private static final int TYPE_LINK= 0;
    private static final int TYPE_DIVIDER = 1;

    public CustomListAdapterImpLinks(Activity activity, List<Object> list) {
        this.activity = activity;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int location) {
        return mList.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Any other item is treated as a divider, and getView then casts it to String.
        if(getItem(position) instanceof SetDataImportantLinks)
            return TYPE_LINK;

        return TYPE_DIVIDER;
    }

    @Override
    public int getViewTypeCount() {
        // Equals the number of distinct codes getItemViewType returns, so each recycled
        // convertView comes from the layout of the same type.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);

        // A non-null convertView was already built for this type, so only new rows are inflated;
        // default is never reached because the type is only 0 or 1.
        if (convertView == null) {

            switch (type){
                case TYPE_LINK:
                    convertView = inflater.inflate(R.layout.list_row_items_important_links, parent, false);
                    break;

                case TYPE_DIVIDER:
                    convertView = inflater.inflate(R.layout.row_header, parent, false);
                    break;

                default:
                    break;
            }

        }

        switch (type){
            case TYPE_LINK:
                SetDataImportantLinks objBean = (SetDataImportantLinks) getItem(position);
                TextView tv_dept_name = (TextView) convertView.findViewById(R.id.tv_depart_english);
                final TextView tv_website = (TextView) convertView
                        .findViewById(R.id.tv_website);
                tv_dept_name.setText(objBean.getDeptEng());
                tv_website.setText(objBean.getWebsite());
                // Set again on every bind so a recycled row opens its current item; the URI is
                // parsed from the text shown at click time, so a row showing a web address opens
                // that address.
                tv_website.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(tv_website.getText().toString()));
                        activity.startActivity(i);
                    }
                });

                break;

            case TYPE_DIVIDER:
                TextView headerTitle = (TextView) convertView.findViewById(R.id.headerTitle);
                headerTitle.setText((String)getItem(position));
                break;

            default:
                break;
        }

        return convertView;
    }
}
