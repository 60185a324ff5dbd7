/*
 * Lets a user look up a filed grievance by docket number and contact number, then hands the
 * server's record to a display screen. onCreate builds the screen, reads the saved language and
 * the endpoint address, and wires the submit button. onClick checks both inputs and connectivity,
 * shows a progress dialog and calls makeRequestTrackComplaint, which posts a JSON body through its
 * own Volley queue. A "200" reply is copied into instance fields and forwarded by
 * transferDataToNextActivity, while any other status goes to HandleResponseErrorsTrack. The click
 * handler, response listener and intent builder share those string fields, so they must run in
 * that order.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.TrackComplaint;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;

import java.util.HashMap;
import java.util.Map;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Configg;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.consumerapp.mtcdev02.consumer.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself so the submit layout can register this activity as its
 * click handler.
 */
public class TrackComplaintActivity extends AppCompatActivity implements View.OnClickListener{

    private LinearLayout ll_submit;
    private EditText edt_docket,edt_contact;
    /**
     * All of these start empty. str_docket and str_contact are filled in onClick before each
     * request, and the record fields are overwritten only by a reply whose status is "200".
     */
    private String _StatusCode = "", _language_selected = "",str_docket = "",str_contact = "", api_track = "", _uid = "",
            _complaintnumber = "",_complaintType = "", _userEmailId = "", _aremark = "", _userId = "", _complaintDetails = "",
            _companyStatus = "", _supportDoc1 = "", _supportDoc2 = "", _supportDoc3 = "", _complaintStatus = "",
            _agentRemark = "", _complaintRegDate = "", _userContactNumber = "",_firstName = "", _mobNumber = "";
    /**
     * Supplies both the endpoint prefix and the connectivity check that onClick consults before
     * sending.
     */
    private Configg configg;
    /**
     * Shown in onClick just before a request and dismissed in both Volley listeners, so each
     * request path closes it.
     */
    private ProgressDialog pDialog;

    /**
     * tv is the action bar title built in onCreate and relabelled in Hindi mode; the others are
     * static labels whose text depends on the language choice.
     */
    private TextView tv,tv_any_issue,tv_track_grievnce,tv_docket_nmbr,tv_contact_number,tv_contact_1800114000,tv_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the layout is set, so the activity opens with the enter/exit animations;
        // onBackPressed plays the reverse pair on leaving.
        overridePendingTransition(R.anim.enter, R.anim.exit);

        setContentView(R.layout.activity_track_complaint);

