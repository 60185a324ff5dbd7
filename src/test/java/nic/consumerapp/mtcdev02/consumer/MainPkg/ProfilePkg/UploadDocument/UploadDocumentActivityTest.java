/*
 * Drives the upload screen of a registered complaint against the in-process backend. Each test
 * posts a fresh complaint, fills attachment slots through PickedFiles, taps the upload button and
 * reads the complaint's details back to see which file names the backend stored. Uploads answer on
 * the main looper, so each test waits through TestBackend.alertMessage or through idleUntil with
 * progressShows before it asserts. A stored name is the docket, the slot number and the file name
 * joined by underscores, so two.pdf in slot two becomes docket_2_two.pdf.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument;

import static nic.consumerapp.mtcdev02.consumer.Screens.text;
import static nic.consumerapp.mtcdev02.consumer.TestBackend.idleUntil;
import static nic.consumerapp.mtcdev02.consumer.TestBackend.progressShows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;


import nic.consumerapp.mtcdev02.consumer.PickedFiles;
import nic.consumerapp.mtcdev02.consumer.R;
import nic.consumerapp.mtcdev02.consumer.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class UploadDocumentActivityTest {

    /**
     * These are set anew before each test: the signed-in account, the complaint number the backend
     * gave it, and the screen opened on that complaint.
     */
    private TestBackend.User user;
    private String docket;
    private UploadDocumentActivity activity;

    // Opened for a registered complaint with the extras a row of "My grievances" sends
    @Before
    public void openForAComplaint() throws Exception {
        // signedInUser starts the backend if it is not already running, chooses English, registers
        // a new account and stores its sign-in in shared preferences.
        user = TestBackend.signedInUser();
        // The complaint number from the register answer is what the screen is opened for and what
        // every later details lookup asks with.
        docket = TestBackend.post("api/complaint-register-consapp.php", "authkey", "YOUR_AUTH_KEY", "userid", user.uid,
                "type", "Complaint", "state", "7", "city", "701", "industry", "30", "category", "3001",
                "converganceid", "30001", "fop", "Deficiency in service", "complaintDetails", "Fee not refunded")
                .getString("complaintNumber");
        // The status extra is empty, and the first test expects the screen to show that as Not
        // Processed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadDocumentActivity.class)
                .putExtra("key_complaint_number", docket).putExtra("key_complaint_name", user.firstName + " " + user.lastName)
                .putExtra("key_complaint_date", "2026-01-05 10:00:00").putExtra("key_complaint_status", "")
                .putExtra("key_complaint_state", "Delhi").putExtra("key_uid", user.uid);
        // setup() takes the activity through create, start and resume, so its views can be clicked
        // at once.
        activity = Robolectric.buildActivity(UploadDocumentActivity.class, intent).setup().get();
    }

    @Test
    public void uploadsADocumentToTheComplaint() throws Exception {
        assertEquals("Not Processed", ((TextView) activity.findViewById(R.id.txtVw_grievanceStatus)).getText().toString());
        PickedFiles.pick(activity, R.id.linear_fileOne, PickedFiles.file("invoice.pdf", "%PDF-1.4 invoice".getBytes("UTF-8")));
        activity.findViewById(R.id.button_upload_all_docs).performClick();
        // alertMessage idles the main looper for up to 30 s until an alert shows, so it also waits
        // for the upload's answer.
        assertEquals("File Uploaded Successfully", TestBackend.alertMessage());
        // The first entry of StatusDescription holds the complaint, and supportDoc1 is slot one's
        // stored name.
        assertEquals(docket + "_1_invoice.pdf", TestBackend.post("api/complaint-details.php", "authkey", "YOUR_AUTH_KEY",
                "uid", user.uid, "complainnumber", docket).getJSONArray("StatusDescription").getJSONObject(0).getString("supportDoc1"));
    }

    @Test
    public void asksForADocumentWhenNoneIsPicked() {
        // With no slot filled, the click gives only a snackbar; snackbar() idles 500 ms before it
        // reads it.
        activity.findViewById(R.id.button_upload_all_docs).performClick();
        assertEquals("Select atleast one document", TestBackend.snackbar(activity));
    }

    /**
     * The file is written into the cache directory with the content "%PDF-1.4 " plus the name,
     * overwriting any earlier file. Calling it again re-creates a deleted file.
     */
    private static File pdf(String name) throws IOException {
        return PickedFiles.file(name, ("%PDF-1.4 " + name).getBytes("UTF-8"));
    }

    /** The name the complaint's details give for the attachment of the slot (1 to 3). */
    private String supportDoc(int slot) throws Exception {
        // This is the same lookup as in the first test, with the key built from the slot, so slot
        // 2 reads supportDoc2.
        return TestBackend.post("api/complaint-details.php", "authkey", "YOUR_AUTH_KEY", "uid", user.uid,
                "complainnumber", docket).getJSONArray("StatusDescription").getJSONObject(0).getString("supportDoc" + slot);
    }

    @Test
    public void threePdfsAreAllUploaded() throws Exception {
        PickedFiles.pick(activity, R.id.linear_fileOne, pdf("one.pdf"));
        PickedFiles.pick(activity, R.id.linear_fileTwo, pdf("two.pdf"));
        PickedFiles.pick(activity, R.id.linear_fileThree, pdf("three.pdf"));
        activity.findViewById(R.id.button_upload_all_docs).performClick();
        // Three uploads end with no single alert to wait for, so the test waits until the progress
        // dialog has closed.
        idleUntil(() -> !progressShows());
        assertEquals(docket + "_1_one.pdf", supportDoc(1));
        assertEquals(docket + "_2_two.pdf", supportDoc(2));
        assertEquals(docket + "_3_three.pdf", supportDoc(3));
        // A slot whose file was uploaded has its name label cleared.
        assertEquals("", text(activity, R.id.tv_file_three));
    }

    @Test
    public void anUploadedPdfIsNoLongerSelected() throws Exception {
        PickedFiles.pick(activity, R.id.linear_fileOne, pdf("invoice.pdf"));
        activity.findViewById(R.id.button_upload_all_docs).performClick();
        assertEquals("File Uploaded Successfully", TestBackend.alertMessage());
        assertEquals("", text(activity, R.id.tv_file_One));
    }

    @Test
    public void aPdfUploadThatGetsNoAnswerClosesTheProgress() throws Exception {
        PickedFiles.pick(activity, R.id.linear_fileOne, pdf("invoice.pdf"));
        TestBackend.unreachable(() -> {
            activity.findViewById(R.id.button_upload_all_docs).performClick();
            idleUntil(() -> !progressShows());
        });
        assertEquals("Something went wrong, try again", ShadowToast.getTextOfLatestToast());
        // A failed upload keeps the file selected, so it can be sent again.
        assertEquals("invoice.pdf", text(activity, R.id.tv_file_One));
    }

    @Test
    public void slotTwoIsRetriedAfterItFailed() throws Exception {
        PickedFiles.pick(activity, R.id.linear_fileOne, pdf("one.pdf"));
        PickedFiles.pick(activity, R.id.linear_fileTwo, pdf("two.pdf"));
        // the second file is moved away before the upload, so its upload fails
        new File(RuntimeEnvironment.getApplication().getCacheDir(), "two.pdf").delete();
        activity.findViewById(R.id.button_upload_all_docs).performClick();
        idleUntil(() -> !progressShows());
        assertEquals("Something went wrong, try again", ShadowToast.getTextOfLatestToast());
        // Only the failed slot is checked here: its name stays shown for the retry.
        assertEquals("two.pdf", text(activity, R.id.tv_file_two));

        // This re-creates two.pdf in the cache directory, so the second click finds the file
        // again.
        pdf("two.pdf");
        activity.findViewById(R.id.button_upload_all_docs).performClick();
        idleUntil(() -> !progressShows());
        assertEquals(docket + "_2_two.pdf", supportDoc(2));
    }

    @Test
    public void aFileNamedByPathIsUploaded() throws Exception {
        // The test host's preview fails on an existing file named by path (no access to the
        // descriptor's field), so the file is written once the pick is made.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scan.pdf");
        file.delete();
        activity.findViewById(R.id.linear_fileOne).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        assertEquals("scan.pdf", text(activity, R.id.tv_file_One));
        // The file is written only after the pick, as the comment above explains, and before the
        // upload reads it.
        pdf("scan.pdf");
        activity.findViewById(R.id.button_upload_all_docs).performClick();
        assertEquals("File Uploaded Successfully", TestBackend.alertMessage());
        assertEquals(docket + "_1_scan.pdf", supportDoc(1));
    }

    @Test
    public void aNameWithoutExtensionIsRefused() throws Exception {
        // A name with no extension matches none of the accepted formats, so the pick is refused
        // and the slot stays empty.
        PickedFiles.pick(activity, R.id.linear_fileOne, PickedFiles.file("README", "notes".getBytes("UTF-8")));
        assertEquals("Only jpg, jpeg, png, doc and pdf file format supported", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.tv_file_One));
    }

    @Test
    public void slotTwoTakesAWordFile() throws Exception {
        PickedFiles.pick(activity, R.id.linear_fileOne, pdf("invoice.pdf"));
        // Slot two accepts a .docx file. Only its shown name is checked; nothing is uploaded.
        PickedFiles.pick(activity, R.id.linear_fileTwo, PickedFiles.file("letter.docx", "PK letter".getBytes("UTF-8")));
        assertEquals("letter.docx", text(activity, R.id.tv_file_two));
    }
}
