/*
 * Shows an uploaded support document in a WebView. onCreate reads the document name and user id
 * from the launching intent. It builds the URL as the Configg file-show prefix plus user id, "/",
 * and document name. The URL loads only when the network is connected; otherwise the activity
 * shows a toast and finishes. A progress dialog appears when a page starts loading and is
 * dismissed when it finishes. Going up or back plays the reverse slide animation.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Configg;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.consumerapp.mtcdev02.consumer.R;

public class ImageShowingActivity extends AppCompatActivity {

    private String _supportDoc = "";
    private String _userid = "";
    private String api_show_file = "";

    private Bundle bndl;
    private Configg configg;
    private WebView wView;
    private ProgressDialog pDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_image_showing);

        // Status bar colouring needs API 21 (Lollipop) or newer, so older devices keep the default
        // bar.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ImageShowingActivity.this.getResources().getColor(R.color.primarydarkblue));
        }

//        set Action Bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A plain TextView replaces the action bar title so its white colour and 18sp size can
            // be set.
            TextView textView = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            textView.setText("Uploaded Image");
            textView.setGravity(Gravity.LEFT);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(textView);
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        configg = new Configg(getBaseContext());

        // A missing key__supportDoc or key_userid extra yields null, and string concatenation puts
        // the text "null" into the URL in its place.
        bndl = getIntent().getExtras();
        _supportDoc = bndl.getString("key__supportDoc");
        _userid = bndl.getString("key_userid");
        api_show_file = configg.api_file_show_prefix + _userid + "/" + _supportDoc;

        // Built once and reused for every page load: shown in onPageStarted, dismissed in
        // onPageFinished.
        pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        wView = (WebView) findViewById(R.id.wView_show_image);
        wView.getSettings().setJavaScriptEnabled(true);
        // Overview mode with a wide viewport fits the image to the screen width on first load, and
        // zoom support lets the user enlarge it.
        wView.getSettings().setLoadWithOverviewMode(true);
        wView.getSettings().setUseWideViewPort(true);
        wView.getSettings().setSupportZoom(true);
        wView.getSettings().setAllowFileAccess(true);

        if(configg.isNetworkConnected()){
            wView.loadUrl(api_show_file);
        }else{
            CustomToastClass.mCustomToastMessage(ImageShowingActivity.this, "Connection failure, check Internet connectivity");
            this.finish();
        }

        wView.setWebViewClient(new WebViewClient(){


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every link in this same WebView keeps navigation inside the activity;
                // returning true tells the WebView the load was handled here.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                //hide loading image
                pDialog.dismiss();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                //show loading image
                pDialog.setMessage("Opening Image...");
                pDialog.show();

                super.onPageStarted(view, url, favicon);
            }

        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        //handle back button on action bar
        onBackPressed();
        return true;
    }


    @Override
    public void onBackPressed(){
        // The transition is set after super.onBackPressed so the left-to-right slide applies to
        // this activity as it finishes.
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
