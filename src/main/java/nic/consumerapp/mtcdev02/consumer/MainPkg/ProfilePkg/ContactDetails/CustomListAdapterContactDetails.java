/*
 * Draws the contacts screen's mixed list as two kinds of row: String items become section headers,
 * and SetDataContactDetails items become member rows with name, district address and phone. Each
 * item's class decides both the layout inflated and the binding applied. Reporting two view types
 * makes ListView hand back only a recycled row of the same kind, so the cast in getView always
 * matches the inflated layout.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ContactDetails;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import nic.consumerapp.mtcdev02.consumer.R;

public class CustomListAdapterContactDetails extends BaseAdapter{

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Kept by reference from the caller; the activity builds a new adapter for each response
     * instead of changing this list.
     */
    private List<Object> mList;
    private static final int TYPE_PERSON = 0;
    private static final int TYPE_DIVIDER = 1;

    public CustomListAdapterContactDetails(Activity activity, List<Object> mlist) {
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mList = mlist;
    }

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
        // Ids are just positions, so they change whenever the list is rebuilt.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not SetDataContactDetails counts as a divider and is later cast to
        // String, so the list may hold only these two kinds of item; anything else makes the cast
        // throw ClassCastException.
        return (getItem(position) instanceof SetDataContactDetails) ?
                TYPE_PERSON :
                TYPE_DIVIDER;
    }

    @Override
    public int getViewTypeCount() {
        // return the total number of view type. in this example: value 2
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Inflates only when no recycled row is offered; the layout follows the item's type.
        if (convertView == null) {
            switch (type) {
                case TYPE_PERSON:
                    // Inflate the layout for content cells
                    convertView = inflater.inflate(R.layout.list_row_items_contact_details, parent, false);
                    break;
                case TYPE_DIVIDER:
                    // Inflate the layout for header cells
                    convertView = inflater.inflate(R.layout.row_header, parent, false);
                    break;
                default:
                    break;
            }
        }
        // Binding runs for new and recycled rows alike, so every visible field is set again on
        // each call.
        switch (type) {
            case TYPE_PERSON:
                SetDataContactDetails p = (SetDataContactDetails) getItem(position);
                TextView memberName = convertView.findViewById(R.id.tv_member_name_english);
                TextView districtAddress = convertView.findViewById(R.id.tv_districtaddress);
                TextView phoneNumber = convertView.findViewById(R.id.tv_phone_english);
                memberName.setText(p.getMemberNameEnglish());
                // An empty district address hides that field instead of showing a blank line; a
                // recycled row shows it again for a member that has one.
                if(p.getDistrictaddress().equals("")){
                    districtAddress.setVisibility(View.GONE);
                }else {
                    districtAddress.setVisibility(View.VISIBLE);
                    districtAddress.setText(p.getDistrictaddress());
                }
                phoneNumber.setText(p.getPhoneEnglish());
                break;
            case TYPE_DIVIDER:
                String text = (String) getItem(position);
                TextView headerText = (TextView) convertView.findViewById(R.id.headerTitle);
                headerText.setText(text);
                break;
            default:
                break;
        }
        return convertView;
    }
}
