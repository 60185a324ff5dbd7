package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ImportantLinks;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ListView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Configg;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.consumerapp.mtcdev02.consumer.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the link list for the saved language and shows it grouped under fixed section headings.
 */
public class ImportantLinksActivity extends AppCompatActivity {

    //...............................API (Php file)`s to get data from server..............................
    //Get important links
    private String api_imp_links = "";
    private Configg configg;
    /**
     * A field rather than a loop local, because the heading methods read it as the index of the
     * item being added.
     */
    private int i;
    private TextView tv;
    private String _language_selected = "";
    // data object for pushing data into list
    private SetDataImportantLinks obj_setdataILinks;

    // Array list which is hold data after getting from json string

    private List<Object> mDataListImpLinks;
    // Custom Adapter class object
    private CustomListAdapterImpLinks adapter;

    //Progress Dialog
    private ProgressDialog pDialog;

    // ListView object
    private ListView listView_impLinks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_important_links);

        // Change Status bar color
        // Sdk version is greater than KitKat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }


        // show back button in Action Bar as home button
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();

        // Action bar is exist then change its font and font color
        if (actionBar != null) {
            tv = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(layoutParams);
            // set title name
            tv.setText("Important Links");
            // set font type for title
            tv.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(tv);

        }

        // Display back button on the left corner
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Configg class initialization
        configg = new Configg(getBaseContext());

        // Get language set by user
        SharedPreferences mSharedPreferences = getSharedPreferences("PrefLanguage", MODE_PRIVATE);
        // Same default as elsewhere: an unset preference means English.
        _language_selected = mSharedPreferences.getString("selected_lang", "english");

        //Change apis according to language selected
        // Hindi language selected
        if(_language_selected.equalsIgnoreCase("hindi")){
            // The endpoint is picked once here, and the same language value later picks the
            // heading texts.
            api_imp_links = configg.api_prefix_hindi+"important-links.php";
            tv.setText("महत्वपूर्ण लिंक");
        }
        else {
            // English language selected
            api_imp_links = configg.api_prefix+"important-links.php";
        }

        listView_impLinks = (ListView)findViewById(R.id.listView_impLinks);

        // check internet connection first
        if(configg.isNetworkConnected()){
            // Display progress dialog
            pDialog = new ProgressDialog(ImportantLinksActivity.this, R.style.MyCustomAlertDialogStyle);
            pDialog.setMessage("Processing...");
            pDialog.show();

            // The request runs asynchronously. The dialog is created first because every callback
            // dismisses it.
            makeRequestImportantLinks();

        }
        else {

            CustomToastClass.mCustomToastMessage(ImportantLinksActivity.this,
                    "Connection failure, check Internet connectivity");

            // Finish current activity
            finish();

        }


    }

    // Fetch important links from server
    private void makeRequestImportantLinks() {
        // A fresh queue with NoCache on each call, so every opening of the screen goes to the
        // network.
        RequestQueue mRequestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        mRequestQueue.start();

        //Json POST body
        final Map<String, String> params = new HashMap<>();
        params.put("authkey", "YOUR_AUTH_KEY");

        // The params map becomes the JSON POST body.
        final JsonObjectRequest mJsonObjRequest = new JsonObjectRequest(Request.Method.POST, api_imp_links, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    // Dismiss progress dialog
                    pDialog.dismiss();

                    // Getting status code for checking error or succcess
                    String status_code = response.getString("StatusCode");

                    // if status code is 200 then data is received
                    if(status_code.equalsIgnoreCase("200")){

                        mDataListImpLinks = new ArrayList<>();

                        JSONArray tempArry = response.getJSONArray("StatusDescription");

                        // Advances the field i, which the heading methods depend on.
                        for( i = 0 ; i < tempArry.length(); i++){
                            JSONObject jResults = tempArry.getJSONObject(i);
                            // Intialize data object in which we are pushing
                            // raw data into array list
                            obj_setdataILinks = new SetDataImportantLinks();

                            // A heading is added before items 0, 8 and 12. For example, with 15
                            // items the list holds 18 entries, with headings at positions 0, 9 and
                            // 14. With fewer than 13 items the later headings never appear.
                            if(_language_selected.equalsIgnoreCase("hindi")){
                                addHeadingsHindi();
                            }
                            else {
                                addHeadingsEnlish();
                            }

                            // Department name and website are kept as received. The adapter
                            // displays them as they are and parses the website text as the URI to
                            // open.
                            String DepartmentEnglish = jResults.getString("DepartmentEnglish");
                            String Website = jResults.getString("Website");

                            obj_setdataILinks.setDeptEng(DepartmentEnglish);
                            obj_setdataILinks.setWebsite(Website);

                            mDataListImpLinks.add(obj_setdataILinks);
                        }

                        // Display response data on listview
                        showResponseDataInListView();
                    }
                } catch (JSONException e) {

                    CustomToastClass.mCustomToastMessage(ImportantLinksActivity.this,
                            "Failed to get Response, try again later");
                    // Dismiss progress dialog
                    pDialog.dismiss();

                    // Finish current activity
                    finish();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Dismiss progress dialog
                pDialog.dismiss();

                CustomToastClass.mCustomToastMessage(ImportantLinksActivity.this,
                        "Failed to get Response, try again later");

                // Finish current activity
                finish();

            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                // Declares the body sent by this request as UTF-8 JSON.
                headers.put("Content-Type", "application/json; charset=utf-8");

                return headers;
            }

        };

        mRequestQueue.add(mJsonObjRequest);

    }

    // heading
    private void addHeadingsHindi() {
        // Must be called before the item at index i is added, so the heading comes first in its
        // section.
        if (i == 0) {
            mDataListImpLinks.add("उपभोक्ता मामले विभाग"); // Department of Consumer Affairs
        }
        if (i == 8) {
            mDataListImpLinks.add("उत्कृष्टता के केंद्र"); // Centers of Excellence
        }
        if (i == 12) {
            mDataListImpLinks.add("क्षेत्र के नियामकों"); // Sector Regulators
        }
    }

    // heading
    private void addHeadingsEnlish() {
        // The index boundaries must match addHeadingsHindi so both languages group the items the
        // same way.
        if (i == 0) {
            mDataListImpLinks.add("DEPARTMENT OF CONSUMER AFFAIRS"); // Department of Consumer Affairs
        }
        if (i == 8) {
            mDataListImpLinks.add("CENTERS OF EXCELLENCE"); // Centers of Excellence
        }
        if (i == 12) {
            mDataListImpLinks.add("SECTOR REGULATORS"); // Sector Regulators
        }
    }

    // Showing response data on listview
    private void showResponseDataInListView() {
        int sizeOfList = mDataListImpLinks.size(); // Get size of list

        // A new adapter is built for each successful response, over the list just filled.
        adapter = new CustomListAdapterImpLinks(ImportantLinksActivity.this, mDataListImpLinks);

        // Set adapter on list
        listView_impLinks.setAdapter(adapter);

    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
