package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

import nic.consumerapp.mtcdev02.consumer.R;

/**
 * Settings and helpers that every screen shares: the backend's URL prefixes (read from
 * res/values/config.xml, each ending with "/" so that a script name can be appended), the
 * network check, the password hash and rules, and the common alert dialogs.
 */
public class Configg {

    public String api_prefix;
    public String api_prefix_hindi;
    public String api_file_upload_prefix;
    public String api_file_show_prefix;

    // ≥6 characters with a digit, a lower-case and an upper-case letter and one of @#$%^
    private static final Pattern PASSWORD_PATTERN =
            Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^]).{6,}$");

    private Context context;

    public Configg(Context context) {
        this.context = context;
        api_prefix = context.getString(R.string.api_prefix);
        api_prefix_hindi = context.getString(R.string.api_prefix_hindi);
        api_file_upload_prefix = context.getString(R.string.api_file_upload_prefix);
        api_file_show_prefix = context.getString(R.string.api_file_show_prefix);
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * SHA-256 of the UTF-8 bytes as lowercase hex, the same digest SignUpActivity sends at
     * registration, so that sign-in and password changes match the stored hash.
     */
    public String shaConverter(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA256");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder hexString = new StringBuilder();
            for (byte b : bytes) {
                hexString.append(String.format("%02x", b & 0xFF));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isValidPassword(String password) {
        return password != null && PASSWORD_PATTERN.matcher(password).matches();
    }

    public boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // Explains the password rule when a typed password breaks it
    public void openChangePasswordAlert(Activity activity) {
        showAlert(activity, "Password",
                "Password must be of 6 or more characters with a number, an upper case, a lower case letter and a special character (@#$%^). Example: Pass@2016",
                null);
    }

    // OK closes the dialog and the screen that showed it
    public void AlertSuccess(final Activity activity, String title, String message) {
        showAlert(activity, title, message, new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

    // OK only closes the dialog
    public void AlertSuccessWithOutFinishingActivity(Activity activity, String title, String message) {
        showAlert(activity, title, message, null);
    }

    public void AlertFailWithOutFinishingActivity(Activity activity, String title, String message) {
        showAlert(activity, title, message, null);
    }

    // OK goes back to the dashboard, with the screens above it closed
    public void AlertSuccessAndSwitchToDashboard(final Activity activity, String title, String message) {
        showAlert(activity, title, message, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, MainActivityDashboard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }

    public void HandleResponseErrors(String statusCode) {
        if (statusCode.equalsIgnoreCase("802")) {
            CustomToastClass.mCustomToastMessage(context, "Invalid Auth key, Try again later");
        } else if (statusCode.equalsIgnoreCase("801")) {
            CustomToastClass.mCustomToastMessage(context, "Unable to connect Database, Try again later");
        } else {
            CustomToastClass.mCustomToastMessage(context, "Something went wrong, try again");
        }
    }

    private void showAlert(Activity activity, String title, String message, final Runnable onOk) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_alert_industry_selection, null);
        ((TextView) view.findViewById(R.id.txtVw_alert_heading)).setText(title);
        ((TextView) view.findViewById(R.id.txtVw_message_alert)).setText(message);
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (onOk != null) {
                            onOk.run();
                        }
                    }
                })
                .create();
        alertDialog.show();
    }
}
