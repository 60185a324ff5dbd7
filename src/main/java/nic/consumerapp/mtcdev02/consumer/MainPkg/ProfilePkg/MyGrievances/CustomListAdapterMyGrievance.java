/*
 * Backs a list of the user's grievances. Each row shows the state name, the first ten characters
 * of the registration date, the complaint number and a status label. The label is translated to
 * Hindi or English and coloured by status. The constructor reads the user name, uid and selected
 * language from shared preferences once, and getView uses them for every row. Rows come from
 * mDisplayedValues, which starts as the same list as mOriginalValues. The filter from getFilter
 * matches complaint numbers against the typed text and replaces mDisplayedValues with the result.
 * Tapping a row's upload text opens UploadDocumentActivity with that complaint's details, unless
 * the complaint is closed or disposed.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.UploadDocumentActivity;
import nic.consumerapp.mtcdev02.consumer.R;

public class CustomListAdapterMyGrievance extends BaseAdapter implements Filterable {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Unfiltered source for every filter pass; the constructor assigns the caller's list here
     * directly, so it and mDisplayedValues start as the same list object.
     */
    private List<SetDataMyGrievance> mOriginalValues; // Original Values
    /**
     * Rows currently shown; getCount, getItem and getView all read this list, and publishResults
     * replaces it after each filter pass.
     */
    private List<SetDataMyGrievance> mDisplayedValues;
    /**
     * Rebuilt from scratch on every filter pass, holding fresh copies of the matching entries.
     */
    private ArrayList<SetDataMyGrievance> FilteredArrList;
    private String _userName;
    private String _uid;
    private String _language_selected="";

    public CustomListAdapterMyGrievance(Activity activity, List<SetDataMyGrievance> data) {
        this.activity = activity;
        this.mOriginalValues = data;
        mDisplayedValues = data;
        inflater = LayoutInflater.from(activity);

        // When nothing was saved, the default "Not defined" is passed on unchanged as the user
        // name or uid extra to UploadDocumentActivity.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
        _userName = sharedPreferences.getString("pref_user_name", "Not defined");
        _uid = sharedPreferences.getString("pref_uid", "Not defined");

        SharedPreferences mSharedPreferencesLang = activity.getSharedPreferences("PrefLanguage", Context.MODE_PRIVATE);
        // Any saved value other than "hindi", compared ignoring case, selects the English labels;
        // "english" is the default when nothing was saved.
        _language_selected = mSharedPreferencesLang.getString("selected_lang", "english");
    }

    @Override
    public int getCount() {
        return mDisplayedValues.size();
    }

    @Override
    public Object getItem(int position) {
        return mDisplayedValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the currently displayed, possibly filtered, list, so it
        // changes when the filter changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Inflates a row only when the list has no recycled view to reuse; otherwise the
        // ViewHolder stored as the view's tag skips the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.list_row_items_my_grievances, null);

            holder.llContainer = (LinearLayout) convertView.findViewById(R.id.llContainer);
            holder.tv_stateName = (TextView) convertView.findViewById(R.id.tv_state_name);
            holder.tv_grievanceDate = (TextView) convertView.findViewById(R.id.tv_grievance_date);
            holder.tv_complaint_number = (TextView) convertView.findViewById(R.id.tv_complaint_number);
            holder.tv_complaint_status = (TextView) convertView.findViewById(R.id.tv_complaint_status);
            holder.textView_viewDeatils = (TextView) convertView.findViewById(R.id.textView_viewDeatils);
            holder.textView_uploadDocuments = (TextView) convertView.findViewById(R.id.textView_uploadDocuments);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_stateName.setText(mDisplayedValues.get(position).getState_name());
        holder.tv_complaint_number.setText(mDisplayedValues.get(position).getComplaint_number());
        holder.tv_complaint_status.setText(mDisplayedValues.get(position).getComplaint_status());
        String dateTimeString = mDisplayedValues.get(position).getReg_date();
        // Keeps characters 0 through 9 of the registration date, so a 19-character value shows
        // only its first ten; a value shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        String date = dateTimeString.substring(0,10);
        holder.tv_grievanceDate.setText(date);

        // Status text is translated per language. An empty status or the literal text "null" shows
        // as not processed. Any other unmatched status keeps its raw text and no background.
        holder.tv_complaint_status.setBackgroundResource(0);
        // The checks below read back the raw status just set on the view; comparisons ignore case,
        // so "IN PROCESS" and "in process" both get the in-process label and colour.
        if (_language_selected.equalsIgnoreCase("hindi")){
            if (holder.tv_complaint_status.getText().equals("") || holder.tv_complaint_status.getText().toString().equalsIgnoreCase("null")) {
                holder.tv_complaint_status.setText("संसाधित नहीं");
                holder.tv_complaint_status.setBackgroundResource(R.color.colornotprocessed);
            } else {
                if (mDisplayedValues.get(position).getComplaint_status().equalsIgnoreCase("in process")) {
                    holder.tv_complaint_status.setText("प्रक्रिया में");
                    holder.tv_complaint_status.setBackgroundResource(R.color.colorinprocess);
                } else if (mDisplayedValues.get(position).getComplaint_status().equalsIgnoreCase("dispose off")) {
                    holder.tv_complaint_status.setText("निपटान");
                    holder.tv_complaint_status.setBackgroundResource(R.color.colordisposed);
                } else if (mDisplayedValues.get(position).getComplaint_status().equalsIgnoreCase("closed")) {
                    holder.tv_complaint_status.setText("बन्द");
                    holder.tv_complaint_status.setBackgroundResource(R.color.colorclosed);
                }else if(mDisplayedValues.get(position).getComplaint_status().equalsIgnoreCase("Call Disconnected")) {
                    holder.tv_complaint_status.setText("कॉल डिस्कनेक्ट");
                    holder.tv_complaint_status.setBackgroundResource(R.color.colordisconnected);
                }
            }
        }else{

            if (holder.tv_complaint_status.getText().equals("") || holder.tv_complaint_status.getText().toString().equalsIgnoreCase("null")) {
                holder.tv_complaint_status.setText("Not Processed");
                holder.tv_complaint_status.setBackgroundResource(R.color.colornotprocessed);
            } else {
                if (mDisplayedValues.get(position).getComplaint_status().equalsIgnoreCase("in process")) {
                    holder.tv_complaint_status.setText("In Process");
                    holder.tv_complaint_status.setBackgroundResource(R.color.colorinprocess);
                } else if (mDisplayedValues.get(position).getComplaint_status().equalsIgnoreCase("dispose off")) {
                    holder.tv_complaint_status.setText("Disposed");
                    holder.tv_complaint_status.setBackgroundResource(R.color.colordisposed);
                } else if (mDisplayedValues.get(position).getComplaint_status().equalsIgnoreCase("closed")) {
                    holder.tv_complaint_status.setText("Closed");
                    holder.tv_complaint_status.setBackgroundResource(R.color.colorclosed);
                } else if(mDisplayedValues.get(position).getComplaint_status().equalsIgnoreCase("Call Disconnected")){
                    holder.tv_complaint_status.setText("Call Disconnected");
                    holder.tv_complaint_status.setBackgroundResource(R.color.colordisconnected);
                }
            }
        }

        // A new listener is attached on every getView call, because a recycled row view would
        // otherwise keep the listener, and so the position, of the row it last showed.
        holder.textView_uploadDocuments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UploadDocumentActivity.class);
                String company_complaint_number = mDisplayedValues.get(position).getComplaint_number();
                // The full registration date is passed here, not the ten-character form shown in
                // the row.
                String resiptdate = mDisplayedValues.get(position).getReg_date();
                String complaintStatus = mDisplayedValues.get(position).getComplaint_status();
                String stateName = mDisplayedValues.get(position).getState_name();

                intent.putExtra("key_complaint_number", company_complaint_number);
                intent.putExtra("key_complaint_name", _userName);
                intent.putExtra("key_complaint_date", resiptdate);
                intent.putExtra("key_complaint_status", complaintStatus);
                intent.putExtra("key_complaint_state", stateName);
                intent.putExtra("key_uid", _uid);
                if(_language_selected.equalsIgnoreCase("hindi")) {
                    // Only closed and "dispose off" complaints are blocked with a toast; any other
                    // status, including a blank one, opens the upload screen.
                    if (complaintStatus.equalsIgnoreCase("closed") || complaintStatus.equalsIgnoreCase("dispose off")) {
                        CustomToastClass.mCustomToastMessage(activity, "शिकायत बंद, फ़ाइल अपलोड नहीं कर सकते");
                    } else {
                        activity.startActivity(intent);
                    }
                }else{

                    if (complaintStatus.equalsIgnoreCase("closed") || complaintStatus.equalsIgnoreCase("dispose off")) {
                        CustomToastClass.mCustomToastMessage(activity, "Grievance closed, can't Upload file");
                    } else {
                        activity.startActivity(intent);
                    }
                }

            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView tv_stateName, tv_grievanceDate, tv_complaint_number, tv_complaint_status, textView_viewDeatils, textView_uploadDocuments;
        LinearLayout llContainer;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. performFiltering writes FilteredArrList and may set
        // mOriginalValues, and publishResults then swaps the result into mDisplayedValues.
        return new Filter() {

            //Invoked in a worker thread to filter the data according to the constraint.
            @SuppressWarnings("unchecked")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                final FilterResults oReturn = new FilterResults();
                FilteredArrList = new ArrayList<SetDataMyGrievance>();

                if (mOriginalValues == null) {
                    mOriginalValues = new ArrayList(mDisplayedValues);
                }

                // A null or empty constraint restores the full list by returning mOriginalValues
                // itself rather than a copy.
                if (constraint == null || constraint.length() == 0) {
                    oReturn.count = mOriginalValues.size();
                    oReturn.values = mOriginalValues;
                } else {
                    constraint = constraint.toString();
                    for (int i = 0; i < mOriginalValues.size(); i++) {
                        // Matching is a case-sensitive substring test on the complaint number:
                        // typing "45" keeps "12345" and "4500" but not "1234".
                        if (mOriginalValues.get(i).getComplaint_number().contains(constraint.toString())) {
                            // Each match is rebuilt as a new SetDataMyGrievance from its six
                            // fields, so the displayed entries are separate objects from the
                            // originals.
                            FilteredArrList.add(new SetDataMyGrievance(mOriginalValues.get(i).getComplaint_number(), mOriginalValues.get(i).getState_name(),mOriginalValues.get(i).getReg_date(),mOriginalValues.get(i).getComplaint_status(),mOriginalValues.get(i).getSector_code(),mOriginalValues.get(i).getCategory_code()));
                        }
                    }
                    oReturn.count = FilteredArrList.size();
                    oReturn.values = FilteredArrList;
                }
                return oReturn;
            }

            //Invoked in the UI thread to publish the filtering results in the user interface.
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // From here on, getCount, getItem, getView and getListAfterTextChanged all reflect
                // the filtered list.
                mDisplayedValues = (ArrayList) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Returns the rows as currently filtered, so a position taken from the list view indexes into
     * this list.
     */
    public List getListAfterTextChanged() {
        return mDisplayedValues;
    }
}
