package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * The logged-in user's name and e-mail, kept in the "PREF_NAME" file under "KEY_NAME" and
 * "KEY_EMAIL" (the dashboard reads them there) with a logged-in flag. The context is the
 * application's, so the sign-in screen is started in a new task.
 */
public class SessionManager {

    private static final String PREF_NAME = "PREF_NAME";
    private static final String IS_LOGIN = "IsLoggedIn";
    private static final String KEY_NAME = "KEY_NAME";
    private static final String KEY_EMAIL = "KEY_EMAIL";

    private Context _context;
    private SharedPreferences pref;

    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createLoginSession(String name, String email) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(IS_LOGIN, true);
        editor.putString(KEY_NAME, name);
        editor.putString(KEY_EMAIL, email);
        editor.commit();
    }

    // Nobody logged in: the sign-in screen opens over the calling screen
    public void checkLogin() {
        if (!pref.getBoolean(IS_LOGIN, false)) {
            openSignIn();
        }
    }

    public void logoutUser() {
        pref.edit().clear().commit();
        openSignIn();
    }

    private void openSignIn() {
        Intent i = new Intent(_context, SignInActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        _context.startActivity(i);
    }
}
