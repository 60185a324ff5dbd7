/*
 * Tests tracking a complaint by docket and contact number, with the test backend started in
 * English before each test. The main test registers a complaint for a fresh user straight through
 * the backend API and adds department and company remarks. It then submits them on the tracking
 * screen, which starts the detail screen with an intent. The detail screen is built from that
 * captured intent and checked once both remark sections appear. Other tests cover empty fields,
 * the alert for an unknown docket that finishes the screen, and that the remark requests leave no
 * Volley thread running.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.TrackComplaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import nic.consumerapp.mtcdev02.consumer.R;
import nic.consumerapp.mtcdev02.consumer.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class TrackComplaintActivityTest {

    @Before
    public void startBackend() {
        TestBackend.start();
        TestBackend.language("english");
    }

    /**
     * Builds a new activity per call, so each submission in a test starts from a fresh screen. It
     * then fills docket and contact and taps the submit layout.
     */
    private TrackComplaintActivity submit(String docket, String contact) {
        TrackComplaintActivity activity = Robolectric.buildActivity(TrackComplaintActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText_docketNumber)).setText(docket);
        ((EditText) activity.findViewById(R.id.editText_contactNumber)).setText(contact);
        activity.findViewById(R.id.ll_submit).performClick();
        return activity;
    }

    /**
     * Registers a complaint with fixed numeric codes for state, city, industry, category and
     * converganceid, returning the complaint number the backend assigns.
     */
    private static String register(TestBackend.User user) throws Exception {
        return TestBackend.post("api/complaint-register-consapp.php", "authkey", "YOUR_AUTH_KEY",
                "userid", user.uid, "number", user.contact, "type", "Complaint", "state", "7", "city", "701",
                "industry", "1", "category", "101", "converganceid", "1001", "complaintDetails", "Billed twice")
                .getString("complaintNumber");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tracksARegisteredComplaintWithItsRemarks() throws Exception {
        TestBackend.User user = TestBackend.newUser();
        String docket = register(user);
        TestBackend.remark(docket, "department", "Forwarded to the company", "In Process");
        // The shown final status, "Dispose off", matches the status of this company remark.
        TestBackend.remark(docket, "company", "Refund sent", "Dispose off");

        final TrackComplaintActivity activity = submit(docket, user.contact);
        // The detail screen is started asynchronously after the lookup. Peeking waits without
        // consuming the intent, which getNextStartedActivity then takes.
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowTrackedDataActivity.class.getName(), next.getComponent().getClassName());

        ShowTrackedDataActivity shown = Robolectric.buildActivity(ShowTrackedDataActivity.class, next).setup().get();
        View root = shown.getWindow().getDecorView();
        // Both remark sections turn visible only after their data arrives, so waiting for both
        // keeps the checks below from reading empty fields.
        TestBackend.idleUntil(() -> root.findViewById(R.id.ll_company_remark_details).getVisibility() == View.VISIBLE
                && root.findViewById(R.id.ll_department_remark_details).getVisibility() == View.VISIBLE);
        assertEquals(docket, text(root, R.id.tvtrac_complaint_number));
        assertEquals("Complaint", text(root, R.id.tvtrac_complaint_type));
        assertEquals("Billed twice", text(root, R.id.tvtrac_complaint_details));
        assertEquals("Dispose off", text(root, R.id.tvtrac_final_status));
        assertEquals("Refund sent", text(root, R.id.tvtrac_company_remark));
        assertEquals("Dispose off", text(root, R.id.tvtrac_company_status));
        assertEquals("Forwarded to the company", text(root, R.id.tvtrac_department_remark));
        assertEquals("In Process", text(root, R.id.tvtrac_department_status));
        // No agent remark was added, so that section stays gone.
        assertEquals(View.GONE, root.findViewById(R.id.ll_agent_remark_details).getVisibility());
    }

    @Test
    public void emptyFieldsShowSnackbarsAndAnUnknownDocketShowsNoComplaintFound() {
        TrackComplaintActivity activity = submit("", "9800000000");
        assertEquals("Docket number required", TestBackend.snackbar(activity));

        // A single space counts as no contact number.
        TrackComplaintActivity second = submit("2016000001", " ");
        assertEquals("Contact number required", TestBackend.snackbar(second));

        TrackComplaintActivity third = submit("1999000000", "9800000000");
        // ProgressDialog is a subclass of AlertDialog, so the wait skips the progress dialog until
        // the result alert is the latest.
        TestBackend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No complaint found", text(dialog.getWindow().getDecorView(), R.id.txtVw_alert_heading));
        assertEquals("You have no complaint history.", text(dialog.getWindow().getDecorView(), R.id.txtVw_message_alert));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the button's handler run before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(third.isFinishing());
    }

    @Test
    public void theRemarkRequestsLeaveNoVolleyThreadRunning() throws Exception {
        TestBackend.User user = TestBackend.newUser();
        String docket = register(user);
        final TrackComplaintActivity activity = submit(docket, user.contact);
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The snapshot is taken after the tracking lookup, so only threads started by the detail
        // screen's remark requests can appear in the result.
        Set<Thread> before = TestBackend.volleyThreads();
        Robolectric.buildActivity(ShowTrackedDataActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        assertEquals(Collections.emptySet(), TestBackend.volleyThreadsSince(before));
    }
}
