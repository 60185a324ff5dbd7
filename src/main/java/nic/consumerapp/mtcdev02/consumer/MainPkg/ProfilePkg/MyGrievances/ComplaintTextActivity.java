/*
 * One screen serves several complaint actions. A subclass passes the title, hint, empty-text
 * message, script name and the JSON key of the text, and onCreate builds the endpoint and labels
 * from them. A tap checks for text and a connection, then posts authkey, complaintNumber and the
 * trimmed text under that key. On a 200 reply Configg.AlertSuccess shows the server's description
 * and finishes the screen on OK. Other codes go to HandleResponseErrors, and failures end in a
 * toast. Back and the up arrow both leave with the reverse slide animation.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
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
 * A text about one complaint (extra "key_complaint_number") sent to one endpoint of the backend:
 * closing the docket with a remark, or the feedback on its handling. An empty text is refused
 * with a toast; on 200 the server's message is shown and OK closes the screen.
 */
public abstract class ComplaintTextActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set once by the subclass constructor and read in onCreate and the request. For example,
     * CloseDocketActivity gives script "close-docket.php" and textKey "remark".
     */
    private String title, hint, emptyMessage, script, textKey;

    private EditText edtTxt_complaint_text;
    private Button btn_submit_complaint_text;
    private Configg configg;
    private ProgressDialog pDialog;
    private String api_submit = "", key_complainNumber = "";

    /**
     * Protected, since Android creates the concrete subclass through its own no-argument
     * constructor, which calls this one.
     */
    protected ComplaintTextActivity(String title, String hint, String emptyMessage, String script, String textKey) {
        this.title = title;
        this.hint = hint;
        this.emptyMessage = emptyMessage;
        this.script = script;
        this.textKey = textKey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_complaint_text);

        // setStatusBarColor exists from API 21 on, and the bar takes the color only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextView tv = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(layoutParams);
            tv.setText(title);
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // DISPLAY_SHOW_CUSTOM replaces all display options, hiding the standard title so only
            // the custom TextView shows. The next line turns the up arrow back on.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(tv);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        configg = new Configg(getBaseContext());
        // With CloseDocketActivity this is api_prefix + "close-docket.php".
        api_submit = configg.api_prefix + script;

        // The starting intent must carry extras holding the complaint number under this key.
        key_complainNumber = getIntent().getExtras().getString("key_complaint_number");

        pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);
        // A transparent window background, so only the dialog's styled content shows.
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        edtTxt_complaint_text = (EditText) findViewById(R.id.edtTxt_complaint_text);
        edtTxt_complaint_text.setHint(hint);
        btn_submit_complaint_text = (Button) findViewById(R.id.btn_submit_complaint_text);
        // The button repeats the screen's title, such as "Close Docket".
        btn_submit_complaint_text.setText(title);
        btn_submit_complaint_text.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Whitespace-only text counts as empty, so "   " shows emptyMessage and sends nothing.
        if (edtTxt_complaint_text.getText().toString().trim().equals("")) {
            CustomToastClass.mCustomToastMessage(this, emptyMessage);
        } else if (!configg.isNetworkConnected()) {
            CustomToastClass.mCustomToastMessage(this, "Connection failure, check Internet connectivity");
        } else {
            pDialog.setMessage("Processing...");
            pDialog.show();
            makeRequestSubmit();
        }
    }

    private void makeRequestSubmit() {
        Network network = new BasicNetwork(new HurlStack());
        RequestQueue queue = new RequestQueue(new NoCache(), network);
        queue.start();

        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY");
        params.put("complaintNumber", key_complainNumber);
        // Trimmed again when sent, so "  too slow " goes out as "too slow" under the subclass's
        // textKey.
        params.put(textKey, edtTxt_complaint_text.getText().toString().trim());

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_submit,
                new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                pDialog.dismiss();
                try {
                    // getString coerces a numeric code to text, and a missing StatusCode lands in
                    // the catch.
                    String StatusCode = response.getString("StatusCode");
                    if (StatusCode.equalsIgnoreCase("200")) {
                        // Skipped when the screen is already closing, for example after back was
                        // pressed while the request ran, so no dialog is attached to a screen that
                        // is going away.
                        if (!isFinishing())
                            configg.AlertSuccess(ComplaintTextActivity.this, "Success", response.getString("StatusDescription"));
                    } else
                        configg.HandleResponseErrors(StatusCode);
                } catch (JSONException e) {
                    CustomToastClass.mCustomToastMessage(ComplaintTextActivity.this, "Failed to get Response, try again later");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors and HTTP error statuses arrive here. The dialog is dismissed
                // first in both callbacks.
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(ComplaintTextActivity.this, "Something went wrong, try again");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        queue.add(jsonObjectRequest);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves exactly like back, exit animation included.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, which finishes the screen, so the closing transition uses these
        // animations instead of the default.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
