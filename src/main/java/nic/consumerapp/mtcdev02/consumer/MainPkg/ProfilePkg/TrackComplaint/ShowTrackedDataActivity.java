/*
 * Shows one tracked complaint: fields handed over in the launching intent's extras fill the top
 * section, and three POST requests fill the company, agent and department remark sections.
 * onCreate first reads the extras, then shows the local fields, and only then, if Configg reports
 * a network connection, fires the three requests, which send the complaint number just read. Each
 * success listener checks the StatusCode field. On "200" it reveals its section, copies the reply
 * into the activity's string fields and calls its set...Details method, which fills the views and
 * colours the status. Other codes go to HandleResponseErrorsCompany. The replies may arrive in any
 * order; the progress dialog is the only state the three share.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.TrackComplaint;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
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
 * The key_ fields are set once from the intent. The underscore-prefixed strings are written by the
 * response listeners and then read by the matching set...Details method on the main thread.
 */
public class ShowTrackedDataActivity extends AppCompatActivity {
    private Configg configg;
    /**
     * These endpoint URLs stay empty until onCreate joins them to configg.api_prefix, so the
     * request methods must not run before that step.
     */
    private String api_company_remark="";
    private String api_agent_remark="";
    private String api_department_remark="";
    private TextView tv_complaint_number;
    private TextView tv_complaint_reg_date;
    private TextView tv_complaint_type;
    private TextView tv_complaint_details;
    private TextView tv_final_status;
    private TextView tv_company_remark;
    private TextView tv_company_remark_date;
    private TextView tv_company_status;
    private TextView tv_agent_remark;
    private TextView tv_agent_remark_date;
    private TextView tv_agent_status;
    private TextView tv_department_remark;
    private TextView tv_department_remark_date;
    private TextView tv_department_status;
    private LinearLayout ll_company_remark_details;
    private LinearLayout ll_agent_remark_details;
    private LinearLayout ll_department_remark_details;
    private Bundle bndl;
    private ProgressDialog pDialog;
    /**
     * Each field starts as "" so that a reply with an empty StatusDescription array still leaves a
     * non-null value for the set...Details methods to show.
     */
    private String _companyremark = "";
    private String _companystatus = "";
    private String _attachedfile = "";
    private String _cremarkdate = "";
    private String _agentremark = "";
    private String _agentstatus = "";
    private String _agentremarkdate = "";
    private String _deptremark = "";
    private String _deptstatus = "";
    private String _deptremarkdate = "";
    private String _dept = "";
    /**
     * key_complainNumber is both shown on screen and sent as the complainNumber parameter of all
     * three remark requests.
     */
    private String key_complainNumber = "";
    private String key_complaintType = "";
    private String key_userEmailId = "";
    private String key_aremark = "";
    private String key_userId = "";
    private String key_complaintDetails = "";
    private String key_companyStatus = "";
    private String key_supportDoc1 = "";
    private String key_supportDoc2 = "";
    private String key_supportDoc3 = "";
    private String key_complaintStatus = "";
    private String key_agentRemark = "";
    private String key_complaintRegDate = "";
    private String key_userContactNumber = "";
    private String key_firstName = "";
    private String key_mobNumber;

