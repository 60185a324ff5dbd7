/*
 * Signs a user in by validating the typed email and password, sending them as a JSON POST to the
 * server's login endpoint, and reacting to the returned status code. The Login click handler trims
 * the input, hashes the password through Configg, checks for blanks and connectivity, shows a
 * progress dialog and only then calls makeRequestSignIn, which reads those values from fields. On
 * status "200" the profile from the response is written to shared preferences and the session, and
 * the dashboard opens. Other codes go to HandleResponseErrors. UI text switches between English
 * and Hindi based on a stored language preference read once in onCreate.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MainActivityDashboard;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.SignUp.SignUpActivity;
import nic.consumerapp.mtcdev02.consumer.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInActivity extends AppCompatActivity implements View.OnClickListener{

    private EditText edtText_mail_id;
    private EditText edtTxt_Password;
    private Button button_Login;
    private Button btn_sign_up_link;
    /**
     * Hold the trimmed input from the latest Login tap; makeRequestSignIn reads str_UserEmail and
     * sha_Password from these fields rather than from parameters, so the click handler must set
     * them before it runs.
     */
    private String str_UserEmail = "", str_Password = "";
    private TextView tv;
    private ImageView iv_password_hide;
    private ImageView iv_password_show;
    private TextView tv_forgot_password;
    /**
     * Name of the preferences file that receives the signed-in user's profile on a successful
     * login.
     */
    public static final String MY_PREFS_NAME = "mySharedPref";
    /**
     * Created anew on each accepted Login tap. Both response callbacks dismiss it without a null
     * check, which relies on makeRequestSignIn only being called right after it is assigned and
     * shown.
     */
    private ProgressDialog pDialog;
    private Intent i;
    private Configg configg;
    private String api_signIn = "";
    /**
     * Filled from the server response on success and kept as members after parsing.
     */
    private String _statusCode = "", _uid = "", _FirstName = "", _LastName = "";
    private String _EmailId = "", _ContactNumber = "", _user_name = "";
    private SessionManager session;
    private String sha_Password = "";
    private TextView tv_sign_in;
    private TextView tv_enter_credentials;
    private TextView tv_not_registered;
    /**
     * Read from preferences in onCreate only; any value other than "hindi", compared
     * case-insensitively, gives the English texts and messages.
     */
    private String _language_selected = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_sign_in);
        //setting color of status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Status bar colouring uses APIs that exist only from Lollipop on, hence the version
            // check.
            window.setStatusBarColor(this.getResources().getColor(R.color.primarydarkblue));
        }
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            // Custom title view for the action bar; setDataAccordingToSelectedLanguage later
            // overwrites its text, so this block must run before that call.
            tv = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lp);
            tv.setText("Sign In");
            tv.setTypeface(Typeface.createFromAsset(getAssets() , "Amble-Regular.ttf"));
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            bar.setCustomView(tv);
        }
        bar.setDisplayHomeAsUpEnabled(true);
        session = new SessionManager(getApplicationContext());
        //binding widgets with layout XML
        tv_forgot_password = (TextView) findViewById(R.id.tv_forgot_password);
        tv_forgot_password.setTypeface(Typeface.createFromAsset(getAssets() , "Amble-Bold.ttf"));
        btn_sign_up_link = (Button) findViewById(R.id.btn_sign_up_link);
        edtText_mail_id = (EditText) findViewById(R.id.editText_signIn_MailId);
        edtText_mail_id.setTypeface(Typeface.createFromAsset(getAssets() , "Amble-Regular.ttf"));
        edtTxt_Password = (EditText) findViewById(R.id.editText_signIn_Password);
        edtTxt_Password.setTypeface(Typeface.createFromAsset(getAssets() , "Amble-Regular.ttf"));
        iv_password_hide = (ImageView) findViewById(R.id.imageview_password_hide);
        iv_password_show = (ImageView) findViewById(R.id.imageview_password_show);
        tv_sign_in = (TextView) findViewById(R.id.tv_sign_in);
        tv_enter_credentials = (TextView) findViewById(R.id.tv_enter_credentials);
        tv_not_registered = (TextView) findViewById(R.id.tv_not_registered);
        button_Login = (Button) findViewById(R.id.button_Login);

        configg = new Configg(SignInActivity.this.getBaseContext());
        // Full login URL, e.g. an api_prefix ending in "/api/" gives "/api/login.php".
        api_signIn = configg.api_prefix + "login.php";
        // Opens sign-up on top of this screen without finishing it, so Back returns here.
        btn_sign_up_link.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SignInActivity.this, SignUpActivity.class);
                startActivity(i);
            }
        });



        //getting language info from preferences
        SharedPreferences language_pref = getSharedPreferences("PrefLanguage", Context.MODE_PRIVATE);
        // Falls back to "english" when no language has been saved yet.
        _language_selected = language_pref.getString("selected_lang" , "english");
        // Must follow the findViewById calls above because it sets text and hints on those views.
        setDataAccordingToSelectedLanguage();


        //onclick listener on button Login
        button_Login.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                // Trimming means a password of only spaces becomes empty and is rejected below;
                // leading and trailing spaces are never part of the hashed value.
                str_UserEmail = edtText_mail_id.getText().toString().trim();
                str_Password = edtTxt_Password.getText().toString().trim();
                //hashing the password before sending it
                sha_Password = configg.shaConverter(str_Password);

                // The two branches run the same checks in the same order and differ only in the
                // language of their messages.
                if(_language_selected.equalsIgnoreCase("hindi"))
                {
                    // Email is checked before password, so at most one prompt shows per tap and
                    // focus moves to the first empty field.
                    if (str_UserEmail.trim().length() == 0)
                    {
                        Snackbar.make(view, "कृपया ईमेल आईडी भरें", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null).show();
                        edtText_mail_id.requestFocus();
                    } else if (str_Password.trim().length() == 0)
                    {
                        Snackbar.make(view, "कृपया पासवर्ड भरें", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null).show();
                        edtTxt_Password.requestFocus();
                    } else
                    {
                        //checking network status
                        if (configg.isNetworkConnected()) {
                            // Shown before the request so it covers the network wait; both
                            // callbacks in makeRequestSignIn dismiss it.
                            pDialog = new ProgressDialog(SignInActivity.this, R.style.MyCustomAlertDialogStyle);
                            pDialog.setMessage("प्रक्रिया में...");
                            pDialog.show();
                            makeRequestSignIn();
                        } else {
                            Snackbar.make(view, "ऑफ़लाइन, अपने इंटरनेट कनेक्टिविटी की जाँच करें", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                        }
                    }

                }
                else
                    {
                    //condition for filling edit text
                    if (str_UserEmail.trim().length() == 0) {
                        Snackbar.make(view, "Please fill Email Id", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null).show();
                        edtText_mail_id.requestFocus();
                    } else if (str_Password.trim().length() == 0) {
                        Snackbar.make(view, "Please fill Password", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null).show();
                        edtTxt_Password.requestFocus();
                    } else {
                        //checking network status
                        if (configg.isNetworkConnected()) {
                            pDialog = new ProgressDialog(SignInActivity.this, R.style.MyCustomAlertDialogStyle);
                            pDialog.setMessage("Processing...");
                            pDialog.show();
                            makeRequestSignIn();
                        } else {
                            Snackbar.make(view, "Offline, Check Your Internet Connectivity", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                        }
                    }

                    }
            }
        });

    }

    private void setDataAccordingToSelectedLanguage()
    {
        //this method will set data according to selected language
        if(_language_selected.equalsIgnoreCase("hindi"))
        {
            // Replaces every visible label, hint and button text, including the action bar title,
            // with Hindi text; the English text comes from the layout and the "Sign In" title set
            // in onCreate.
            tv_forgot_password.setText("पासवर्ड भूल गए ?");
            tv_sign_in.setText("साइन इन करें");
            tv_enter_credentials.setText("लॉग इन करने के लिए दर्ज करें");
            tv_not_registered.setText("रजिस्टर्ड नहीं ?");
            edtText_mail_id.setHint("ईमेल");
            edtTxt_Password.setHint("पासवर्ड");
            btn_sign_up_link.setText("साइन अप करें");
            button_Login.setText("साइन इन करें");
            tv.setText("साइन इन");
        }
    }

    //sign in request logic
    private void makeRequestSignIn()
    {
        //custom stack
        final Network network = new BasicNetwork(new HurlStack());
        //custom cache
        final Cache cache = new NoCache();
        // Each sign-in builds and starts its own queue with NoCache, so a login response is never
        // served from a cache.
        final RequestQueue requestQueue = new RequestQueue(cache, network);

        requestQueue.start();
        final Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY");
        params.put("email", str_UserEmail);
        params.put("pwd", sha_Password);

        //Post request using JSON format and get JSONObject in return
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_signIn, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response)
            {
                // Dismissed first so the spinner closes whatever the response holds, including
                // when parsing throws below.
                pDialog.dismiss();
                try
                {
                    // The status is compared as a string; "200" means success, anything else is
                    // passed to HandleResponseErrors.
                    _statusCode = response.getString("StatusCode");
                    //if request succeeded then start the dashboard
                    if(_statusCode.equalsIgnoreCase("200"))
                    {
                        // On success the profile is read from the nested StatusDescription object;
                        // a missing key throws JSONException and nothing is saved.
                        JSONObject jsonObject = response.getJSONObject("StatusDescription");
                        _uid = jsonObject.getString("uid");
                        _FirstName = jsonObject.getString("FirstName");
                        _LastName = jsonObject.getString("LastName");
                        // Display name joins both parts with one space, e.g. FirstName "Jane" and
                        // LastName "Doe" give "Jane Doe".
                        _user_name = _FirstName+" "+_LastName;
                        _EmailId = jsonObject.getString("EmailId");
                        _ContactNumber = jsonObject.getString("ContactNumber");

                        SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
                        editor.putString("pref_uid", _uid);
                        editor.putString("pref_first_name", _FirstName);
                        editor.putString("pref_last_name", _LastName);
                        editor.putString("pref_user_name", _user_name);
                        editor.putString("pref_email", _EmailId);
                        // Readers must use these exact keys, including the double underscore in
                        // the contact number key.
                        editor.putString("pref__contactNumber", _ContactNumber);
                        // commit writes synchronously, so the profile is stored before the
                        // dashboard starts.
                        editor.commit();
                        // Finishing takes this screen off the back stack, so Back from the
                        // dashboard does not return to sign-in; the calls below still run after
                        // finish.
                        SignInActivity.this.finish();
                        //creating session of user details
                        session.createLoginSession(_user_name, _EmailId);

                        Intent intent = new Intent (SignInActivity.this  , MainActivityDashboard.class);
                        startActivity(intent);
                    }
                    else
                        {
                        //Handling Response errors here
                        HandleResponseErrors(_statusCode);

                    }

                } catch (JSONException e) {
                    // Any malformed or incomplete response, including a missing StatusCode, ends
                    // here with a generic toast.
                    CustomToastClass.mCustomToastMessage(SignInActivity.this, "Failed to get Response, try again later");
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Volley calls this for transport failures such as timeouts or no connection, and
                // for HTTP error statuses; the dialog is closed just as on success.
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(SignInActivity.this, "Something went wrong, try again");
            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                Map<String,String> headers = new HashMap<>();
                // Declares the body as UTF-8 JSON to match the JSONObject built from params.
                headers.put("Content-Type","application/json; charset=utf-8");
                return headers;
            }
        };
        requestQueue.add(jsonObjectRequest);

    }



    // Handling response error codes here
    /**
     "802" - Invalid Auth Key
     "801" - Unable to connect database
     "400" - User not registered
     "300" - Invalid UserName/Password
     **/

    private void HandleResponseErrors(String _statusCode)
    {
        // Maps known server codes to messages, e.g. "300" shows the incorrect username or password
        // toast; any unlisted code gets the generic message. Messages here are always English
        // regardless of the language setting.
        if (_statusCode.equalsIgnoreCase("802"))
        {
            CustomToastClass.mCustomToastMessage(this, "Invalid Auth key, Try again later");
        }
        else if (_statusCode.equalsIgnoreCase("801"))
        {
            CustomToastClass.mCustomToastMessage(this, "Unable to connect Database, Try again later");
        }
       else if (_statusCode.equalsIgnoreCase("400"))
        {
            CustomToastClass.mCustomToastMessage(this, "You are not Registered with us.");
        }
        else if (_statusCode.equalsIgnoreCase("300"))
        {
            CustomToastClass.mCustomToastMessage(this, "Try again, UserName or Password Incorrect");
        }
        else
            {
            CustomToastClass.mCustomToastMessage(this, "Something went wrong, try again");
        }
    }



    @Override
    public boolean onSupportNavigateUp()
    {
        // The action bar Up arrow behaves exactly like Back, including the exit animation.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse slide animation when leaving, matching the enter animation set in
        // onCreate.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public void onClick(View v)
    {

        // Handles the forgot-password link and the two eye icons when this activity is the
        // listener for those views.
        switch(v.getId())
        {
            case R.id.tv_forgot_password:
                // Forgot password is opened only when online; otherwise a toast explains why.
                if (configg.isNetworkConnected())
                {
                    startActivity (new Intent(SignInActivity.this , ForgotPasswordActivity.class));
                }
                else
                {
                    CustomToastClass.mCustomToastMessage(this, "Offline, Check Your Internet Connectivity");
                }
                break;

            case R.id.imageview_password_hide:

                // Masks the password again; setSelection keeps the cursor at the end of the text
                // after the switch.
                edtTxt_Password.setTransformationMethod(new PasswordTransformationMethod());
                edtTxt_Password.setSelection(edtTxt_Password.getText().length());
                // Swapping the icons keeps exactly one of the pair visible, matching the current
                // masked state.
                iv_password_hide.setVisibility(View.INVISIBLE);
                iv_password_show.setVisibility(View.VISIBLE);
                break;



            case R.id.imageview_password_show:
                // A null transformation method shows the password as plain text.
                edtTxt_Password.setTransformationMethod(null);
                edtTxt_Password.setSelection(edtTxt_Password.getText().length());
                iv_password_show.setVisibility(View.INVISIBLE);
                iv_password_hide.setVisibility(View.VISIBLE);
                break;

        }
    }


}
