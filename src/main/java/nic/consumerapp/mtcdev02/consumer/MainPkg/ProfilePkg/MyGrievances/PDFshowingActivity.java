/*
 * Downloads one supporting document named by the intent extras and shows it as swipeable PDF
 * pages. onCreate builds the file URL from the user id and document name. If online, it creates a
 * RemotePDFViewPager that starts the download at once and reports back to this activity; offline,
 * it shows a toast and finishes. onSuccess builds the page adapter and puts the pager into the
 * root layout, while onFailure only closes the dialog. onDestroy swaps out the pager's listener so
 * a late callback does not reach the closed screen.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Configg;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.consumerapp.mtcdev02.consumer.R;

public class PDFshowingActivity extends AppCompatActivity implements DownloadFile.Listener {

    private LinearLayout root;
    private PDFPagerAdapter adapter;
    private RemotePDFViewPager remotePDFViewPager;

    private Configg configg;
    private Bundle bndl;
    private String _supportDoc = "", _userid = "", api_show_file = "";

    private ProgressDialog pDialog;
    /**
     * Kept as fields so the pager can be built with this activity as both its context and its
     * listener.
     */
    final Context ctx=this;
    final DownloadFile.Listener listener = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//INCOMING LEFT RIGHT.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_remote_pdf);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // custom title view for the action bar
            TextView tv = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(layoutParams);
            tv.setText("Uploaded Document");
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(tv);
        }
        actionBar.setDisplayHomeAsUpEnabled(true);

        configg = new Configg(getBaseContext());

        root = (LinearLayout) this.findViewById(R.id.remote_pdf_root);

        bndl = getIntent().getExtras();

        // The keys match the ones open() puts; note the double underscore in key__supportDoc.
        _supportDoc = bndl.getString("key__supportDoc");
        _userid = bndl.getString("key_userid");

        pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // For example, user id 42 and document a.pdf give api_file_show_prefix followed by
        // "42/a.pdf".
        api_show_file = configg.api_file_show_prefix + _userid + "/" + _supportDoc;

        if (configg.isNetworkConnected()) {
            pDialog.setMessage("Opening document...");
            pDialog.show();

            // the pager downloads the file and reports back through this listener
            remotePDFViewPager =
                    new RemotePDFViewPager(ctx, api_show_file, listener);
            remotePDFViewPager.setId(R.id.pdfViewPager);
        } else {
            CustomToastClass.mCustomToastMessage(PDFshowingActivity.this, "Connection failure, check Internet connectivity");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog closes with the screen, and a download still running reports to no one.
        pDialog.dismiss();
        if (remotePDFViewPager != null) {
            remotePDFViewPager.listener = remotePDFViewPager.new NullListener();
        }
        // The adapter is set only in onSuccess, so it is closed only after a successful download.
        if (adapter != null){
            adapter.close();
        }
    }

    /**
     * Starts this screen with the two extras that onCreate reads.
     */
    public static void open(Context c, String supportDoc, String userid) {
        c.startActivity(new Intent(c, PDFshowingActivity.class).putExtra("key__supportDoc", supportDoc).putExtra("key_userid", userid));
    }

    /**
     * Clears the root and adds the pager at full width; the pager is in no layout before this
     * point, so nothing is visible until a download succeeds.
     */
    public void updateLayout() {
        root.removeAllViewsInLayout();

        root.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onSuccess(String url, String path) {
        pDialog.dismiss();
        // Only the file name from the URL is passed, the same name the pager used for the
        // downloaded file in the cache directory.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
    }

    @Override
    public void onFailure(Exception e) {
        // On failure the dialog closes but no message appears, and the root stays empty.
        pDialog.dismiss();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {}

    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();

        //PULL BACKWARD LEFT TO RIGHT
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
