/*
 * Shows the signed-in user's complaint history in a list that can be narrowed from a search box,
 * and opens a details screen for a tapped row. onCreate reads the saved language to choose the
 * endpoint and the action bar title, and reads the stored user id. If a network is found it shows
 * a progress dialog and sends one POST request; if not, the screen closes at once. A 200 response
 * fills mDataListMyGrievances and only then creates the adapter, so searching does nothing until a
 * load succeeds. Taps read from the adapter's filtered list, so positions match the rows on
 * screen.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.consumerapp.mtcdev02.consumer.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGrievancesActivity extends AppCompatActivity {

    private ListView listView;
    /**
     * Endpoint for the history request, left empty until onCreate picks the Hindi or the default
     * prefix.
     */
    private String api_my_grievance = "";
    private Configg configg;

    /**
     * Null until a 200 response has been parsed; the text watcher checks for null before
     * filtering.
     */
    private CustomListAdapterMyGrievance adapter;
    private ProgressDialog pDialog;
    private EditText edtTxt_searchby_complaintnumer;
    /**
     * Custom action bar title, created in onCreate and given Hindi text when that language is
     * saved.
     */
    private TextView tv;
    /**
     * Sent as the uid in the request body; if no id is stored it holds the text "Not defined" and
     * is sent like that.
     */
    private String _uid = "";
    private String _language_selected = "";

    /**
     * Full list parsed from the response; the adapter is built over this list.
     */
    private List<SetDataMyGrievance> mDataListMyGrievances = new ArrayList<SetDataMyGrievance>();
    /**
     * Copy of the adapter's filtered list, read again on every tap so the tapped position indexes
     * the rows now shown.
     */
    private List<SetDataMyGrievance> mDataListMyGrievancesAfterTextChanged =
            new ArrayList<SetDataMyGrievance>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //INCOMING LEFT RIGHT.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_my_grievances);

        // Colouring the status bar needs API 21 or later; older devices keep the theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // custom title view for the action bar
            tv = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(layoutParams);
            tv.setText("My Grievances");
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // Passing only DISPLAY_SHOW_CUSTOM clears the other display flags, so home-as-up has
            // to be enabled again afterwards.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(tv);
        }
        actionBar.setDisplayHomeAsUpEnabled(true);

        listView = (ListView) findViewById(R.id.listView_mygrievance);
        listView.setTextFilterEnabled(true);

        configg = new Configg(getBaseContext());

        SharedPreferences shared_lang = getSharedPreferences("PrefLanguage", MODE_PRIVATE);
        _language_selected = (shared_lang.getString("selected_lang","english"));

        // Only "hindi", in any case, selects the Hindi prefix; the default "english" and any other
        // value use the default prefix.
        if (_language_selected.equalsIgnoreCase("hindi")) {
            api_my_grievance = configg.api_prefix_hindi + "complaint-history.php";
            tv.setText("मेरी शिकायतें");
        }
        else
            api_my_grievance = configg.api_prefix + "complaint-history.php";

        edtTxt_searchby_complaintnumer = (EditText)findViewById(R.id.edtTxt_searchby_complaintnumer);
        edtTxt_searchby_complaintnumer.setTypeface(Typeface.createFromAsset(getAssets(),
                "Amble-Regular.ttf"));

        // The transparent window background leaves only the dialog's own styled content visible.
        pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        SharedPreferences shared = getSharedPreferences("mySharedPref", MODE_PRIVATE);
        _uid = (shared.getString("pref_uid", "Not defined"));

        // Without a network the toast explains and the screen finishes, so no request is sent and
        // no dialog is left open.
        if (configg.isNetworkConnected()) {
            pDialog.setMessage("Processing...");
            pDialog.show();
            makeRequestMyGrievances();
        } else {
            CustomToastClass.mCustomToastMessage(MyGrievancesActivity.this, "Connection failure, check Internet connectivity");
            finish();
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id)
            {
                // Without a network the details screen is not opened, and a snackbar on the tapped
                // row says why.
                if (configg.isNetworkConnected()) {
                    // positions refer to the currently filtered list
                    mDataListMyGrievancesAfterTextChanged = adapter.getListAfterTextChanged();
                    Intent intent = new Intent(getApplicationContext(),
                            GrievanceDetailsActivity.class);
                    String complaint_number =
                            mDataListMyGrievancesAfterTextChanged.get(position).getComplaint_number();
                    String sectorcode =
                            mDataListMyGrievancesAfterTextChanged.get(position).getSector_code();
                    String categorycode =
                            mDataListMyGrievancesAfterTextChanged.get(position).getCategory_code();

                    // The complaint number, sector code and category code go to the details screen
                    // as string extras under these keys.
                    intent.putExtra("key_complaint_number", complaint_number);
                    intent.putExtra("key_sector_code", sectorcode);
                    intent.putExtra("key_category_code", categorycode);

                    startActivity(intent);
                } else
                    Snackbar.make(view, "Connection failure, check Internet connectivity", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
            }
        });

        edtTxt_searchby_complaintnumer.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s,int a,int b,int c) {
                // Each change filters again with the whole current text, not just the typed
                // character.
                if (adapter != null)
                    adapter.getFilter().filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    /**
     * Each call builds its own queue with NoCache, so the history is always fetched from the
     * network, and stops it once the request has answered. The uid and key are sent as a JSON body.
     */
    private void makeRequestMyGrievances(){
        // HurlStack sends the request through HttpURLConnection.
        Network network = new BasicNetwork(new HurlStack());

        RequestQueue queue = new RequestQueue(new NoCache(), network);
        queue.start();

        // The map becomes the JSON request body through new JSONObject(map), giving an object with
        // the keys uid and authkey.
        Map jsonParams = new HashMap();
        jsonParams.put("uid", _uid);
        jsonParams.put("authkey", "YOUR_AUTH_KEY");
        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(Request.Method.POST, api_my_grievance,
                        new JSONObject(jsonParams), new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // This queue serves only this one request, so it is stopped as
                                // soon as an answer arrives, ending its dispatcher threads.
                                queue.stop();
                                try {
                                    // Dismissed before parsing, so the dialog also closes when a
                                    // JSONException is thrown.
                                    pDialog.dismiss();
                                    String StatusCode = response.getString("StatusCode");
                                    // The code is compared as trimmed text, so " 200" also
                                    // matches. With 200, StatusDescription holds an array of
                                    // complaints; with 400 it holds a message instead.
                                    if (StatusCode.trim().equalsIgnoreCase("200")) {
                                        JSONArray complaintArray = response.getJSONArray("StatusDescription");

                                        // Each element needs all six keys. If one is missing, the
                                        // JSONException ends the loop and shows the failure toast;
                                        // rows already added stay in the list, but no adapter is
                                        // created.
                                        for (int i = 0; i < complaintArray.length(); i++) {
                                            JSONObject details = complaintArray.getJSONObject(i);
                                            SetDataMyGrievance mSetData = new SetDataMyGrievance();

                                            mSetData.setComplaint_number(details.getString("complaintnumber"));
                                            // HTML-escapes the state name, for example "A & B"
                                            // becomes "A &amp; B".
                                            mSetData.setState_name(TextUtils.htmlEncode(details.getString("statename")));
                                            mSetData.setReg_date(details.getString("regdate"));
                                            mSetData.setComplaint_status(details.getString("status"));
                                            // This key starts with a capital S, unlike the other
                                            // keys.
                                            mSetData.setSector_code(details.getString("Seccode"));
                                            mSetData.setCategory_code(details.getString("catcode"));

                                            mDataListMyGrievances.add(mSetData);
                                        }//end of for loop
                                        // Reached only when every row has parsed, so the list is
                                        // shown in full or not at all.
                                        setCompleteDatainListView();
                                    }
                                    else if (StatusCode.trim().equalsIgnoreCase("400")) {
                                        String StatusDescription = response.getString("StatusDescription");
                                        Toast toast = Toast.makeText(MyGrievancesActivity.this, "No data found", Toast.LENGTH_SHORT);
                                        toast.show();
                                    }
                                    else
                                        configg.HandleResponseErrors(StatusCode);
                                }
                                catch (JSONException e) {
                                    CustomToastClass.mCustomToastMessage(MyGrievancesActivity.this, "Failed to get Response, try again later");
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley error, whatever its cause, ends with the same "No Data
                        // Found" alert.
                        queue.stop();
                        pDialog.dismiss();
                        // The alert needs a live window, so it is skipped if the activity is
                        // already finishing.
                        if(!isFinishing())
                            configg.AlertSuccess(MyGrievancesActivity.this, "No Data Found",
                                    "No grievance registered yet.");
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        // Tells the server that the body is JSON in UTF-8.
                        params.put("Content-Type", "application/json; charset=utf-8");
                        return params;
                    }
                };
        queue.add(jsonObjectRequest);
    }

    /**
     * Builds the adapter over the full list and attaches it; it is called only after a 200
     * response has been parsed.
     */
    private void setCompleteDatainListView() {
        adapter = new CustomListAdapterMyGrievance(this, mDataListMyGrievances);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();

        //PULL BACKWARD LEFT TO RIGHT
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
