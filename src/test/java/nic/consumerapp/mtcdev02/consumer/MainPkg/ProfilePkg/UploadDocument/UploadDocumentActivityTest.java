package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import nic.consumerapp.mtcdev02.consumer.PickedFiles;
import nic.consumerapp.mtcdev02.consumer.R;
import nic.consumerapp.mtcdev02.consumer.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class UploadDocumentActivityTest {

    private TestBackend.User user;
    private String docket;
    private UploadDocumentActivity activity;

    // Opened for a registered complaint with the extras a row of "My grievances" sends
    @Before
    public void openForAComplaint() throws Exception {
        user = TestBackend.signedInUser();
        docket = TestBackend.post("api/complaint-register-consapp.php", "authkey", "YOUR_AUTH_KEY", "userid", user.uid,
                "type", "Complaint", "state", "7", "city", "701", "industry", "30", "category", "3001",
                "converganceid", "30001", "fop", "Deficiency in service", "complaintDetails", "Fee not refunded")
                .getString("complaintNumber");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadDocumentActivity.class)
                .putExtra("key_complaint_number", docket).putExtra("key_complaint_name", user.firstName + " " + user.lastName)
                .putExtra("key_complaint_date", "2026-01-05 10:00:00").putExtra("key_complaint_status", "")
                .putExtra("key_complaint_state", "Delhi").putExtra("key_uid", user.uid);
        activity = Robolectric.buildActivity(UploadDocumentActivity.class, intent).setup().get();
    }

    @Test
    public void uploadsADocumentToTheComplaint() throws Exception {
        assertEquals("Not Processed", ((TextView) activity.findViewById(R.id.txtVw_grievanceStatus)).getText().toString());
        PickedFiles.pick(activity, R.id.linear_fileOne, PickedFiles.file("invoice.pdf", "%PDF-1.4 invoice".getBytes("UTF-8")));
        activity.findViewById(R.id.button_upload_all_docs).performClick();
        assertEquals("File Uploaded Successfully", TestBackend.alertMessage());
        assertEquals(docket + "_1_invoice.pdf", TestBackend.post("api/complaint-details.php", "authkey", "YOUR_AUTH_KEY",
                "uid", user.uid, "complainnumber", docket).getJSONArray("StatusDescription").getJSONObject(0).getString("supportDoc1"));
    }

    @Test
    public void asksForADocumentWhenNoneIsPicked() {
        activity.findViewById(R.id.button_upload_all_docs).performClick();
        assertEquals("Select atleast one document", TestBackend.snackbar(activity));
    }
}
