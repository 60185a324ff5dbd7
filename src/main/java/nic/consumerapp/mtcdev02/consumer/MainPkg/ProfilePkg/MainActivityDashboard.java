/*
 * Runs the consumer app's home screen. onCreate first checks the stored email for the minister
 * account and then the onboarding flag. Once onboarding is done, it binds the views, builds the
 * navigation drawer and a Hindi or English about-text, asks for storage read permission, and
 * starts a two-step showcase tour. The language saved under "PrefLanguage" sets the drawer titles
 * and screen texts. Drawer items are checked against network state through Configg before they
 * open other activities, and the dashboard tiles open activities directly. The social icons load
 * pages into an embedded WebView, and logout goes through a confirmation dialog.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ConsumerKnowledgeBaseFAQ.FAQListActivity;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ContactUs.ContactUs;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ImportantLinks.ImportantLinksActivity;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.LanguageSelectPkg.ChangeLanguageActivity;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Login.SessionManager;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances.MyGrievancesActivity;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.OnBoarding.OnboardingActivity;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Profile.ProfileActivity;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint.RegisterGrievanceActivity;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ShowCasePkg.MaterialShowcaseSequence;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ShowCasePkg.MaterialShowcaseView;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ShowCasePkg.ShowcaseConfig;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.SuggestionPkg.SuggestionActivity;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.TrackComplaint.TrackComplaintActivity;
import nic.consumerapp.mtcdev02.consumer.R;

public class MainActivityDashboard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener {
    /**
     * Key handed to MaterialShowcaseSequence to identify this tour.
     */
    private static final String SHOWCASE_ID = "sequence example";

    /**
     * Created in onCreate only on the onboarding-complete path; it supplies api_prefix and the
     * network check that every drawer selection runs first.
     */
    private Configg configg;
    private WebView webVw;
    /**
     * On the Hindi path onCreate replaces the layout text of these labels; otherwise the layout's
     * own text stays.
     */
    private TextView tv_language,tv_about_nch,tv_quote,tv_gandhi,tv_complaintDash,tv_suggestionDash;
    private ImageView iv_twitter,iv_facebook;
    private WebView webViewFbTwitter;
    private SharedPreferences prefss;
    /**
     * Read from the "mySharedPref" file under "pref_uid", and "Not defined" if that key is absent.
     */
    private String _uid="";
    private LinearLayout ll_Complaintss,ll_suggestions;
    /**
     * Title label shown as the custom action bar view; it stays null when the activity has no
     * support action bar.
     */
    private TextView tv;

    private TextView nav_user, nav_email;
    /**
     * Overwritten in onCreate from the "PREF_NAME" file, where a missing key yields "Not defined"
     * rather than an empty string.
     */
    private String _user_name = "", _email = "";
    DrawerLayout drawer;
    private int PERMISSION_REQUEST_CODE;
    NavigationView navigationView;
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later, so only a second
     * press inside that window leaves.
     */
    boolean doubleBackToExitPressedOnce = false;
    private long mLastClickTime = 0;
    private String text="";
    private String _language_selected="";
    /**
     * api_dashboard is built in onCreate as api_prefix followed by "dashboard.php"; the three
     * grievance counts start empty.
     */
    private String api_dashboard = "",_total_grievance="",_resolved_grievance="",_pending_grievance="";
    private ProgressDialog pDialog;
    private TextView tv_national_consumer_helpline , tv_department_of_consumer_affairs;
    private SessionManager session;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swaps in the app's enter and exit animations for the transition into this screen.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_main_dashboard);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, and both
        // calls exist only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }
        // Showing custom toolbar instead default toolbar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            // Built before the language is known, so it starts as "Welcome" and the Hindi branch
            // later changes its text.
            tv = new TextView(getApplicationContext());

            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lp1);
            tv.setText("Welcome");
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

            // With DISPLAY_SHOW_CUSTOM as the only option, the default title and home icon are
            // hidden and the TextView takes their place.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(tv);
        }

        session = new SessionManager(getApplicationContext());
        // Name and email come from the "PREF_NAME" file; they feed the drawer header in onResume
        // and the minister checks below.
        SharedPreferences _prefs = getSharedPreferences("PREF_NAME",MODE_PRIVATE);
        _user_name = _prefs.getString("KEY_NAME", "Not defined");
        _email = _prefs.getString("KEY_EMAIL", "Not defined");

        // The comparison ignores case, so the stored email matches in any letter case; this launch
        // does not finish the dashboard, so setup below still runs.
        if(_email.equalsIgnoreCase("minister@consumer.example"))
        {
            Intent intent = new Intent(this, MinisterDashboard.class);
            startActivity(intent);
        }

        SharedPreferences sharedpreferences = getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
        // The onboarding flag lives in a separate "my_preferences" file. When it is false or
        // missing, the dashboard starts onboarding and finishes itself, so none of the view setup
        // below runs.
        if(!sharedpreferences.getBoolean("onboarding_complete",false)){
            Intent intent = new Intent(this, OnboardingActivity.class);
            startActivity(intent);
            finish();
        }
        else {
            // Reached only after onboarding is complete, so the login check never runs before
            // onboarding.
            session.checkLogin();

            SharedPreferences prefs = getSharedPreferences("PrefLanguage",MODE_PRIVATE);
            // Any stored value other than "hindi" (case ignored), including the "english" default,
            // leaves the English texts in place.
            _language_selected = prefs.getString("selected_lang", "english");

            configg = new Configg(getBaseContext());

            webVw = (WebView) findViewById(R.id.webVw_Content);
            webVw.setVerticalScrollBarEnabled(false);

            tv_language = (TextView) findViewById(R.id.tv_language);

            tv_about_nch = (TextView) findViewById(R.id.tv_about_nch);
            tv_quote = (TextView) findViewById(R.id.tv_quote);
            tv_gandhi = (TextView) findViewById(R.id.tv_gandhi);
            tv_complaintDash = (TextView) findViewById(R.id.tv_complaintDash);
            tv_suggestionDash = (TextView) findViewById(R.id.tv_suggestionDash);

            webViewFbTwitter = (WebView) findViewById(R.id.webViewFbTwitter);

            prefss = getSharedPreferences("mySharedPref", MODE_PRIVATE);
            _uid = prefss.getString("pref_uid", "Not defined");

            ll_Complaintss = (LinearLayout) findViewById(R.id.ll_Complaintss);
            ll_suggestions = (LinearLayout) findViewById(R.id.ll_suggestions);
            iv_twitter = (ImageView) findViewById(R.id.iv_twitter);
            iv_facebook = (ImageView) findViewById(R.id.iv_facebook);

            // The transparent window background leaves only the custom style's spinner visible
            // when the dialog is shown.
            pDialog = new ProgressDialog(MainActivityDashboard.this,R.style.MyCustomAlertDialogStyle);
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // For example, an api_prefix of "X/" gives "X/dashboard.php".
            api_dashboard = configg.api_prefix + "dashboard.php";

            tv_national_consumer_helpline = (TextView) findViewById(R.id.tv_national_consumer_helpline);
            tv_department_of_consumer_affairs = (TextView) findViewById(R.id.tv_department_of_consumer_affairs);

            //Navigation Menu
            drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            // The toggle links the toolbar's hamburger icon to the drawer; syncState must follow
            // addDrawerListener so the icon matches the drawer's current open or closed state.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.addDrawerListener(toggle);
            toggle.syncState();

            navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);

            View hView = navigationView.getHeaderView(0);

            // In the support NavigationView the first child is the RecyclerView that lists the
            // menu, so the decoration draws a divider between drawer items.
            NavigationMenuView navigationMenuView = (NavigationMenuView) navigationView.getChildAt(0);
            navigationMenuView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

            Menu nav_Menu = navigationView.getMenu();
            MenuItem ministerDashboard = nav_Menu.findItem(R.id.nav_minister_dashboard);
            MenuItem myGrievance = nav_Menu.findItem(R.id.nav_my_grievance);
            MenuItem trackGrievance = nav_Menu.findItem(R.id.nav_track_grievance);
            MenuItem importantLinks = nav_Menu.findItem(R.id.nav_important_links);
            MenuItem knowledgeBase = nav_Menu.findItem(R.id.nav_consumer_knowledge_base);
            MenuItem registerGrievance = nav_Menu.findItem(R.id.nav_register_grievance);
            MenuItem change_language = nav_Menu.findItem(R.id.nav_change_language);
            MenuItem contactUs = nav_Menu.findItem(R.id.nav_contact_us);
            MenuItem logout = nav_Menu.findItem(R.id.nav_logout);

            // Only the minister account sees the dashboard entry; for everyone else it is hidden.
            if(_email.equalsIgnoreCase("minister@consumer.example")) ministerDashboard.setVisible(true);
            else ministerDashboard.setVisible(false);

            if(_language_selected.equalsIgnoreCase("hindi")) {

                ministerDashboard.setTitle("डैशबोर्ड");
                myGrievance.setTitle("मेरी शिकायतें");
                trackGrievance.setTitle("शिकायत ट्रैक करें");
                importantLinks.setTitle("महत्वपूर्ण लिंक");
                knowledgeBase.setTitle("ज्ञान कोश");
                // This menu id opens ProfileActivity in onNavigationItemSelected, so it is titled
                // as the profile entry.
                registerGrievance.setTitle("मेरी प्रोफ़ाइल");
                change_language.setTitle("English");
                contactUs.setTitle("संपर्क करें");
                logout.setTitle("लॉग आउट");

            }

            nav_user = (TextView) hView.findViewById(R.id.nav_name);
            nav_email = (TextView) hView.findViewById(R.id.nav_mail);


            // Runtime permission checks exist from API 23; below that the manifest grant is enough
            // and nothing is asked.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!checkPermission()) {
                    requestPermission();
                }
            }

            // The about-text is wrapped in a justified HTML paragraph because TextView cannot
            // justify text, so it is rendered in a WebView instead.
            text = "<html><body><p align=\"justify\">";

            if(_language_selected.equalsIgnoreCase("hindi")) {
                text += "कंज़्यूमर ऐप भारत सरकार के उपभोक्ता मामले विभाग की एक पहल है। उपभोक्ता अपने सुझाव दे सकते हैं और उपभोक्ता मुद्दों से संबंधित शिकायतें भी दर्ज कर सकते हैं।";
                tv_about_nch.setText("कंज़्यूमर ऐप के बारे में");
                tv_national_consumer_helpline.setText("कंज़्यूमर ऐप");
                tv_department_of_consumer_affairs.setText("उपभोक्ता मामले विभाग");
                tv_quote.setText("हमारे परिसर में ग्राहक सबसे महत्वपूर्ण आगंतुक है। वह हम पर निर्भर नहीं है, हम उस पर निर्भर हैं।");
                tv_gandhi.setText("'महात्मा गांधी'");
                tv_complaintDash.setText("शिकायत");
                tv_suggestionDash.setText("सुझाव");


                tv.setText("स्वागतम");

            }
            else{
                text += "Consumer App is an initiative of the Department of Consumer Affairs, Government of India. Consumers can give their suggestions and also lodge complaints pertaining to consumer issues.";
            }

            text += "</p></body></html>";

            // The charset in the MIME type keeps the Devanagari text intact; loadData reads the
            // encoding argument only to tell base64 data apart.
            webVw.loadData(text, "text/html; charset=utf-8", "utf-8");

            // Runs on every creation of the dashboard on the onboarding-complete path, after
            // ll_Complaintss and ll_suggestions are bound, since the tour targets those views.
            presentShowcaseSequence();

        }

    }

    @Override
    protected void onResume() {

        // nav_user and nav_email are bound only on the onboarding-complete path. The other path
        // calls finish() inside onCreate, and Android then goes straight to onDestroy without
        // calling onResume.
        nav_user.setText(_user_name);
        nav_email.setText(_email);

        SharedPreferences prefs = getSharedPreferences("PrefLanguage",MODE_PRIVATE);
        // Re-reads the language so the field reflects a change made in ChangeLanguageActivity.
        // Texts already set in onCreate are not redrawn here.
        _language_selected = prefs.getString("selected_lang", "english");
        if(_language_selected.equalsIgnoreCase("hindi")) {

        }

        super.onResume();
    }

    private void requestPermission() {
        // True only after an earlier denial without "don't ask again"; in that case a toast is
        // shown and no new request is made.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE)) {

            //If the user has denied the permission previously your code will come to this block
            Toast.makeText(this, " Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();

        } else {

            //And finally ask for the permission
            ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE}, 1);
        }
    }

    private boolean checkPermission() {
        // Returns true only for PERMISSION_GRANTED; a denied or not-yet-asked permission both give
        // false.
        int result = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An interrupted request delivers empty grantResults, which the length check
                // treats as a denial.
                boolean External_Storage = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!External_Storage) {
                    Toast.makeText(this, "Permission Denied 🙁 ", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // An open drawer takes the first back press, and closing it does not start the exit
        // countdown.
        if (this.drawer.isDrawerOpen(GravityCompat.START)) {

            this.drawer.closeDrawer(GravityCompat.START);

        } else {

            // Second press within the window: the default back handling finishes the activity,
            // then plays the reverse slide animation.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                return;
            }

            // First press: arm the flag and show a hint anchored to the drawer layout.
            this.doubleBackToExitPressedOnce = true;
            Snackbar.make(drawer, "Please click BACK again to exit", Snackbar.LENGTH_SHORT)
                    .setAction("Action", null).show();

            // Example: a press at 0 ms arms the flag, a press at 1500 ms exits, and a press at
            // 2500 ms only re-arms it because this task cleared the flag at 2000 ms.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the toolbar shows no menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Every drawer item goes through the network check first. When offline, any item, logout
     * included, opens NetworkFailureActivity instead. Returning true marks the tapped item as
     * selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (!configg.isNetworkConnected()) {
            Intent intent = new Intent(this, NetworkFailureActivity.class);
            startActivity(intent);
        } else {
            if (id == R.id.nav_minister_dashboard) {
                Intent intent = new Intent(this, MinisterDashboard.class);
                startActivity(intent);
            } else if (id == R.id.nav_register_grievance) {
                Intent intent = new Intent(this, ProfileActivity.class);
                startActivity(intent);
            } else if (id == R.id.nav_my_grievance) {
                Intent intent = new Intent(this, MyGrievancesActivity.class);
                startActivity(intent);
            } else if (id == R.id.nav_track_grievance) {
                Intent intent = new Intent(this, TrackComplaintActivity.class);
                startActivity(intent);
            }
            else if (id == R.id.nav_important_links) {
                Intent intent = new Intent(this, ImportantLinksActivity.class);
                startActivity(intent);
            }
            else if (id == R.id.nav_consumer_knowledge_base) {
                Intent intent = new Intent(this, FAQListActivity.class);
                startActivity(intent);
            }
            else if (id == R.id.nav_change_language) {
                Intent intent = new Intent(this, ChangeLanguageActivity.class);
                startActivity(intent);
            }
            else if (id == R.id.nav_contact_us) {
                Intent intent = new Intent(this, ContactUs.class);
                startActivity(intent);
            }
            else if (id == R.id.nav_logout) {
                alertBeforeLogout();
            }
        }
        // Runs on both branches, so the drawer closes whether the user navigated, hit the offline
        // screen, or opened the logout dialog.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Routes taps by view id: the two dashboard tiles open the complaint and suggestion screens,
     * and the social icons load pages into webViewFbTwitter. Other ids do nothing.
     */
    @Override
    public void onClick(View view) {
        // A complaints tap replays the showcase tour before the switch below opens
        // RegisterGrievanceActivity.
        if (view.getId() == R.id.ll_Complaintss) {
            presentShowcaseSequence();
        }
        switch (view.getId()){
            case R.id.ll_Complaintss:
                Intent intent_complaints = new Intent(this, RegisterGrievanceActivity.class);
                startActivity(intent_complaints);
                break;
            case R.id.ll_suggestions:
                Intent intent_suggestions = new Intent(this, SuggestionActivity.class);
                startActivity(intent_suggestions);

                break;
            case R.id.iv_facebook:
                openFacebookAccount();

                break;
            case R.id.iv_twitter:
                openTwitterAccount();

                break;
        }
    }

    private void openFacebookAccount() {
        String _url = "https://www.facebook.com/example.page/";
        // JavaScript is switched on before loading so the social page's scripts run inside the
        // embedded WebView; the Twitter method below repeats the same steps.
        webViewFbTwitter.getSettings().setJavaScriptEnabled(true);
        webViewFbTwitter.loadUrl(_url);
    }

    private void openTwitterAccount() {
        String _url = "https://twitter.com/example_account?ref_src=twsrc%5Etfw";
        webViewFbTwitter.getSettings().setJavaScriptEnabled(true);
        webViewFbTwitter.loadUrl(_url);
    }


    /**
     * Builds a dialog from a custom layout that wires only the exit button; closing the dialog any
     * other way leaves the session untouched.
     */
    private void alertBeforeLogout() {

        AlertDialog.Builder abd = new AlertDialog.Builder(MainActivityDashboard.this);
        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater();
        View alert = inflater.inflate(R.layout.layout_alert_logout, null);
        abd.setView(alert);


        Button okButton_Exit = (Button) alert.findViewById(R.id.button_exit_logout);

        // The dialog is created before the listener is attached because the button lives inside
        // the inflated view set on the builder.
        final AlertDialog alert_display = abd.create();

        okButton_Exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The session is logged out before the activity finishes, so the logout happens
                // before the dashboard closes.
                session.logoutUser();
                finish();
            }
        });

        alert_display.show();
    }

    private void presentShowcaseSequence() {
        // The config applies to every item added afterwards, which is why setConfig comes before
        // the addSequenceItem calls.
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second between each showcase view

        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, SHOWCASE_ID);

        sequence.setOnItemShownListener(new MaterialShowcaseSequence.OnSequenceItemShownListener() {
            @Override
            public void onShow(MaterialShowcaseView itemView, int position) {
            }
        });

        sequence.setConfig(config);

        // The first step circles the complaints tile and has both a skip label and a "GOT IT"
        // dismiss label.
        sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                .setSkipText("SKIP")
                .setTarget(ll_Complaintss)
                .setDismissText("GOT IT")
                .setDismissOnTouch(true)
                .setContentText("Register Your Complaints here")
                .withCircleShape()
                .build()
        );

        // The second step circles the suggestions tile; it sets no dismiss text, so a touch
        // (setDismissOnTouch) closes it.
        sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                .setSkipText("SKIP")
                .setTarget(ll_suggestions)
                .setDismissOnTouch(true)
                .setContentText("Give a Suggestion")
                .withCircleShape()
                .build()
        );

        // Starts the tour only after both items are added, in the order they were added.
        sequence.start();
    }

}
