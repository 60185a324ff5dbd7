/*
 * Shows and edits the signed-in user's profile: it loads the profile from a server and posts
 * changes back as JSON. onCreate sets up the views, picks English or Hindi endpoints from the
 * saved language and starts the profile fetch. The profile response fills the form and then starts
 * the state list request; picking a state in that spinner requests that state's cities. The resp_
 * fields carry fetched values forward so the state and city spinners can be preselected once their
 * lists arrive. Submitting checks the form in a fixed order, maps the chosen names back to ids,
 * sends the update and then stores the new name in shared preferences.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Profile;

import android.app.ProgressDialog;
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
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint.SetDataCity;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint.SetDataStates;
import nic.consumerapp.mtcdev02.consumer.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both buttons are handled by this class's onClick. Every network call builds and starts its own
 * request queue with no cache, so no response is served from a stored copy.
 */
public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * One progress dialog reference is shared by all requests. setAllDataAfterGettingResponse
     * replaces it with a new instance before the state request, and each response or error handler
     * dismisses whichever instance is current.
     */
    private ProgressDialog pDialog;
    private EditText editText_frstName, editText_lastName, editText_alternateNumber, editText_adress, editText_pincode;
    private Spinner spnnr_gendr, spinner_age, spinner_state, spinner_city;
    private TextView txtVw_Myprofile_fullname, txtvw_Myprofile_email, txtvw_Myprofile_contact;
    private Button btn_update_Submit, btn_change_passwrd;
    /**
     * Index i here and in arrList_cityName describe the same city. Both lists are rebuilt on every
     * city response, so only the last loaded state's cities are held.
     */
    private List<SetDataCity> mDataListCity = new ArrayList<SetDataCity>();
    /**
     * Holds state id and name pairs from the state response. It is searched by name when a state
     * is picked and again when the form is submitted.
     */
    private List<SetDataStates> mDataList = new ArrayList<SetDataStates>();
    private Configg configg;
    private TextView tv;

    /**
     * The spinner listeners write these. The submit path reads the spinners directly, so these
     * only mirror the latest pick.
     */
    private String str_selected_spnr_city = "", str_selected_spnr_age = "", str_selected_spnr_gender = "", str_selected_spnr_state = "";
    private String api_updateProfile = "", api_States = "", api_Cities = "", api_profile = "";
    /**
     * getCityId and getStateId keep the last id found by the name lookups.
     * stateIdforGettingListOfCities is the value the city request sends as StateId.
     */
    private String getCityId = "", getStateId = "", stateIdforGettingListOfCities = "";

    private String resp_str_statusCode = "";

    /**
     * These hold the values from the profile response. They are kept in fields because the state
     * and city spinners are filled asynchronously, after the form, and must be preselected from
     * these values then.
     */
    private String resp_str_firstName = "";
    private String resp_str_lastName = "";
    private String resp_str_mobNumber = "";
    private String resp_str_age = "";
    private String resp_str_address = "";
    private String resp_str_pincode = "";
    private String resp_str_gender = "";
    private String respose_Status = "";
    private String resp_statusCode = "";
    private String resp_str_altNumber = "";
    private String resp_str_emailId = "";
    /**
     * City and state names are HTML-encoded on arrival, the same way the list responses encode
     * them, so the later name comparison in getIndex lines up.
     */
    private String resp_str_cityName = "";
    private String resp_str_stateName = "";
    private String _str_gender = "";
    /**
     * These are read from mySharedPref in onCreate, falling back to "Not defined" when a key is
     * missing. _uid identifies the user in both the fetch and the update.
     */
    private String _user_name = "", _email = "", _contact = "", _uid = "";

    private SharedPreferences prefs;
    /**
     * Holds the language from PrefLanguage, or "english" when none is saved. Only a
     * case-insensitive "hindi" switches the endpoints, the title and the gender labels.
     */
    private String _language_selected = "";

    private String fName = "", stateId = "", cityId = "", lName = "", gender = "", age = "", alterContactNum = ""; // from fields
    private String address = "", stateName = "", cityName = "", pincode = "", email = "", contactNum = "", completeName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_profile);

        // The status bar colour can only be set from Lollipop on. The flag lets the window draw
        // the bar's background itself, which the colour needs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window _window = this.getWindow();
            _window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            _window.setStatusBarColor(this.getResources().getColor(R.color.primarydarkblue));
        }

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            // A plain TextView replaces the action bar title so its colour, size and left
            // alignment can be set. It is kept in tv so the Hindi branch below can change its
            // text.
            tv = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lp);
            tv.setText("My Profile");
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(this.getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            // With DISPLAY_SHOW_CUSTOM as the only option, the default title is hidden and only
            // the custom view shows.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(tv);
        }
        // The up arrow is handled by onSupportNavigateUp, which takes the same back path and exit
        // animation as the back key.
        actionBar.setDisplayHomeAsUpEnabled(true);

        txtVw_Myprofile_fullname = (TextView) findViewById(R.id.txtVw_Myprofile_fullname);
        txtVw_Myprofile_fullname.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        txtvw_Myprofile_email = (TextView) findViewById(R.id.txtvw_Myprofile_email);
        txtvw_Myprofile_email.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        txtvw_Myprofile_contact = (TextView) findViewById(R.id.txtvw_Myprofile_contact);
        txtvw_Myprofile_contact.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        editText_frstName = (EditText) findViewById(R.id.editText_frstName);
        editText_frstName.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        editText_lastName = (EditText) findViewById(R.id.editText_lastName);
        editText_lastName.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        editText_alternateNumber = (EditText) findViewById(R.id.editText_alternateNumber);
        editText_alternateNumber.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        editText_adress = (EditText) findViewById(R.id.editText_adress);
        editText_adress.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        editText_pincode = (EditText) findViewById(R.id.editText_pincode);
        editText_pincode.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));

        spnnr_gendr = (Spinner) findViewById(R.id.spnnr_gendr);
        spinner_age = (Spinner) findViewById(R.id.spinner_age);
        spinner_state = (Spinner) findViewById(R.id.spinner_state);
        spinner_city = (Spinner) findViewById(R.id.spinner_city);

        btn_update_Submit = (Button) findViewById(R.id.btn_update_Submit);
        btn_update_Submit.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Bold.ttf"));
        btn_change_passwrd = (Button) findViewById(R.id.btn_change_passwrd);
        btn_change_passwrd.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Bold.ttf"));

        // initialising configg class
        configg = new Configg(getBaseContext());
        // The endpoint URLs are built once, here, from the configured prefix plus a script name.
        // Every request below reads these fields, so the language must be settled before any
        // request runs.
        SharedPreferences myPrefs = this.getSharedPreferences("PrefLanguage", MODE_PRIVATE);
        _language_selected = myPrefs.getString("selected_lang", "english");
        if(_language_selected.equalsIgnoreCase("hindi")){
            api_States = configg.api_prefix_hindi + "state.php";
            api_Cities = configg.api_prefix_hindi + "city.php";
            api_profile = configg.api_prefix_hindi + "user-profile-selectdata.php";
            api_updateProfile = configg.api_prefix_hindi + "user-profile-insertdata.php";

            // Only the title is translated here; the dialog, toast and snackbar texts in this
            // class stay in English.
            tv.setText("मेरी प्रोफाइल");
        }else{
            api_States = configg.api_prefix + "state.php";
            api_Cities = configg.api_prefix + "city.php";
            api_profile = configg.api_prefix + "user-profile-selectdata.php";
            api_updateProfile = configg.api_prefix + "user-profile-insertdata.php";
        }

        // shared pref to retrieve name, email, contact etc. to be shown on the top most fields
        prefs = getSharedPreferences("mySharedPref", MODE_PRIVATE); // getting instance of shared pref
        _user_name = prefs.getString("pref_user_name", "Not defined");
        _email = prefs.getString("pref_email", "Not defined");
        _contact = prefs.getString("pref__contactNumber", "Not defined");
        _uid = prefs.getString("pref_uid", "Not defined");

        // Both buttons go to this activity's onClick, which tells them apart by view id.
        btn_update_Submit.setOnClickListener(this);
        btn_change_passwrd.setOnClickListener(this);
        // The age and gender lists are fixed, so they are filled before the fetch.
        // setAllDataAfterGettingResponse depends on them being filled when it preselects the
        // fetched values.
        mCustomSpinnerAge();
        mCustomSpinnerGender();

        pDialog = new ProgressDialog(ProfileActivity.this, R.style.MyCustomAlertDialogStyle);
        // The dialog window gets a transparent background, so only the content from the custom
        // style is drawn.
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Without a connection no request is made: the form stays empty and the state and city
        // spinners get no adapter. That is why submit checks their selected item for null.
        if (configg.isNetworkConnected()) {
            pDialog.setMessage("Processing...");
            pDialog.show();
            makeRequestProfile();
        } else {
            CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Offline, Check Your Internet Connectivity");
        }
    }

    /**
     * Runs only after a 200 profile response. org.json's getString returns the text "null" for a
     * JSON null, so those fields are blanked here rather than showing that word. First name, last
     * name, age and gender are used as received. It then starts the state request, the next step
     * in the load chain.
     */
    private void setAllDataAfterGettingResponse() {

        if (resp_str_altNumber.equalsIgnoreCase("null")) {
            resp_str_altNumber = "";
        }
        if (resp_str_address.equalsIgnoreCase("null")) {
            resp_str_address = "";
        }
        if (resp_str_pincode.equalsIgnoreCase("null")) {
            resp_str_pincode = "";
        }

        editText_frstName.setText(resp_str_firstName);
        editText_lastName.setText(resp_str_lastName);
        // setting gender spinner, getting index first
        spnnr_gendr.setSelection(getIndex(spnnr_gendr, resp_str_gender));
        // setting age, getting index first
        spinner_age.setSelection(getIndex(spinner_age, resp_str_age));
        editText_alternateNumber.setText(resp_str_altNumber);
        editText_adress.setText(resp_str_address);
        editText_pincode.setText(resp_str_pincode);

        // The header shows the stored name, email and contact, not the fetched ones. The update
        // request later reads email and contact back from these views.
        txtVw_Myprofile_fullname.setText(_user_name);
        txtvw_Myprofile_email.setText(_email);
        txtvw_Myprofile_contact.setText(_contact);

        // The fetch handler already dismissed the first dialog, so a new one covers the state and
        // city requests.
        pDialog = new ProgressDialog(ProfileActivity.this, R.style.MyCustomAlertDialogStyle);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.setMessage("Processing...");
        pDialog.show();

        makeRequestStates();
    }

    /**
     * Searches the spinner's items by their toString text, ignoring case, and returns the first
     * match. With no match, or an empty spinner, it returns 0, so the first item is selected. For
     * the age list, "25-40" gives 2 and a value not in the list gives 0 ("Less Than 18").
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;

        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }


    /**
     * Posts authkey and uid as a JSON body. On StatusCode 200 it copies the data array's fields
     * into the resp_ fields and fills the form; any other code goes to HandleResponseErrors. A
     * JSON error or a network error shows a toast and closes the activity, since the form has
     * nothing to show.
     */
    private void makeRequestProfile() {

        // A new queue is created and started on every call. With NoCache, nothing is reused
        // between calls.
        Network network = new BasicNetwork(new HurlStack());
        RequestQueue queue = new RequestQueue(new NoCache(), network);
        queue.start();

        Map<String, String> params = new HashMap<String, String>();
        // The authkey goes in every request body. HandleResponseErrors reports code 802 as an
        // invalid key.
        params.put("authkey", "YOUR_AUTH_KEY");
        params.put("uid", _uid);

        JsonObjectRequest jsObjReq = new JsonObjectRequest(Request.Method.POST, api_profile,
                new JSONObject(params), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                pDialog.dismiss();
                try {
                    // getString turns a numeric StatusCode into text, so a server sending 200 as a
                    // number or as a string both match below.
                    resp_str_statusCode = response.getString("StatusCode");

                    if (resp_str_statusCode.equalsIgnoreCase("200")) {
                        JSONArray jsArry_statusDescription = response.getJSONArray("data");

                        // When the array holds several objects, each one overwrites the last, so
                        // the final object wins. An empty array leaves the resp_ fields at their
                        // earlier values, and the form is still filled.
                        for (int i = 0; i < jsArry_statusDescription.length(); i++) {
                            JSONObject obj_Object = jsArry_statusDescription.getJSONObject(i);

                            resp_str_firstName = obj_Object.getString("firstName");
                            resp_str_lastName = obj_Object.getString("lastName");
                            resp_str_mobNumber = obj_Object.getString("mobNumber");
                            resp_str_age = obj_Object.getString("age");
                            resp_str_address = obj_Object.getString("address");
                            resp_str_pincode = obj_Object.getString("pincode");
                            resp_str_gender = obj_Object.getString("gender");
                            resp_str_altNumber = obj_Object.getString("altNumber");
                            resp_str_emailId = obj_Object.getString("emailId");
                            // htmlEncode turns characters such as & into entities. The state and
                            // city lists are encoded the same way, so the names compare equal
                            // later.
                            resp_str_cityName = TextUtils.htmlEncode(obj_Object.getString("ctname"));
                            resp_str_stateName = TextUtils.htmlEncode(obj_Object.getString("stname"));

                        }
                        // Called after the loop, so the form is filled only once.
                        setAllDataAfterGettingResponse();
                    } else {
                        HandleResponseErrors(resp_str_statusCode);
                    }
                } catch (JSONException e) {
                    // A missing key makes getString throw, which lands here and closes the screen.
                    CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Failed to get Response, try again later");
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Failed to get Response, try again later");
                finish();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // This header marks the body sent by the request as JSON.
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        //added to volley
        queue.add(jsObjReq);
    }

    /**
     * Sends the values that onClick collected, with stateId and cityId already resolved from
     * names, so it must only run after onClick has filled those fields. On 200 it updates the
     * header name and the stored first, last and user names in mySharedPref. Failures show a toast
     * but keep the screen open so the user can try again.
     */
    private void makeRequestProfileUpdate() {
        Network network = new BasicNetwork(new HurlStack());
        RequestQueue queue = new RequestQueue(new NoCache(), network);
        queue.start();

        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY");
        params.put("uid", _uid);
        // contactNum and email come from the header views, which were set from shared preferences,
        // not from fields the user can edit.
        params.put("mobNumber", contactNum);
        params.put("FirstName", fName);
        params.put("LastName", lName);
        params.put("gender", gender);
        params.put("age", age);
        params.put("alternateNumber", alterContactNum);
        params.put("userAddress", address);
        params.put("userState", stateId);
        params.put("userCity", cityId);
        params.put("userPincode", pincode);
        params.put("UserEmail", email);

        JsonObjectRequest jsObjReq = new JsonObjectRequest(Request.Method.POST, api_updateProfile,
                new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                pDialog.dismiss();
                try {
                    resp_statusCode = response.getString("StatusCode");

                    if (resp_statusCode.equalsIgnoreCase("200")) {
                        respose_Status = response.getString("Status");

                        txtVw_Myprofile_fullname.setText(fName + " " + lName);
                        // This check stops the success alert from being shown on an activity that
                        // is already finishing, which Android does not allow.
                        if (!isFinishing()) {
                            configg.AlertSuccess(ProfileActivity.this, "Success", "Profile updated Successfully");
                        }
                        // editor for shared preferences
                        SharedPreferences prefs = getSharedPreferences("mySharedPref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();

                        editor.putString("pref_first_name", fName); // Saving string
                        editor.putString("pref_last_name", lName); // Saving string
                        // pref_user_name is rewritten as "first last", so screens that read it,
                        // including this header on its next start, show the new name.
                        editor.putString("pref_user_name", fName + " " + lName); // Saving string

                        // commit writes synchronously, so the values are stored before this
                        // handler returns.
                        editor.commit(); // commit changes

                    } else {
                        HandleResponseErrors(resp_statusCode);
                    }
                } catch (JSONException e) {
                    CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Failed to get Response, try again later");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Failed to get Response, try again later");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        //added to volley
        queue.add(jsObjReq);
    }


    /**
     * Turns server status codes into toast messages. Only 802 and 801 have their own text; 400 and
     * any other code share one generic message.
     */
    private void HandleResponseErrors(String val) {
        if (val.equalsIgnoreCase("802")) {
            CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Invalid Auth key, Try again later");
        } else if (val.equalsIgnoreCase("801")) {
            CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Unable to connect Database, Try again later");
        } else if (val.equalsIgnoreCase("400")) {
            CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Something went wrong, try again");
        } else {
            CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Something went wrong, try again");
        }
    }

    /**
     * Posts only the authkey. Unlike the profile calls, it reads StatusDescription directly with
     * no StatusCode check, and a missing key falls into the catch. Each entry goes into mDataList,
     * and its name into arrList_stateName at the same position; then the spinner is built.
     */
    private void makeRequestStates() {
        Network network = new BasicNetwork(new HurlStack());
        RequestQueue queue = new RequestQueue(new NoCache(), network);
        queue.start();

        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY");

        JsonObjectRequest jsObjReq = new JsonObjectRequest(Request.Method.POST, api_States, new JSONObject
                (params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject obj_statesResponse) {
                pDialog.dismiss();
                try {
                    // The name list is recreated on every response, while entries are appended to
                    // mDataList. The lookup by name returns the first match.
                    arrList_stateName = new ArrayList<String>();
                    SetDataStates setDataStates=null;

                    JSONArray jsArry_statusDescription = obj_statesResponse.getJSONArray("StatusDescription");
                    for (int i = 0; i < jsArry_statusDescription.length(); i++) {
                        JSONObject obj_states_Object = jsArry_statusDescription.getJSONObject(i);
                        setDataStates = new SetDataStates();
                        String str_stateId = obj_states_Object.getString("stCode");
                        String str_stateName = TextUtils.htmlEncode(obj_states_Object.getString("stateName"));

                        setDataStates.setStr_stateId(str_stateId);
                        setDataStates.setStr_stateName(str_stateName);
                        mDataList.add(setDataStates);
                        arrList_stateName.add(str_stateName);
                    }

                    // The spinner is built only after the loop, so the adapter sees the full list.
                    mCustomSpinnerState();
                } catch (JSONException e) {
                    CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Failed to get Response, try again later");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Failed to get Response, try again later");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        //added to volley
        queue.add(jsObjReq);
    }

    /**
     * These lists back the state and city spinners. They stay null until the first matching
     * response arrives.
     */
    private ArrayList<String> arrList_stateName;
    private ArrayList<String> arrList_cityName;

    /**
     * The age bands are fixed. Their text must match the age value the server stores for getIndex
     * to preselect the fetched band.
     */
    private void mCustomSpinnerAge() {
        ArrayList<String> array_age = new ArrayList<String>();
        array_age.add("Less Than 18");
        array_age.add("18-25");
        array_age.add("25-40");
        array_age.add("40-60");
        array_age.add("Senior Citizen");
        CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(this, android.R.layout.simple_list_item_1, array_age);
        spinner_age.setAdapter(customSpinnerAdapter);
        spinner_age.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_selected_spnr_age = parent.getItemAtPosition(position).toString();//returns string value
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Fallback for when the selection is cleared. Submit reads the spinner itself, not
                // this field.
                str_selected_spnr_age = "set your default age here";
            }
        });
    }

    /**
     * The labels follow the chosen language, and submit sends the selected label's text as gender,
     * so the server receives Hindi text when Hindi is active.
     */
    private void mCustomSpinnerGender() {
        ArrayList<String> array_gender = new ArrayList<String>();
        if(_language_selected.equalsIgnoreCase("hindi")){
            array_gender.add("पुरुष");
            array_gender.add("महिला");
            array_gender.add("ट्रांसजेंडर");
        }else{
            array_gender.add("Male");
            array_gender.add("Female");
            array_gender.add("Transgender");
        }
        CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(this, android.R.layout.simple_list_item_1, array_gender);
        spnnr_gendr.setAdapter(customSpinnerAdapter);
        spnnr_gendr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_selected_spnr_gender = parent.getItemAtPosition(position).toString();//returns string value
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                str_selected_spnr_gender = "set your default gender here";
            }

        });
    }

    /**
     * A Spinner reports its selection to the listener after layout, so the preselected state
     * requests its cities without any user action. Each later change of state requests that
     * state's cities again.
     */
    private void mCustomSpinnerState() {
        CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(this, android.R.layout.simple_list_item_1, arrList_stateName);
        spinner_state.setAdapter(customSpinnerAdapter);
        // Preselects the profile's state by its encoded name, or position 0 when that name is not
        // in the list.
        spinner_state.setSelection(getIndex(spinner_state, resp_str_stateName)); // initial setting

        spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_selected_spnr_state = parent.getItemAtPosition(position).toString();//returns string value
                //get state id first
                stateIdforGettingListOfCities = getStateIdOnStateNameSelection(str_selected_spnr_state);
                // Every state change sends a new city request, and the city spinner is rebuilt
                // when the answer arrives.
                makeRequestCities();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }

    /**
     * Searches mDataList in order for an exact, case-sensitive name. It returns the id of the
     * first match, which it also stores in getStateId, or the literal "nothing" when no entry
     * matches.
     */
    public String getStateIdOnStateNameSelection(String passedVal) {
        for (SetDataStates val : mDataList) {
            if (val.getStr_stateName().equals(passedVal)) {
                getStateId = val.getStr_stateId().toString();
                return getStateId;
            }
        }
        return "nothing";
    }

    /**
     * Same rules as the state lookup, against mDataListCity. That list holds the cities of the
     * last loaded state, so a city name shared by two states resolves to that state's city.
     */
    public String getCityIdOnCityNameSelection(String passedVal) {
        for (SetDataCity val : mDataListCity) {
            if (val.getStr_CityName().equals(passedVal)) {
                getCityId = val.getStr_CityId().toString();
                return getCityId;
            }
        }
        return "nothing";
    }

    /**
     * Sends the selected state's id. On success it swaps in new city lists so cities of an earlier
     * state do not remain, then rebuilds the spinner. It also dismisses pDialog, which the state
     * response has usually dismissed already.
     */
    private void makeRequestCities() {
        Network network = new BasicNetwork(new HurlStack());
        RequestQueue queue = new RequestQueue(new NoCache(), network);
        queue.start();

        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY");
        // This is the id found for the selected state name, or "nothing" when the name was not in
        // mDataList.
        params.put("StateId", stateIdforGettingListOfCities);
        JsonObjectRequest jsObjReq = new JsonObjectRequest(Request.Method.POST, api_Cities, new JSONObject
                (params), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject obj_citiesResponse) {
                pDialog.dismiss();
                try {
                    arrList_cityName = new ArrayList<String>();
                    mDataListCity = new ArrayList<SetDataCity>();

                    SetDataCity setDataCity=null;

                    JSONArray jsArry_statusDescription = obj_citiesResponse.getJSONArray("StatusDescription");
                    for (int i = 0; i < jsArry_statusDescription.length(); i++) {
                        JSONObject obj_city_Object = jsArry_statusDescription.getJSONObject(i);
                        setDataCity = new SetDataCity();

                        String _getCityName;
                        _getCityName = TextUtils.htmlEncode(obj_city_Object.getString("CityName"));

                        String objArry_cityId = obj_city_Object.getString("cityCode");
                        setDataCity.setStr_CityId(objArry_cityId);
                        setDataCity.setStr_CityName(_getCityName);
                        mDataListCity.add(setDataCity);
                        arrList_cityName.add(_getCityName);
                    }

                    mCustomSpinnerCity();

                } catch (JSONException e) {
                    CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Failed to get Response, try again later");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Failed to get Response, try again later");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        //added to volley
        queue.add(jsObjReq);
    }

    /**
     * The fetched city is preselected only when its encoded name is in the new list; when it is
     * absent, position 0 is selected.
     */
    private void mCustomSpinnerCity() {

        CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(this, android.R.layout.simple_list_item_1, arrList_cityName);
        spinner_city.setAdapter(customSpinnerAdapter);
        spinner_city.setSelection(getIndex(spinner_city, resp_str_cityName)); // initial setting

        spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_selected_spnr_city = parent.getItemAtPosition(position).toString();//returns string value
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                str_selected_spnr_city = "set your default city here";
            }

        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the framework that the up navigation was handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, so this exit animation replaces the default one for the finishing
        // activity.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    /**
     * Each click reads every input into the fields, then checks them in a fixed order and shows a
     * snackbar for the first empty one only. The update is sent only when every check passes.
     * Values are trimmed first, so input made only of spaces counts as empty.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_update_Submit:
                fName = editText_frstName.getText().toString().trim();
                lName = editText_lastName.getText().toString().trim();
                gender = spnnr_gendr.getSelectedItem().toString().trim();
                age = spinner_age.getSelectedItem().toString().trim();

                alterContactNum = editText_alternateNumber.getText().toString().trim();
                address = editText_adress.getText().toString().trim();
                // The state and city spinners stay empty when their lists did not load.
                stateName = spinner_state.getSelectedItem() == null ? "" : spinner_state.getSelectedItem().toString().trim();
                cityName = spinner_city.getSelectedItem() == null ? "" : spinner_city.getSelectedItem().toString().trim();

                pincode = editText_pincode.getText().toString().trim();
                email = txtvw_Myprofile_email.getText().toString().trim();
                contactNum = txtvw_Myprofile_contact.getText().toString().trim();
                completeName = txtVw_Myprofile_fullname.getText().toString().trim();

                // The two tests are equivalent; either one catches an empty string.
                if (fName.equalsIgnoreCase("") || fName.isEmpty()) {
                    Snackbar snckbr_frstNmeCmplnt = Snackbar.make(view, "Please fill First name", Snackbar.LENGTH_LONG)
                            .setAction("Action", null);
                    snckbr_frstNmeCmplnt.show();
                } else if (lName.equalsIgnoreCase("") || lName.isEmpty()) {
                    Snackbar snckbr_lstNmeCmplnt = Snackbar.make(view, "Please fill Last name", Snackbar.LENGTH_LONG)
                            .setAction("Action", null);
                    snckbr_lstNmeCmplnt.show();
                } else if (gender.equalsIgnoreCase("") || gender.isEmpty()) {
                    Snackbar snckbr_genderCmplnt = Snackbar.make(view, "Please select Gender", Snackbar.LENGTH_LONG)
                            .setAction("Action", null);
                    snckbr_genderCmplnt.show();
                } else if (age.equalsIgnoreCase("") || age.isEmpty()) {
                    Snackbar snckbr_ageCmplnt = Snackbar.make(view, "Please select Age", Snackbar.LENGTH_LONG)
                            .setAction("Action", null);
                    snckbr_ageCmplnt.show();
                } else if (alterContactNum.equalsIgnoreCase("") || alterContactNum.isEmpty()) {
                    Snackbar snckbr_altMobileCmplnt = Snackbar.make(view, "Please fill Alternate contact number", Snackbar.LENGTH_LONG)
                            .setAction("Action", null);
                    snckbr_altMobileCmplnt.show();
                } else if (address.equalsIgnoreCase("") || address.isEmpty()) {
                    Snackbar snckbr_addressCmplnt = Snackbar.make(view, "Please fill Address", Snackbar.LENGTH_LONG)
                            .setAction("Action", null);
                    snckbr_addressCmplnt.show();
                } else if (stateName.equalsIgnoreCase("") || stateName.isEmpty()) {
                    Snackbar snckbr_stateNameCmplnt = Snackbar.make(view, "Please select State", Snackbar.LENGTH_LONG)
                            .setAction("Action", null);
                    snckbr_stateNameCmplnt.show();
                } else if (cityName.equalsIgnoreCase("") || cityName.isEmpty()) {
                    Snackbar snckbr_cityNameCmplnt = Snackbar.make(view, "Please select City", Snackbar.LENGTH_LONG)
                            .setAction("Action", null);
                    snckbr_cityNameCmplnt.show();
                } else if (pincode.equalsIgnoreCase("") || pincode.isEmpty()) {
                    Snackbar snckbr_pincodeCmplnt = Snackbar.make(view, "Please fill Pincode", Snackbar.LENGTH_LONG)
                            .setAction("Action", null);
                    snckbr_pincodeCmplnt.show();
                } else {
                    // Names are mapped back to ids just before sending. A name that is not found
                    // gives "nothing", and that text is then sent as the id.
                    cityId = getCityIdOnCityNameSelection(cityName);
                    stateId = getStateIdOnStateNameSelection(stateName);

                    makeRequestProfileUpdate();
                }
                break;

            case R.id.btn_change_passwrd:
                // The password screen is not opened without a network connection.
                if (configg.isNetworkConnected()) {
                    intent = new Intent(ProfileActivity.this, ChangePasswordActivity.class);
                    startActivity(intent);
                } else {
                    CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Offline, Check Your Internet Connectivity");
                }
                break;
        }

    }
}
