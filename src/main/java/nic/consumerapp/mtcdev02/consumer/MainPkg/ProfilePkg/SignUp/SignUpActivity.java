/*
 * Collects a consumer's registration details, checks them on the device and against the server,
 * and submits the registration. onCreate binds the form and builds the availability and
 * registration URLs from Configg's api_prefix. It also reads the saved language, which picks Hindi
 * or English labels and gender choices. When the email or contact field loses focus, an
 * availability request runs; its status code is stored in a field and then turned into a message.
 * Tapping Register validates the fields in a fixed order, hashes the password and posts the
 * registration, and a 200 reply opens OTP verification. The shared progress dialog is shown before
 * each request and dismissed in both its success and error listeners.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.SignUp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Configg;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.CustomSpinnerAdapter;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Login.SignInActivity;
import nic.consumerapp.mtcdev02.consumer.R;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Here Consumer is allowed to register with NCH App
 */
public class SignUpActivity extends AppCompatActivity implements View.OnClickListener {

    private Button btn_registerNow, btn_sign_in_link;
    private EditText edtTxt_frstName, edtTxt_lastName, edtTxt_ContctNumber, edtTxt_emailId, edtTxt_password, edtTxt_ConfirmPassword;
    private TextView tv_password_mendatories, tv_all_the_fields_are_mendatory, txtvw_consumer_registration, txtvw_already_registered;
    private ImageView iv_password_hide, iv_password_show, iv_confirm_password_hide, iv_confirm_password_show;
    private Spinner spinner_gender;
    /**
     * Text of the gender item last reported by the spinner listener set in mCustomSpinner. onClick
     * compares it with the placeholder label and copies it into str_gender.
     */
    private String str_selected_item_spnr = "";
    /**
     * Hex digest of the trimmed password, recomputed on each Register tap and sent in the request
     * body in place of the plain password.
     */
    private String sha256Password = "";
    /**
     * Supplies the API prefix, the network check, the email and password validators and the alert
     * dialogs used throughout this screen.
     */
    private Configg configg;
    /**
     * Custom action bar title; it is created only when an action bar exists, and the Hindi branch
     * of setDataAccordingToSelectedLanguage changes its text.
     */
    private TextView tv;
    /**
     * One dialog is shared by all three requests; each request shows it first, and its listeners
     * dismiss it.
     */
    private ProgressDialog pDialog;
    /**
     * Status code and description from the last contact-number check. The response listener sets
     * them just before ValidateContactNumber reads the code.
     */
    private String _contactStatusCode = "", _statusDescription = "";
    /**
     * Full URL of check_availability.php; the email and contact checks both post here and differ
     * only in the body key they send.
     */
    private String api_EmailandContactAvailability = "";
    private String api_SignUp = "";
    /**
     * The status-code fields hold the last server reply for each request. The focus listeners and
     * every Register tap both refresh str_contact_number and str_email_id, so a request sends
     * whichever value was read last.
     */
    private String _emailStatusCode = "", _signUpStatusCode = "", _status_description_registration = "", str_contact_number = "", str_email_id = "";
    /**
     * Form values read fresh on every Register tap; str_gender is a trimmed copy of the spinner
     * text.
     */
    private String str_fname = "", str_lname = "", str_gender = "", str_password = "", str_confirm_password = "";
    /**
     * elapsedRealtime of the last accepted Register tap, in milliseconds; 0 means no tap yet, so
     * the first tap always passes the 2000 ms check.
     */
    private long mLastClickTime = 0;
    /**
     * Spinner entries; index 0 is always the placeholder label that onClick treats as no gender
     * chosen.
     */
    private ArrayList<String> maleorfemale;
    /**
     * Language from the PrefLanguage preference, defaulting to english. Any value other than
     * hindi, ignoring case, gives the English texts.
     */
    private String _language_selected = "";

