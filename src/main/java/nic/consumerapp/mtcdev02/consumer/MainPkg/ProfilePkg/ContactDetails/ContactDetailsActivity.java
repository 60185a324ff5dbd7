/*
 * Shows the consumer-commission contacts for a chosen state. On open it checks connectivity, shows
 * a progress dialog and POSTs for the state list; the states fill a spinner, and each selection
 * maps the chosen name back to its state code and POSTs for that state's contacts. The contact
 * response becomes one mixed list of header strings and SetDataContactDetails rows, which
 * CustomListAdapterContactDetails draws as header and member rows. The one ProgressDialog made in
 * onCreate is shared by both requests and shown again on every selection, so it has to exist
 * before the spinner gets its listener.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ContactDetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Configg;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.CustomSpinnerAdapter;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint.RegisterGrievanceActivity;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint.SetDataStates;
import nic.consumerapp.mtcdev02.consumer.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactDetailsActivity extends AppCompatActivity {

    private Configg configg;
    /**
     * Both endpoint URLs are built in onCreate from the same configg prefix. The selected state
     * name and its looked-up code are written by the spinner listener just before the contact
     * request reads the code.
     */
    private String api_States = "", api_contact_details = "",str_selected_spnr_state = "",
    stateIdforGettingListofContactDetails = "";

    private Spinner spinner_select_state;
    private CustomListAdapterContactDetails adapter;
    private ListView listView_contactdetails;
    private ArrayList<String> arrList_stateName;
    private ProgressDialog pDialog;
    /**
     * Appended in response order alongside arrList_stateName, but the lookup goes by name rather
     * than by spinner position.
     */
    private List<SetDataStates> mDataListStates = new ArrayList<>();
    /**
     * Holds String items, which are section headers, and SetDataContactDetails items, which are
     * member rows. A new list replaces it on each successful contact response.
     */
    private List<Object> mDataListContactDetails;
    RegisterGrievanceActivity registerGrievanceActivity;
    private SetDataContactDetails obj_setdataCdetails;
    /**
     * Lets the "District Forum" header be inserted only once per contact response; it is set true
     * before each response is parsed and goes false inside the parse loop.
     */
    private boolean addDistrictForumHeader = true;
    private String _language_selected = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called right after super.onCreate so the enter animation applies to this screen opening.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_contact_details);
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        // Retrieve the ActionBar
        ActionBar actionbar =getSupportActionBar();

        // setDisplayOptions(DISPLAY_SHOW_CUSTOM) replaces the whole option mask, which hides the
        // default title so the custom TextView takes its place. The home-as-up call after this
        // block turns the back arrow on again on top of that mask.
        if(actionbar!=null){
            // Set Custom View
            // Your Custom View
            TextView title = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            title.setLayoutParams(lp);
            title.setText("Contact Details");
            Typeface tf  = Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf");
            title.setTypeface(tf);
            title.setGravity(Gravity.LEFT);
            title.setTextColor(this.getResources().getColor(R.color.white));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            // Enable Custom View
            actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionbar.setCustomView(title);
        }

        // Display Back or Up button
        actionbar.setDisplayHomeAsUpEnabled(true);

        // The api_prefix from this object is shared by the state and contact endpoints below.
        configg = new Configg(getBaseContext());
        api_States = configg.api_prefix + "state.php";
        api_contact_details = configg.api_prefix + "contact-statedetail.php";

        spinner_select_state = findViewById(R.id.spinner_select_state);
        listView_contactdetails=findViewById(R.id.listView_contactdetails);

        registerGrievanceActivity = new RegisterGrievanceActivity();

        // Get Language chosen/selected
        SharedPreferences sharedPreferences = getSharedPreferences("PrefLanguage", Context.MODE_PRIVATE);
             // Falls back to "No Language selected" when no language has been stored under
             // "selected_lang".
             _language_selected = sharedPreferences
                .getString("selected_lang", "No Language selected");

        // Check network connection
        if(configg.isNetworkConnected()) {
            // This dialog is reused: both request callbacks dismiss it, and every spinner
            // selection shows it again.
            pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);
            pDialog.setMessage("Processing...");
            pDialog.show();
            makeRequestStates();
        }else {
            CustomToastClass.mCustomToastMessage(this, "Connection failure, check Internet connectivity");
            finish();
        }
    }

    /**
     * Fetches the state list once. Each call builds and starts its own queue with NoCache, so no
     * response is served from cache, and stops it once the request has answered. Any parse or
     * network failure closes the screen, because nothing else here works without states.
     */
    private void makeRequestStates(){

        Network network = new BasicNetwork(new HurlStack());

        final RequestQueue requestQueue = new RequestQueue(new NoCache(), network);

        requestQueue.start();

        // JsonObjectRequest sends these pairs as a JSON object in the request body, not as form
        // fields.
        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY");

        JsonObjectRequest mRequest = new JsonObjectRequest(Request.Method.POST, api_States, new JSONObject(params), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // Stopping the per-call queue in both listeners ends its dispatcher threads once
                // the only request it holds has answered.
                requestQueue.stop();
                pDialog.dismiss();

                try {
                    // Each array element gives one state: stCode becomes its id and stateName both
                    // its name and its spinner label. A missing key throws JSONException and
                    // closes the screen through the catch below.
                    arrList_stateName = new ArrayList<String>();
                    JSONArray jarray = response.getJSONArray("StatusDescription");

                    for (int i = 0 ; i < jarray.length() ; i++){
                        JSONObject objinner_arry = jarray.getJSONObject(i);
                        SetDataStates obj_setdatastates = new SetDataStates();
                        obj_setdatastates.setStr_stateId(objinner_arry.getString("stCode"));
                        obj_setdatastates.setStr_stateName(objinner_arry.getString("stateName"));
                        mDataListStates.add(obj_setdatastates);
                        arrList_stateName.add(objinner_arry.getString("stateName"));
                    }
                    // The spinner is filled only after the whole array has parsed.
                    mCustomSpinnerGrivanceState();
                } catch (JSONException e) {
                    pDialog.dismiss();
                    CustomToastClass.mCustomToastMessage(ContactDetailsActivity.this,
                            "Failed to get Response, try again later");
                    finish();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(ContactDetailsActivity.this,
                        "Failed to get Response, try again later");
                finish();
            }
        }) {

            // Only Content-Type is set; the auth key travels in the JSON body, not in a header.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");

                return params;
            }

        };

        requestQueue.add(mRequest);
    }


    /**
     * Once the adapter is set the spinner selects position 0 and reports it, so the first state's
     * contacts are requested without a tap, and each later choice sends a fresh request.
     */
    private void mCustomSpinnerGrivanceState() {   // FOR STATE-CODE LIST THROUGH SPINNER
        CustomSpinnerAdapter spinnerArrayAdapter = new CustomSpinnerAdapter(ContactDetailsActivity.this, android.R.layout.simple_list_item_1, arrList_stateName);
        spinner_select_state.setAdapter(spinnerArrayAdapter);
        spinner_select_state.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                str_selected_spnr_state = arg0.getItemAtPosition(position).toString();
                stateIdforGettingListofContactDetails = getStateIdOnStateNameSelection(str_selected_spnr_state);
                pDialog.setMessage("Processing...");
                pDialog.show();
                makeRequestContactDetails();
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Linear scan by name, so with duplicate names the earliest entry's code wins. With states
     * ("01","A") and ("02","B"), selecting "B" returns "02"; a name with no match returns
     * "nothing", which is then sent as the stateCode.
     */
    private String getStateIdOnStateNameSelection(String stateNameSelected) {
        String stateId = "nothing";
        for(SetDataStates st:mDataListStates){
            if(st.getStr_stateName().equals(stateNameSelected)){
                stateId = st.getStr_stateId().toString();
                break;
            }
        }
        return stateId;
    }

    /**
     * Runs on each spinner selection with its own uncached queue. It POSTs {authkey, stateCode}
     * and, on success, replaces the list behind the ListView.
     */
    private void makeRequestContactDetails(){
        Network network = new BasicNetwork(new HurlStack());

        final RequestQueue requestQueue = new RequestQueue(new NoCache(), network);

        requestQueue.start();

        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY");
        params.put("stateCode",stateIdforGettingListofContactDetails);

        JsonObjectRequest mRequest = new JsonObjectRequest(Request.Method.POST,
                api_contact_details, new JSONObject(params), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                requestQueue.stop();
                pDialog.dismiss();
                try {
                    // StatusCode is compared as a string, case-insensitively. Any other value
                    // leaves the previously shown list in place without a message.
                    if (response.getString("StatusCode").equalsIgnoreCase("200")) {
                        mDataListContactDetails = new ArrayList<>();
                        // The "State Commission" header always comes first, even before any row
                        // has been read.
                        mDataListContactDetails.add("State Commission");
                        addDistrictForumHeader = true;
                        JSONArray jarray = response.getJSONArray("StatusDescription");
                        for (int i = 0 ; i < jarray.length() ; i++){
                            JSONObject objinner_arry = jarray.getJSONObject(i);
                            // A new object per entry, because the list keeps references and
                            // reusing one object would make every row show the last entry.
                            obj_setdataCdetails = new SetDataContactDetails();

                            // Headers are placed by order, not by grouping. For names [State
                            // Commission, X, Y] the list becomes ["State Commission", row,
                            // "District Forum", row, row]; a State Commission entry arriving after
                            // a district one would land under "District Forum".
                            if(!objinner_arry.getString("commissionname").equalsIgnoreCase("State Commission")){
                                if(addDistrictForumHeader) {
                                    mDataListContactDetails.add("District Forum");
                                    addDistrictForumHeader = false;
                                }
                            }

                            // getString throws if any of these six keys is missing, which abandons
                            // the whole response through the catch; the list already shown stays
                            // on screen.
                            obj_setdataCdetails.setCommissionname(objinner_arry.getString("commissionname"));
                            obj_setdataCdetails.setStateaddress(objinner_arry.getString("stateaddress"));
                            obj_setdataCdetails.setCommissionId(objinner_arry.getString("CommissionId"));
                            obj_setdataCdetails.setMemberNameEnglish(objinner_arry.getString("MemberNameEnglish"));
                            obj_setdataCdetails.setPhoneEnglish(objinner_arry.getString("PhoneEnglish"));
                            obj_setdataCdetails.setDistrictaddress(objinner_arry.getString("districtaddress"));

                            mDataListContactDetails.add(obj_setdataCdetails);
                        }

                        showResponseDataInListView();

                    }
                } catch (JSONException e) {
                    // The queue was stopped and the dialog dismissed before the try, so only the
                    // message is left to show here.
                    CustomToastClass.mCustomToastMessage(ContactDetailsActivity.this,
                            "Failed to get Response, try again later");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(ContactDetailsActivity.this,
                        "Failed to get Response, try again later");
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");

                return params;
            }

        };

        requestQueue.add(mRequest);
    }

    /**
     * Resets addDistrictForumHeader for the next response, then builds a new adapter over the new
     * list instead of updating the old one.
     */
    private void showResponseDataInListView() {
        int count;
        addDistrictForumHeader = true;
        if (mDataListContactDetails.size() == 0) {
            count = 0;
        } else {
            count = mDataListContactDetails.size();
        }

        adapter = new CustomListAdapterContactDetails(this,mDataListContactDetails);
        listView_contactdetails.setAdapter(adapter);


    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow goes through onBackPressed so both ways of leaving use the same exit
        // animation.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Action to be performed when device back pressed
        super.onBackPressed();
        // super.onBackPressed finishes the activity, and this call then replaces the closing
        // transition with the left-to-right pair.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
