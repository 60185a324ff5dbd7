/*
 * Shows a contact screen whose text follows the language stored in shared preferences, Hindi or
 * English. onCreate builds a custom action bar title, shows one of two language blocks, makes the
 * details text open ContactDetailsActivity and starts an endless fade on the helpline text view.
 * Back and up navigation both end in onBackPressed, which plays the exit slide.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ContactUs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Configg;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ContactDetails.ContactDetailsActivity;
import nic.consumerapp.mtcdev02.consumer.R;

public class ContactUs extends AppCompatActivity {
    /**
     * tv is the custom action bar title made in onCreate, and the language branch later overwrites
     * its text.
     */
    private TextView tv,tv_14404, txtVw_cont_details;
    private Configg configg;
    /**
     * Starts empty and is filled in onCreate, getting "english" when no preference has been saved
     * yet.
     */
    private String  _language_selected = "";
    private LinearLayout ll_for_hindi, ll_for_english;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the enter/exit slide pair to the transition into this screen.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_contact_us);
        // Change Status bar color
        // Sdk version is greater than KitKat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The API check is needed because setStatusBarColor exists only from Lollipop (API
            // 21), and the color only shows with this flag set.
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
            tv.setText("Contact Us");
            // set font type for title
            tv.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            // Passing only DISPLAY_SHOW_CUSTOM replaces all other display options, so the default
            // title is hidden and tv shows in its place.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(tv);

        }

        // Display back button on the left corner
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Configg class initialization
        configg = new Configg(getBaseContext());


        // Blinking text view
        tv_14404 = (TextView)findViewById(R.id.tv_14404);
        ll_for_hindi = (LinearLayout)findViewById(R.id.ll_for_hindi);
        ll_for_english = (LinearLayout)findViewById(R.id.ll_for_english);
        txtVw_cont_details = (TextView)findViewById(R.id.txtVw_cont_details);
        txtVw_cont_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ContactUs.this, ContactDetailsActivity.class));
            }
        });
        // Any stored value other than "hindi", in any letter case, takes the English branch.
        SharedPreferences mSharedPreferences = getSharedPreferences("PrefLanguage", MODE_PRIVATE);
        _language_selected = mSharedPreferences.getString("selected_lang", "english");

        // Hindi language
        if(_language_selected.equalsIgnoreCase("hindi")) {
            tv.setText("हमसे संपर्क करें");
            txtVw_cont_details.setText("संपर्क विवरण");
            // Exactly one of the two blocks stays visible, and GONE also frees the space of the
            // hidden one.
            ll_for_hindi.setVisibility(View.VISIBLE);
            ll_for_english.setVisibility(View.GONE);

        }
        else {  // English language

            tv.setText("Contact Us");
            txtVw_cont_details.setText("Contact Details");
            ll_for_hindi.setVisibility(View.GONE);
            ll_for_english.setVisibility(View.VISIBLE);

        }

        // Blinking text invoke
        BlinkText();

    }

    // Blinking view for display 14404
    private void BlinkText() {
        // Alpha runs from 0 to 1 in 500 ms and REVERSE runs it back, so one fade-in and fade-out
        // takes 1000 ms and repeats without end, starting 20 ms after the call.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        tv_14404.startAnimation(anim);



    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routing the up arrow through onBackPressed gives it the same finish and reverse slide as
        // the back key; returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the slide applies to this activity's finishing
        // transition.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
