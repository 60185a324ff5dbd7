/*
 * Lets a signed-in user change their password. onCreate sets up the action bar title, fonts and
 * endpoint, and reads the stored uid, email and language. onClick reads and trims the three fields
 * and converts each with configg.shaConverter. It then runs the Hindi or English validator, chosen
 * by the stored language. Both validators make the same checks in the same order and stop at the
 * first failure; only when all pass do they show the progress dialog and call
 * makeRequestChangePassword. The request's listeners close the dialog and report the server's
 * StatusCode and StatusDescription through an alert or a toast.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Profile;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener of the change button, so onClick handles every click from
 * that one view.
 */
public
class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener
{

    private String api_changePassword = "";

    private EditText edtTxt_current_password, edtTxt_new_password, edtTxt_confirm_password;
    /**
     * The trimmed texts and their converted forms are kept as fields because onClick fills them,
     * and the validators and makeRequestChangePassword read them later without parameters.
     */
    private String str_currentPassword   = "";
    private String str_newPassword       = "";
    private String str_confirmPassword   = "";
    private String newPassword_SHA256    = "";
    private String currentPassword_SHA256     = "";
    private String confirmPassword_SHA256     = "";

    private Configg configg;
    private Button button_change_password;
    private ProgressDialog pDialog;

    /**
     * Read from mySharedPref in onCreate; when a key is missing, the literal text Not defined is
     * stored here and later sent as the uid or email.
     */
    private String sharedPref_email, sharedPref_uid;

    private String _statusCode = "", _StatusDescription = "";

    /**
     * Holds selected_lang from PrefLanguage, english by default; only hindi, in any letter case,
     * selects the Hindi texts, and every other value falls back to English.
     */
    private String _language_selected = "";
    private TextView tv;

    @Override
    protected
    void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Plays the enter and exit animations when this screen opens; onBackPressed plays the
        // reverse pair when it closes.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_change_password);

