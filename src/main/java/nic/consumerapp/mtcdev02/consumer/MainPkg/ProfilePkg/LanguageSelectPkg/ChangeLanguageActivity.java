/*
 * Lets the user pick English or Hindi, shows the choice on screen, and saves it when Update is
 * pressed. onCreate reads the saved choice through PrefUtils, falling back to English, and
 * updateData shows the matching tick and labels. Row clicks only change what is shown and
 * selectedLanguage. The Update click writes the choice to two stores, the PrefUtils object and the
 * "selected_lang" key of the "PrefLanguage" preferences that other screens read. It then switches
 * the resource locale, opens MainActivityDashboard and closes this screen.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.LanguageSelectPkg;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MainActivityDashboard;
import nic.consumerapp.mtcdev02.consumer.R;

public class ChangeLanguageActivity extends AppCompatActivity {

    private LinearLayout llEnglish,llHindi;
    private ImageView imgSelect1,imgSelect2;
    private TextView txtChooseLanguage ;
    private Button btnUpdate;
    /**
     * Current choice, one of the AppConstants values; it is seeded from saved preferences in
     * onCreate, changed by the row clicks, and decides what the Update click saves.
     */
    private String selectedLanguage;
    private TextView tv;

    private SharedPreferences.Editor editor;
    /**
     * Preferences file whose "selected_lang" key holds the plain language name read by other
     * screens, kept apart from the object PrefUtils stores.
     */
    public static final String MY_PREFS_LANGUAGE = "PrefLanguage";


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);

        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getWindow().setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            // A custom title view replaces the action bar title, so the click handlers can later
            // rewrite it through this field.
            tv = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(params);
            tv.setText("Consumer App");
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(tv);
        }

        actionBar.setDisplayHomeAsUpEnabled(true);


        btnUpdate=(Button)findViewById(R.id.btnUpdate);
        txtChooseLanguage=(TextView)findViewById(R.id.txtChooseLanguage);

        // Any failure while reading the saved object leaves English selected, including a null
        // result whose field access throws.
        try {
            LanguageType languageType=PrefUtils.getLanguage(ChangeLanguageActivity.this);
            selectedLanguage=languageType.languageType;
            Log.e("Selected language",selectedLanguage);
        }catch (Exception e){
            Log.e("error", ""+e);
            selectedLanguage=AppConstants.English;
            e.printStackTrace();
        }


        llHindi =(LinearLayout)findViewById(R.id.llHindi);
        llEnglish =(LinearLayout)findViewById(R.id.llEnglish);

        imgSelect1=(ImageView)findViewById(R.id.imgSelect1);
        imgSelect2=(ImageView)findViewById(R.id.imgSelect2);

        // Must run after the views above are found and selectedLanguage is set, since it uses
        // both; a value matching neither language leaves the layout's default tick and texts
        // unchanged.
        updateData();

        // Opened here but written only in the Update click.
        editor = getSharedPreferences(MY_PREFS_LANGUAGE, MODE_PRIVATE).edit();

        // Row clicks change what is shown and selectedLanguage only; nothing is saved until Update
        // is pressed.
        llHindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imgSelect1.setVisibility(View.GONE);
                imgSelect2.setVisibility(View.VISIBLE);

                txtChooseLanguage.setText("अपनी भाषा चुनें");
                btnUpdate.setText("अपडेट");
                tv.setText("\u0915\u0902\u095b\u094d\u092f\u0942\u092e\u0930 \u0910\u092a");
                selectedLanguage=AppConstants.HINDI;
            }
        });

        llEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imgSelect1.setVisibility(View.VISIBLE);
                imgSelect2.setVisibility(View.GONE);
                txtChooseLanguage.setText("Choose your language");
                btnUpdate.setText("UPDATE");
                tv.setText("Consumer App");

                selectedLanguage=AppConstants.English;
            }
        });


        // Each branch saves the choice twice and switches the app resources' locale, so strings
        // loaded afterwards follow it; if selectedLanguage matches neither language nothing is
        // saved, but the dashboard still opens.
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LanguageType languageType=new LanguageType();


                if(selectedLanguage.equalsIgnoreCase(AppConstants.English)) {

                    languageType.languageType=AppConstants.English;
                    PrefUtils.setLanguage(languageType ,ChangeLanguageActivity.this);
                    Log.e("Selected language",PrefUtils.getLanguage(ChangeLanguageActivity.this).languageType);

                    // A fresh Configuration with only the locale set: English maps to
                    // Locale.ENGLISH, and the Hindi branch below uses the "hi" language code.
                    Configuration config = new Configuration();
                    config.locale = Locale.ENGLISH;
                    getResources().updateConfiguration(config, getResources().getDisplayMetrics());

                    editor.putString("selected_lang", "english");
                    // commit writes synchronously, so the key is stored before navigation begins.
                    editor.commit();
                }
                else if(selectedLanguage.equalsIgnoreCase(AppConstants.HINDI)) {

                    languageType.languageType=AppConstants.HINDI;
                    PrefUtils.setLanguage(languageType ,ChangeLanguageActivity.this);
                    Log.e("Selected language",PrefUtils.getLanguage(ChangeLanguageActivity.this).languageType);

                    Configuration config = new Configuration();
                    config.locale = new Locale("hi");
                    getResources().updateConfiguration(config, getResources().getDisplayMetrics());

                    editor.putString("selected_lang", "hindi");
                    editor.commit();
                }

                // finish removes this screen from the back stack, so back from the dashboard does
                // not return here.
                Intent intent = new Intent(ChangeLanguageActivity.this, MainActivityDashboard.class);
                startActivity(intent);
                finish();
            }
        });



    }

    /**
     * Sets the tick and labels from selectedLanguage at startup; unlike the Hindi row click, it
     * leaves the action bar title as set in onCreate.
     */
    private void updateData() {

        if(selectedLanguage.equalsIgnoreCase(AppConstants.English)) {
            imgSelect1.setVisibility(View.VISIBLE);
            imgSelect2.setVisibility(View.GONE);

            txtChooseLanguage.setText("Choose your Language");
            btnUpdate.setText("UPDATE");

        }
        else if(selectedLanguage.equalsIgnoreCase(AppConstants.HINDI)) {
            imgSelect1.setVisibility(View.GONE);
            imgSelect2.setVisibility(View.VISIBLE);
            txtChooseLanguage.setText("अपनी भाषा चुनें");
            btnUpdate.setText("अपडेट");
        }

    }

    /**
     * Returning true marks the up arrow as handled; it then behaves exactly like the back button.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