    /**
     * Binds the form, styles the window and title, and builds the endpoint URLs. It then attaches
     * the focus and click listeners and applies the saved language. Everything this screen does
     * later depends on these fields being set here.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enter animation for this screen; onBackPressed plays a different pair when leaving.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_sign_up);
        // Status bar colouring uses the window API that exists from Lollipop, so older devices
        // keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = SignUpActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }
        // Replaces the action bar title with a white 18sp TextView so that its text can later be
        // switched to Hindi.
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            tv = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(layoutParams);
            tv.setText("Sign Up");
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            mActionBar.setCustomView(tv);
        }
        mActionBar.setDisplayHomeAsUpEnabled(true);
        spinner_gender = (Spinner) findViewById(R.id.spinner_gndr);
        btn_registerNow = (Button) findViewById(R.id.btn_registerNow);
        // Each typeface is loaded from assets separately; the Register button gets the bold face
        // and the text fields the regular one.
        btn_registerNow.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Bold.ttf"));
        edtTxt_frstName = (EditText) findViewById(R.id.edtTxt_frstName);
        edtTxt_frstName.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        edtTxt_lastName = (EditText) findViewById(R.id.edtTxt_lastName);
        edtTxt_lastName.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        btn_sign_in_link = (Button) findViewById(R.id.btn_sign_in_link);
        iv_password_hide = (ImageView) findViewById(R.id.iv_password_hide);
        iv_password_show = (ImageView) findViewById(R.id.iv_password_show);
        iv_confirm_password_hide = (ImageView) findViewById(R.id.iv_confirm_password_hide);
        iv_confirm_password_show = (ImageView) findViewById(R.id.iv_confirm_password_show);
        edtTxt_ContctNumber = (EditText) findViewById(R.id.edtTxt_ContctNumber);
        edtTxt_ContctNumber.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));

        edtTxt_emailId = (EditText) findViewById(R.id.edtTxt_emailId);
        edtTxt_emailId.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));

        edtTxt_password = (EditText) findViewById(R.id.edtTxt_password);
        edtTxt_password.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));

        edtTxt_ConfirmPassword = (EditText) findViewById(R.id.edtTxt_ConfirmPassword);
        edtTxt_ConfirmPassword.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));

        txtvw_consumer_registration = (TextView) findViewById(R.id.txtvw_consumer_registration);
        tv_password_mendatories = (TextView) findViewById(R.id.tv_password_mendatories);
        tv_all_the_fields_are_mendatory = (TextView) findViewById(R.id.tv_all_the_fields_are_mendatory);
        txtvw_already_registered = (TextView) findViewById(R.id.txtvw_already_registered);

        // api_prefix is joined with the two PHP script names to form both endpoint URLs used by
        // the request methods.
        configg = new Configg(getBaseContext());
        api_EmailandContactAvailability = configg.api_prefix + "check_availability.php";
        api_SignUp = configg.api_prefix + "registration.php";
        pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);
        // A touch outside does not dismiss the dialog, so it stays until a request listener
        // dismisses it.
        pDialog.setCanceledOnTouchOutside(false);
        // Only the Register button is wired to this activity's onClick here; the sign-in link gets
        // its own listener below.
        btn_registerNow.setOnClickListener(this);

        // Email check on focus loss. An empty field gives a prompt and an invalid address is
        // cleared. A valid one, when the network is up, starts the availability request behind the
        // progress dialog.
        edtTxt_emailId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only losing focus is handled; gaining focus does nothing.
                if (hasFocus == false) {
                    str_email_id = edtTxt_emailId.getText().toString().trim();
                    if (str_email_id.equals("")) {
                        Snackbar.make(v, "Please fill Email id", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    } else {
                        if (configg.isValidEmail(str_email_id) == true) {
                            if (configg.isNetworkConnected()) {
                                pDialog.setMessage("Processing...");
                                pDialog.show();
                                makeRequestCheckEmailAvailability();
                            } else {
                                Snackbar.make(v, "Connection failure, check internet connectivity", Snackbar.LENGTH_LONG)
                                        .setAction("Action", null).show();
                            }
                        } else {
                            Snackbar.make(v, "Invalid Email id", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                            edtTxt_emailId.setText("");
                        }
                    }
                }
            }
        });

        // Same flow for the contact number, but the only format rule is length after trimming. For
        // example, 9 characters shows the range message and sends nothing, while 10 or 12
        // characters sends the check.
        edtTxt_ContctNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    str_contact_number = edtTxt_ContctNumber.getText().toString().trim();
                    if (str_contact_number.equals("")) {
                        Snackbar.make(v, "Please fill Contact number", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    } else {

                        if (str_contact_number.length() >= 10 && str_contact_number.length() <= 12) {
                            if (configg.isNetworkConnected()) {
                                pDialog.setMessage("Processing...");
                                pDialog.show();
                                makeRequestCheckContactNumberAvailability();
                            } else {
                                Snackbar.make(v, "Connection failure, check internet connectivity", Snackbar.LENGTH_LONG)
                                        .setAction("Action", null).show();
                            }
                        } else {
                            Snackbar.make(v, "Must Contain minimum 10 and maximum 12 digits", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                        }
                    }
                }
            }
        });

        // Opens sign-in without finishing this screen, so going back from sign-in returns to this
        // form.
        btn_sign_in_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SignUpActivity.this, SignInActivity.class);
                startActivity(i);
            }
        });

        // The language is read after the views are bound, because
        // setDataAccordingToSelectedLanguage relabels them and fills the spinner.
        SharedPreferences sharedPreferences = getSharedPreferences("PrefLanguage", Context.MODE_PRIVATE);
        _language_selected = sharedPreferences.getString("selected_lang", "english");
        setDataAccordingToSelectedLanguage();
    }

    /**
     * Relabels the form in Hindi or keeps the layout's English text, then builds the four gender
     * entries in that language and hands them to mCustomSpinner. The first entry is the
     * placeholder that onClick matches by exact text, so the texts here and in onClick must change
     * together.
     */
    private void setDataAccordingToSelectedLanguage() {
        if (_language_selected.equalsIgnoreCase("hindi")) {
            txtvw_already_registered.setText("पहले से रजिस्टर्ड ?");
            // Heading text is written as Unicode escapes rather than literal characters.
            txtvw_consumer_registration.setText("\u0915\u0902\u095b\u094d\u092f\u0942\u092e\u0930 \u092a\u0902\u091c\u0940\u0915\u0930\u0923");
            tv_all_the_fields_are_mendatory.setText("* सभी क्षेत्र अनिवार्य हैं।");
            tv_password_mendatories.setText("* पासवर्ड एक संख्या, एक ऊपरी, एक निचले मामले पत्र और एक विशेष चरित्र (@ # $% ^) के साथ 6 या अधिक वर्णों का होना चाहिए। उदाहरण: Pass@2016");

            edtTxt_frstName.setHint("पहला नाम");
            edtTxt_lastName.setHint("उपनाम");
            edtTxt_ContctNumber.setHint("मोबाइल नंबर");
            edtTxt_emailId.setHint("ईमेल");
            edtTxt_password.setHint("पासवर्ड");
            edtTxt_ConfirmPassword.setHint("पासवर्ड की पुष्टि कीजिये");
            btn_registerNow.setText("रजिस्टर");
            btn_sign_in_link.setText("साइन इन करें");
            maleorfemale = new ArrayList<String>();
            maleorfemale.add("लिंग चयन");
            maleorfemale.add("पुरुष");
            maleorfemale.add("महिला");
            maleorfemale.add("ट्रांसजेंडर");
            // tv is set only when onCreate found an action bar.
            tv.setText("साइन अप");
            mCustomSpinner();
        } else {
            maleorfemale = new ArrayList<String>();
            maleorfemale.add("Select Gender");
            maleorfemale.add("Male");
            maleorfemale.add("Female");
            maleorfemale.add("Transgender");
            mCustomSpinner();
        }
    }

