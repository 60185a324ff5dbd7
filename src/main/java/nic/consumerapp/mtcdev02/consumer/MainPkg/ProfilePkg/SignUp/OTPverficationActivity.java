/*
 * Runs a four-digit one-time-code screen for the phone number passed in the launching Intent, and
 * posts the entered code to an endpoint picked by which activity started it. The "classFrom" extra
 * decides both the URL set in onCreate and how the verification reply is handled: sign-up shows a
 * success alert, while forgot-password opens ResetPasswordActivity. A 30-second MyCountDownTimer
 * calls onCountDownTimerTickEvent each second to update the label, and calls
 * onCountDownTimerFinishEvent to re-enable Resend. Tapping Resend restarts the timer and posts a
 * new-code request. Both requests use a fresh Volley queue and share the progress dialog, which
 * every reply or error closes.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.SignUp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Login.ForgotPasswordActivity;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Login.ResetPasswordActivity;
import nic.consumerapp.mtcdev02.consumer.R;

import org.json.JSONException;
import org.json.JSONObject;

public class OTPverficationActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    private TextView tv_contact_otp, tv_resend_otp, tv_timer_otp;
    private ImageView iv_stopwatch;
    private EditText edt_first_digit, edt_second_digit, edt_third_digit, edt_fourth_digit;
    private Button btn_submit_otp;
    private ProgressDialog pDialog;
    /**
     * Phone number and caller class name, read from the Intent extras "key_contact" and
     * "classFrom" in onCreate.
     */
    private String str_contact_num = "", classFrom = "";
    private Configg configg;
    /**
     * _statusCode and _status hold the last reply's StatusCode, api_otp and api_resend_otp are
     * full URLs built on configg.api_prefix, and str_add_four_digits is the code joined on submit.
     */
    private String _statusCode = "", _status = "", api_otp = "", api_resend_otp = "", str_add_four_digits = "";
    private Bundle bndl;
    /**
     * Replaced on each startMyTimer call, so the field refers to the newest countdown.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_otpverfication);
        // Setting the status-bar colour needs API 21 or later, so older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        // The number and caller name read here are reused by both requests and by the verification
        // reply handler.
        bndl = getIntent().getExtras();
        str_contact_num = bndl.getString("key_contact");
        classFrom = bndl.getString("classFrom");

        configg = new Configg(getBaseContext());
        pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);
        pDialog.setCanceledOnTouchOutside(false);

        tv_contact_otp = (TextView) findViewById(R.id.tv_contact_otp);
        tv_resend_otp = (TextView) findViewById(R.id.tv_resend_otp);

        btn_submit_otp = (Button) findViewById(R.id.btn_submit_otp);
        edt_first_digit = (EditText) findViewById(R.id.edt_first_digit);
        edt_second_digit = (EditText) findViewById(R.id.edt_second_digit);
        edt_third_digit = (EditText) findViewById(R.id.edt_third_digit);
        edt_fourth_digit = (EditText) findViewById(R.id.edt_fourth_digit);

        tv_timer_otp = (TextView) findViewById(R.id.tv_timer_otp);
        iv_stopwatch = (ImageView) findViewById(R.id.iv_stopwatch);

        api_resend_otp = configg.api_prefix + "resend.php";

        tv_contact_otp.setText(str_contact_num);
        // Each box gets its own watcher, which moves focus between the four boxes as digits are
        // typed or deleted.
        edt_first_digit.addTextChangedListener(new GenericTextWatcher(edt_first_digit));
        edt_second_digit.addTextChangedListener(new GenericTextWatcher(edt_second_digit));
        edt_third_digit.addTextChangedListener(new GenericTextWatcher(edt_third_digit));
        edt_fourth_digit.addTextChangedListener(new GenericTextWatcher(edt_fourth_digit));
        // Compares against Class.toString(), which is "class " followed by the full class name, so
        // the caller must put exactly that string in "classFrom". Sign-up checks the code at
        // otp-code.php and forgot-password at verify-otp.php.
        if (bndl.getString("classFrom").equals(SignUpActivity.class.toString())) {
            api_otp = configg.api_prefix + "otp-code.php";
        }
        if (bndl.getString("classFrom").equals(ForgotPasswordActivity.class.toString())) {
            api_otp = configg.api_prefix + "verify-otp.php";
        }
        // Resend stays disabled until this first countdown finishes.
        startMyTimer();
    }

    /**
     * Starts a 30 000 ms countdown ticking every 1 000 ms and disables Resend. The timer calls
     * back into this activity, where the finish callback enables Resend again.
     */
    private void startMyTimer() {
        // register the source activity
        myCountDownTimer = new MyCountDownTimer(30000, 1000); //set counter start time
        myCountDownTimer.setSourceActivity(OTPverficationActivity.this);
        myCountDownTimer.start();
        tv_resend_otp.setEnabled(false);
    }


    /**
     * Runs once the 30 seconds pass, and it is the only place in this class that enables Resend
     * again.
     */
    public void onCountDownTimerFinishEvent() { //put what to do after counter finished here.
        tv_resend_otp.setEnabled(true);
    }

    /**
     * Integer division floors the remaining milliseconds: 29 980 gives "29 seconds remaining",
     * while any value under 1 000, such as 640, gives 0 and shows the resend hint instead.
     */
    public void onCountDownTimerTickEvent(long value) {//put what to do on each interval here.
        long seconds = (value / 1000);
        String myText = seconds + " seconds remaining";
        if (seconds == 0) {
            myText = "Didn't receive the OTP? Click on 'Resend'.";
        }
        tv_timer_otp.setText(myText);
    }

    /**
     * Left empty, so the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Each watcher is tied to one digit box, and afterTextChanged reads that box's id to decide
     * where focus goes next.
     */
    public class GenericTextWatcher implements TextWatcher {
        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        /**
         * Typing one character moves focus forward and emptying a box moves it back. The first box
         * never moves back and the fourth never moves forward, and text of any other length leaves
         * focus where it is.
         */
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            switch (view.getId()) {
                case R.id.edt_first_digit:
                    if (text.length() == 1)
                        edt_second_digit.requestFocus();
                    break;
                case R.id.edt_second_digit:
                    if (text.length() == 1)
                        edt_third_digit.requestFocus();
                    else if (text.length() == 0)
                        edt_first_digit.requestFocus();
                    break;
                case R.id.edt_third_digit:
                    if (text.length() == 1)
                        edt_fourth_digit.requestFocus();
                    else if (text.length() == 0)
                        edt_second_digit.requestFocus();
                    break;
                case R.id.edt_fourth_digit:
                    if (text.length() == 0)
                        edt_third_digit.requestFocus();
                    break;
            }
        }
    }


    /**
     * Handles the submit button and the Resend label by view id, and any other id does nothing.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_submit_otp:

                // Digits are trimmed and joined in box order, so boxes holding 4, 7, 0 and 2 give
                // "4702".
                str_add_four_digits = edt_first_digit.getText().toString().trim() +
                        edt_second_digit.getText().toString().trim() +
                        edt_third_digit.getText().toString().trim() +
                        edt_fourth_digit.getText().toString().trim();
                // The network is checked before the boxes, so an offline user sees the
                // connectivity message even when the code is incomplete.
                if (!configg.isNetworkConnected()) {

                    Snackbar.make(view, "Offline, Check Your Internet Connectivity", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();

                } else if (edt_first_digit.getText().length() > 0 && edt_second_digit.getText().length() > 0
                        && edt_third_digit.getText().length() > 0 && edt_fourth_digit.getText().length() > 0) {

                    // The dialog is shown before the request and is dismissed in that request's
                    // reply or error listener.
                    pDialog.setMessage("Verifying...");
                    pDialog.show();
                    makeRequestforOtpVerification();

                } else {
                    Snackbar.make(view, "Please fill OTP then proceed", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                }

                break;
            case R.id.tv_resend_otp:
                // Restarting the countdown first disables Resend again at once, keeping it off for
                // 30 seconds while the new request runs.
                startMyTimer();
                pDialog.setMessage("Requesting for otp...");
                pDialog.show();
                makeRequestforResendingOTP();

                break;
        }
    }


    /**
     * Posts {number, authkey} as JSON to resend.php on a new uncached Volley queue. The queue must
     * be started before the added request will run, and Volley delivers the reply on the main
     * thread, where the dialog is closed.
     */
    private void makeRequestforResendingOTP() {

        Network network = new BasicNetwork(new HurlStack());
        final RequestQueue requestQueue = new RequestQueue(new NoCache(), network);
        requestQueue.start();
        //parameters to be sent in JSOn in post request
        Map<String, String> parmas = new HashMap<>();
        parmas.put("number", str_contact_num);
        parmas.put("authkey", "YOUR_API_AUTH_KEY");

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, api_resend_otp, new JSONObject(parmas),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            // A reply without StatusCode throws JSONException and shows the
                            // generic failure toast, and any code other than "200" (case ignored)
                            // shows the OTP failure toast.
                            _status = response.getString("StatusCode");
                            if (_status.equalsIgnoreCase("200")) {

                                // Throws JSONException when the reply lacks "otp", which sends
                                // control to the catch below even though StatusCode was 200.
                                response.getString("otp");
                            } else {

                                CustomToastClass.mCustomToastMessage(OTPverficationActivity.this, "Failed in gettting OTP, try again");
                            }

                        } catch (JSONException e) {
                            CustomToastClass.mCustomToastMessage(OTPverficationActivity.this, "Failed to get Response, try again later");
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(OTPverficationActivity.this, "Failed to get Response, try again later");
            }
        }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Sends a JSON content type with UTF-8 charset on every request built here.
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }

        };

        requestQueue.add(jsonObjReq);
    }

    /**
     * Uses the same request setup as the resend call, adds the joined four-digit string as "code",
     * and posts to the URL chosen in onCreate.
     */
    private void makeRequestforOtpVerification() {

        Network network = new BasicNetwork(new HurlStack());
        final RequestQueue requestQueue = new RequestQueue(new NoCache(), network);
        requestQueue.start();
        //parameters to be sent in JSOn in post request
        Map<String, String> parmas = new HashMap<>();
        parmas.put("number", str_contact_num);
        parmas.put("authkey", "YOUR_API_AUTH_KEY");
        parmas.put("code", str_add_four_digits);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, api_otp, new JSONObject(parmas),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            // A missing StatusCode falls to the catch. Otherwise the branch taken
                            // depends first on the caller recorded in classFrom, then on whether
                            // the code is 200, 400 or anything else.
                            _statusCode = response.getString("StatusCode");
                            if (bndl.getString("classFrom").equals(SignUpActivity.class.toString())) {
                                if (_statusCode.equalsIgnoreCase("200")) {

                                    // On sign-up success nothing in this class finishes the
                                    // activity, so what follows is left to configg.AlertSuccess.
                                    configg.AlertSuccess(OTPverficationActivity.this, "Success", "Registered Successfully");
                                    response.getString("StatusDescription");

                                } else if (_statusCode.equalsIgnoreCase("400")) {
                                    CustomToastClass.mCustomToastMessage(OTPverficationActivity.this, "OTP Mismatch, fill correct OTP and try again");
                                } else {

                                    CustomToastClass.mCustomToastMessage(OTPverficationActivity.this, "Registration Failed, try again");
                                }
                            }
                            if (bndl.getString("classFrom").equals(ForgotPasswordActivity.class.toString())) {
                                if (_statusCode.equalsIgnoreCase("200")) {
                                    CustomToastClass.mCustomToastMessage(OTPverficationActivity.this, "Success");
                                    response.getString("StatusDescription");
                                    // On a forgot-password match the number is handed to
                                    // ResetPasswordActivity and this screen finishes, so going
                                    // back from the reset screen does not return here.
                                    Intent I = new Intent(OTPverficationActivity.this, ResetPasswordActivity.class);
                                    I.putExtra("key_contact", str_contact_num);
                                    startActivity(I);
                                    finish();
                                } else if (_statusCode.equalsIgnoreCase("400")) {
                                    CustomToastClass.mCustomToastMessage(OTPverficationActivity.this, "OTP Mismatch, fill correct OTP and try again");
                                } else {

                                    CustomToastClass.mCustomToastMessage(OTPverficationActivity.this, "Failed in changing Password, try again");
                                }
                            }
                        } catch (JSONException e) {
                            CustomToastClass.mCustomToastMessage(OTPverficationActivity.this, "Failed to get Response, try again later");
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(OTPverficationActivity.this, "Failed to get Response, try again later");
            }
        }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }

        };
        // The queue was started above, so adding the request sends it.
        requestQueue.add(jsonObjReq);
    }
}
