/*
 * Exercises the My Grievances list and the grievance details screen with Robolectric activities
 * against TestBackend, a backend reached over HTTP at TestBackend.ROOT. Each test signs a user in,
 * registers its own complaints with register(), attaches files with upload(), and then builds the
 * screens, waiting with idleUntil until the asynchronous requests have filled the views. Besides
 * what the screens show, several tests check that a screen closed early leaves no new request
 * threads behind and gets no late updates. Tests that open a PDF replace PdfRenderer with
 * ShadowPdfRenderer, and a downloaded PDF is expected in the activity's cache directory under its
 * stored file name.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import static nic.consumerapp.mtcdev02.consumer.TestBackend.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static nic.consumerapp.mtcdev02.consumer.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfRenderer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Set;

import nic.consumerapp.mtcdev02.consumer.R;
import nic.consumerapp.mtcdev02.consumer.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class MyGrievancesTest {

    /**
     * Bytes uploaded as the PDF attachment; viewer tests wait until the cached download reaches
     * PDF.length and compare it with these bytes one for one.
     */
    private static final byte[] PDF = "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);

    /** Robolectric has no PDF engine: the renderer opens nothing and reports no pages. */
    @Implements(PdfRenderer.class)
    public static class ShadowPdfRenderer {
        /**
         * Empty constructor body: the descriptor is not used here.
         */
        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) {
        }

        /**
         * Zero pages, so a pager built on this renderer has nothing to draw.
         */
        @Implementation
        protected int getPageCount() {
            return 0;
        }
    }

    /**
     * Set afresh before every test; its uid and email go into every registration, upload and
     * viewer intent.
     */
    private TestBackend.User user;

    @Before
    public void signIn() {
        user = TestBackend.signedInUser();
    }

    /** An e-commerce complaint with a remark of the agent, as the back office makes one. */
    private String register(String orderNumber) throws Exception {
        // Posts the registration as name/value pairs and returns the complaintNumber of the reply;
        // sector 14 and category 1401 match the codes details(String) sends, and the order number
        // is what tests later read back from the e-commerce section.
        String docket = TestBackend.post("api/complaint-register-consapp.php", "authkey", "YOUR_AUTH_KEY",
                "userid", user.uid, "type", "Complaint", "state", "7", "city", "701", "industry", "14",
                "category", "1401", "converganceid", "14001", "fop", "Product not delivered",
                "complaintDetails", "The parcel never came", "producttype", "Shoes", "Ordernumber", orderNumber,
                "Transectionid", "T1", "Datepurchase", "2024-1-5", "cmpregnumber", user.email,
                "referencenumber", "", "Amountpaid", "999").getString("complaintNumber");
        // Every docket gets one agent remark with status In Process, so the agent remark list that
        // details() waits for has something to show.
        TestBackend.remark(docket, "agent", "Called the consumer", "In Process");
        return docket;
    }

    private void upload(String docket, String part, String fileName, String type, byte[] bytes) throws Exception {
        // A boundary built from System.nanoTime differs from one call to the next.
        String boundary = "b" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String[] text = {"authkey", "YOUR_AUTH_KEY", "uid", user.uid, "complaintNumber", docket};
        // text holds name/value pairs, so the loop steps by 2: i=0 writes authkey, i=2 uid and i=4
        // complaintNumber, each as its own form-data part.
        for (int i = 0; i < text.length; i += 2) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + text[i] + "\"\r\n\r\n"
                    + text[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // The part name picks the slot, document1 to document3; the tests then expect the stored
        // file under files/uid/ as docket_n_fileName, e.g. a docket's slot 1 photo.png becomes
        // docket_1_photo.png.
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part + "\"; filename=\""
                + fileName + "\"\r\nContent-Type: " + type + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(bytes);
        // The closing boundary ends in -- and is preceded by a CRLF after the raw file bytes.
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection connection = (HttpURLConnection) new URL(TestBackend.ROOT + "upload/upload-file.php").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        connection.getOutputStream().write(body.toByteArray());
        // Reading the response sends the request; the upload counts only when the JSON StatusCode
        // is the string 200.
        assertEquals("200", new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getString("StatusCode"));
    }

    private GrievanceDetailsActivity details(Intent intent) {
        // setup() drives the screen to resumed; the first wait makes sure the complaint data has
        // arrived before the wait for the agent remarks.
        GrievanceDetailsActivity activity = Robolectric.buildActivity(GrievanceDetailsActivity.class, intent).setup().get();
        idleUntil(() -> !text(activity, R.id.tvtrac_complaint_number_cd).isEmpty());
        // the agent's remarks end the chain of requests (get-feedback.php left long before)
        ListView agent = activity.findViewById(R.id.listView_agent_remark);
        idleUntil(() -> agent.getAdapter() != null);
        return activity;
    }

    private GrievanceDetailsActivity details(String docket) {
        // Uses the sector and category codes of register(), so the screen asks for the kind of
        // complaint that was registered.
        return details(new Intent(RuntimeEnvironment.getApplication(), GrievanceDetailsActivity.class)
                .putExtra("key_complaint_number", docket).putExtra("key_sector_code", "14")
                .putExtra("key_category_code", "1401"));
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the activity the screen started, checks its class and builds it with that intent
        // so the extras reach it; if nothing was started, the call fails on the null intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void listSearchAndDetailsWithRemarks() throws Exception {
        // Each docket already has its starting agent remark; first then gets a Call Disconnected
        // agent remark and second a company remark.
        String first = register("OD-1"), second = register("OD-2");
        TestBackend.remark(first, "agent", "Line dropped", "Call Disconnected");
        TestBackend.remark(second, "company", "Refund sent", "In Process");

        MyGrievancesActivity list = Robolectric.buildActivity(MyGrievancesActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.listView_mygrievance);
        idleUntil(() -> listView.getAdapter() != null);
        // Both dockets are listed and row 0 is first, showing Call Disconnected, the status of its
        // last remark, on the colordisconnected background.
        assertEquals(2, listView.getAdapter().getCount());
        View row = listView.getAdapter().getView(0, null, listView);
        TextView status = row.findViewById(R.id.tv_complaint_status);
        assertEquals(first, ((TextView) row.findViewById(R.id.tv_complaint_number)).getText().toString());
        assertEquals("Call Disconnected", status.getText().toString());
        assertEquals(list.getResources().getColor(R.color.colordisconnected),
                ((ColorDrawable) status.getBackground()).getColor());

        ((EditText) list.findViewById(R.id.edtTxt_searchby_complaintnumer)).setText(second);
        // Search text set to the second docket filters asynchronously, hence the wait for exactly
        // one row.
        idleUntil(() -> listView.getAdapter().getCount() == 1);
        // Position 0 of the filtered list is the second docket; its details are built from the
        // intent the click started.
        listView.performItemClick(null, 0, 0);
        GrievanceDetailsActivity details = details(shadowOf(list).getNextStartedActivity());

        assertEquals(second, text(details, R.id.tvtrac_complaint_number_cd));
        // The header shows the company remark's In Process status, and the e-commerce section is
        // visible with OD-2 as its order number.
        assertEquals("In Process", text(details, R.id.tv_status_cd));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_ecommerce_showdetails).getVisibility());
        assertEquals("OD-2", text(details, R.id.tv_order_number_ecom_showdetails));
        ListView company = details.findViewById(R.id.listView_company_remark);
        // Row 0 of the company list holds the only company remark, Refund sent.
        View remark = company.getAdapter().getView(0, null, company);
        assertEquals("Refund sent", ((TextView) remark.findViewById(R.id.tv_remark)).getText().toString());
        assertEquals("In Process", ((TextView) remark.findViewById(R.id.tv_remark_status)).getText().toString());
    }

    @Test
    public void aUserWithoutComplaintsIsToldNoDataFound() {
        Robolectric.buildActivity(MyGrievancesActivity.class).setup();
        // A new user has no complaints, so the toast is the only visible result; the wait polls
        // until it appears.
        idleUntil(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @Config(shadows = ShadowPdfRenderer.class)
    public void imageAndPdfAttachmentsOpenTheirViewersAndAWordFileDownloads() throws Exception {
        // Slots 1 to 3 get an image, a PDF and a Word file, and the three file icons of the
        // details screen are tapped in that order.
        String docket = register("OD-3");
        upload(docket, "document1", "photo.png", "image/png", new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        upload(docket, "document2", "bill.pdf", "application/pdf", PDF);
        upload(docket, "document3", "letter.doc", "application/msword", "Dear Sir".getBytes(StandardCharsets.UTF_8));
        GrievanceDetailsActivity details = details(docket);

        details.findViewById(R.id.iv_trac_file_one_cd).performClick();
        // The image opens in ImageShowingActivity, whose WebView loads the stored file's URL under
        // files/uid/.
        ImageShowingActivity image = next(details, ImageShowingActivity.class);
        assertEquals(TestBackend.ROOT + "files/" + user.uid + "/" + docket + "_1_photo.png",
                shadowOf((WebView) image.findViewById(R.id.wView_show_image)).getLastLoadedUrl());

        details.findViewById(R.id.iv_trac_file_two_cd).performClick();
        PDFshowingActivity pdf = next(details, PDFshowingActivity.class);
        LinearLayout root = pdf.findViewById(R.id.remote_pdf_root);
        // The viewer adds its pager to remote_pdf_root only after the download, and the cached
        // file must equal the uploaded bytes.
        idleUntil(() -> root.getChildCount() == 1);
        assertTrue(((ViewPager) root.getChildAt(0)).getAdapter() instanceof PDFPagerAdapter);
        assertArrayEquals(PDF, Files.readAllBytes(new File(pdf.getCacheDir(), docket + "_2_bill.pdf").toPath()));

        details.findViewById(R.id.iv_trac_file_three_cd).performClick();
        // The third file is handed to DownloadManager instead of a viewer: exactly one request,
        // for the stored file's URL.
        ShadowDownloadManager downloads = shadowOf(details.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        assertEquals(TestBackend.ROOT + "files/" + user.uid + "/" + docket + "_3_letter.doc",
                shadowOf(downloads.getRequest(0)).getUri().toString());
    }

    @Test
    public void closeDocketNeedsARemarkThenTheDetailsReadClosed() throws Exception {
        String docket = register("OD-4");
        GrievanceDetailsActivity details = details(docket);
        details.findViewById(R.id.btn_close_docket).performClick();
        CloseDocketActivity close = next(details, CloseDocketActivity.class);

        // An empty remark is refused with a toast.
        close.findViewById(R.id.btn_submit_complaint_text).performClick();
        assertEquals("Please give a remark", ShadowToast.getTextOfLatestToast());
        ((EditText) close.findViewById(R.id.edtTxt_complaint_text)).setText("The seller refunded me");
        close.findViewById(R.id.btn_submit_complaint_text).performClick();
        // The success message names the closed docket.
        assertEquals("Docket " + docket + " has been closed", TestBackend.alertMessage());

        // A newly built details screen must read Closed, show the user's remark and hide the close
        // button.
        details = details(docket);
        assertEquals("Closed", text(details, R.id.tv_status_cd));
        assertEquals("The seller refunded me", text(details, R.id.tv_user_remark));
        assertEquals(View.GONE, details.findViewById(R.id.btn_close_docket).getVisibility());
    }

    @Test
    public void feedbackNeedsATextThenTheDetailsHideTheButton() throws Exception {
        String docket = register("OD-5");
        GrievanceDetailsActivity details = details(docket);
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_send_feedback).getVisibility());
        details.findViewById(R.id.btn_send_feedback).performClick();
        SendFeedbackActivity feedback = next(details, SendFeedbackActivity.class);

        // Empty feedback is refused with a toast.
        feedback.findViewById(R.id.btn_submit_complaint_text).performClick();
        assertEquals("Please give your feedback", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edtTxt_complaint_text)).setText("Quick and fair");
        feedback.findViewById(R.id.btn_submit_complaint_text).performClick();
        assertEquals("Thank you for your feedback", TestBackend.alertMessage());

        View button = details(docket).findViewById(R.id.btn_send_feedback);
        // The button is hidden only after the screen's requests return, so the test waits for GONE
        // rather than checking at once.
        idleUntil(() -> button.getVisibility() == View.GONE);
    }

    /**
     * Same extras as details(String), for tests that drive the lifecycle themselves through an
     * ActivityController.
     */
    private Intent detailsIntent(String docket) {
        return new Intent(RuntimeEnvironment.getApplication(), GrievanceDetailsActivity.class)
                .putExtra("key_complaint_number", docket).putExtra("key_sector_code", "14")
                .putExtra("key_category_code", "1401");
    }

    /**
     * Extras for opening a viewer directly: the stored document name and the owner's uid.
     */
    private Intent viewer(Class<? extends Activity> type, String doc) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("key__supportDoc", doc)
                .putExtra("key_userid", user.uid);
    }

    @Test
    public void theListLeavesNoRequestThreadsBehind() throws Exception {
        register("OD-6");
        // Request threads existing before the screen opens; once the list has loaded, the set of
        // threads created since must be empty.
        Set<Thread> before = TestBackend.volleyThreads();
        MyGrievancesActivity list = Robolectric.buildActivity(MyGrievancesActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.listView_mygrievance);
        idleUntil(() -> listView.getAdapter() != null);
        assertEquals(Collections.emptySet(), TestBackend.volleyThreadsSince(before));
    }

    @Test
    public void closedDetailsLeaveNoRequestThreadsBehind() throws Exception {
        String docket = register("OD-7");
        Set<Thread> before = TestBackend.volleyThreads();
        ActivityController<GrievanceDetailsActivity> controller =
                Robolectric.buildActivity(GrievanceDetailsActivity.class, detailsIntent(docket)).setup();
        ListView agent = controller.get().findViewById(R.id.listView_agent_remark);
        idleUntil(() -> agent.getAdapter() != null);
        // Destroying the screen after its agent remarks have loaded must leave no new request
        // threads.
        controller.pause().stop().destroy();
        assertEquals(Collections.emptySet(), TestBackend.volleyThreadsSince(before));
    }

    @Test
    public void leavingTheDetailsWhileTheyLoadStopsTheirRequests() throws Exception {
        String docket = register("OD-8");
        // created without the idling of setup(), so the answer cannot come before the user leaves
        ActivityController<GrievanceDetailsActivity> controller =
                Robolectric.buildActivity(GrievanceDetailsActivity.class, detailsIntent(docket)).create().start().resume();
        // back closes the progress dialog, a second back the screen
        ShadowDialog.getLatestDialog().onBackPressed();
        controller.get().onBackPressed();
        // The full teardown follows the two backs, so the screen is destroyed before any reply can
        // arrive.
        controller.pause().stop().destroy();
        // time enough for the backend's answer, which must not reach the closed screen
        long end = System.currentTimeMillis() + 2000;
        // Runs the main looper every 20 ms for two seconds, so a reply posted late would still be
        // delivered within that time.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The complaint number view is still empty, so no reply reached the destroyed screen.
        assertEquals("", text(controller.get(), R.id.tvtrac_complaint_number_cd));
    }

    @Test
    public void theImageViewerLoadsNothingOffline() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With a disconnected network, the image viewer finishes during setup without loading any
        // URL; the saved online state is restored at the end.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        ImageShowingActivity offline = Robolectric.buildActivity(ImageShowingActivity.class,
                viewer(ImageShowingActivity.class, "photo.png")).setup().get();
        assertTrue(offline.isFinishing());
        assertNull(shadowOf((WebView) offline.findViewById(R.id.wView_show_image)).getLastLoadedUrl());
        shadowOf(connectivity).setActiveNetworkInfo(online);
    }

    @Test
    @Config(shadows = ShadowPdfRenderer.class)
    public void theOpenHelperShowsThePdf() throws Exception {
        String docket = register("OD-10");
        upload(docket, "document2", "bill.pdf", "application/pdf", PDF);
        // A plain Activity is enough as the starting screen; open() starts PDFshowingActivity for
        // the document name and uid.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PDFshowingActivity.open(from, docket + "_2_bill.pdf", user.uid);
        PDFshowingActivity pdf = next(from, PDFshowingActivity.class);
        LinearLayout root = pdf.findViewById(R.id.remote_pdf_root);
        // The test passes once the pager is attached to remote_pdf_root.
        idleUntil(() -> root.getChildCount() == 1);
    }

    @Test
    public void aPagerFromALayoutDownloadsItsUrl() throws Exception {
        String docket = register("OD-11");
        upload(docket, "document2", "bill.pdf", "application/pdf", PDF);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Building the pager from an attribute set that carries pdfUrl starts the download into
        // the cache directory, under the last segment of the URL.
        new RemotePDFViewPager(from, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.pdfUrl, TestBackend.ROOT + "files/" + user.uid + "/" + docket + "_2_bill.pdf").build());
        File file = new File(from.getCacheDir(), docket + "_2_bill.pdf");
        idleUntil(() -> file.length() == PDF.length);
        // After the file reaches full size, the sleep and the idle let any completion posted to
        // the main looper run before the test ends.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(shadows = ShadowPdfRenderer.class)
    public void thePdfViewerClosedWhileDownloadingLeavesNothingOpen() throws Exception {
        String docket = register("OD-12");
        upload(docket, "document2", "bill.pdf", "application/pdf", PDF);
        // closed at once, as a rotation does, before the download has come back
        ActivityController<PDFshowingActivity> controller = Robolectric.buildActivity(PDFshowingActivity.class,
                viewer(PDFshowingActivity.class, docket + "_2_bill.pdf")).create();
        // destroy() comes straight after create(), before the download returns.
        controller.destroy();
        // No progress indicator may remain once the screen is destroyed.
        assertFalse(TestBackend.progressShows());
        File file = new File(controller.get().getCacheDir(), docket + "_2_bill.pdf");
        // The download still completes into the cache, but after the posted work runs, the
        // destroyed screen's root holds no pager.
        idleUntil(() -> file.length() == PDF.length);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((LinearLayout) controller.get().findViewById(R.id.remote_pdf_root)).getChildCount());
    }
}
