package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg;

import android.content.Context;
import android.widget.Toast;

/**
 * The toast every screen shows its messages with.
 */
public class CustomToastClass {

    public static void mCustomToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
