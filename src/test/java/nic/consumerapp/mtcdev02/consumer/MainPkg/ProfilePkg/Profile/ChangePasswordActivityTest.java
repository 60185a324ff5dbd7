/*
 * Checks the change-password screen against the test backend. Each test starts from a signed-in
 * user and a fully set-up activity. It fills the three password fields, clicks the button and
 * reads the resulting alert, snackbar or toast. Outcomes are then confirmed by logging in directly
 * against the backend, so the tests prove what the server holds and not only what the screen says.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Profile;

import static nic.consumerapp.mtcdev02.consumer.TestBackend.alertMessage;
import static nic.consumerapp.mtcdev02.consumer.TestBackend.snackbar;
import static nic.consumerapp.mtcdev02.consumer.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Configg;
import nic.consumerapp.mtcdev02.consumer.R;
import nic.consumerapp.mtcdev02.consumer.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    private TestBackend.User user;
    private ChangePasswordActivity activity;

    @Before
    public void open() {
        user = TestBackend.signedInUser();
        activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    /**
     * Sets current, new and confirm passwords and clicks. The same activity is reused between
     * calls, so each call overwrites the previous field values.
     */
    private void submit(String current, String newPassword, String confirm) {
        ((EditText) activity.findViewById(R.id.edtTxt_current_password)).setText(current);
        ((EditText) activity.findViewById(R.id.edtTxt_new_password)).setText(newPassword);
        ((EditText) activity.findViewById(R.id.edtTxt_confirm_password)).setText(confirm);
        activity.findViewById(R.id.button_change_password).performClick();
    }

    /**
     * Posts a login for the signed-in user with the password converted by Configg's shaConverter,
     * and returns the backend's StatusCode as a string.
     */
    private String login(String password) throws Exception {
        return TestBackend.post("api/login.php", "authkey", "YOUR_AUTH_KEY", "email", user.email,
                "pwd", new Configg(RuntimeEnvironment.getApplication()).shaConverter(password)).getString("StatusCode");
    }

    @Test
    public void changedPasswordReplacesTheOldOneAtLogin() throws Exception {
        submit(user.password, "Newpass@2017", "Newpass@2017");
        assertEquals("Password changed successfully", alertMessage());
        // The old password no longer gets "200" but "300", while the new password gets "200".
        assertEquals("300", login(user.password));
        assertEquals("200", login("Newpass@2017"));
    }

    @Test
    public void mismatchRuleBreakingAndWrongCurrentPasswordAreRefused() throws Exception {
        // A confirm value that differs from the new password is reported in a snackbar.
        submit(user.password, "Newpass@2017", "Newpass@2018");
        assertEquals("Password and confirm password must be same", snackbar(activity));

        // "newpass" has no upper case letter, digit or special character, so the rule check
        // refuses it with an alert.
        submit(user.password, "newpass", "newpass");
        assertEquals("Password must be of 6 or more characters with a number, an upper case, a lower case letter"
                + " and a special character (@#$%^). Example: Pass@2016", alertMessage());

        submit("Wrong@2016", "Newpass@2017", "Newpass@2017");
        // The wrong-current-password reply arrives asynchronously as a toast, so the looper is
        // idled until one exists.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Current password is incorrect", ShadowToast.getTextOfLatestToast());
        // The original password still logs in with "200", proving none of the three refused
        // submissions changed it.
        assertEquals("200", login(user.password));
    }
}
