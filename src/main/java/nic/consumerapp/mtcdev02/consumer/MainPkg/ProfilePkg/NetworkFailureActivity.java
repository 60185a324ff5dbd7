/*
 * Shows a no-network screen with one retry button. Each tap asks Configg whether a network is
 * connected. If it is, the activity finishes and returns to the screen that started it; if not,
 * the activity stays and shows an offline toast.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import nic.consumerapp.mtcdev02.consumer.R;

/**
 * Shown instead of a drawer item's screen while there is no network. Retry goes back once a
 * network is there again.
 */
public class NetworkFailureActivity extends AppCompatActivity {

    private Configg configg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_failure);
        configg = new Configg(getBaseContext());

        Button btn_retry = (Button) findViewById(R.id.btn_retry);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on every tap rather than once, so a connection that comes back while
                // this screen is open is seen on the next tap.
                if (configg.isNetworkConnected()) {
                    finish();
                } else {
                    CustomToastClass.mCustomToastMessage(NetworkFailureActivity.this, "Offline, Check Your Internet Connectivity");
                }
            }
        });
    }
}
