/*
 * Tests grievance registration against the test backend in English and Hindi. Each test signs in,
 * sets the language and builds the screen. It then fills the spinners for state, city, sector,
 * category, company and nature, plus the details text, and sometimes sector fields and attached
 * files, before tapping register. Success is checked by taking the docket number from the closing
 * alert, fetching that complaint from the backend and comparing chosen fields joined with "|".
 * Other tests walk the validation snackbars in the order the screen checks them, including the
 * Hindi text. One more covers refusing an attachment whose name has no extension.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nic.consumerapp.mtcdev02.consumer.PickedFiles;
import nic.consumerapp.mtcdev02.consumer.R;
import nic.consumerapp.mtcdev02.consumer.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class RegisterGrievanceActivityTest {

    private TestBackend.User user;
    private RegisterGrievanceActivity activity;

    @Before
    public void signIn() {
        user = TestBackend.signedInUser();
    }

    /**
     * The language is set before the activity is built, so the screen and its spinner entries come
     * up in that language, as the Hindi tests rely on.
     */
    private void open(String language) {
        TestBackend.language(language);
        activity = Robolectric.buildActivity(RegisterGrievanceActivity.class).setup().get();
    }

    private void choose(int spinnerId, String item) {
        TestBackend.choose(activity, spinnerId, item);
    }

    /**
     * Makes the choices in the same order the validation checks them, state first and nature last.
     * Location stays fixed at Delhi and New Delhi, while the sector, category, company and nature
     * vary per test.
     */
    private void grievance(String sector, String category, String company, String nature) {
        choose(R.id.spinner_grievance_state, "Delhi");
        choose(R.id.spinner_grievance_purchase_city, "New Delhi");
        choose(R.id.spinner_grievance_industry, sector);
        choose(R.id.spinner_grievance_category, category);
        choose(R.id.spinner_grievance_company, company);
        choose(R.id.spinner_nature_of_complaint, nature);
        type(R.id.edtTxt_complaintDetails, "The course was cancelled and the fee was not refunded.");
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    // The screen ignores a second tap within two seconds
    private void register() {
        // Advancing the main looper three seconds, more than the two-second window, before every
        // tap keeps consecutive register() calls in one test from being ignored.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.findViewById(R.id.btn_register_greivance).performClick();
    }

    private String snackbar() {
        return TestBackend.snackbar(activity);
    }

    // The final alert's text; its docket number is the complaint the backend holds
    private JSONObject registeredComplaint() throws Exception {
        // Captures only the digits after "docket number is". If the alert has no such text,
        // assertTrue fails before any backend lookup.
        Matcher docket = Pattern.compile("docket number is (\\d+)").matcher(TestBackend.alertMessage());
        assertTrue(docket.find());
        // complaint-details returns the record inside a StatusDescription array, and the first
        // element is taken as the complaint for that docket.
        return TestBackend.post("api/complaint-details.php", "authkey", "YOUR_AUTH_KEY", "uid", user.uid,
                "complainnumber", docket.group(1)).getJSONArray("StatusDescription").getJSONObject(0);
    }

    /**
     * Joins the values of the given keys with "|", with no separator before the first. Keys whose
     * values are "a", "b", "c" give "a|b|c". getString throws JSONException on a missing key,
     * failing the test.
     */
    private static String fields(JSONObject complaint, String... keys) throws Exception {
        StringBuilder values = new StringBuilder();
        for (String key : keys) {
            values.append(values.length() == 0 ? "" : "|").append(complaint.getString(key));
        }
        return values.toString();
    }

    @Test
    public void registersAGrievanceInAPlainSector() throws Exception {
        open("english");
        grievance("Education", "Coaching institutes", "Gyan Coaching", "Deficiency in service");
        register();
        // No product value is set in this test, and the stored record holds "less than 100" for
        // it.
        assertEquals("Complaint|Delhi|New Delhi|Education|Coaching institutes|Gyan Coaching|Deficiency in service|less than 100|"
                        + "The course was cancelled and the fee was not refunded.",
                fields(registeredComplaint(), "ctype", "statename", "pcityname", "sector", "category", "convernamec", "fop",
                        "productvalue", "compdetails"));
    }

    @Test
    public void registersTheSectionFieldsOfECommerce() throws Exception {
        open("english");
        grievance("E-commerce", "Online shopping", "Bazaar Online", "Product not delivered");
        // Choosing the E-commerce sector shows its extra section, and the test checks that before
        // typing into its fields.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_e_commerce).getVisibility());
        type(R.id.edtTxt_product_service_type_eCom, "Phone");
        type(R.id.edtTxt_order_number_eCom, "OD-77");
        type(R.id.edtTxt_transection_id_eCom, "TX-99");
        type(R.id.edtTxt_reg_mobile_email_eCom, user.email);
        type(R.id.edtTxt_amount_paid_eCom, "12000");
        // Tapping the date field opens a DatePickerDialog. Confirming its preset date and idling
        // the looper lets the callback write the date into the field.
        activity.findViewById(R.id.edtTxt_date_of_transection_eCom).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        String date = ((TextView) activity.findViewById(R.id.edtTxt_date_of_transection_eCom)).getText().toString();
        // The pattern allows one- or two-digit month and day after a four-digit year, so the date
        // need not be zero-padded.
        assertTrue(date.matches("\\d{4}-\\d{1,2}-\\d{1,2}"));
        register();
        // The expectation reuses the date read from the field, so the test holds whichever day it
        // runs on.
        assertEquals("E-commerce|Phone|OD-77|TX-99|" + date + "|" + user.email + "|12000", fields(registeredComplaint(),
                "sector", "servicetype", "ordernumber", "transectionid", "purchasedate", "useremail", "paidamount"));
    }

    @Test
    public void uploadsTheAttachedImageAndPdfWithTheGrievance() throws Exception {
        open("english");
        File photo = PickedFiles.png("receipt.png");
        File bill = PickedFiles.file("bill.pdf", "%PDF-1.4 fee receipt".getBytes("UTF-8"));
        activity.findViewById(R.id.linearlayout_slider_up).performClick();
        PickedFiles.pick(activity, R.id.linear_fileOneRG, photo);
        PickedFiles.pick(activity, R.id.linear_fileTwoRG, bill);
        grievance("Education", "Coaching institutes", "Gyan Coaching", "Deficiency in service");
        register();
        JSONObject complaint = registeredComplaint();
        String docket = complaint.getString("complaintnumber");
        // Each upload is stored under docket, slot number and original name joined by underscores.
        // For example, "bill.pdf" in slot 2 becomes the docket followed by "_2_bill.pdf".
        assertEquals(docket + "_1_receipt.png|" + docket + "_2_bill.pdf", fields(complaint, "supportDoc1", "supportDoc2"));
        // Downloads the stored PDF from the backend's files folder for this user and compares it
        // byte for byte with the picked file, showing the upload arrived unchanged.
        try (InputStream in = new URL(TestBackend.ROOT + "files/" + user.uid + "/" + docket + "_2_bill.pdf").openStream()) {
            assertArrayEquals(Files.readAllBytes(bill.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void uploadsTheFileOfSlotThreeAfterTwoDocuments() throws Exception {
        open("english");
        activity.findViewById(R.id.linearlayout_slider_up).performClick();
        PickedFiles.pick(activity, R.id.linear_fileOneRG, PickedFiles.file("bill.pdf", "%PDF-1.4 fee receipt".getBytes("UTF-8")));
        PickedFiles.pick(activity, R.id.linear_fileTwoRG, PickedFiles.file("notice.pdf", "%PDF-1.4 notice".getBytes("UTF-8")));
        PickedFiles.pick(activity, R.id.linear_fileThreeRG, PickedFiles.png("receipt.png"));
        grievance("Education", "Coaching institutes", "Gyan Coaching", "Deficiency in service");
        register();
        JSONObject complaint = registeredComplaint();
        String docket = complaint.getString("complaintnumber");
        // All three slots are filled, and each file is stored with its own slot number 1, 2 or 3.
        assertEquals(docket + "_1_bill.pdf|" + docket + "_2_notice.pdf|" + docket + "_3_receipt.png",
                fields(complaint, "supportDoc1", "supportDoc2", "supportDoc3"));
    }

    @Test
    public void refusesAFileWhoseNameHasNoExtension() throws Exception {
        open("english");
        activity.findViewById(R.id.linearlayout_slider_up).performClick();
        // "receipt" has no extension, so the pick is refused with a toast and the first slot's
        // label stays empty.
        PickedFiles.pick(activity, R.id.linear_fileOneRG, PickedFiles.file("receipt", "fee receipt".getBytes("UTF-8")));
        assertEquals("Only jpg, jpeg, png, doc and pdf file format supported", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_file_OneRG)).getText().toString());
    }

    @Test
    public void asksForEachMissingSelectionInTurn() {
        open("english");
        // Waits until the state spinner holds more than one entry, meaning its list has loaded, so
        // the first snackbar is about an empty choice.
        TestBackend.idleUntil(() -> ((Spinner) activity.findViewById(R.id.spinner_grievance_state)).getCount() > 1);
        register();
        assertEquals("Please Select State", snackbar());
        choose(R.id.spinner_grievance_state, "Delhi");
        register();
        assertEquals("Please Select City", snackbar());
        choose(R.id.spinner_grievance_purchase_city, "New Delhi");
        register();
        assertEquals("Please Select Industry", snackbar());
        choose(R.id.spinner_grievance_industry, "Education");
        register();
        assertEquals("Please Select Category", snackbar());
        choose(R.id.spinner_grievance_category, "Coaching institutes");
        register();
        assertEquals("Please Select Company", snackbar());
        choose(R.id.spinner_grievance_company, "Gyan Coaching"); // once the category's companies are there
        // Choosing "Other" requires a typed company name, which the next snackbar asks for.
        choose(R.id.spinner_grievance_company, "Other");
        register();
        assertEquals("Please give other Company name", snackbar());
        type(R.id.edtTxt_OtherCompanyName, "Vidya Classes");
        register();
        assertEquals("Please select Nature of grievance", snackbar());
        choose(R.id.spinner_nature_of_complaint, "Deficiency in service");
        register();
        // With every choice made, the empty details text is the last check left.
        assertEquals("Please fill grievance details", snackbar());
    }

    @Test
    public void asksForTheCityInHindi() {
        open("hindi");
        // The state is chosen by its Hindi name, and the missing city gives the Hindi counterpart
        // of "Please Select City".
        choose(R.id.spinner_grievance_state, "दिल्ली");
        register();
        assertEquals("शहर का चयन करें", snackbar());
    }
}
