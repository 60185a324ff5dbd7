/*
 * Asks for a registered contact number, checks that it is non-empty and that the device is online,
 * then posts it to the forgot-password endpoint and acts on the returned StatusCode. On "200" it
 * opens OTPverficationActivity with the number and this class's name, then closes itself; other
 * codes and failures show a toast. Display language comes from the "selected_lang" preference
 * written by ChangeLanguageActivity: Hindi swaps the labels and messages, and any other value
 * keeps the English texts. A progress dialog is shown before each request and dismissed by both
 * response listeners.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.SignUp.OTPverficationActivity;
import nic.consumerapp.mtcdev02.consumer.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private Button button_submit_frgt_pass;
    private TextView tv;
    private EditText edtTxt_forgetPassword;
    private TextView tv_retrieve_pass, tv_reset_password;

    /**
     * Full endpoint URL, built in onCreate from the Configg prefix.
     */
    private String api_fogotPassword = "";
    /**
     * Trimmed number captured on submit and read again in the response listener, where it becomes
     * the "key_contact" extra.
     */
    private String str_contact = "";
    private String _statusCode = "";
    private String _StatusDescription = "";


    private String _language_selected = "";
    private ProgressDialog pDialog;
    private Configg configg;
    private Intent i;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the enter animation for this screen; onBackPressed plays the reverse pair on
        // leaving.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_forgot_password);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getWindow().setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {


            // Custom title view kept in a field so the Hindi setup can replace its text.
            tv = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(params);
            tv.setText("Forgot Password");
            tv.setTypeface(Typeface.createFromAsset(
                    getAssets(), "Amble-Regular.ttf"));
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(tv);

        }

        actionBar.setDisplayHomeAsUpEnabled(true);


        // Created once and reused for every submit.
        pDialog = new ProgressDialog(ForgotPasswordActivity.this, R.style.MyCustomAlertDialogStyle);


        configg = new Configg(getBaseContext());
        // Appends the script name directly, so the prefix must already end with whatever separator
        // the server path needs.
        api_fogotPassword = configg.api_prefix + "forgot-password.php";

        button_submit_frgt_pass = (Button) findViewById(R.id.button_submit_frgt_pass);
        button_submit_frgt_pass.setTypeface(Typeface.createFromAsset(
                getAssets(), "Amble-Bold.ttf"));

        edtTxt_forgetPassword = (EditText) findViewById(R.id.edtTxt_forgetPassword);
        edtTxt_forgetPassword.setTypeface(Typeface.createFromAsset(
                getAssets(), "Amble-Regular.ttf"));

        tv_retrieve_pass = (TextView) findViewById(R.id.tv_retrieve_pass);
        tv_reset_password = (TextView) findViewById(R.id.tv_reset_password);


        button_submit_frgt_pass.setOnClickListener(this);


        // Defaults to "english" when the language screen has never saved a choice; the comparisons
        // below ignore case.
        _language_selected = getSharedPreferences("PrefLanguage", MODE_PRIVATE).getString("selected_lang", "english");

        /*******************  setting data according to selected Language  *******************/

        setDataAccordingToSelectedLanguage();

    }


    /**
     * Handles only the Hindi case; any other value keeps the texts already set by the layout and
     * onCreate. It needs the views and the title view to exist, so it runs last in onCreate.
     */
    private void setDataAccordingToSelectedLanguage() {


        if (_language_selected.equalsIgnoreCase("hindi")) {

            tv_retrieve_pass.setText("अपना पासवर्ड पुनः प्राप्त करें ?");
            tv_reset_password.setText("आप नीचे अपना पंजीकृत संपर्क नंबर दर्ज करके अपना पासवर्ड रीसेट कर सकते हैं।");
            edtTxt_forgetPassword.setHint("अपना पंजीकृत संपर्क नंबर दर्ज करें");
            button_submit_frgt_pass.setText("भेजें");
            tv.setText("पासवर्ड भूल गए");


        }
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.button_submit_frgt_pass) {

            // Trimming means input of only spaces, such as "  ", becomes empty and fails the
            // length check.
            str_contact = edtTxt_forgetPassword.getText().toString().trim();

            // Both branches run the same checks in the same order and differ only in message
            // language; the empty check comes first, so an offline user with an empty field sees
            // the empty-field message.
            if (_language_selected.equalsIgnoreCase("hindi")) {

                if (str_contact.length() <= 0) {

                    Snackbar.make(v, "कृपया संपर्क संख्या भरें", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();

                } else if (configg.isNetworkConnected() == false) {

                    Snackbar.make(v, "\u0911\u092b\u093c\u0932\u093e\u0907\u0928, \u0905\u092a\u0928\u0947 \u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0915\u0928\u0947\u0915\u094d\u091f\u093f\u0935\u093f\u091f\u0940 \u0915\u0940 \u091c\u093e\u0901\u091a \u0915\u0930\u0947\u0902", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();

                } else {

                    pDialog.setMessage("प्रक्रिया में...");
                    pDialog.show();
                    makeRequestForgotPassword();

                }
            } else {

                if (str_contact.length() <= 0) {

                    Snackbar.make(v, "Please fill Contact Number", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();

                } else if (configg.isNetworkConnected() == false) {

                    Snackbar.make(v, "Offline, Check Your Internet Connectivity", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();

                } else {

                    pDialog.setMessage("Processing...");
                    pDialog.show();
                    makeRequestForgotPassword();
                }
            }
        }
    }

    /**
     * Builds a new cacheless Volley queue over HurlStack for every submit and starts its
     * dispatchers before adding the request, so no queue is shared between attempts.
     */
    private void makeRequestForgotPassword() {

        Network network = new BasicNetwork(new HurlStack());
        RequestQueue mRequestQueue = new RequestQueue(new NoCache(), network);
        mRequestQueue.start();

        // new JSONObject(params) turns the two entries into the body; for example, a contact of
        // 9876543210 gives a forgeteml field holding "9876543210" next to authkey.
        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY");
        params.put("forgeteml", str_contact);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                api_fogotPassword,

                new JSONObject(params),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        // Volley delivers this on the main thread; dismissing first clears the
                        // dialog whatever the outcome.
                        pDialog.dismiss();

                        try {

                            // getString throws JSONException when either key is absent, which
                            // lands in the catch below.
                            _statusCode = response.getString("StatusCode");
                            _StatusDescription = response.getString("StatusDescription");

                            // Codes are compared as strings: "102" shows a fixed not-registered
                            // message, "802" shows the server's own StatusDescription, "200" moves
                            // on, and any other code, such as "500", gets the generic retry
                            // message.
                            if (_statusCode.equalsIgnoreCase("102")) {

                                CustomToastClass.mCustomToastMessage(ForgotPasswordActivity.this, "Not a Registered Number");

                            } else if (_statusCode.equalsIgnoreCase("802")) {

                                CustomToastClass.mCustomToastMessage(ForgotPasswordActivity.this, _StatusDescription);

                            } else if (_statusCode.equalsIgnoreCase("200")) {

                                // Skips navigation if the user left this screen while the request
                                // was running.
                                if (isFinishing()) {

                                    return;

                                } else {

                                    i = new Intent(ForgotPasswordActivity.this, OTPverficationActivity.class);
                                    i.putExtra("key_contact", str_contact);
                                    // Class.toString yields "class " plus the full name, for
                                    // example "class
                                    // nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Login.ForgotPasswordActivity",
                                    // which the OTP screen receives as classFrom.
                                    i.putExtra("classFrom", ForgotPasswordActivity.class.toString());
                                    startActivity(i);
                                    // Closing this screen means back from the OTP screen skips it.
                                    finish();


                                }
                            } else {

                                CustomToastClass.mCustomToastMessage(ForgotPasswordActivity.this, "Something went wrong, try again");


                            }


                        } catch (JSONException e) {

                            CustomToastClass.mCustomToastMessage(ForgotPasswordActivity.this, "Failed to get Response, try again later");

                        }


                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Network failures, timeouts and error HTTP statuses arrive here; the
                        // dialog is cleared and a generic retry message is shown.
                        pDialog.dismiss();

                        CustomToastClass.mCustomToastMessage(ForgotPasswordActivity.this, "Something went wrong, try again");


                    }
                }) {


            // Sends a JSON Content-Type header with the request.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        mRequestQueue.add(jsonObjReq);

    }

    /**
     * Handles the up arrow by calling onBackPressed, so it also gets the exit animation.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so this exit transition replaces the default one for the finishing
        // activity.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