    /**
     * Handles the Register button and the four show/hide password icons, selected by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_registerNow:
                // Debounce: a tap less than 2000 ms after the last accepted one is ignored. For
                // example, taps at 10000 ms and 11500 ms run only the first, while a tap at 12000
                // ms runs again.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Every field is re-read on each tap, so the registration sends the values from
                // this tap, not those read by the focus listeners.
                str_fname = edtTxt_frstName.getText().toString().trim();
                str_lname = edtTxt_lastName.getText().toString().trim();
                str_contact_number =edtTxt_ContctNumber.getText().toString().trim();
                str_gender = str_selected_item_spnr.toString().trim();
                str_email_id = edtTxt_emailId.getText().toString().trim();
                str_password = edtTxt_password.getText().toString().trim();
                // The hash is computed before any validation, so it is also produced for an empty
                // or mismatched password.
                sha256Password = shaConverter(str_password);
                str_confirm_password = edtTxt_ConfirmPassword.getText().toString().trim();
                // Both branches run the same checks in the same order and differ only in message
                // language and in the gender placeholder text.
                if (_language_selected.equalsIgnoreCase("hindi")) {
                    if (str_fname.equals("")) {
                        Snackbar.make(v, "कृपया प्रथम नाम भरें", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        edtTxt_frstName.setFocusable(true);
                    } else if (str_lname.equals("")) {
                        Snackbar.make(v, "कृपया अंतिम नाम भरें", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        edtTxt_lastName.setFocusable(true);
                    } else if (str_selected_item_spnr.toString().trim().equalsIgnoreCase("लिंग चयन")) {
                        Snackbar.make(v, "कृपया लिंग चुनें", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    } else if (str_contact_number.equals("")) {
                        Snackbar.make(v, "कृपया संपर्क संख्या भरें", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        edtTxt_ContctNumber.setFocusable(true);
                    } else if (str_contact_number.length() >= 10 && str_contact_number.length() <= 12) {
                        if (str_email_id.equals("")) {
                            Snackbar.make(v, "कृपया ईमेल आईडी भरें", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                            edtTxt_emailId.setFocusable(true);
                        } else if (str_password.equals("")) {
                            Snackbar.make(v, "कृपया पासवर्ड भरें", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                            edtTxt_password.setFocusable(true);
                        } else if (str_confirm_password.equals("")) {
                            Snackbar.make(v, "कृपया पासवर्ड की पुष्टि करें", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                            edtTxt_ConfirmPassword.setFocusable(true);
                        } else {
                            // Strength is checked before the match, so a weak password opens the
                            // Configg alert even when both fields agree.
                            if (configg.isValidPassword(str_password) == true) {
                                if (str_password.equals(str_confirm_password)) {
                                    if (configg.isNetworkConnected()) {
                                        pDialog.setMessage("प्रक्रिया में...");
                                        pDialog.show();
                                        makeRequestSignUp();
                                    } else {
                                        Snackbar.make(v, "कनेक्शन विफलता, इंटरनेट कनेक्टिविटी की जांच करें", Snackbar.LENGTH_LONG)
                                                .setAction("Action", null).show();
                                    }
                                } else {
                                    Snackbar.make(v, "पुष्टि पासवर्ड बेमेल, पासवर्ड के समान होना चाहिए", Snackbar.LENGTH_LONG)
                                            .setAction("Action", null).show();
                                    // On mismatch only the confirm field is cleared; the password
                                    // field keeps its text.
                                    edtTxt_ConfirmPassword.setText("");
                                    edtTxt_ConfirmPassword.setFocusable(true);
                                }

                            } else {
                                configg.openChangePasswordAlert(SignUpActivity.this);
                            }
                        }
                    } else {
                        // Reached when the trimmed number is non-empty but shorter than 10 or
                        // longer than 12 characters.
                        Snackbar.make(v, "संपर्क संख्या में न्यूनतम 10 और अधिकतम 12 अंक होने चाहिए", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        edtTxt_ContctNumber.setFocusable(true);
                    }

                } else {
                    if (str_fname.equals("")) {
                        Snackbar.make(v, "Please fill First name", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        edtTxt_frstName.setFocusable(true);
                    } else if (str_lname.equals("")) {
                        Snackbar.make(v, "Please fill Last name", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        edtTxt_lastName.setFocusable(true);
                    } else if (str_selected_item_spnr.toString().trim().equalsIgnoreCase("Select Gender")) {
                        Snackbar.make(v, "Please select gender", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    } else if (str_contact_number.equals("")) {
                        Snackbar.make(v, "Please fill Contact number", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        edtTxt_ContctNumber.setFocusable(true);
                    } else if (str_contact_number.length() >= 10 && str_contact_number.length() <= 12) {
                        if (str_email_id.equals("")) {
                            Snackbar.make(v, "Please fill Email id", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                            edtTxt_emailId.setFocusable(true);
                        } else if (str_password.equals("")) {
                            Snackbar.make(v, "Please fill Password", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                            edtTxt_password.setFocusable(true);
                        } else if (str_confirm_password.equals("")) {
                            Snackbar.make(v, "Please fill Confirm password", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                            edtTxt_ConfirmPassword.setFocusable(true);
                        } else {
                            // Same order as the Hindi branch: strength, then match, then network,
                            // then the request.
                            if (configg.isValidPassword(str_password) == true) {
                                if (str_password.equals(str_confirm_password)) {
                                    if (configg.isNetworkConnected()) {
                                        pDialog.setMessage("Processing...");
                                        pDialog.show();
                                        makeRequestSignUp();
                                    } else {
                                        Snackbar.make(v, "Connection failure, check internet connectivity", Snackbar.LENGTH_LONG)
                                                .setAction("Action", null).show();
                                    }
                                } else {
                                    Snackbar.make(v, "Confirm password Mismatch, should be same as password", Snackbar.LENGTH_LONG)
                                            .setAction("Action", null).show();
                                    edtTxt_ConfirmPassword.setText("");
                                    edtTxt_ConfirmPassword.setFocusable(true);
                                }

                            } else {
                                configg.openChangePasswordAlert(SignUpActivity.this);
                            }
                        }
                    } else {
                        Snackbar.make(v, "Contact number must Contain minimum 10 and maximum 12 digits", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        edtTxt_ContctNumber.setFocusable(true);
                    }
                }
                break;
            // Hide: restores masking, keeps the cursor at the end of the text, and swaps which
            // icon is visible.
            case R.id.iv_password_hide:
                edtTxt_password.setTransformationMethod(new PasswordTransformationMethod());
                edtTxt_password.setSelection(edtTxt_password.getText().length());
                iv_password_hide.setVisibility(View.INVISIBLE);
                iv_password_show.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_password_show:
                // A null transformation shows the password as plain text.
                edtTxt_password.setTransformationMethod(null);
                edtTxt_password.setSelection(edtTxt_password.getText().length());
                iv_password_show.setVisibility(View.INVISIBLE);
                iv_password_hide.setVisibility(View.VISIBLE);
                break;

            // Same hide/show pair for the confirm field, with its own icons.
            case R.id.iv_confirm_password_hide:
                edtTxt_ConfirmPassword.setTransformationMethod(new PasswordTransformationMethod());
                edtTxt_ConfirmPassword.setSelection(edtTxt_ConfirmPassword.getText().length());
                iv_confirm_password_hide.setVisibility(View.INVISIBLE);
                iv_confirm_password_show.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_confirm_password_show:
                edtTxt_ConfirmPassword.setTransformationMethod(null);
                edtTxt_ConfirmPassword.setSelection(edtTxt_ConfirmPassword.getText().length());
                iv_confirm_password_show.setVisibility(View.INVISIBLE);
                iv_confirm_password_hide.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * Hashes the text's UTF-8 bytes with the digest named SHA256 and returns it as lowercase hex,
     * two characters per byte. A 32-byte digest therefore gives a 64-character string.
     */
    private String shaConverter(String shatextPSWD) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Clears any earlier input so the digest covers only this text.
        digest.reset();
        try {
            digest.update(shatextPSWD.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] bytes = digest.digest();
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255. For example, byte -1 becomes
            // 255 and gives ff, and byte 10 gives a, which is padded to 0a below.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                // pad to two hex digits per byte
                hexString.append('0');
            }
            hexString.append(hex);
        }
        shatextPSWD = hexString.toString().trim();
        return shatextPSWD;
    }

    //process --> for Sign Up API call
    private void makeRequestSignUp() {
        // Each call builds and starts its own queue with NoCache, so a response is never served
        // from cache. The queue is started before the request is added, and each listener stops
        // it once the request has answered.
        BasicNetwork mBasicNetwork = new BasicNetwork(new HurlStack());
        // NoCache stores nothing, so every call goes to the network.
        Cache cache = new NoCache();
        RequestQueue queue = new RequestQueue(cache, mBasicNetwork);
        queue.start();

        // Body fields are the names, the spinner's gender text as displayed (Hindi or English),
        // the number, the email and the hex hash instead of the plain password.
        Map<String, String> param = new HashMap<String, String>();
        param.put("fName", str_fname);
        param.put("lName", str_lname);
        param.put("gender", str_gender);
        param.put("userNumber", str_contact_number);
        param.put("userEmail", str_email_id);
        param.put("password", sha256Password);
        // Each request also sends this authkey value; a server code of 802 is reported as an
        // invalid key.
        param.put("authkey", "YOUR_AUTH_KEY");
        // The JSONObject is built from a String map, so every value is sent as a JSON string.
        JSONObject jsonObject = new JSONObject(param);

        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST,
                api_SignUp, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The dialog is dismissed before parsing, so it also closes when the reply
                        // lacks the expected keys.
                        queue.stop();
                        pDialog.dismiss();
                        try {
                            // getString throws JSONException when a key is missing, which lands in
                            // the catch and shows the generic failure toast.
                            _signUpStatusCode = response.getString("StatusCode");
                            _status_description_registration = response.getString("StatusDescription");
                            validateSignUp();
                        } catch (JSONException ex) {
                            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Failed to get Response, try again later");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Failed to get Response, try again later");
            }
        })

        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        // 0 becomes the initial timeout of DefaultRetryPolicy, with the default retry count and
        // backoff; only this request sets a policy.
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjRequest.setRetryPolicy(policy);
        queue.add(jsonObjRequest);
    }

    /**
     * Acts on the last sign-up status code. A 200 opens OTP verification and finishes this screen.
     * Every other code shows a toast and leaves the form filled.
     */
    private void validateSignUp() {
        if (_signUpStatusCode.equals("200")) {
            // Skips navigation when the activity is already finishing, because the reply can
            // arrive after the user has left.
            if (SignUpActivity.this.isFinishing()) {
                return;
            } else {
                Intent i = new Intent(SignUpActivity.this, OTPverficationActivity.class);
                // The OTP screen receives the contact number read on the Register tap that sent
                // this request.
                i.putExtra("key_contact", str_contact_number);
                // classFrom carries Class.toString, that is "class " followed by the fully
                // qualified name.
                i.putExtra("classFrom", SignUpActivity.class.toString());
                startActivity(i);
                // Finishing removes this screen from the back stack, so going back from the OTP
                // screen does not return here.
                finish();
            }
        } else if (_signUpStatusCode.equals("802")) {
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Invalid Auth key, Try again later");

        } else if (_signUpStatusCode.equals("801")) {
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Unable to connect Database, Try again later");

        } else if (_signUpStatusCode.equals("400")) {
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Something went wrong, try again");
        } else {
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Something went wrong, try again");
        }
    }

    //process --> for make request Contact Number availability API call
    private void makeRequestCheckContactNumberAvailability() {
        // Same private, cache-less queue as in makeRequestSignUp, started before the request is
        // added.
        BasicNetwork mBasicNetwork = new BasicNetwork(new HurlStack());
        Cache cache = new NoCache();
        RequestQueue queue = new RequestQueue(cache, mBasicNetwork);
        queue.start();
        Map<String, String> param = new HashMap<String, String>();
        param.put("authkey", "YOUR_AUTH_KEY");
        // The contact check sends only authkey and mobNumber; the email check posts to the same
        // URL with email instead.
        param.put("mobNumber", str_contact_number);
        JSONObject jsonObject = new JSONObject(param);
        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST,
                api_EmailandContactAvailability, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        queue.stop();
                        pDialog.dismiss();
                        try {
                            _contactStatusCode = response.getString("StatusCode");
                            _statusDescription = response.getString("StatusDescription");
                            ValidateContactNumber();
                        } catch (JSONException ex) {
                            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Failed to get Response, try again later");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Failed to get Response, try again later");
            }
        })

        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // No retry policy is set here, so Volley's default applies.
        queue.add(jsonObjRequest);
    }

    /**
     * A 306 means the number is taken: an alert appears and the field is cleared. A 200 only shows
     * a toast; nothing is stored that Register checks, so Register does not wait for this check to
     * pass.
     */
    private void ValidateContactNumber() {
        if (_contactStatusCode.equals("306")) {
            configg.AlertFailWithOutFinishingActivity(SignUpActivity.this, "alert", "Contact no. already exists. If you are registered with NCH(National Consumer Helpline), Please use the same User Id and Password for Login.");
            edtTxt_ContctNumber.setText("");
            edtTxt_ContctNumber.setFocusable(true);
        } else if (_contactStatusCode.equals("200")) {
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Contact number Verified Successfully");
        } else if (_contactStatusCode.equals("802")) {
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Invalid Auth key, Try again later");
        } else if (_contactStatusCode.equals("801")) {
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Unable to connect Database, Try again later");
        } else if (_contactStatusCode.equals("400")) {
            // Here a 400 shows a slow-network message, while the email and sign-up handlers show
            // the generic one.
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Your Network connectivity is slow");
        } else {
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Something went wrong, try again");
        }
    }

    //process for make request Check Email Id availability API call
    private void makeRequestCheckEmailAvailability() {
        BasicNetwork mBasicNetwork = new BasicNetwork(new HurlStack());
        Cache cache = new NoCache();
        RequestQueue queue = new RequestQueue(cache, mBasicNetwork);
        queue.start();
        Map<String, String> param = new HashMap<String, String>();
        param.put("authkey", "YOUR_AUTH_KEY");
        param.put("email", str_email_id);
        JSONObject jsonObject = new JSONObject(param);
        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST,
                api_EmailandContactAvailability, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        queue.stop();
                        pDialog.dismiss();
                        try {
                            _emailStatusCode = response.getString("StatusCode");
                            // The value is discarded, but reading it makes a reply without
                            // StatusDescription fall into the catch.
                            response.getString("StatusDescription");
                            ValidateEmailId();
                        } catch (JSONException ex) {
                            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Failed to get Response, try again later");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Failed to get Response, try again later");
            }
        })

        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // Request is added after start(), as in the other two request methods.
        queue.add(jsonObjRequest);
    }

    /**
     * Mirrors ValidateContactNumber for the email. A 306 shows the exists alert and clears the
     * field, and the other codes show toasts.
     */
    private void ValidateEmailId() {
        if (_emailStatusCode.equals("306")) {
            configg.AlertFailWithOutFinishingActivity(SignUpActivity.this, "alert", "Email Id already exists. If you are registered with NCH(National Consumer Helpline), Please use the same User Id and Password for Login.");
            edtTxt_emailId.setText("");
            edtTxt_emailId.setFocusable(true);
        } else if (_emailStatusCode.equals("200")) {
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Email id Verified Successfully");
        } else if (_emailStatusCode.equals("802")) {
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Invalid Auth key, Try again later");
        } else if (_emailStatusCode.equals("801")) {
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Unable to connect Database, Try again later");
        } else if (_emailStatusCode.equals("400")) {
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Something went wrong, try again");
        } else {
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Something went wrong, try again");
        }
    }

    /**
     * Builds the adapter over maleorfemale and stores the chosen item's text in
     * str_selected_item_spnr. onClick compares that text with the language's placeholder.
     */
    private void mCustomSpinner() {
        CustomSpinnerAdapter dataAdapter = new CustomSpinnerAdapter(this, android.R.layout.simple_list_item_1, maleorfemale);
        spinner_gender.setAdapter(dataAdapter);
        spinner_gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Stores the display text, so the value sent to the server depends on the selected
                // language.
                str_selected_item_spnr = adapterView.getItemAtPosition(position).toString();
            }

            // No selection leaves the last stored text unchanged.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The Up arrow routes through onBackPressed, so it plays the same exit animation as the back
     * key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is set after super.onBackPressed, which finishes the activity, so it
        // replaces the default transition.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

}
