/*
 * Robolectric tests of account flows against a backend started once for the whole class. The flows
 * are sign-up with a resent OTP, refused sign-ins, a forgotten-password reset, and a user who sees
 * the minister dashboard. Each step moves on with open(next(...)) and acts on views by id through
 * the Screens helpers. TestBackend supplies the OTPs it sent, ready-made users and direct API
 * posts. Each sign-up test builds its phone number and e-mail from the clock, and the other tests
 * ask for a new backend user, so accounts left by earlier tests or runs do not collide.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Login;

import static android.os.Looper.getMainLooper;
import static nic.consumerapp.mtcdev02.consumer.Screens.click;
import static nic.consumerapp.mtcdev02.consumer.Screens.next;
import static nic.consumerapp.mtcdev02.consumer.Screens.nextScreen;
import static nic.consumerapp.mtcdev02.consumer.Screens.open;
import static nic.consumerapp.mtcdev02.consumer.Screens.signIn;
import static nic.consumerapp.mtcdev02.consumer.Screens.text;
import static nic.consumerapp.mtcdev02.consumer.Screens.texts;
import static nic.consumerapp.mtcdev02.consumer.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.widget.Spinner;

import java.time.Duration;
import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Configg;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MainActivityDashboard;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MinisterDashboard;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.SignUp.OTPverficationActivity;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.SignUp.SignUpActivity;
import nic.consumerapp.mtcdev02.consumer.R;
import nic.consumerapp.mtcdev02.consumer.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * One backend for every test in the class, so accounts registered in one test remain for the
     * others. The minister test handles a registration that already exists.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Types the OTP the backend sent to the number and submits it. */
    private static OTPverficationActivity enterOtp(OTPverficationActivity otp, String number) {
        // The OTP goes to the contact number, so the code is looked up by that number.
        String code = TestBackend.otpFor(number);
        int[] boxes = {R.id.edt_first_digit, R.id.edt_second_digit, R.id.edt_third_digit, R.id.edt_fourth_digit};
        // Example: code 4821 puts 4, 8, 2 and 1 into the four boxes, left to right.
        for (int i = 0; i < 4; i++) {
            type(otp, boxes[i], code.substring(i, i + 1));
        }
        click(otp, R.id.btn_submit_otp);
        return otp;
    }

    /** The dashboard that a sign-in opens, once onboarding is done and storage access granted. */
    private static MainActivityDashboard dashboardAfter(SignInActivity signIn) {
        signIn.getSharedPreferences("my_preferences", Context.MODE_PRIVATE).edit().putBoolean("onboarding_complete", true).commit();
        shadowOf(signIn.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return open(next(signIn));
    }

    // The sign-up screen filled in for Ravi Kumar with the contact number and e-mail
    private static SignUpActivity signUpForm(String contact, String email) {
        SignUpActivity signUp = open(SignUpActivity.class);
        type(signUp, R.id.edtTxt_frstName, "Ravi");
        type(signUp, R.id.edtTxt_lastName, "Kumar");
        ((Spinner) signUp.findViewById(R.id.spinner_gndr)).setSelection(1);
        type(signUp, R.id.edtTxt_ContctNumber, contact);
        type(signUp, R.id.edtTxt_emailId, email);
        type(signUp, R.id.edtTxt_password, "Ravi@2024");
        type(signUp, R.id.edtTxt_ConfirmPassword, "Ravi@2024");
        return signUp;
    }

    @Test
    public void signUpWithTheResentOtpThenSignInShowsTheUserInTheDrawer() {
        // Eight digits from the nanosecond clock: 123456789012 ns gives 56789012, and 4521 is
        // padded to 00004521. With the 97 prefix this makes a ten-digit number that differs per
        // run.
        String n = String.format("%08d", System.nanoTime() % 100000000L);
        SignUpActivity signUp = signUpForm("97" + n, "ravi" + n + "@example.com");
        // Register ignores a tap within 2 s of the last one, and Robolectric's clock starts near 0
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(signUp, R.id.btn_registerNow);

        final OTPverficationActivity otp = open(next(signUp));
        // The first code is read now, so the test can later show that the resend produced a
        // different one.
        String first = TestBackend.otpFor("97" + n);
        // Thirty seconds of main-looper time pass, and the assert checks that the resend link is
        // enabled by then.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(otp.findViewById(R.id.tv_resend_otp).isEnabled());
        click(otp, R.id.tv_resend_otp);
        // The resend request counts as finished once the progress indicator is gone.
        TestBackend.idleUntil(() -> !TestBackend.progressShows());
        assertNotEquals(first, TestBackend.otpFor("97" + n));
        enterOtp(otp, "97" + n);
        // Waits for the registration result, which is a support-library AlertDialog, as the import
        // shows.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog registered = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(registered.getWindow().getDecorView()).contains("Registered Successfully"));
        // The positive button closes the OTP screen. idle runs the queued work before isFinishing
        // is checked.
        registered.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(otp.isFinishing());

        // Signs in with the e-mail and password just registered and confirmed.
        SignInActivity signIn = signIn("ravi" + n + "@example.com", "Ravi@2024");
        MainActivityDashboard dashboard = dashboardAfter(signIn);
        assertTrue(signIn.isFinishing());
        // The drawer header shows the first and last names joined by a space.
        assertEquals("Ravi Kumar", text(dashboard, R.id.nav_name));
        assertEquals("ravi" + n + "@example.com", text(dashboard, R.id.nav_mail));
    }

    @Test
    public void theAvailabilityChecksAndRegistrationLeaveNoVolleyThreadRunning() {
        // Threads alive before sign-up form a baseline, so only threads the checks and the
        // registration leave behind count.
        Set<Thread> before = TestBackend.volleyThreads();
        String n = String.format("%08d", System.nanoTime() % 100000000L);
        // The 96 prefix keeps this number apart from the 97 numbers of the other sign-up test.
        SignUpActivity signUp = signUpForm("96" + n, "ravi" + n + "@example.net");
        // leaving the e-mail and the contact number checks that each is free
        signUp.findViewById(R.id.edtTxt_emailId).requestFocus();
        // Focus moving from the e-mail field to the contact field sets off the e-mail check.
        signUp.findViewById(R.id.edtTxt_ContctNumber).requestFocus();
        TestBackend.idleUntil(() -> "Email id Verified Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Leaving the contact field sets off its check. Each toast is awaited before the next
        // step, so the latest toast is the one expected.
        signUp.findViewById(R.id.edtTxt_password).requestFocus();
        TestBackend.idleUntil(() -> "Contact number Verified Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The same two-second wait as the other sign-up test, so the Register tap is not ignored.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(signUp, R.id.btn_registerNow);
        // Reaching the OTP screen shows that registration finished before the thread check.
        assertEquals(OTPverficationActivity.class.getName(), nextScreen(signUp));
        assertEquals(Collections.emptySet(), TestBackend.volleyThreadsSince(before));
    }

    @Test
    public void wrongPasswordUnknownUserAndEmptyEmailAreRefused() {
        // A new user for this test, so no other test has changed its password.
        TestBackend.User user = TestBackend.newUser();
        signIn(user.email, "Wrong@2024");
        TestBackend.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Try again, UserName or Password Incorrect", ShadowToast.getTextOfLatestToast());

        // Clears toasts, so the wait below sees a new toast and not the one from the wrong
        // password.
        ShadowToast.reset();
        signIn("nobody@example.com", user.password);
        TestBackend.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("You are not Registered with us.", ShadowToast.getTextOfLatestToast());

        // An empty e-mail is refused on the screen itself, so the test looks for the message in
        // the view tree and not in a toast.
        SignInActivity empty = signIn("", user.password);
        TestBackend.idleUntil(() -> texts(empty.getWindow().getDecorView()).contains("Please fill Email Id"));
    }

    @Test
    public void forgotPasswordOtpAndResetThenSignInWithTheNewPassword() {
        TestBackend.User user = TestBackend.newUser();
        SignInActivity signIn = open(SignInActivity.class);
        click(signIn, R.id.tv_forgot_password);
        ForgotPasswordActivity forgot = open(next(signIn));
        type(forgot, R.id.edtTxt_forgetPassword, user.contact);
        click(forgot, R.id.button_submit_frgt_pass);

        // The reset OTP goes to the user's contact number, so it is looked up by that number.
        OTPverficationActivity otp = enterOtp(open(next(forgot)), user.contact);
        ResetPasswordActivity reset = open(next(otp));
        type(reset, R.id.edtTxt_new_password, "Fresh@2025");
        type(reset, R.id.edtTxt_confirm_password, "Fresh@2025");
        click(reset, R.id.button_reset_password);
        // A successful reset returns to sign-in. Signing in with the new password must then open
        // the dashboard.
        assertEquals(SignInActivity.class.getName(), nextScreen(reset));

        assertEquals(MainActivityDashboard.class.getName(), nextScreen(signIn(user.email, "Fresh@2025")));
    }

    @Test
    public void theMinisterSeesTheBackendsNumbers() throws Exception {
        // Hashed with the app's Configg.shaConverter before the direct registration post.
        String hash = new Configg(RuntimeEnvironment.getApplication()).shaConverter("Minister@1");
        // once per backend: registering again answers 306
        if (TestBackend.post("api/registration.php", "authkey", "YOUR_AUTH_KEY", "fName", "Sunita", "lName", "Rao",
                "gender", "Female", "userNumber", "9000000001", "userEmail", "minister@consumer.example",
                "password", hash).getString("StatusCode").equals("200")) {
            // Confirms the new registration by posting the OTP the backend sent to that number.
            TestBackend.post("api/otp-code.php", "authkey", "YOUR_API_AUTH_KEY", "number", "9000000001",
                    "code", TestBackend.otpFor("9000000001"));
        }
        MainActivityDashboard dashboard = dashboardAfter(signIn("minister@consumer.example", "Minister@1"));
        // Opens the activity the dashboard started, before the drawer is used. The drawer action
        // must then start the same screen.
        final MinisterDashboard minister = open(next(dashboard));
        Menu drawer = ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu();
        assertTrue(drawer.findItem(R.id.nav_minister_dashboard).isVisible());
        drawer.performIdentifierAction(R.id.nav_minister_dashboard, 0);
        assertEquals(MinisterDashboard.class.getName(), nextScreen(dashboard));

        // Waits for the pending count as a sign that the numbers have loaded.
        TestBackend.idleUntil(() -> text(minister, R.id.tv_pending_grievance).length() > 0);
        // The expected figures come from the same endpoint when the test runs, so the test does
        // not depend on how many grievances exist.
        JSONObject numbers = TestBackend.post("api/dashboard.php", "authkey", "YOUR_AUTH_KEY");
        assertEquals(numbers.getString("registered"), text(minister, R.id.tv_registered_grievance));
        assertEquals(numbers.getString("resolved"), text(minister, R.id.tv_resolved_grievance));
        assertEquals(numbers.getString("pending"), text(minister, R.id.tv_pending_grievance));
    }
}
