/*
 * Lets a user send a suggestion about a company, picked through three chained spinners (industry,
 * category, company) whose lists come from the server. onCreate reads the stored language and uid,
 * builds the endpoint URLs and fetches industries. Choosing an industry fetches its categories,
 * and choosing a category fetches its companies; each reply rebuilds the next spinner and a
 * name-to-code lookup list. The chosen codes are kept in shared fields that the submit request
 * later sends. Submitting runs a language-specific validation, sets CompanyName and posts the
 * suggestion, with one progress dialog shown before each request and dismissed in its listeners.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.SuggestionPkg;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint.SetDataCategory;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint.SetDataCompany;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint.SetDataIndustry;
import nic.consumerapp.mtcdev02.consumer.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuggestionActivity extends AppCompatActivity implements View.OnClickListener {

    private Configg configg;
    private ProgressDialog pDialog;
    /**
     * The three spinners form a chain: a selection in one reloads or resets the one after it
     * through the listeners set in the mCustomSpinner methods.
     */
    private Spinner spinner_suggestion_industry, spinner_suggestion_category, spinner_suggestion_company;
    /**
     * The other-company field is shown only while "Other" (or its Hindi form) is selected in the
     * company spinner, and is cleared whenever another company is picked.
     */
    private EditText edtTxt_suggestion_othrCmpnyName,edtTxt_giveSuggestion;
    private Button btn_submit_suggestion;
    /**
     * Title view for the action bar, created in onCreate only when an action bar exists; the Hindi
     * branch later replaces its text.
     */
    private TextView tv;

    //Variables for Industry
    private String str_selected_spnr_industry = "";
    /**
     * Code of the selected industry, or "" while the placeholder is selected because the
     * placeholder has no lookup entry. It is sent as indusId in the category and company requests
     * and as secid on submit.
     */
    private String industryIdforGettingListOfCategory = "", getIndustryId = "";
    /**
     * Industry names in spinner order, with the placeholder always at index 0.
     */
    private ArrayList<String> arrList_Industry;
    private String api_Industry = "";

    //Variables for Category
    private String str_selected_spnr_category = "";
    /**
     * Code of the selected category, or "" for the placeholder; sent as category in the company
     * request and as catid on submit.
     */
    private String CategoryIdforGettingListOfCompany = "", getCategoryId = "";
    private ArrayList<String> arrList_categoryName;
    private String api_Category = "";

    //Variables for Company
    private String str_selected_spnr_company = "";
    /**
     * Set from the company lookup on each selection; "" for the placeholder and for "Other", which
     * have no lookup entries.
     */
    private String  str_selected_spnr_company_id = "", getCompanyId = "";
    private ArrayList<String> arrList_companyName;
    private String api_Company = "";

    /**
     * _uid falls back to "Not defined" when no uid is stored. CompanyName is set only by a passing
     * validation, just before the submit request.
     */
    private String _uid = "", CompanyName = "";

    /**
     * These lists map the names shown in the spinners back to server codes. The category and
     * company lists are rebuilt with each fetched list, so a name maps to a code of the current
     * industry, and lookups return the first entry whose name matches.
     */
    private List<SetDataIndustry> mDataListIndustry = new ArrayList<>();
    private List<SetDataCategory> mDataListCategory = new ArrayList<>();
    private List<SetDataCompany> mDataListCompany = new ArrayList<>();

    private String api_suggestion = "";
    /**
     * Compared case-insensitively with "hindi"; any other value, including the "english" default,
     * selects the English URLs and placeholder texts.
     */
    private String _language_selected = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Plays the entry animation for this screen; onBackPressed plays the matching exit pair.
        overridePendingTransition(R.anim.enter, R.anim.exit);

        setContentView(R.layout.activity_suggestion);

        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        ActionBar ab = getSupportActionBar();
        if (null != ab) {
            tv = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(layoutParams);
            tv.setText("Suggestion");
            tv.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // Passing only DISPLAY_SHOW_CUSTOM clears the other display flags, so the default
            // title is hidden and the custom TextView shows in its place.
            ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            ab.setCustomView(tv);
        }
        // The display options above also cleared the up arrow, so it is turned back on here;
        // onSupportNavigateUp handles its tap.
        ab.setDisplayHomeAsUpEnabled(true);

        //CAlling constructor of Configg class
        configg = new Configg(getBaseContext());

        // One dialog is shared by every request. Each caller sets the message and shows it, and
        // each response, error or parse-failure path dismisses it. Touches outside it do not close
        // it.
        pDialog = new ProgressDialog(SuggestionActivity.this, R.style.MyCustomAlertDialogStyle);
        pDialog.setCanceledOnTouchOutside(false);

        // Declaration of spinner definition and idds
        spinner_suggestion_industry = (Spinner) findViewById(R.id.spinner_suggestion_industry);
        spinner_suggestion_category = (Spinner) findViewById(R.id.spinner_suggestion_category);
        spinner_suggestion_company = (Spinner) findViewById(R.id.spinner_suggestion_company);
        edtTxt_suggestion_othrCmpnyName = (EditText) findViewById(R.id.edtTxt_suggestion_othrCmpnyName);

        edtTxt_giveSuggestion = (EditText) findViewById(R.id.edtTxt_giveSuggestion);

        btn_submit_suggestion = (Button) findViewById(R.id.btn_submit_suggestion);

        //Retrieving language selection from shared preference
        SharedPreferences _preParam = getSharedPreferences("PrefLanguage", MODE_PRIVATE);
        _language_selected = _preParam.getString("selected_lang", "english");

        // Hindi uses a different URL prefix with the same endpoint file names, plus a Hindi title.
        // Every later placeholder check depends on this same language value.
        if (_language_selected.equalsIgnoreCase("hindi")) {
            api_Industry = configg.api_prefix_hindi + "sector.php";
            api_Category = configg.api_prefix_hindi + "category.php";
            api_Company = configg.api_prefix_hindi + "company.php";
            api_suggestion = configg.api_prefix_hindi + "suggestion.php";

            tv.setText("सुझाव");

        } else {
            api_Industry = configg.api_prefix + "sector.php";
            api_Category = configg.api_prefix+ "category.php";
            api_Company = configg.api_prefix+ "company.php";
            api_suggestion = configg.api_prefix + "suggestion.php";
        }

        //Retrieving Uid from SharedPreference
        SharedPreferences _preUid = getSharedPreferences("mySharedPref", MODE_PRIVATE);
        _uid = _preUid.getString("pref_uid", "Not defined");

        // Without a network the screen shows a toast and closes at once. Otherwise the chain
        // starts with the industry fetch, and the spinners stay empty until it answers.
        if(configg.isNetworkConnected()) {
            pDialog.setMessage("Fetching data...");
            pDialog.show();

            //calling for the fetching Industry
            makeRequestIndustry();
        }
        else {
            CustomToastClass.mCustomToastMessage(this,"Connection failure, check Internet connectivity");
            finish();
        }
    }

    /**
     * Binds the industry names to the first spinner and reacts to selections. Setting a new
     * adapter selects position 0, and Android reports that selection to the listener. The
     * placeholder branch therefore runs at once and gives the category spinner its
     * placeholder-only list.
     */
    private void mcustomSpinnerIndustry()
    {
        CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(this, android.R.layout.simple_list_item_1, arrList_Industry);
        spinner_suggestion_industry.setAdapter(customSpinnerAdapter);
        spinner_suggestion_industry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                str_selected_spnr_industry = adapterView.getItemAtPosition(i).toString();

                // Looked up before the placeholder test. The placeholder is not in
                // mDataListIndustry, so choosing it stores "", while a real name stores its
                // escaped code.
                industryIdforGettingListOfCategory = getIndustryIdOnIndustryNameSelection(str_selected_spnr_industry);

                // Both language placeholders are checked here. Returning to the placeholder resets
                // the category spinner locally without a server call, and that new adapter in turn
                // resets the company spinner through its own listener.
                if(str_selected_spnr_industry.equalsIgnoreCase("Select Industry") || str_selected_spnr_industry.equalsIgnoreCase("सेक्टर का चयन करें")) {
                    arrList_categoryName = new ArrayList<String>();
                    if (_language_selected.equalsIgnoreCase("hindi")) {
                        arrList_categoryName.add("श्रेणी का चयन करें");
                    } else {
                        arrList_categoryName.add("Select Category");
                    }
                    mCustomSpinnerCategory();
                }
                else {
                    // A real industry was chosen, so categories are requested using the code
                    // stored just above.
                    pDialog.setMessage("Processing...");
                    pDialog.show();

                    //Calling for fetching the Category on selecting the Industry
                    makeRequestCategory();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Binds the current category list and reacts to selections in the same way as the industry
     * spinner, one level down.
     */
    private void mCustomSpinnerCategory()
    {
        CustomSpinnerAdapter customSpinnerAdapter_Category = new CustomSpinnerAdapter(this, android.R.layout.simple_list_item_1,arrList_categoryName);
        spinner_suggestion_category.setAdapter(customSpinnerAdapter_Category);
        spinner_suggestion_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                str_selected_spnr_category = adapterView.getItemAtPosition(i).toString();

                CategoryIdforGettingListOfCompany = getCategoryIdOnCategoryNameSelection(str_selected_spnr_category);

                // The reset company list holds the placeholder and "Other" in the chosen language,
                // with no server names.
                if((str_selected_spnr_category.equalsIgnoreCase("Select Category")) || ((str_selected_spnr_category.equalsIgnoreCase("श्रेणी का चयन करें")))) {
                    arrList_companyName = new ArrayList<String>();
                    if (_language_selected.equalsIgnoreCase("hindi")) {
                        arrList_companyName.add("कंपनी का चयन करें");
                        arrList_companyName.add("अन्य");
                    } else {
                        arrList_companyName.add("Select Company");
                        arrList_companyName.add("Other");
                    }
                    mCustomSpinnerCompany();
                }
                else {

                    pDialog.setMessage("Fetching Companies...");
                    pDialog.show();

                    // Uses both the industry code and the category code stored by the two
                    // listeners.
                    makeRequestCompany();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Binds the current company list. A selection records its looked-up id and shows the free-text
     * field only for "Other".
     */
    private void mCustomSpinnerCompany() {

        CustomSpinnerAdapter customSpinnerAdapter_Company = new CustomSpinnerAdapter(this, android.R.layout.simple_list_item_1,arrList_companyName);
        spinner_suggestion_company.setAdapter(customSpinnerAdapter_Company);
        spinner_suggestion_company.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                str_selected_spnr_company = adapterView.getItemAtPosition(i).toString();
                str_selected_spnr_company_id = getCompanyIdOnCompanyNameSelection(str_selected_spnr_company);

                // Whitespace around the item is trimmed before comparing, and either language's
                // "Other" opens the free-text field.
                if (str_selected_spnr_company.trim().equalsIgnoreCase("Other") || str_selected_spnr_company.trim().equalsIgnoreCase("अन्य")) {
                    edtTxt_suggestion_othrCmpnyName.setVisibility(View.VISIBLE);
                }
                else {
                    edtTxt_suggestion_othrCmpnyName.setVisibility(View.GONE);
                    // Clearing the text on hiding means the field only ever holds text typed while
                    // "Other" was selected, which is what validation checks and what becomes
                    // CompanyName.
                    edtTxt_suggestion_othrCmpnyName.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * POSTs the auth key as a JSON body to the sector endpoint. On status "200" it fills the
     * industry lookup list and the spinner list from the StatusDescription array and binds the
     * spinner. Other codes go to HandleResponseErrors, and a JSON parse failure shows a toast.
     */
    private void makeRequestIndustry() {

        BasicNetwork basicNetwork = new BasicNetwork(new HurlStack());

        // Each request builds and starts its own queue with NoCache. Nothing is reused between
        // calls, so every selection goes back to the server. Each listener stops the queue once
        // the request has answered.
        RequestQueue queue = new RequestQueue(new NoCache(), basicNetwork);

        queue.start();

        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY");

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_Industry,
                new JSONObject(params),

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The queue is stopped first on every response path, so no dispatcher
                        // threads outlive this one request.
                        queue.stop();
                        pDialog.dismiss();
                        try {

                            // Rebuilt on every reply so the spinner always starts on the
                            // placeholder.
                            arrList_Industry = new ArrayList<String>();

                            if (_language_selected.equalsIgnoreCase("hindi")) {
                                arrList_Industry.add("सेक्टर का चयन करें");
                            } else {
                                arrList_Industry.add("Select Industry");
                            }

                            // StatusCode is read as a string and compared with "200". On success
                            // StatusDescription is an array of entries, not a message.
                            String str_industryStatusCode = response.getString("StatusCode");

                            if(str_industryStatusCode.equalsIgnoreCase("200")) {
                                JSONArray mJsonArray = response.getJSONArray("StatusDescription");

                                for (int form_index = 0; form_index < mJsonArray.length(); form_index++) {

                                    JSONObject jsonObj = mJsonArray.getJSONObject(form_index);

                                    SetDataIndustry setDataIndustry = new SetDataIndustry();

                                    String str_industryCode, str_industryName;

                                    // Code and name are HTML-escaped, e.g. "A&B" becomes
                                    // "A&amp;B". Both the lookup list and the spinner hold the
                                    // escaped text, so name lookups still match. The escaped code
                                    // is what is sent as indusId and secid.
                                    str_industryCode = TextUtils.htmlEncode(jsonObj.getString("sectorCode"));
                                    str_industryName = TextUtils.htmlEncode(jsonObj.getString("sectorName"));

                                    setDataIndustry.setIndustryCode(str_industryCode);
                                    setDataIndustry.setIndustryName(str_industryName);

                                    // Filled only here, and makeRequestIndustry is called only
                                    // from onCreate, so each industry is added once.
                                    mDataListIndustry.add(setDataIndustry);//this list will used to get id of selected industry

                                    arrList_Industry.add(str_industryName);
                                }

                                // The adapter is set only on success. After a failure the industry
                                // spinner has no selected item, which is the null case the
                                // validations check first.
                                mcustomSpinnerIndustry();
                            }
                            else {
                                HandleResponseErrors(str_industryStatusCode);
                            }
                        } catch (JSONException e) {
                            pDialog.dismiss();

                            CustomToastClass.mCustomToastMessage(SuggestionActivity.this,"Error in getting Industries");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(SuggestionActivity.this,"Error in getting Industries");
            }
        }) {
            // Declares the JSON content type on every request; the other request methods override
            // this the same way.
            @Override
            public Map<String,String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        // The queue was already started, so the request is dispatched at once. Volley delivers the
        // listeners on the main thread, where they can touch the views.
        queue.add(jsonObjectRequest);
    }

    /**
     * POSTs the auth key and the selected industry code as indusId to the category endpoint. On
     * "200" it replaces both category lists and rebinds the spinner; otherwise the previous lists
     * stay in place.
     */
    private void makeRequestCategory() {

        BasicNetwork basicNetwork = new BasicNetwork(new HurlStack());

        RequestQueue queue = new RequestQueue(new NoCache(), basicNetwork);

        queue.start();

        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY");
        params.put("indusId", industryIdforGettingListOfCategory);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_Category,
                new JSONObject(params),

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        queue.stop();

                        pDialog.dismiss();
                        try {
                            String strCategoryStatusCode = response.getString("StatusCode");

                            if(strCategoryStatusCode.equalsIgnoreCase("200")) {

                                arrList_categoryName = new ArrayList<String>();
                                // A fresh lookup list ensures a category name maps only to a code
                                // from the industry just fetched.
                                mDataListCategory = new ArrayList<>();

                                if (_language_selected.equalsIgnoreCase("hindi")) {
                                    arrList_categoryName.add("श्रेणी का चयन करें");
                                } else {
                                    arrList_categoryName.add("Select Category");
                                }

                                JSONArray mJsonArray = response.getJSONArray("StatusDescription");

                                for (int form_index = 0; form_index < mJsonArray.length(); form_index++) {

                                    JSONObject jsonObj = mJsonArray.getJSONObject(form_index);

                                    SetDataCategory setDataCategory = new SetDataCategory();

                                    String str_categoryCode, str_categoryName;

                                    str_categoryCode = TextUtils.htmlEncode(jsonObj.getString("categoryCode"));
                                    str_categoryName = TextUtils.htmlEncode(jsonObj.getString("categoryName"));

                                    setDataCategory.setCategoryCode(str_categoryCode);
                                    setDataCategory.setCategoryName(str_categoryName);

                                    mDataListCategory.add(setDataCategory);//this list will used by getCategoryIdOnCategoryNameSelection

                                    arrList_categoryName.add(str_categoryName);
                                }

                                // The new adapter selects the placeholder first, so its listener
                                // also resets the company spinner to placeholder and "Other".
                                mCustomSpinnerCategory();
                            }
                            else {
                                HandleResponseErrors(strCategoryStatusCode);
                            }
                        }
                        catch (JSONException e) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(SuggestionActivity.this,"Error in getting Category");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();

                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(SuggestionActivity.this,"Error in getting Category");
            }
        })
        {
            @Override
            public Map<String,String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        queue.add(jsonObjectRequest);
    }

    /**
     * POSTs the auth key, industry code and category code to the company endpoint. Only "200" is
     * handled; any other code, a parse failure or a network error just dismisses the dialog
     * without a message.
     */
    private void makeRequestCompany() {

        BasicNetwork basicNetwork = new BasicNetwork(new HurlStack());

        RequestQueue queue = new RequestQueue(new NoCache(), basicNetwork);

        queue.start();

        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY");
        params.put("indusId", industryIdforGettingListOfCategory);
        params.put("category", CategoryIdforGettingListOfCompany);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_Company,
                new JSONObject(params),

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        queue.stop();

                        pDialog.dismiss();

                        try {
                            String strCompanyStatusCode = response.getString("StatusCode");

                            if(strCompanyStatusCode.equalsIgnoreCase("200")) {

                                arrList_companyName = new ArrayList<String>();
                                mDataListCompany = new ArrayList<>();

                                if (_language_selected.equalsIgnoreCase("hindi")) {
                                    arrList_companyName.add("कंपनी का चयन करें");
                                } else {
                                    arrList_companyName.add("Select Company");
                                }

                                JSONArray mJsonArray = response.getJSONArray("StatusDescription");

                                for (int form_index = 0; form_index < mJsonArray.length(); form_index++) {

                                    JSONObject jsonObj = mJsonArray.getJSONObject(form_index);

                                    SetDataCompany setDataCompany = new SetDataCompany();

                                    String str_companyId, str_companyName;

                                    // Unlike industries and categories, company ids and names are
                                    // stored as received without HTML escaping, and the short name
                                    // is what the spinner shows.
                                    str_companyId = jsonObj.getString("companyId");
                                    str_companyName = jsonObj.getString("companyShortname");

                                    setDataCompany.setCompanyId(str_companyId);
                                    setDataCompany.setCompanyName(str_companyName);

                                    mDataListCompany.add(setDataCompany);//this list will used by getCompanyIdOnCompanyNameSelection

                                    arrList_companyName.add(str_companyName);
                                }

                                // "Other" is appended after the server names, so it is always the
                                // last item.
                                if (_language_selected.equalsIgnoreCase("hindi")) {
                                    arrList_companyName.add("अन्य");
                                } else {
                                    arrList_companyName.add("Other");
                                }

                                mCustomSpinnerCompany();
                            }
                        }
                        catch (JSONException e) {
                            pDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();

                pDialog.dismiss();
            }
        })
        {
            @Override
            public Map<String,String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        queue.add(jsonObjectRequest);
    }

    /**
     * POSTs uid, CompanyName, the suggestion text, the auth key and the industry and category
     * codes. CompanyName is a display name (spinner text or typed text), not a company id. On
     * "200" the StatusDescription string is shown in a success alert; for example, status "112"
     * shows the 1000-character limit message instead.
     */
    private void makeRequestSubmitSuggestion() {

        BasicNetwork basicNetwork = new BasicNetwork(new HurlStack());

        RequestQueue queue = new RequestQueue(new NoCache(), basicNetwork);

        queue.start();

        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", _uid);
        params.put("cmpname", CompanyName);
        params.put("suggest", edtTxt_giveSuggestion.getText().toString());
        params.put("authkey", "YOUR_AUTH_KEY");
        params.put("secid", industryIdforGettingListOfCategory);
        params.put("catid", CategoryIdforGettingListOfCompany);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_suggestion,
                new JSONObject(params),

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        queue.stop();

                        pDialog.dismiss();
                        try {
                            String str_StatusCode = (response.getString("StatusCode"));

                            if (str_StatusCode.equalsIgnoreCase("200")) {

                                String StatusDesc = response.getString("StatusDescription");

                                configg.AlertSuccess(SuggestionActivity.this,"Success", StatusDesc);

                            } else {
                                HandleResponseErrors(str_StatusCode);
                            }
                        }
                        catch (JSONException e) {
                            pDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();

                pDialog.dismiss();
            }
        })
        {
            @Override
            public Map<String,String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        queue.add(jsonObjectRequest);
    }

    /**
     * Scans the lookup list with an exact, case-sensitive match and returns the first match's
     * code. When nothing matches, such as the placeholder, it returns "" and leaves getIndustryId
     * at its previous value.
     */
    private String getIndustryIdOnIndustryNameSelection(String str_Industry_name)
    {
        for(SetDataIndustry setDataIndustry : mDataListIndustry)
        {
            if(setDataIndustry.getIndustryName().equals(str_Industry_name))
            {
                getIndustryId = setDataIndustry.getIndustryCode().toString();
                return getIndustryId;
            }
        }
        return "";
    }

    /**
     * Same first-match scan over the current category list, so a name matches only codes from the
     * last fetched industry. It returns "" for the placeholder.
     */
    private String getCategoryIdOnCategoryNameSelection(String str_Category_name)
    {
        for(SetDataCategory setDataCategory : mDataListCategory)
        {
            if(setDataCategory.getCategoryName().equals(str_Category_name))
            {
                getCategoryId = setDataCategory.getCategoryCode().toString();
                return getCategoryId;
            }
        }
        return "";
    }

    /**
     * Same scan over the company list; "Other" and the placeholder are never stored there, so both
     * return "".
     */
    private String getCompanyIdOnCompanyNameSelection(String str_Company_name)
    {
        for(SetDataCompany setDataCompany : mDataListCompany)
        {
            if(setDataCompany.getCompanyName().equals(str_Company_name))
            {
                getCompanyId = setDataCompany.getCompanyId().toString();
                return getCompanyId;
            }
        }
        return "";
    }

    /**
     * Maps server status strings to toast messages. "400" and any unknown code share the generic
     * text, and "112" only occurs as a reply to the suggestion submit.
     */
    private void HandleResponseErrors(String strStatusCode)
    {
        if(strStatusCode.equalsIgnoreCase("802")){
            CustomToastClass.mCustomToastMessage(SuggestionActivity.this,"Invalid Auth key, Try again later");
        }
        else if(strStatusCode.equalsIgnoreCase("801")){
            CustomToastClass.mCustomToastMessage(SuggestionActivity.this,"Unable to connect Database, Try again later");
        }
        else if(strStatusCode.equalsIgnoreCase("400")){
            CustomToastClass.mCustomToastMessage(SuggestionActivity.this,"Something went wrong, try again");
        }
        //Suggestion
        else if(strStatusCode.equalsIgnoreCase("112")){
            CustomToastClass.mCustomToastMessage(SuggestionActivity.this,"Suggestion details should not have more than 1000 characters");
        }
        else {
            CustomToastClass.mCustomToastMessage(SuggestionActivity.this,"Something went wrong, try again");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the up arrow through onBackPressed so it plays the same exit animation as the
        // back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Called after super.onBackPressed so the finishing activity uses this left-to-right pair
        // instead of the default transition.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public void onClick(View view) {

        // Only the submit button's id is handled. Validation is chosen by language because each
        // version compares against its own placeholder texts.
        switch (view.getId())
        {
            case R.id.btn_submit_suggestion:

                if (_language_selected.equalsIgnoreCase("hindi")) {
                    validationHindi();
                }
                else {
                    validationEnglish();
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a Snackbar anchored on the submit
     * button and stops. Only when every check passes is CompanyName set and the request sent. The
     * null test covers the industry spinner before its list has loaded.
     */
    private void validationEnglish() {

        if (spinner_suggestion_industry.getSelectedItem() == null || spinner_suggestion_industry.getSelectedItem().toString().equalsIgnoreCase("Select Industry")) {

            Snackbar.make(btn_submit_suggestion, "Please Select Industry", Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }
        else if(spinner_suggestion_category.getSelectedItem().toString().equalsIgnoreCase("Select Category")) {

            Snackbar.make(btn_submit_suggestion, "Please Select Category", Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }
        else if(spinner_suggestion_company.getSelectedItem().toString().equalsIgnoreCase("Select Company")) {

            Snackbar.make(btn_submit_suggestion, "Please Select Company", Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }
        else if (spinner_suggestion_company.getSelectedItem().toString().equalsIgnoreCase("Other") && edtTxt_suggestion_othrCmpnyName.getText().toString().equals("")) {

            Snackbar.make(btn_submit_suggestion, "Please give other Company name", Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }
        else if(edtTxt_giveSuggestion.getText().toString().equals("")) {

            Snackbar.make(btn_submit_suggestion, "Please give your Suggestion", Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }
        else {

            // A typed name replaces "Other"; otherwise the spinner's display text is sent as the
            // company name.
            if (spinner_suggestion_company.getSelectedItem().toString().equalsIgnoreCase("Other")) {
                CompanyName = edtTxt_suggestion_othrCmpnyName.getText().toString();
            }
            else {
                CompanyName = spinner_suggestion_company.getSelectedItem().toString();
            }

            pDialog.setMessage("Processing...");
            pDialog.show();

            makeRequestSubmitSuggestion();
        }
    }

    /**
     * Mirrors validationEnglish step for step, comparing against the Hindi placeholders and the
     * Hindi "Other", and sets the same CompanyName before submitting.
     */
    private void validationHindi() {

        if (spinner_suggestion_industry.getSelectedItem() == null || spinner_suggestion_industry.getSelectedItem().toString().equalsIgnoreCase("सेक्टर का चयन करें")) {

            Snackbar.make(btn_submit_suggestion, "सेक्टर का चयन करें", Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }
        else if(spinner_suggestion_category.getSelectedItem().toString().equalsIgnoreCase("श्रेणी का चयन करें")) {

            Snackbar.make(btn_submit_suggestion, "कृपया श्रेणी का चयन करें", Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }
        else if(spinner_suggestion_company.getSelectedItem().toString().equalsIgnoreCase("कंपनी का चयन करें")) {

            Snackbar.make(btn_submit_suggestion, "कंपनी का चयन करें", Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }
        else if (spinner_suggestion_company.getSelectedItem().toString().equalsIgnoreCase("अन्य") && edtTxt_suggestion_othrCmpnyName.getText().toString().equals("")) {

            Snackbar.make(btn_submit_suggestion, "कृपया अन्य कंपनी का नाम दें", Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }
        else if(edtTxt_giveSuggestion.getText().toString().equals("")) {

            Snackbar.make(btn_submit_suggestion, "कृपया अपना सुझाव दें", Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }
        else {

            if (spinner_suggestion_company.getSelectedItem().toString().equalsIgnoreCase("अन्य")) {
                CompanyName = edtTxt_suggestion_othrCmpnyName.getText().toString();
            }
            else {
                CompanyName = spinner_suggestion_company.getSelectedItem().toString();
            }

            pDialog.setMessage("प्रक्रिया में...");
            pDialog.show();

            makeRequestSubmitSuggestion();
        }
    }
}
