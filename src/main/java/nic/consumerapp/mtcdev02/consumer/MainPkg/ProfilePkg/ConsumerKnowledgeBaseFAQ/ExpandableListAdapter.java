package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ConsumerKnowledgeBaseFAQ;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One row per question of the selected sector, in list order, so a row's position also indexes
 * FAQListActivity's question and answer lists. The answer is shown by the activity on a tap.
 */
public class ExpandableListAdapter extends BaseAdapter {

    private List<SetDataFAQdetails> mList;
    private LayoutInflater inflater;

    public ExpandableListAdapter(Activity activity, List<SetDataFAQdetails> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }

        // The question is stored HTML-escaped, so it is decoded for display.
        TextView tv_question = (TextView) convertView.findViewById(android.R.id.text1);
        tv_question.setText(Html.fromHtml(mList.get(position).getQues()));

        return convertView;
    }
}