        // setStatusBarColor exists from API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set
        // for the window to paint the status bar colour itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            tv = new TextView(getApplicationContext());
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(layoutParams);
            tv.setText("Change Password");
            tv.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
            // Setting the options to DISPLAY_SHOW_CUSTOM alone turns off the default title and
            // shows tv in its place.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(tv);
        }
        // Comes after setDisplayOptions, which replaces all display flags and would otherwise
        // clear home-as-up; the arrow is handled by onSupportNavigateUp.
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Created once and reused for every request; the validators show it and the response
        // listeners dismiss it.
        pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);
        configg = new Configg(getBaseContext());
        // current pass
        edtTxt_current_password = (EditText) findViewById(R.id.edtTxt_current_password);
        edtTxt_current_password.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        //new pass
        edtTxt_new_password = (EditText) findViewById(R.id.edtTxt_new_password);
        edtTxt_new_password.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        // confirm pass
        edtTxt_confirm_password = (EditText) findViewById(R.id.edtTxt_confirm_password);
        edtTxt_confirm_password.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        // change pass btn
        button_change_password = (Button) findViewById(R.id.button_change_password);
        button_change_password.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Bold.ttf"));

        api_changePassword = configg.api_prefix + "change-password.php";

        SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref", MODE_PRIVATE);
        sharedPref_email = sharedPreferences.getString("pref_email", "Not defined");
        sharedPref_uid = sharedPreferences.getString("pref_uid", "Not defined");
        sharedPreferences = getSharedPreferences("PrefLanguage", MODE_PRIVATE);
        _language_selected = sharedPreferences.getString("selected_lang", "english");

        if (_language_selected.equalsIgnoreCase("hindi"))
        {
            tv.setText("\u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u092c\u0926\u0932\u0947\u0902");
        }

        button_change_password.setOnClickListener(this);
    }

    @Override
    public
    void onClick(View v)
    {
        // The fields are read, trimmed and converted on every click, before the id is checked, so
        // the validators always see the texts as they are at this click.
        str_currentPassword = edtTxt_current_password.getText().toString().trim();
        // shaConverter also runs on empty strings, but the validators reject empty fields before
        // any request, so those converted values are never sent.
        currentPassword_SHA256 = configg.shaConverter(str_currentPassword);
        str_newPassword = edtTxt_new_password.getText().toString().trim();
        newPassword_SHA256 = configg.shaConverter(str_newPassword);
        str_confirmPassword = edtTxt_confirm_password.getText().toString().trim();
        confirmPassword_SHA256 = configg.shaConverter(str_confirmPassword);

        switch (v.getId())
        {
            case R.id.button_change_password:
                if (_language_selected.equalsIgnoreCase("hindi"))
                {
                    ValidateHindi();
                }
                else
                {
                    ValidateEng();
                }
                break;
        }
    }

    /**
     * Twin of ValidateEng, with the same checks in the same order; only the message texts shown in
     * the Snackbar, anchored to the button, differ, so a rule change must be made in both.
     */
    private
    void ValidateHindi()
    {
        // Length is taken after trim, so a field holding only spaces counts as empty.
        if (str_currentPassword.length() <= 0)
        {
            Snackbar.make(button_change_password, "\u0915\u0943\u092a\u092f\u093e \u0915\u0930\u0902\u091f \u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u092d\u0930\u0947\u0902", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
        }
        else if (str_newPassword.length() <= 0)
        {
            Snackbar.make(button_change_password, "\u0915\u0943\u092a\u092f\u093e \u0928\u092f\u093e \u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u092d\u0930\u0947\u0902", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
        }
        else if (str_confirmPassword.length() <= 0)
        {
            Snackbar.make(button_change_password, "\u0915\u0943\u092a\u092f\u093e \u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u092d\u0930\u0947\u0902", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
        }
        else if (!str_newPassword.equals(str_confirmPassword))
        {
            Snackbar.make(button_change_password, "\u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u0914\u0930 \u0915\u0928\u094d\u092b\u0930\u094d\u092e \u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u090f\u0915 \u0939\u0940 \u0939\u094b\u0928\u093e \u091a\u093e\u0939\u093f\u090f", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
        }
        else if (!configg.isValidPassword(str_newPassword))
        {
            // Whether a password is valid is decided by configg.isValidPassword; failing it opens
            // configg.openChangePasswordAlert, with this activity as context, instead of a
            // Snackbar.
            configg.openChangePasswordAlert(this);
        }
        else if (!configg.isValidPassword(str_confirmPassword))
        {
            configg.openChangePasswordAlert(this);
        }
        else if (!configg.isNetworkConnected())
        {
            Snackbar.make(button_change_password, "\u0911\u092b\u093c\u0932\u093e\u0907\u0928, \u0905\u092a\u0928\u0947 \u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0915\u0928\u0947\u0915\u094d\u091f\u093f\u0935\u093f\u091f\u0940 \u0915\u0940 \u091c\u093e\u0901\u091a \u0915\u0930\u0947\u0902", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
        }
        else
        {
            // The dialog is shown before the request is queued, so it is already visible when
            // either listener dismisses it.
            pDialog.setMessage("\u092a\u094d\u0930\u0915\u094d\u0930\u093f\u092f\u093e \u092e\u0947\u0902...");
            pDialog.show();
            makeRequestChangePassword();
        }
    }

    /**
     * Checks run top to bottom and only the first failure is reported: with current filled, new
     * abc and confirm abd, the mismatch message appears and no request is made.
     */
    private
    void ValidateEng()
    {
        if (str_currentPassword.length() <= 0)
        {
            Snackbar.make(button_change_password, "Please fill Current Password", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
        }
        else if (str_newPassword.length() <= 0)
        {
            Snackbar.make(button_change_password, "Please fill new Password", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
        }
        else if (str_confirmPassword.length() <= 0)
        {
            Snackbar.make(button_change_password, "Please fill confirm Password", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
        }
        else if (!str_newPassword.equals(str_confirmPassword))
        {
            Snackbar.make(button_change_password, "Password and confirm password must be same", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
        }
        else if (!configg.isValidPassword(str_newPassword))
        {
            configg.openChangePasswordAlert(this);
        }
        else if (!configg.isValidPassword(str_confirmPassword))
        {
            configg.openChangePasswordAlert(this);
        }
        else if (!configg.isNetworkConnected())
        {
            // Connectivity is checked last, so input errors are still reported while offline.
            Snackbar.make(button_change_password, "Offline, Check Your Internet Connectivity", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
        }
        else
        {
            pDialog.setMessage("Processing...");
            pDialog.show();
            makeRequestChangePassword();
        }
    }

    /**
     * Sends the stored uid and email, with the converted current, new and confirm passwords, as
     * one JSON POST body to api_changePassword on a queue of its own.
     */
    private
    void makeRequestChangePassword()
    {
        Network network;
        Cache cache;
        RequestQueue requestQueue;

        // A new queue with NoCache is built for each request, so a response is never served from
        // the cache. Each listener stops it once the request has answered.
        cache = new NoCache();
        // HurlStack performs the call over HttpURLConnection, and BasicNetwork wraps it with
        // Volley's retry and error handling.
        network = new BasicNetwork(new HurlStack());
        requestQueue = new RequestQueue(cache, network);
        requestQueue.start();
        // Each map entry becomes one top-level string field of the JSON object built from this
        // map.
        Map<String, String> params = new HashMap<>();
        params.put("authkey", "YOUR_AUTH_KEY");
        params.put("uid", sharedPref_uid);
        params.put("email", sharedPref_email);
        params.put("oldpss", currentPassword_SHA256);
        params.put("newpsswrd", newPassword_SHA256);
        params.put("confrmpss", confirmPassword_SHA256);

        // Volley delivers both listeners on the main thread, so they can touch the dialog and
        // views directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_changePassword, new JSONObject(params), new Response.Listener<JSONObject>()
        {
            @Override
            public
            void onResponse(JSONObject response)
            {
                requestQueue.stop();
                pDialog.dismiss();
                try
                {
                    // getString throws JSONException when a key is missing, which lands in the
                    // catch and shows the retry toast; a numeric StatusCode comes back as text, so
                    // 200 still matches.
                    _statusCode = response.getString("StatusCode");
                    _StatusDescription = response.getString("StatusDescription");
                    if (_statusCode.equalsIgnoreCase("200"))
                    {
                        // A dialog cannot be shown on a window that is closing, so the success
                        // alert is skipped if the user has already left.
                        if (!isFinishing())
                        {
                            configg.AlertSuccess(ChangePasswordActivity.this, "Success", _StatusDescription);
                        }
                    }
                    else
                    {
                        // Non-200 codes go to handleResponseErrors, which uses the description
                        // stored just above.
                        handleResponseErrors(_statusCode);
                    }
                }
                catch (JSONException e)
                {
                    CustomToastClass.mCustomToastMessage(ChangePasswordActivity.this, "Failed to get Response, try again later");
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public
            void onErrorResponse(VolleyError error)
            {
                requestQueue.stop();
                pDialog.dismiss();
                // Timeouts, connection failures and non-2xx HTTP replies all get this same generic
                // toast.
                CustomToastClass.mCustomToastMessage(ChangePasswordActivity.this, "Something went wrong, try again");
            }
        })
        {
            @Override
            public
            Map<String, String> getHeaders() throws AuthFailureError
            {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        requestQueue.add(jsonObjectRequest);
    }

    private
    void handleResponseErrors(String _statusCode)
    {
        // Codes 103 and 104 each show the server's description as a toast.
        if (_statusCode.equalsIgnoreCase("103"))
        {
            CustomToastClass.mCustomToastMessage(ChangePasswordActivity.this, _StatusDescription);
        }
        else if (_statusCode.equalsIgnoreCase("104"))
        {
            CustomToastClass.mCustomToastMessage(ChangePasswordActivity.this, _StatusDescription);
        }
    }

    /**
     * Routes the action bar Up arrow through onBackPressed, so Up and Back close the screen with
     * the same animation.
     */
    @Override
    public
    boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    @Override
    public
    void onBackPressed()
    {
        super.onBackPressed();
        // Must come after super.onBackPressed so the reverse animation applies to the finish it
        // starts.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

}