        // setStatusBarColor exists only from Lollipop on, so older devices keep the theme's
        // default status bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.primarydarkblue));
        }

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            tv = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lparams);

            tv.setText("Track Grievances");
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            // DISPLAY_SHOW_CUSTOM replaces the standard title with the custom TextView set on the
            // next line.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(tv);
        }

        actionBar.setDisplayHomeAsUpEnabled(true);

        edt_docket = (EditText)findViewById(R.id.editText_docketNumber);
        edt_docket.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));

        edt_contact = (EditText)findViewById(R.id.editText_contactNumber);
        edt_contact.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));

        tv_track_grievnce = (TextView)findViewById(R.id.tv_track_grievnce);
        tv_docket_nmbr = (TextView)findViewById(R.id.tv_docket_nmbr);
        tv_contact_number = (TextView)findViewById(R.id.tv_contact_number);
        tv_any_issue = (TextView)findViewById(R.id.tv_any_issue);
        tv_contact_1800114000 = (TextView)findViewById(R.id.tv_contact_1800114000);
        tv_submit = (TextView)findViewById(R.id.tv_submit);

        SharedPreferences pref = getSharedPreferences("mySharedPref", MODE_PRIVATE);
        _uid = pref.getString("pref_uid", "Not defined");

        configg = new Configg(getBaseContext());
        // The request URL is the configured prefix plus this fixed script name, built once per
        // screen.
        api_track = configg.api_prefix + "track-complaint.php";

        pDialog = new ProgressDialog(this,R.style.MyCustomAlertDialogStyle);
        // A transparent window background leaves only the content drawn by the custom dialog style
        // visible.
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ll_submit = (LinearLayout)findViewById(R.id.ll_submit);
        ll_submit.setOnClickListener(this);

        //Load preferences
        SharedPreferences preferences = getSharedPreferences("PrefLanguage", MODE_PRIVATE);
        // Falls back to "english" when nothing has been saved, and only "hindi" (in any case)
        // changes the labels.
        _language_selected = preferences.getString("selected_lang", "english");

        // Must come after every findViewById above, because it writes to those views.
        setDataAccordingToSelectedLanguage();
    }

    private void setDataAccordingToSelectedLanguage() {
        // For any other language value the layout's own text and the English title set above stay
        // in place.
        if(_language_selected.equalsIgnoreCase("hindi")){

            tv_track_grievnce.setText("शिकायत की स्थिति");
            tv_docket_nmbr.setText("शिकायत संख्या");
            tv_contact_number.setText("संपर्क संख्या");
            tv_any_issue.setText("यदि कोई कठिनाई है तो");
            tv_contact_1800114000.setText("संपर्क- 1800-11-4000 या 14404");

            edt_docket.setHint("शिकायत संख्या दर्ज करें");
            edt_contact.setHint("संपर्क संख्या दर्ज करें");

            tv_submit.setText("दर्ज करें");

            tv.setText("शिकायत को ट्रैक करें");
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.ll_submit){

            // Trimming means input made only of spaces counts as empty and is caught by the length
            // checks below.
            str_docket = edt_docket.getText().toString().trim();
            str_contact = edt_contact.getText().toString().trim();

            // Both language branches run the same checks in the same order (docket, then contact,
            // then network) and differ only in message text.
            if(_language_selected.equalsIgnoreCase("hindi")){

                if(str_docket.length() <= 0){
                    Snackbar.make(view, "कृपया शिकायत संख्या भरें", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
                else if(str_contact.length() <= 0){
                    Snackbar.make(view, "कृपया संपर्क संख्या भरें", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
                else if(configg.isNetworkConnected()){
                    pDialog.setMessage("प्रक्रिया में...");
                    pDialog.show();
                    makeRequestTrackComplaint();
                }
                else{
                    Snackbar.make(view, "कनेक्शन विफलता, इंटरनेट कनेक्टिविटी की जांच करें", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            }
            else{

                if(str_docket.length() <= 0){
                    Snackbar.make(view, "Docket number required", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
                else if(str_contact.length() <= 0){
                    Snackbar.make(view, "Contact number required", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
                else if(configg.isNetworkConnected()){
                    pDialog.setMessage("Processing...");
                    pDialog.show();
                    makeRequestTrackComplaint();
                }
                else{
                    Snackbar.make(view, "Offline, Check Your Internet Connectivity", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            }
        }
    }

    private void makeRequestTrackComplaint() {

        // HurlStack sends requests through HttpURLConnection, and BasicNetwork adds Volley's retry
        // and response handling on top.
        Network network = new BasicNetwork(new HurlStack());

        // Each submit builds its own queue with NoCache, so a repeated lookup always goes to the
        // server and never gets a stored reply. Each listener stops it once the request has
        // answered.
        RequestQueue requestQueue = new RequestQueue(new NoCache(), network);

        // The queue's dispatch threads must be running for the request added at the end of this
        // method to be processed.
        requestQueue.start();

        // These keys form the JSON body, for example
        // {"authkey":"…","docketNumber":"D12","consumerNumber":"98…"}, and must match the names
        // the server script reads.
        Map<String,String> jsondata = new HashMap<String, String>();
        jsondata.put("authkey","YOUR_AUTH_KEY");
        jsondata.put("docketNumber",str_docket);
        jsondata.put("consumerNumber",str_contact);

        JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.POST, api_track,
                new JSONObject(jsondata),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The queue is stopped and the dialog closed before any parsing, so a
                        // malformed reply still leaves the screen usable.
                        requestQueue.stop();

                        pDialog.dismiss();
                        try {

                            // getString coerces a numeric status to text, so a reply carrying 200
                            // as a number or as a string both match.
                            _StatusCode = response.getString("StatusCode");

                            if(_StatusCode.equalsIgnoreCase("200")){

                                // Each pass overwrites the same fields, so the values forwarded
                                // are those of the last object in the array. An empty array leaves
                                // the fields as they were and still opens the next screen.
                                JSONArray jsonArray = response.getJSONArray("StatusDescription");
                                for(int i = 0;i<jsonArray.length();i++){

                                    // getString throws when any of these keys is absent, which
                                    // jumps to the catch block, so no navigation happens for a
                                    // partial record.
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    _complaintnumber = obj.getString("complainNumber");
                                    _complaintType = obj.getString("complaintType");
                                    _userEmailId = obj.getString("userEmailId");
                                    _aremark = obj.getString("aremark");
                                    _userId = obj.getString("userId");
                                    _complaintDetails = obj.getString("complaintDetails");
                                    _companyStatus = obj.getString("companyStatus");
                                    _supportDoc1 = obj.getString("supportDoc1");
                                    _supportDoc2 = obj.getString("supportDoc2");
                                    _supportDoc3 = obj.getString("supportDoc3");
                                    _complaintStatus = obj.getString("complaintStatus");
                                    _agentRemark = obj.getString("agentRemark");
                                    _complaintRegDate = obj.getString("complaintRegDate");
                                    _userContactNumber = obj.getString("userContactNumber");
                                    _firstName = obj.getString("firstName");
                                    _mobNumber = obj.getString("mobNumber");
                                }

                                transferDataToNextActivity();
                            }
                            else{
                                HandleResponseErrorsTrack(_StatusCode);
                            }
                        }
                        catch (JSONException e) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(TrackComplaintActivity.this,"Failed to get Response, try again later");
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Covers timeouts, connection failures and HTTP error statuses, none of
                        // which reach onResponse.
                        requestQueue.stop();
                        pDialog.dismiss();
                        CustomToastClass.mCustomToastMessage(TrackComplaintActivity.this,"Somthing went wrong, check entered data");
                    }
                }
        ){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        requestQueue.add(request_json);
    }

    private void transferDataToNextActivity() {

        // Each record field travels as a string extra under a "key_" name, and whatever reads
        // these extras must use exactly the same key strings.
        Intent intent = new Intent(this,ShowTrackedDataActivity.class);
        intent.putExtra("key_complainNumber",_complaintnumber);
        intent.putExtra("key_complaintType",_complaintType);
        intent.putExtra("key_userEmailId",_userEmailId);
        intent.putExtra("key_aremark",_aremark);
        intent.putExtra("key_userId",_userId);
        intent.putExtra("key_complaintDetails",_complaintDetails);
        intent.putExtra("key_companyStatus",_companyStatus);
        intent.putExtra("key_supportDoc1",_supportDoc1);
        intent.putExtra("key_supportDoc2",_supportDoc2);
        intent.putExtra("key_supportDoc3",_supportDoc3);
        intent.putExtra("key_complaintStatus",_complaintStatus);
        intent.putExtra("key_agentRemark",_agentRemark);
        intent.putExtra("key_complaintRegDate",_complaintRegDate);
        intent.putExtra("key_userContactNumber",_userContactNumber);
        intent.putExtra("key_firstName",_firstName);
        intent.putExtra("key_mobNumber",_mobNumber);

        // This activity is not finished here, so going back from the result screen returns to the
        // filled form.
        startActivity(intent);
    }

    private void HandleResponseErrorsTrack(String StatusCode){

        // Codes are compared as strings. 802 and 801 give toasts, 400 opens a dialog that closes
        // this screen, and any other code gives a generic toast. The messages are in English
        // whatever language is selected.
        if(StatusCode.equalsIgnoreCase("802")){
            CustomToastClass.mCustomToastMessage(TrackComplaintActivity.this,"Invalid Auth key, Try again later");
        }
        else if(StatusCode.equalsIgnoreCase("801")){
            CustomToastClass.mCustomToastMessage(TrackComplaintActivity.this,"Unable to connect Database, Try again later");
        }
        else if(StatusCode.equalsIgnoreCase("400")){
            alertNoComplaintFound("No complaint found","You have no complaint history.");
        }
        else{
            CustomToastClass.mCustomToastMessage(TrackComplaintActivity.this,"Something went wrong, try again");
        }
    }

    /**
     * Builds an alert from a custom layout whose two text views receive the heading and message,
     * and adds a styled Ok button.
     */
    private void alertNoComplaintFound(String heading, String message) {
        //inflate alerdialog layout
        View view = LayoutInflater.from(this).inflate(R.layout.layout_alert_industry_selection, null);
        //Declare alertlog dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView txtVw_alert_heading = (TextView)view.findViewById(R.id.txtVw_alert_heading);
        TextView txtVw_alert_msg = (TextView)view.findViewById(R.id.txtVw_message_alert);

        txtVw_alert_heading.setText(heading);
        txtVw_alert_msg.setText(message);

        builder.setView(view);

        builder.create();

        //Alert dialog ok button click listener
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                finish();
            }
        });

        // The button is styled only after show(), because AlertDialog creates its buttons when it
        // is shown and getButton has none to return before that.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(getResources().getColor(R.color.nextblue));
        positiveButton.setTextSize(20);
    }

    @Override
    public boolean onSupportNavigateUp() {

        // Routes the action bar's up arrow through onBackPressed, so it plays the same exit
        // animation as the system back key.
        onBackPressed();

        return true;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Placed after the super call so the left-to-right pair applies to the transition out of
        // this screen.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