    /**
     * Custom action bar title; its text is switched to Hindi in onCreate when that language is
     * selected.
     */
    private TextView tv;
    private String _language_selected = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the enter/exit animation pair on arrival; onBackPressed plays the reverse pair on
        // leaving.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_show_tracked_data);
        // Window.setStatusBarColor only exists from API 21, so older devices keep the theme's
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A TextView built in code serves as the action bar title, so its size, colour and
            // alignment can be set directly.
            tv = new TextView(getApplicationContext());

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lp);
            tv.setText("Complaint Details");
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            // setDisplayOptions with only DISPLAY_SHOW_CUSTOM clears every other display flag,
            // including the default title and the up arrow; the setDisplayHomeAsUpEnabled call
            // after this block turns only the up arrow back on.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(tv);
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        tv_complaint_number = (TextView) findViewById(R.id.tvtrac_complaint_number);
        tv_complaint_reg_date = (TextView) findViewById(R.id.tvtrac_complaint_reg_date);
        tv_complaint_type = (TextView) findViewById(R.id.tvtrac_complaint_type);
        tv_complaint_details = (TextView) findViewById(R.id.tvtrac_complaint_details);
        tv_final_status = (TextView) findViewById(R.id.tvtrac_final_status);
        tv_company_remark = (TextView) findViewById(R.id.tvtrac_company_remark);
        tv_company_remark_date = (TextView) findViewById(R.id.tvtrac_company_remark_date);
        tv_company_status = (TextView) findViewById(R.id.tvtrac_company_status);
        tv_agent_remark = (TextView) findViewById(R.id.tvtrac_agent_remark);
        tv_agent_remark_date = (TextView) findViewById(R.id.tvtrac_agent_remark_date);
        tv_agent_status = (TextView) findViewById(R.id.tvtrac_agent_status);
        tv_department_remark = (TextView) findViewById(R.id.tvtrac_department_remark);
        tv_department_remark_date = (TextView) findViewById(R.id.tvtrac_department_remark_date);
        tv_department_status = (TextView) findViewById(R.id.tvtrac_department_status);
        ll_company_remark_details = (LinearLayout) findViewById(R.id.ll_company_remark_details);
        ll_agent_remark_details = (LinearLayout) findViewById(R.id.ll_agent_remark_details);
        ll_department_remark_details = (LinearLayout) findViewById(R.id.ll_department_remark_details);
        // A single dialog serves all three requests. A transparent window background leaves only
        // the custom style's content visible.
        pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        configg = new Configg(getBaseContext());
        // Each URL is the configured prefix with a script name appended, so every request goes to
        // the same host and path root.
        api_company_remark = configg.api_prefix+"company-remark.php";
        api_agent_remark = configg.api_prefix+"agent-remark.php";
        api_department_remark = configg.api_prefix+"departremrk.php";

        // Falls back to "english" when no language has been saved. The comparison below ignores
        // case, so "Hindi" also switches the title.
        SharedPreferences pref_language = getSharedPreferences("PrefLanguage", MODE_PRIVATE);
        _language_selected = pref_language.getString("selected_lang","english");

        if (_language_selected.equalsIgnoreCase("hindi")){
            tv.setText("शिकायत विवरण");
        }

        // The order matters: the extras must be loaded before the top section is filled and before
        // any request reads key_complainNumber.
        getIntentDataFromPreviousActivity();
        setComplaintDetailsFromPreviousActivity();
        // With no connection only a toast is shown, and the three remark sections keep whatever
        // visibility the layout gives them.
        if (configg.isNetworkConnected())
        {
            // show is called on the same dialog before each of the three requests. Every listener,
            // success or error, calls dismiss on it.
            pDialog.setMessage("Processing...");
            pDialog.show();
            makeRequestCompanyRemark();

            pDialog.setMessage("Processing...");
            pDialog.show();
            makeRequestDepartmentRemark();

            pDialog.setMessage("Processing...");
            pDialog.show();
            makeRequestAgentRemark();
        }
        else{
            CustomToastClass.mCustomToastMessage(this, "Connection failure, check Internet connectivity");
        }

    }

    /**
     * Each call builds and starts its own queue with NoCache, so every visit to the screen fetches
     * again; each listener stops the queue once the request has answered. Volley delivers the
     * listeners on the main thread, so they may touch views directly.
     */
    private void makeRequestDepartmentRemark() {

        BasicNetwork basicNetwork = new BasicNetwork(new HurlStack());
        RequestQueue requestQueue = new RequestQueue(new NoCache(), basicNetwork);
        requestQueue.start();

        // These two entries become the JSON body of the POST, for example
        // {"authkey":"…","complainNumber":"…"}.
        Map<String, String> params = new HashMap();
        params.put("authkey", "YOUR_AUTH_KEY");
        params.put("complainNumber",key_complainNumber);

        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The queue is stopped before parsing, so its dispatcher threads are released even
                // if the parse below throws.
                requestQueue.stop();
                pDialog.dismiss();
                try {
                    JSONArray jsonArray;
                    JSONObject jsonObject;
                    String status_code = response.getString("StatusCode");
                    // StatusCode is a field inside the JSON body and is compared as text. A reply
                    // with StatusCode "200" counts as success; any other value goes to the error
                    // handler.
                    if (status_code.equalsIgnoreCase("200"))
                    {
                        // The section is shown before the array is read. With an empty array the
                        // fields keep their earlier values, which start as "", and the status then
                        // reads "Not Processed".
                        ll_department_remark_details.setVisibility(View.VISIBLE);
                        jsonArray = response.getJSONArray("StatusDescription");

                        // Each pass overwrites the same fields, so with two entries only the
                        // second entry's values reach the views.
                        for (int a = 0; a < jsonArray.length(); a++)
                        {
                            jsonObject = jsonArray.getJSONObject(a);
                            _deptremark = jsonObject.getString("deptremark");
                            _deptstatus = jsonObject.getString("deptstatus");
                            _deptremarkdate = jsonObject.getString("deptremarkdate");
                            _dept = jsonObject.getString("dept");
                        }
                        setDepartmentRemarkDetails();
                    }
                    else {
                        // Non-success codes share one mapping to toast messages with the other two
                        // requests.
                        HandleResponseErrorsCompany(status_code);
                    }
                }
                catch (JSONException e)
                {
                    pDialog.dismiss();
                    CustomToastClass.mCustomToastMessage(ShowTrackedDataActivity.this, "Failed to get Response, try again later");
                }
            }
        };

        // Called for transport failures and HTTP error statuses, where no JSON body reaches the
        // success listener.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(ShowTrackedDataActivity.this, "Failed to get Response, try again later");
            }
        };

        // The params map is wrapped in a JSONObject and sent as the POST body rather than as form
        // fields.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                api_department_remark,
                new JSONObject(params),
                successListener,errorListener){
            // Adds the JSON content type to the request headers. The local map shadows the outer
            // params only inside this method.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap();
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }
        };
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Same flow as the department request against the agent endpoint. Note the reply keys
     * agtstatus and agtremarkdate, which differ from the field names they fill.
     */
    private void makeRequestAgentRemark() {

        BasicNetwork basicNetwork= new BasicNetwork(new HurlStack());
        RequestQueue requestQueue = new RequestQueue(new NoCache(), basicNetwork);
        requestQueue.start();

        Map<String, String> params = new HashMap();
        params.put("authkey", "YOUR_AUTH_KEY");
        params.put("complainNumber",key_complainNumber);

        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                requestQueue.stop();
                pDialog.dismiss();
                try {
                    JSONObject jsonObject;
                    JSONArray jsonArray;
                    String status_code = response.getString("StatusCode");
                    if (status_code.equalsIgnoreCase("200"))
                    {
                        // As with the department reply, the agent section becomes visible as soon
                        // as StatusCode is "200", even before any entry is read.
                        ll_agent_remark_details.setVisibility(View.VISIBLE);
                        jsonArray = response.getJSONArray("StatusDescription");
                        // Only the last entry survives the loop; earlier entries are overwritten.
                        for (int a = 0; a < jsonArray.length(); a++)
                        {
                            jsonObject = jsonArray.getJSONObject(a);

                            _agentremark = jsonObject.getString("agentremark");
                            _agentstatus = jsonObject.getString("agtstatus");
                            _agentremarkdate = jsonObject.getString("agtremarkdate");
                        }

                        setAgentRemarkDetails();
                    }
                    else{
                        HandleResponseErrorsCompany(status_code);
                    }
                }
                catch (JSONException e)
                {
                    pDialog.dismiss();
                    CustomToastClass.mCustomToastMessage(ShowTrackedDataActivity.this, "Failed to get Response, try again later");
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(ShowTrackedDataActivity.this, "Failed to get Response, try again later");
            }
        };

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                api_agent_remark,
                new JSONObject(params),
                successListener,errorListener){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap();
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }
        };
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Same flow against the company endpoint. Each reply entry must carry four keys, and a missing
     * attachedfile also ends in the JSONException toast.
     */
    private void makeRequestCompanyRemark() {

        BasicNetwork basicNetwork = new BasicNetwork(new HurlStack());
        RequestQueue requestQueue = new RequestQueue(new NoCache(), basicNetwork);
        requestQueue.start();

        Map<String, String> params = new HashMap();
        params.put("authkey", "YOUR_AUTH_KEY");
        params.put("complainNumber",key_complainNumber);

        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                requestQueue.stop();
                pDialog.dismiss();
                try {
                    JSONArray jsonArray;
                    JSONObject jsonObject;
                    String status_code = response.getString("StatusCode");
                    if (status_code.equalsIgnoreCase("200"))
                    {
                        // The company section becomes visible on "200" regardless of how many
                        // entries follow.
                        ll_company_remark_details.setVisibility(View.VISIBLE);
                        jsonArray = response.getJSONArray("StatusDescription");

                        for (int a = 0; a < jsonArray.length(); a++)
                        {
                            jsonObject = jsonArray.getJSONObject(a);
                            _companyremark = jsonObject.getString("companyremark");
                            _companystatus = jsonObject.getString("companystatus");
                            _attachedfile = jsonObject.getString("attachedfile");
                            _cremarkdate = jsonObject.getString("cremarkdate");
                        }
                        setCompanyRemarkDetails();
                    }
                    else {
                        HandleResponseErrorsCompany(status_code);
                    }
                }
                catch (JSONException e)
                {
                    pDialog.dismiss();
                    CustomToastClass.mCustomToastMessage(ShowTrackedDataActivity.this, "Failed to get Response, try again later");
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(ShowTrackedDataActivity.this, "Failed to get Response, try again later");
            }
        };

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                api_company_remark,
                new JSONObject(params),
                successListener,errorListener){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap();
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }
        };

        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Maps a non-200 StatusCode to a toast. "802" and "801" get specific messages, and any unknown
     * code gets the generic one; for example "500" shows "Something went wrong, try again".
     */
    private void HandleResponseErrorsCompany(String status_code) {
        if (status_code.equalsIgnoreCase("802")){
            CustomToastClass.mCustomToastMessage(ShowTrackedDataActivity.this, "Invalid Auth key, Try again later");
        }
        else if (status_code.equalsIgnoreCase("801")){
            CustomToastClass.mCustomToastMessage(ShowTrackedDataActivity.this, "Unable to connect Database, Try again later");
        }
        else if (status_code.equalsIgnoreCase("400"))
        {
            // 400 is silently ignored
        }
        else{
            CustomToastClass.mCustomToastMessage(ShowTrackedDataActivity.this, "Something went wrong, try again");
        }
    }

    /**
     * Requires the launching intent to carry an extras bundle. key_complaintStatus must be present
     * in it, because setComplaintDetailsFromPreviousActivity calls equalsIgnoreCase on it.
     */
    private void getIntentDataFromPreviousActivity() {
        bndl = getIntent().getExtras();
        key_complainNumber = bndl.getString("key_complainNumber");
        key_complaintType = bndl.getString("key_complaintType");
        key_userEmailId = bndl.getString("key_userEmailId");
        key_aremark = bndl.getString("key_aremark");
        key_userId = bndl.getString("key_userId");
        key_complaintDetails = bndl.getString("key_complaintDetails");
        key_companyStatus = bndl.getString("key_companyStatus");
        key_supportDoc1 = bndl.getString("key_supportDoc1");
        key_supportDoc2 = bndl.getString("key_supportDoc2");
        key_supportDoc3 = bndl.getString("key_supportDoc3");
        key_complaintStatus = bndl.getString("key_complaintStatus");
        key_agentRemark = bndl.getString("key_agentRemark");
        key_complaintRegDate = bndl.getString("key_complaintRegDate");
        key_userContactNumber = bndl.getString("key_userContactNumber");
        key_firstName = bndl.getString("key_firstName");
        key_mobNumber = bndl.getString("key_mobNumber");
    }

    /**
     * Shows the department remark and date, then normalises and colours the status. The same
     * pattern is repeated for agent, company and final status.
     */
    private void setDepartmentRemarkDetails() {
        tv_department_remark.setText(_deptremark);
        tv_department_remark_date.setText(_deptremarkdate);
        // A blank status, or one holding the text "null", becomes "Not Processed". For example ""
        // is shown as "Not Processed" on the colornotprocessed background.
        if (_deptstatus.equalsIgnoreCase("null")||_deptstatus.equalsIgnoreCase("")){
            _deptstatus = "Not Processed";
        }
        tv_department_status.setText(_deptstatus);

        // Matching ignores case, so "closed" still gets colorclosed. A status outside these five
        // keeps the layout's background.
        if (_deptstatus.equalsIgnoreCase("Not Processed")){
            tv_department_status.setBackgroundResource(R.color.colornotprocessed);
        }
        else if (_deptstatus.equalsIgnoreCase("In Process")){
            tv_department_status.setBackgroundResource(R.color.colorinprocess);
        }
        else if (_deptstatus.equalsIgnoreCase("Dispose off")){
            tv_department_status.setBackgroundResource(R.color.colordisposed);
        }
        else if (_deptstatus.equalsIgnoreCase("Closed")){
            tv_department_status.setBackgroundResource(R.color.colorclosed);
        }
        else if (_deptstatus.equalsIgnoreCase("Call Disconnected")){
            tv_department_status.setBackgroundResource(R.color.colordisconnected);
        }
    }

    /**
     * Agent counterpart of setDepartmentRemarkDetails, with the same "Not Processed" fallback and
     * colour table.
     */
    private void setAgentRemarkDetails() {
        tv_agent_remark.setText(_agentremark);
        tv_agent_remark_date.setText(_agentremarkdate);
        if (_agentstatus.equalsIgnoreCase("null")||_agentstatus.equalsIgnoreCase("")){
            _agentstatus = "Not Processed";
        }
        tv_agent_status.setText(_agentstatus);

        if (_agentstatus.equalsIgnoreCase("Not Processed")){
            tv_agent_status.setBackgroundResource(R.color.colornotprocessed);
        }
        else if (_agentstatus.equalsIgnoreCase("In Process")){
            tv_agent_status.setBackgroundResource(R.color.colorinprocess);
        }
        else if (_agentstatus.equalsIgnoreCase("Dispose off")){
            tv_agent_status.setBackgroundResource(R.color.colordisposed);
        }
        else if (_agentstatus.equalsIgnoreCase("Closed")){
            tv_agent_status.setBackgroundResource(R.color.colorclosed);
        }
        else if (_agentstatus.equalsIgnoreCase("Call Disconnected")){
            tv_agent_status.setBackgroundResource(R.color.colordisconnected);
        }

    }

    /**
     * Company counterpart, with the same normalisation. _attachedfile, though parsed with the
     * other company fields, is not used here.
     */
    private void setCompanyRemarkDetails() {
        tv_company_remark.setText(_companyremark);
        tv_company_remark_date.setText(_cremarkdate);
        if (_companystatus.equalsIgnoreCase("null")||_companystatus.equalsIgnoreCase("")){
            _companystatus = "Not Processed";
        }
        tv_company_status.setText(_companystatus);

        if (_companystatus.equalsIgnoreCase("Not Processed")){
            tv_company_status.setBackgroundResource(R.color.colornotprocessed);
        }
        else if (_companystatus.equalsIgnoreCase("In Process")){
            tv_company_status.setBackgroundResource(R.color.colorinprocess);
        }
        else if (_companystatus.equalsIgnoreCase("Dispose off")){
            tv_company_status.setBackgroundResource(R.color.colordisposed);
        }
        else if (_companystatus.equalsIgnoreCase("Closed")){
            tv_company_status.setBackgroundResource(R.color.colorclosed);
        }
        else if (_companystatus.equalsIgnoreCase("Call Disconnected")){
            tv_company_status.setBackgroundResource(R.color.colordisconnected);
        }
    }

    /**
     * The overall status comes from the intent extras, not from the network, so it shows even when
     * the remark requests fail or are skipped.
     */
    private void setComplaintDetailsFromPreviousActivity() {
        tv_complaint_number.setText(key_complainNumber);
        tv_complaint_reg_date.setText(key_complaintRegDate);
        tv_complaint_type.setText(key_complaintType);
        tv_complaint_details.setText(key_complaintDetails);
        // The field itself is replaced, so later reads of key_complaintStatus see "Not Processed"
        // rather than the blank or "null" value.
        if (key_complaintStatus.equalsIgnoreCase("")||key_complaintStatus.equalsIgnoreCase("null")){
            key_complaintStatus = "Not Processed";
        }
        tv_final_status.setText(key_complaintStatus);

        if (key_complaintStatus.equalsIgnoreCase("Not Processed")){
            tv_final_status.setBackgroundResource(R.color.colornotprocessed);
        }
        else if (key_complaintStatus.equalsIgnoreCase("In Process")){
            tv_final_status.setBackgroundResource(R.color.colorinprocess);
        }
        else if (key_complaintStatus.equalsIgnoreCase("Dispose off")){
            tv_final_status.setBackgroundResource(R.color.colordisposed);
        }
        else if (key_complaintStatus.equalsIgnoreCase("Closed")){
            tv_final_status.setBackgroundResource(R.color.colorclosed);
        }
        else if (key_complaintStatus.equalsIgnoreCase("Call Disconnected")){
            tv_final_status.setBackgroundResource(R.color.colordisconnected);
        }
    }

    /**
     * Routes the action bar up arrow through onBackPressed, so it gets the same exit animation.
     * Returning true marks the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after finishing starts so the left_to_right/right_to_left pair replaces the
        // default exit transition.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
