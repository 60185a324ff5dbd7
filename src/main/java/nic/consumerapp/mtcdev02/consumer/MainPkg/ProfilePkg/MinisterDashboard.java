/*
 * Fetches complaint counts once, when the screen is created, and writes them into three text
 * views. Without a connection only a toast is shown and no request is made, so the views keep
 * their layout text until the screen is opened again. The request sends just the auth key. A 200
 * reply fills the views, other codes go to Configg.HandleResponseErrors, and network or JSON
 * failures end in a toast.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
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

import nic.consumerapp.mtcdev02.consumer.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The minister's account: the numbers of registered, resolved and pending complaints, from
 * dashboard.php.
 */
public class MinisterDashboard extends AppCompatActivity {

    private TextView tv_registered_grievance, tv_resolved_grievance, tv_pending_grievance;
    private Configg configg;
    private ProgressDialog pDialog;
    private String api_dashboard = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_minister_dashboard);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Dashboard");
        }

        tv_registered_grievance = (TextView) findViewById(R.id.tv_registered_grievance);
        tv_resolved_grievance = (TextView) findViewById(R.id.tv_resolved_grievance);
        tv_pending_grievance = (TextView) findViewById(R.id.tv_pending_grievance);

        configg = new Configg(getBaseContext());
        // The endpoint is api_prefix with the script name appended, as in the other screens.
        api_dashboard = configg.api_prefix + "dashboard.php";
        pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);

        // The dialog is shown only when a request is really made, so going offline cannot leave it
        // open with no callback to dismiss it.
        if (configg.isNetworkConnected()) {
            pDialog.setMessage("Processing...");
            pDialog.show();
            makeRequestDashboard();
        } else {
            CustomToastClass.mCustomToastMessage(this, "Offline, Check Your Internet Connectivity");
        }
    }

    private void makeRequestDashboard() {
        // A fresh queue with no cache, so each opening of the screen asks the server again.
        // start() must run before the added request is processed.
        Network network = new BasicNetwork(new HurlStack());
        RequestQueue requestQueue = new RequestQueue(new NoCache(), network);
        requestQueue.start();

        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY");

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_dashboard,
                new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Runs on the main thread, where the text views may be set.
                pDialog.dismiss();
                try {
                    String _statusCode = response.getString("StatusCode");
                    if (_statusCode.equalsIgnoreCase("200")) {
                        // The views are set one after another. getString turns numbers into text,
                        // so 42 becomes "42". A missing key throws after the earlier views were
                        // set, leaving them filled and showing the parse toast.
                        tv_registered_grievance.setText(response.getString("registered"));
                        tv_resolved_grievance.setText(response.getString("resolved"));
                        tv_pending_grievance.setText(response.getString("pending"));
                    } else {
                        // On a non-200 code the counts stay as they were.
                        configg.HandleResponseErrors(_statusCode);
                    }
                } catch (JSONException e) {
                    CustomToastClass.mCustomToastMessage(MinisterDashboard.this, "Failed to get Response, try again later");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissed here too, so an error or timeout does not leave the dialog covering
                // the screen.
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(MinisterDashboard.this, "Something went wrong, try again");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        requestQueue.add(jsonObjectRequest);
    }
}
