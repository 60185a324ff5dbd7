/*
 * Shows a knowledge-base screen. On start it posts to a list endpoint for sector names and fills a
 * spinner with them. Each spinner selection posts that sector name to a details endpoint, and the
 * returned question and answer pairs fill the list view. The endpoints and the title come from the
 * language stored in shared preferences, where Hindi chooses the Hindi prefix. Tapping a row
 * decodes that row's HTML-escaped question and answer and shows them in a dialog, while a network
 * error or JSON parse failure on either request shows a toast and closes the activity.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ConsumerKnowledgeBaseFAQ;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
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
import nic.consumerapp.mtcdev02.consumer.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FAQListActivity extends AppCompatActivity {

    private TextView tv;

    /**
     * Shown only before the sector-list request. The detail listeners also call dismiss, which has
     * no visible effect once the dialog is already closed.
     */
    private ProgressDialog pDialog;
    private Configg configg;
    private ExpandableListAdapter adapter;
    private ListView listView_faq;
    /**
     * Scratch holder, reassigned for each item parsed from a details response. Only the copy
     * stored in mDataListFAQdetails is kept.
     */
    private SetDataFAQdetails obj_setdatadetails;
    private Spinner spinner_faq;
    /**
     * Sector names in the order the server returned them. This list backs the spinner.
     */
    private ArrayList<String> arrLst_Select_Industry;
    /**
     * Built in step with arrList_FAQ_ques and arrList_FAQ_ans from the same response, so index i
     * in all three lists refers to the same question.
     */
    private List<SetDataFAQdetails> mDataListFAQdetails;

    private String api_FAQ = "";
    private String api_Details = "";
    /**
     * The sector sent as sectorName, overwritten by the spinner listener before each detail
     * request. The language defaults to "english" when no preference has been saved.
     */
    private String str_selected_spnr_industry_faq = "", _language_selected = "";

    /**
     * Both lists hold HTML-escaped text, and the click handler indexes them by list position.
     */
    private ArrayList<String> arrList_FAQ_ques, arrList_FAQ_ans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.enter, R.anim.exit);

        setContentView(R.layout.activity_faqlist);

        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        ActionBar actionBar = getSupportActionBar();

        // Setting the Toolbar
        if (actionBar != null) {
            // Kept in the field tv so the language branch below can replace the title text after
            // the action bar is set up.
            tv = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lp);
            tv.setText("Knowledge Base");
            tv.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // setDisplayOptions with one flag clears every other display option, including
            // home-as-up. That is why home-as-up is enabled again afterwards.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(tv);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        spinner_faq = (Spinner) findViewById(R.id.spinner_faq);

        configg = new Configg(getBaseContext());

        SharedPreferences sharedPref = getSharedPreferences("PrefLanguage", Context.MODE_PRIVATE);
        _language_selected = sharedPref.getString("selected_lang", "english");

        // The comparison ignores case, and any value other than "hindi" uses the default prefix
        // and the English title.
        if (_language_selected.equalsIgnoreCase("hindi")) {
            api_FAQ = configg.api_prefix_hindi +"faqs-list.php";
            api_Details = configg.api_prefix_hindi + "faq-details.php";
            tv.setText("ज्ञान कोश");
        } else {
            api_FAQ = configg.api_prefix +"faqs-list.php";
            api_Details = configg.api_prefix + "faq-details.php";
        }

        listView_faq = (ListView) findViewById(R.id.listView_faq);

        pDialog = new ProgressDialog(this,R.style.MyCustomAlertDialogStyle);
        // A transparent window background leaves only the dialog's styled content visible.
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Without connectivity the activity closes at once and makes no request.
        if (configg.isNetworkConnected()) {
            pDialog.setMessage("Processing...");
            pDialog.show();
            makeRequestFAQ();
        } else {
            CustomToastClass.mCustomToastMessage(FAQListActivity.this, "Connection failure, check Internet connectivity");
            finish();
        }


        // Registered before any data arrives. Rows only exist once a details response has filled
        // the lists, so position always has a matching entry. Html.fromHtml reverses the
        // htmlEncode applied during parsing.
        listView_faq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String que = arrList_FAQ_ques.get(position);
                String ans = arrList_FAQ_ans.get(position);

                que = Html.fromHtml(que).toString();
                ans= Html.fromHtml(ans).toString();
                alertOnFAQquestionSelect(que, ans);
            }
        });
    }

    /**
     * Inflates layout_alert_faqs and puts the question in the bold font and the answer in the
     * regular font. The OK button is the dialog's way to close.
     */
    private void alertOnFAQquestionSelect(String que, String ans) {

        AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(FAQListActivity.this);

        // Get the layout inflater
        LayoutInflater inflater = this.getLayoutInflater();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.layout_alert_faqs, null);

        TextView tv_faq_que = (TextView) view.findViewById(R.id.tv_faq_ques);
        tv_faq_que.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Bold.ttf"));
        TextView tv_faq_ans = (TextView) view.findViewById(R.id.tv_faq_ans);
        tv_faq_ans.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));

        tv_faq_que.setText(que);
        tv_faq_ans.setText(ans);

        mAlertDialog.setView(view);

        final Button button_ok_faq = (Button) view.findViewById(R.id.button_ok_faq);

        // The dialog is created before the click listener is attached so that the handler can
        // capture the final reference and dismiss it.
        final AlertDialog mAdialog = mAlertDialog.create();
        button_ok_faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdialog.dismiss();

            }
        });


        mAdialog.show();
    }

    /**
     * Replaces the adapter each time a sector's details arrive, so the list shows only the most
     * recently loaded sector.
     */
    private void setCompleteDatainListView() {

        adapter = new ExpandableListAdapter(FAQListActivity.this, mDataListFAQdetails);

        listView_faq.setAdapter(adapter);

    }

    /**
     * Posts authkey and the current sector to api_Details. It is called once per spinner
     * selection, and each call uses its own queue.
     */
    private void makeRequestFAQDetails() {
        Network network = new BasicNetwork(new HurlStack());
        // Each call builds and starts its own queue with no cache, so every request goes to the
        // server. Each listener stops the queue once the request has answered.
        RequestQueue mRequestQueue = new RequestQueue(new NoCache(), network);
        mRequestQueue.start();

        Map<String, String> jsonValues = new HashMap<>();
        jsonValues.put("authkey", "YOUR_AUTH_KEY");
        // Read when the request is built, so it holds the sector chosen just before this call.
        jsonValues.put("sectorName", str_selected_spnr_industry_faq);

        JsonObjectRequest sr = new JsonObjectRequest(Request.Method.POST, api_Details, new JSONObject(jsonValues), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mRequestQueue.stop();
                pDialog.dismiss();
                try {
                    // StatusCode is compared as a string. Any value other than "200" changes
                    // nothing and leaves the previous list on screen. A missing key throws
                    // JSONException, which leads to the toast and finish below.
                    String statusCode = response.getString("StatusCode");
                    if (statusCode.equalsIgnoreCase("200")) {
                        // New lists for each response, so items from a previously chosen sector
                        // never mix in. For example, a StatusDescription array of three objects
                        // yields three entries in each of the three lists.
                        mDataListFAQdetails = new ArrayList<SetDataFAQdetails>();
                        arrList_FAQ_ques = new ArrayList<String>();
                        arrList_FAQ_ans = new ArrayList<String>();

                        // Here StatusDescription is an array of question and answer objects. In
                        // the sector-list response it holds sectorName objects instead.
                        JSONArray arrData = response.getJSONArray("StatusDescription");
                        for (int t = 0; t < arrData.length(); t++) {
                            JSONObject object = arrData.getJSONObject(t);
                            obj_setdatadetails = new SetDataFAQdetails();

                            String _ques = object.getString("question");
                            String _ans = object.getString("answer");

                            // Question and answer are stored HTML-escaped, and the click handler
                            // decodes both with Html.fromHtml. For example, "a < b" is kept as
                            // "a &lt; b" and shown again as "a < b".
                            _ques = TextUtils.htmlEncode(_ques);
                            _ans = TextUtils.htmlEncode(_ans);

                            obj_setdatadetails.setQues(_ques);
                            obj_setdatadetails.setAns(_ans);

                            mDataListFAQdetails.add(obj_setdatadetails);
                            arrList_FAQ_ques.add(_ques);
                            arrList_FAQ_ans.add(_ans);
                        }

                        // Reached only after every item has parsed. A parse error part-way through
                        // skips this step, so no partial list is shown before the activity closes.
                        setCompleteDatainListView();
                    }
                } catch (JSONException e) {
                    CustomToastClass.mCustomToastMessage(FAQListActivity.this, "Failed to get Response, try again later");
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mRequestQueue.stop();
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(FAQListActivity.this, "Failed to get Response, try again later");
                finish();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        mRequestQueue.add(sr);
    }

    /**
     * Posts only authkey to api_FAQ and is called once from onCreate. On status "200" it collects
     * every sectorName and passes them to the spinner setup.
     */
    private void makeRequestFAQ() {
        Network network = new BasicNetwork(new HurlStack());
        RequestQueue mRequestQueue = new RequestQueue(new NoCache(), network);
        mRequestQueue.start();

        Map<String, String> jsonValues = new HashMap<>();
        jsonValues.put("authkey", "YOUR_AUTH_KEY");

        JsonObjectRequest sr = new JsonObjectRequest(Request.Method.POST, api_FAQ, new JSONObject(jsonValues), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mRequestQueue.stop();
                pDialog.dismiss();
                try {
                    String statusCode = response.getString("StatusCode");
                    if (statusCode.equalsIgnoreCase("200")) {
                        arrLst_Select_Industry = new ArrayList<String>();
                        JSONArray arrData = response.getJSONArray("StatusDescription");
                        for (int t = 0; t < arrData.length(); t++) {
                            JSONObject object = arrData.getJSONObject(t);
                            String _industry = object.getString("sectorName");
                            TextUtils.htmlEncode(_industry);
                            arrLst_Select_Industry.add(_industry);
                        }
                        // The spinner is configured only after the whole sector list is parsed, so
                        // its adapter never sees a partly filled list.
                        mCustomSpinnerSelectIndustryFAQ();
                    }
                } catch (JSONException e) {
                    CustomToastClass.mCustomToastMessage(FAQListActivity.this, "Failed to get Response, try again later");
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mRequestQueue.stop();
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(FAQListActivity.this, "Failed to get Response, try again later");
                finish();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        mRequestQueue.add(sr);

    }

    /**
     * A spinner given a non-empty adapter selects position 0 and reports it once laid out, so the
     * first sector's details load with no user action. An empty sector list triggers no details
     * request.
     */
    private void mCustomSpinnerSelectIndustryFAQ() {
        CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(FAQListActivity.this, android.R.layout.simple_list_item_1, arrLst_Select_Industry);
        spinner_faq.setAdapter(customSpinnerAdapter);

        spinner_faq.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner reports only changes of selection, so choosing the same sector again
                // does not request its details again.
                str_selected_spnr_industry_faq = parent.getItemAtPosition(position).toString();

                makeRequestFAQDetails();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar up arrow through onBackPressed so it gets the same exit animation as
        // the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed has finished the activity, so this pair replaces the
        // default closing animation. The opening pair is set in onCreate.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
