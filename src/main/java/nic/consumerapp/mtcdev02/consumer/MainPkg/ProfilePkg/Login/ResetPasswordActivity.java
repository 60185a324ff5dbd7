/*
 * Takes a new password twice and checks it in order: not empty, both fields equal, the password
 * rule, then the network. Only then does it post to the backend. The request carries the contact
 * number from the previous screen and the SHA-256 hex of the password, never the typed text. A 200
 * reply shows the server's message and returns to sign-in. Any other code becomes a toast through
 * Configg.HandleResponseErrors, and a network or parse failure becomes a generic toast. The
 * progress dialog is shown before the request and dismissed first in each callback.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Last step of forgot-password, after the OTP of the number in "key_contact" was verified: the new
 * password (rules of configg.isValidPassword) goes hashed to reset-password.php, then the user
 * signs in again.
 */
public class ResetPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText edtTxt_new_password, edtTxt_confirm_password;
    private Button button_reset_password;
    private Configg configg;
    private ProgressDialog pDialog;
    /**
     * Each string starts empty rather than null. str_contact takes the intent extra in onCreate,
     * and the two passwords are read again on every tap.
     */
    private String api_resetPassword = "", str_contact = "", str_newPassword = "", str_confirmPassword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_reset_password);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Reset Password");
        }

        configg = new Configg(getBaseContext());
        // The endpoint is the configured api_prefix with the script name appended, built once per
        // screen.
        api_resetPassword = configg.api_prefix + "reset-password.php";
        str_contact = getIntent().getStringExtra("key_contact");
        pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);

        edtTxt_new_password = (EditText) findViewById(R.id.edtTxt_new_password);
        edtTxt_confirm_password = (EditText) findViewById(R.id.edtTxt_confirm_password);
        button_reset_password = (Button) findViewById(R.id.button_reset_password);
        button_reset_password.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both fields are trimmed, so " Pass@2016 " is checked and hashed as "Pass@2016".
        str_newPassword = edtTxt_new_password.getText().toString().trim();
        str_confirmPassword = edtTxt_confirm_password.getText().toString().trim();

        // The checks stop at the first failure. A mismatch is reported before the rule, so
        // "pass@2016" typed twice gets past the first two checks and opens the rule dialog, since
        // it has no upper-case letter.
        if (str_newPassword.length() <= 0) {
            Snackbar.make(v, "Please fill new Password", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
        } else if (!str_newPassword.equals(str_confirmPassword)) {
            Snackbar.make(v, "Password and confirm password must be same", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
        } else if (!configg.isValidPassword(str_newPassword)) {
            configg.openChangePasswordAlert(this);
        } else if (!configg.isNetworkConnected()) {
            Snackbar.make(v, "Offline, Check Your Internet Connectivity", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
        } else {
            // The dialog stays up until one of the two Volley callbacks dismisses it.
            pDialog.setMessage("Processing...");
            pDialog.show();
            makeRequestResetPassword();
        }
    }

    private void makeRequestResetPassword() {
        // A private queue with no cache is built for this one request. start() launches its
        // dispatcher threads, and without it the added request would never be sent.
        Network network = new BasicNetwork(new HurlStack());
        RequestQueue requestQueue = new RequestQueue(new NoCache(), network);
        requestQueue.start();

        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY");
        params.put("number", str_contact);
        // Only the hex digest leaves the device: 64 lowercase characters for a password of any
        // length.
        params.put("newpassword", configg.shaConverter(str_newPassword));

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_resetPassword,
                new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Volley delivers both callbacks on the main thread, so dismissing the dialog and
                // starting an activity here are allowed.
                pDialog.dismiss();
                try {
                    // getString coerces, so a numeric 200 in the reply matches too. A missing
                    // StatusCode throws and ends in the catch toast.
                    String _statusCode = response.getString("StatusCode");
                    if (_statusCode.equalsIgnoreCase("200")) {
                        CustomToastClass.mCustomToastMessage(ResetPasswordActivity.this, response.getString("StatusDescription"));
                        // back to sign-in, which is under the forgot-password screens
                        Intent intent = new Intent(ResetPasswordActivity.this, SignInActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        // 801 and 802 get their own messages and every other code a generic one.
                        // The screen stays open for another try.
                        configg.HandleResponseErrors(_statusCode);
                    }
                } catch (JSONException e) {
                    CustomToastClass.mCustomToastMessage(ResetPasswordActivity.this, "Failed to get Response, try again later");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Covers timeouts, no connection and HTTP error statuses alike; nothing tells them
                // apart.
                CustomToastClass.mCustomToastMessage(ResetPasswordActivity.this, "Something went wrong, try again");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Declares the JSON body as UTF-8.
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        requestQueue.add(jsonObjectRequest);
    }
}
