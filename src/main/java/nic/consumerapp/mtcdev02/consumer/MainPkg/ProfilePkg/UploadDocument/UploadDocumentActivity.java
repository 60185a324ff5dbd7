/*
 * Lets a user attach up to three files (jpg, jpeg, png, pdf, doc or docx, at most 5 MB each) to
 * the grievance described by the launching intent's extras, then sends them one at a time to a
 * single server endpoint. Picking goes through the system content picker, and onActivityResult
 * validates the file and fills the slot that documentNumber names: its path, name, extension,
 * label and preview. Pressing upload makes one slot current in the shared fields documentNumber,
 * real_path_doc_file and displayNameFile. Images then go out as Volley multipart posts, and pdf or
 * doc files go through the upload service. Each success clears that slot's label and starts the
 * next filled slot, so a non-empty label is what marks a slot as still waiting. The upload-service
 * receiver is registered in onResume and unregistered in onPause.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Configg;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint.RegisterGrievanceActivity;
import nic.consumerapp.mtcdev02.consumer.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadDocumentActivity extends AppCompatActivity implements View.OnClickListener, SingleUploadBroadcastReceiver.Delegate {

    /**
     * Previews for the three slots. An image upload reads its bytes back from the slot's drawable,
     * so the preview is also the data that gets sent.
     */
    private ImageView imgVw_upload_Doc1, imgVw_upload_Doc2, imgVw_upload_Doc3;
    /**
     * One cursor field serves all three pick branches. Each pick reassigns it and closes it in a
     * finally block.
     */
    private Cursor cursor = null;
    /**
     * real_path_doc_file is the path of the slot being uploaded now. The numbered fields hold each
     * slot's path from FilePath.getPath, and only the pdf/doc upload reads them.
     */
    private String real_path_doc_file = "", real_path_doc_file1 = "", real_path_doc_file2 = "", real_path_doc_file3 = "";
    /**
     * Holds "document1", "document2" or "document3" for the slot being picked or uploaded.
     * onActivityResult, getByteData and onCompleted branch on it, and it is also the multipart
     * field name of the file part.
     */
    private String documentNumber = "";
    /**
     * Grievance details read from the intent extras. The uid and number are sent as form fields
     * with every upload.
     */
    private String key_complaint_number = "", key_complaint_uid = "", key_complaint_name = "", key_complaint_date = "", key_complaint_status = "", key_complaint_state = "";
    private String filePath = "";
    private Bundle bndl;
    private ProgressDialog pDialog;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Custom action-bar title, kept in a field so onCreate can switch its text once the language
     * is known.
     */
    private TextView tv;
    private TextView txtVw_complaintName, txtVw_grievanceDate, txtVw_grievanceNumber, txtVw_grievanceStatus;
    private Configg configg;
    /**
     * displayNameFile is the name sent for the current upload. The numbered fields hold each
     * slot's display name from the picker.
     */
    private String displayNameFile = "", displayNameFile1 = "", displayNameFile2 = "", displayNameFile3 = "";
    private File myFile1, myFile2, myFile3;

    private String _language_selected = "";
    /**
     * The extension of each slot's file name, including the dot, for example ".pdf". It decides
     * which upload path the slot takes.
     */
    private String file_extention1, file_extention2, file_extention3;
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    private int PICK_FILE = 1958;
    /**
     * Slot labels. A non-empty label means the slot holds a file not yet uploaded. Selection order
     * and the upload chain both test these texts, not the paths.
     */
    private TextView tv_file_One, tv_file_two, tv_file_three;
    private LinearLayout linear_fileOne, linear_fileTwo, linear_fileThree;
    /**
     * Set in onCreate from the Configg prefix. The image and pdf/doc uploads both post to this one
     * URL.
     */
    private String api_upload_doc_pdf_jpg = "";
    /**
     * Size of the most recent pick, in bytes and in mebibytes, checked against the 5 MB limit.
     */
    private double fileSize_Byte, fileSize_MB;
    private Button button_upload_all_docs;
    private static final String TAG = "AndroidUploadService";
    /**
     * One receiver for the whole screen. It is given this activity as delegate and a fresh upload
     * ID before each pdf/doc upload, so it follows one upload at a time.
     */
    private final SingleUploadBroadcastReceiver uploadReceiver =
            new SingleUploadBroadcastReceiver();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the enter animation when this screen opens. onBackPressed plays the matching exit
        // animation.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_upload_document);

        // setStatusBarColor exists only from API 21. It takes effect only after the window is
        // flagged to draw the system bar backgrounds, so the flag is added first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        ///// ACTION BAR
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Replaces the default title with a white 18sp TextView, so the title can change with
            // the chosen language.
            tv = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(params);
            tv.setText("Upload Documents");
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));//set color as per your choice
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // This call replaces all display options with DISPLAY_SHOW_CUSTOM only, which hides
            // the default title and shows the custom view.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(tv);
        }
        // Runs after setDisplayOptions, which cleared the other flags, so the up arrow is switched
        // back on here. onSupportNavigateUp handles the arrow.
        actionBar.setDisplayHomeAsUpEnabled(true);

        txtVw_complaintName = (TextView) findViewById(R.id.txtVw_complaintName);
        txtVw_grievanceDate = (TextView) findViewById(R.id.txtVw_grievanceDate);
        txtVw_grievanceNumber = (TextView) findViewById(R.id.txtVw_grievanceNumber);
        txtVw_grievanceStatus = (TextView) findViewById(R.id.txtVw_grievanceStatus);

        imgVw_upload_Doc1 = (ImageView) findViewById(R.id.imgVw_upload_Doc);
        imgVw_upload_Doc2 = (ImageView) findViewById(R.id.imgVw_upload_Doc2);
        imgVw_upload_Doc3 = (ImageView) findViewById(R.id.imgVw_upload_Doc3);

        button_upload_all_docs = (Button) findViewById(R.id.button_upload_all_docs);
        // The upload button uses a font loaded from the app's assets.
        button_upload_all_docs.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Bold.ttf"));

        tv_file_One = (TextView) findViewById(R.id.tv_file_One);
        tv_file_two = (TextView) findViewById(R.id.tv_file_two);
        tv_file_three = (TextView) findViewById(R.id.tv_file_three);

        bndl = getIntent().getExtras();
        configg = new Configg(getBaseContext());

        // Both upload paths post to this URL: the Configg prefix followed by "upload-file.php".
        api_upload_doc_pdf_jpg = configg.api_file_upload_prefix + "upload-file.php";

        // One dialog serves the whole upload chain. It is shown before each upload and dismissed
        // in that upload's success or error callback. The transparent background leaves only the
        // styled content visible.
        pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);

        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        key_complaint_number = bndl.getString("key_complaint_number");
        key_complaint_name = bndl.getString("key_complaint_name");
        key_complaint_uid = bndl.getString("key_uid");
        key_complaint_date = bndl.getString("key_complaint_date");
        key_complaint_state = bndl.getString("key_complaint_state");
        key_complaint_status = bndl.getString("key_complaint_status");

        // A status that is empty, or the text "null" in any case, is shown as "Not Processed".
        if (key_complaint_status.equalsIgnoreCase("null") || key_complaint_status.equals("")) {
            key_complaint_status = "Not Processed";
        }

        txtVw_grievanceNumber.setText(key_complaint_number);
        txtVw_complaintName.setText(key_complaint_name);
        txtVw_grievanceDate.setText(key_complaint_date);
        txtVw_grievanceStatus.setText(key_complaint_status);

        // The language comes from the "PrefLanguage" preferences and defaults to "english". Only
        // the "hindi" choice changes anything here: the title is swapped for its Hindi text.
        SharedPreferences sharedPref_language = getSharedPreferences("PrefLanguage", Context.MODE_PRIVATE);
        _language_selected = sharedPref_language.getString("selected_lang", "english");
        if (_language_selected.equalsIgnoreCase("hindi")) {
            tv.setText("दस्तावेज़ अपलोड करें");
        }
        // Check for SDCard Permissions
        RegisterGrievanceActivity.verifyStoragePermissions(UploadDocumentActivity.this);

    }

    /**
     * Handles the three slot rows and the upload button. Slots must be filled in order: slot two
     * opens the picker only once slot one has a label, and slot three only once slots one and two
     * both have one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_fileOne:
                // Set before the picker opens, because onActivityResult has only this field to
                // tell which slot the returned file belongs to.
                documentNumber = "document1".trim();
                selectAnyKindOfFile();
                break;
            case R.id.linear_fileTwo:
                // Checks the label, not the stored path. A slot whose label was cleared by a
                // finished upload counts as empty, so slot two cannot be picked again until slot
                // one is picked again.
                if (tv_file_One.getText().toString().trim().equalsIgnoreCase("")) {
                    Snackbar.make(v, "Select document one first", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                } else {
                    documentNumber = "document2".trim();
                    selectAnyKindOfFile();
                }
                break;
            case R.id.linear_fileThree:
                if (tv_file_One.getText().toString().trim().equalsIgnoreCase("")) {
                    Snackbar.make(v, "Select document one first", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                } else if (tv_file_two.getText().toString().trim().equalsIgnoreCase("")) {
                    Snackbar.make(v, "Select document two first", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                } else {
                    documentNumber = "document3".trim();
                    selectAnyKindOfFile();
                }
                break;

            case R.id.button_upload_all_docs:
                // Upload starts with the first slot still selected, slot one unless an earlier press
                // uploaded it and a later slot failed. The slots after it follow from the success
                // callbacks of the upload before them, so only one upload runs at a time.
                if (!tv_file_One.getText().toString().trim().equalsIgnoreCase("")) {
                    documentNumber = "document1".trim();
                    // Copies slot one into the shared current-upload fields. The upload methods
                    // and their callbacks read these fields, not the numbered ones.
                    real_path_doc_file = real_path_doc_file1;

                    displayNameFile = displayNameFile1;

                    // When offline, nothing starts, the dialog stays hidden and every label stays
                    // set, so the next press tries again from the same slot.
                    if (configg.isNetworkConnected()) {
                        pDialog.setMessage("Uploading...");
                        pDialog.show();
                        // The extension chooses the path: image types go through Volley, and pdf,
                        // doc and docx go through the upload service. onActivityResult accepts
                        // only these six extensions, so exactly one of the two checks matches for
                        // a filled slot.
                        if (file_extention1.equalsIgnoreCase(".jpg") || file_extention1.equalsIgnoreCase(".jpeg") || file_extention1.equalsIgnoreCase(".png")) {
                            SendRequesttoUploadImage1();
                        }
                        if (file_extention1.equalsIgnoreCase(".pdf") || file_extention1.equalsIgnoreCase(".doc") || file_extention1.equalsIgnoreCase(".docx")) {
                            SendRequestToUploadPdfOrDoc();
                        }
                    } else {
                        CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Connection failure, check Internet connectivity");
                    }

                } else if (!tv_file_two.getText().toString().trim().equalsIgnoreCase("") || !tv_file_three.getText().toString().trim().equalsIgnoreCase("")) {
                    // Reached when slot one is empty, for example because an earlier press
                    // uploaded it and a later slot then failed. Slot two is taken if its label is
                    // set, otherwise slot three; with slot two set the current upload becomes
                    // "document2" and its path, name and extension.
                    boolean slotTwo = !tv_file_two.getText().toString().trim().equalsIgnoreCase("");
                    documentNumber = slotTwo ? "document2" : "document3";
                    real_path_doc_file = slotTwo ? real_path_doc_file2 : real_path_doc_file3;
                    displayNameFile = slotTwo ? displayNameFile2 : displayNameFile3;
                    String file_extention = slotTwo ? file_extention2 : file_extention3;
                    if (configg.isNetworkConnected()) {
                        pDialog.setMessage("Uploading...");
                        pDialog.show();
                        if (file_extention.equalsIgnoreCase(".jpg") || file_extention.equalsIgnoreCase(".jpeg") || file_extention.equalsIgnoreCase(".png")) {
                            // Each image method carries on the chain from its own slot. Starting
                            // at slot three uploads only slot three.
                            if (slotTwo) {
                                SendRequesttoUploadImage2();
                            } else {
                                SendRequesttoUploadImage3();
                            }
                        }
                        if (file_extention.equalsIgnoreCase(".pdf") || file_extention.equalsIgnoreCase(".doc") || file_extention.equalsIgnoreCase(".docx")) {
                            SendRequestToUploadPdfOrDoc();
                        }
                    } else {
                        CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Connection failure, check Internet connectivity");
                    }
                } else {
                    // With all three labels empty, nothing is sent and only this message shows.
                    Snackbar.make(v, "Select atleast one document", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                }
                break;
        }
    }

    /**
     * Uploads the file at real_path_doc_file under the field named by documentNumber. The result
     * reaches onCompleted or onError through the receiver, and those callbacks carry on or end the
     * chain.
     */
    private void SendRequestToUploadPdfOrDoc() {
        // A null path, as FilePath.getPath gave it for the picked uri, stops here with a message
        // to move the file and retry. The dialog is closed because no callback will follow.
        if (real_path_doc_file == null) {
            CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Please move your .pdf file to internal storage and retry");
            pDialog.dismiss();
        } else {
            try {
                // Each upload gets a new random ID. The receiver gets the ID and its delegate
                // before startUpload, so it is ready before the upload's first event.
                final String uploadId = UUID.randomUUID().toString();
                uploadReceiver.setDelegate(this);
                uploadReceiver.setUploadID(uploadId);
                // The multipart body has the file plus the authkey, uid and complaintNumber
                // fields, the same form fields the image requests send. A failed attempt is
                // retried up to twice, and startUpload hands the work off and returns at once.
                new MultipartUploadRequest(UploadDocumentActivity.this, uploadId, api_upload_doc_pdf_jpg)
                        .addFileToUpload(real_path_doc_file, documentNumber) //Adding file
                        .addParameter("authkey", "YOUR_AUTH_KEY")
                        .addParameter("uid", key_complaint_uid)
                        .addParameter("complaintNumber", key_complaint_number)
                        .setNotificationConfig(new UploadNotificationConfig())
                        .setMaxRetries(2)
                        .startUpload();
            } catch (Exception exc) {
                // Any exception while building or starting the request closes the dialog and shows
                // a message. Labels are left as they were, so the slot is still pending.
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Something went wrong, try again");
            }
        }

    }

    /**
     * Sends the current slot's image through Volley. Volley builds the form fields and file part
     * from getParams and getByteData when it sends the request. On success the slot-one label is
     * cleared and the chain moves on to slot two.
     */
    private void SendRequesttoUploadImage1() {
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, api_upload_doc_pdf_jpg,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The body is decoded with the platform charset and parsed as JSON.
                        // Without both "statusCode" and "StatusData" keys the parse throws, the
                        // trace is printed, and no success message, label clearing or next upload
                        // follows.
                        String resultResponse = new String(response.data);
                        // The dialog is dismissed before parsing, so it also closes when the
                        // response is not valid JSON.
                        pDialog.dismiss();
                        try {
                            JSONObject jobj = new JSONObject(resultResponse);
                            String status_Code = jobj.getString("statusCode");
                            String statusData = jobj.getString("StatusData");
                            // Success is shown for any values of the two keys, since neither value
                            // is compared.
                            configg.AlertSuccessWithOutFinishingActivity(UploadDocumentActivity.this, "Success", "File Uploaded Successfully");
                            // Clearing the label marks slot one as done, so a later press does not
                            // send it again.
                            tv_file_One.setText("");
                            // Only slot two is checked here. If slot two is empty but slot three
                            // is set, slot three waits for the next press, where the else-if
                            // branch in onClick picks it up.
                            if (!tv_file_two.getText().toString().trim().equalsIgnoreCase("")) {
                                documentNumber = "document2".trim();
                                real_path_doc_file = real_path_doc_file2;
                                displayNameFile = displayNameFile2;
                                if (configg.isNetworkConnected()) {
                                    pDialog.setMessage("Uploading...");
                                    pDialog.show();
                                    // The same choice of path as in onClick, made with slot two's
                                    // extension.
                                    if (file_extention2.equalsIgnoreCase(".jpg") || file_extention2.equalsIgnoreCase(".jpeg") || file_extention2.equalsIgnoreCase(".png")) {
                                        SendRequesttoUploadImage2();
                                    }
                                    if (file_extention2.equalsIgnoreCase(".pdf") || file_extention2.equalsIgnoreCase(".doc") || file_extention2.equalsIgnoreCase(".docx")) {
                                        SendRequestToUploadPdfOrDoc();
                                    }
                                } else {
                                    CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Connection failure, check Internet connectivity");
                                }
                            }
                        } catch (JSONException je) {
                            je.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog always closes. With no network response, as on a timeout or lost
                // connection, no message shows; with a response, "Unknown error" shows. Labels
                // stay set, so the next press resumes from the first filled slot.
                NetworkResponse response = error.networkResponse;
                pDialog.dismiss();
                if (response == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                    }
                } else {
                    String result = new String(response.data);
                    CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Unknown error");
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as ordinary multipart form fields next to the file part.
                Map<String, String> params = new HashMap<>();
                params.put("authkey", "YOUR_AUTH_KEY");
                params.put("uid", key_complaint_uid);
                params.put("complaintNumber", key_complaint_number);
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                // Runs when Volley builds the body. documentNumber picks the slot's drawable;
                // AppHelper turns it into bytes sent as "image/jpeg" under the picked file's name.
                // It changes only in upload callbacks, after this request ends.
                Map<String, DataPart> params = new HashMap<>();
                // file name could found file base or direct access from real path
                // for now just get bitmap data from ImageView
                if (documentNumber.equalsIgnoreCase("document1")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc1.getDrawable()), "image/jpeg"));
                }
                if (documentNumber.equalsIgnoreCase("document2")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc2.getDrawable()), "image/jpeg"));
                }
                if (documentNumber.equalsIgnoreCase("document3")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc3.getDrawable()), "image/jpeg"));
                }
                return params;
            }
        };

        //adding the request to volley
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * Same as the slot-one image request, but success clears the slot-two label and moves on to
     * slot three.
     */
    private void SendRequesttoUploadImage2() {
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, api_upload_doc_pdf_jpg,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        pDialog.dismiss();
                        try {
                            JSONObject jobj = new JSONObject(resultResponse);
                            String status_Code = jobj.getString("statusCode");
                            String statusData = jobj.getString("StatusData");
                            configg.AlertSuccessWithOutFinishingActivity(UploadDocumentActivity.this, "Success", "File Uploaded Successfully");
                            // Marks slot two as done, so only slot three, if set, is still
                            // pending.
                            tv_file_two.setText("");

                            // CASE: WHEN 3rd document is selected
                            if (!tv_file_three.getText().toString().trim().equalsIgnoreCase("")) {
                                // Slot three becomes current, with its own path, name and
                                // extension, before its upload starts.
                                documentNumber = "document3".trim();
                                real_path_doc_file = real_path_doc_file3;
                                displayNameFile = displayNameFile3;
                                if (configg.isNetworkConnected()) {
                                    pDialog.setMessage("Uploading...");
                                    pDialog.show();
                                    if (file_extention3.equalsIgnoreCase(".jpg") || file_extention3.equalsIgnoreCase(".jpeg") || file_extention3.equalsIgnoreCase(".png")) {
                                        SendRequesttoUploadImage3();
                                    }
                                    if (file_extention3.equalsIgnoreCase(".pdf") || file_extention3.equalsIgnoreCase(".doc") || file_extention3.equalsIgnoreCase(".docx")) {
                                        SendRequestToUploadPdfOrDoc();
                                    }
                                } else {
                                    CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Connection failure, check Internet connectivity");
                                }
                            }
                        } catch (JSONException je) {
                            je.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                // Same handling as the slot-one request: the dialog closes, a message shows only
                // when a response came back, and the labels stay set for a retry.
                pDialog.dismiss();
                if (response == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                    }
                } else {
                    String result = new String(response.data);
                    CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Unknown error");
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The same three form fields as every other upload from this screen.
                Map<String, String> params = new HashMap<>();
                params.put("authkey", "YOUR_AUTH_KEY");
                params.put("uid", key_complaint_uid);
                params.put("complaintNumber", key_complaint_number);
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                // Same byte selection as the slot-one request, keyed by documentNumber at send
                // time.
                Map<String, DataPart> params = new HashMap<>();
                // file name could found file base or direct access from real path
                // for now just get bitmap data from ImageView
                if (documentNumber.equalsIgnoreCase("document1")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc1.getDrawable()), "image/jpeg"));
                }
                if (documentNumber.equalsIgnoreCase("document2")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc2.getDrawable()), "image/jpeg"));
                }
                if (documentNumber.equalsIgnoreCase("document3")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc3.getDrawable()), "image/jpeg"));
                }
                return params;
            }
        };

        //adding the request to volley
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * Last link of the image chain: success clears the slot-three label and nothing further is
     * started.
     */
    private void SendRequesttoUploadImage3() {
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, api_upload_doc_pdf_jpg,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        pDialog.dismiss();
                        try {
                            JSONObject jobj = new JSONObject(resultResponse);
                            String status_Code = jobj.getString("statusCode");
                            String statusData = jobj.getString("StatusData");
                            configg.AlertSuccessWithOutFinishingActivity(UploadDocumentActivity.this, "Success", "File Uploaded Successfully");
                            // With slot three cleared, every label is empty unless a later pick
                            // refilled one, so the next press shows "Select atleast one document".
                            tv_file_three.setText("");
                        } catch (JSONException je) {
                            je.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                // Failures leave the slot-three label set, so the next press retries slot three
                // when the earlier slots are already empty.
                pDialog.dismiss();
                if (response == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                    }
                } else {
                    String result = new String(response.data);
                    CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Unknown error");
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The same grievance fields as the other uploads.
                Map<String, String> params = new HashMap<>();
                params.put("authkey", "YOUR_AUTH_KEY");
                params.put("uid", key_complaint_uid);
                params.put("complaintNumber", key_complaint_number);
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                // Same drawable-to-bytes selection as in the other image requests.
                Map<String, DataPart> params = new HashMap<>();
                // file name could found file base or direct access from real path
                // for now just get bitmap data from ImageView
                if (documentNumber.equalsIgnoreCase("document1")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc1.getDrawable()), "image/jpeg"));
                }
                if (documentNumber.equalsIgnoreCase("document2")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc2.getDrawable()), "image/jpeg"));
                }
                if (documentNumber.equalsIgnoreCase("document3")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc3.getDrawable()), "image/jpeg"));
                }
                return params;
            }
        };

        //adding the request to volley
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(volleyMultipartRequest);
    }

    public void selectAnyKindOfFile() {
        //in this method, you can select any kind of file. PDF, .doc, .txt, .epub etc.
        Intent target = new Intent(Intent.ACTION_GET_CONTENT);
        // The picker accepts every MIME type. Filtering by extension and size happens in
        // onActivityResult after a file comes back.
        target.setType("*/*");
        startActivityForResult(target, PICK_FILE);
    }

    /**
     * The name and size row that a content provider gives, for a file the picker names by path.
     */
    private static Cursor fileRow(Uri uri) {
        // The name is the last path segment. File.length gives 0 for a file that does not exist,
        // so such a file passes the size check.
        File file = new File(uri.getPath());
        MatrixCursor row = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        // The size is stored as a long. onActivityResult reads it back with getInt, the same call
        // it uses on provider rows.
        row.addRow(new Object[]{file.getName(), file.length()});
        return row;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_FILE) {
                if (documentNumber.equalsIgnoreCase("document1")) {
                    // All three branches follow the same steps with their own slot fields; this
                    // first branch shows them in full.
                    Uri uri = data.getData();
                    String uriString = uri.toString();
                    myFile1 = new File(uriString);
                    if (uriString.startsWith("content://") || uriString.startsWith("file://")) {
                        try {
                            cursor = uriString.startsWith("file://") ? fileRow(uri) : getContentResolver().query(uri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                displayNameFile1 = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                                // The size is converted to mebibytes. For example, 3,145,728 bytes
                                // gives 3.0 and is accepted, while 5,300,000 bytes gives about
                                // 5.05 and is refused. Exactly 5,242,880 bytes gives 5.0 and still
                                // passes the "<= 5" check.
                                fileSize_Byte = cursor.getInt(cursor.getColumnIndex(OpenableColumns.SIZE));
                                //convert bytes into megabyte
                                fileSize_MB = fileSize_Byte / (1024.0 * 1024.0);


                                // The extension is taken from the last dot and compared without
                                // regard to case; for example "scan.final.PDF" gives ".PDF", which
                                // matches ".pdf". A name without a dot has none and is refused.
                                int file_extention_index = displayNameFile1.lastIndexOf(".");
                                file_extention1 = file_extention_index < 0 ? "" : displayNameFile1.substring(file_extention_index);
                                if (file_extention1.equalsIgnoreCase(".jpg") || file_extention1.equalsIgnoreCase(".jpeg") || file_extention1.equalsIgnoreCase(".png")
                                        || file_extention1.equalsIgnoreCase(".doc") || file_extention1.equalsIgnoreCase(".docx") || file_extention1.equalsIgnoreCase(".pdf")) {
                                    if (fileSize_MB <= 5) {
                                        // The path is stored only for accepted files, and only the
                                        // pdf/doc upload reads it.
                                        real_path_doc_file1 = FilePath.getPath(this, uri);
                                        tv_file_One.setText(displayNameFile1);
                                        // The preview first shows the picked uri. For pdf and doc
                                        // files an icon then replaces it, so only image slots keep
                                        // a preview of the file itself, which is what the image
                                        // upload sends.
                                        imgVw_upload_Doc1.setImageURI(uri);
                                        if (file_extention1.equalsIgnoreCase(".pdf")) {
                                            imgVw_upload_Doc1.setImageResource(R.drawable.pdf_icon64);
                                        }
                                        if (file_extention1.equalsIgnoreCase(".doc") || file_extention1.equalsIgnoreCase(".docx")) {
                                            imgVw_upload_Doc1.setImageResource(R.drawable.icon_doc96);
                                        }

                                    } else {
                                        // An oversized file gets no path, label or preview. Its
                                        // name and extension have already been written to the slot
                                        // fields above.
                                        CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "File size should not be more than 5 MB");
                                    }
                                } else {
                                    CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Only jpg, jpeg, png, doc and pdf file format supported");
                                }
                            }
                        } finally {
                            // Closed in the finally block, so the cursor is also released when
                            // reading a column throws.
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                } else if (documentNumber.equalsIgnoreCase("document2")) {
                    // Slot two: the same steps as slot one, writing to displayNameFile2,
                    // file_extention2, real_path_doc_file2, tv_file_two and imgVw_upload_Doc2.
                    Uri uri = data.getData();
                    String uriString = uri.toString();
                    myFile2 = new File(uriString);
                    if (uriString.startsWith("content://") || uriString.startsWith("file://")) {
                        try {
                            cursor = uriString.startsWith("file://") ? fileRow(uri) : getContentResolver().query(uri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                displayNameFile2 = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                                fileSize_Byte = cursor.getInt(cursor.getColumnIndex(OpenableColumns.SIZE));
                                //convert bytes into megabyte
                                fileSize_MB = fileSize_Byte / (1024.0 * 1024.0);

                                int file_extention_index = displayNameFile2.lastIndexOf(".");
                                // Same last-dot rule as slot one. A name with no dot gets an empty
                                // extension and falls to the unsupported-format message.
                                file_extention2 = file_extention_index < 0 ? "" : displayNameFile2.substring(file_extention_index);
                                if (file_extention2.equalsIgnoreCase(".jpg") || file_extention2.equalsIgnoreCase(".jpeg") || file_extention2.equalsIgnoreCase(".png")
                                        || file_extention2.equalsIgnoreCase(".doc") || file_extention2.equalsIgnoreCase(".docx") || file_extention2.equalsIgnoreCase(".pdf")) {
                                    if (fileSize_MB <= 5) {
                                        // Stored only after both the format and size checks pass.
                                        real_path_doc_file2 = FilePath.getPath(this, uri);
                                        tv_file_two.setText(displayNameFile2);
                                        imgVw_upload_Doc2.setImageURI(uri);
                                        if (file_extention2.equalsIgnoreCase(".pdf")) {
                                            imgVw_upload_Doc2.setImageResource(R.drawable.pdf_icon64);
                                        }
                                        if (file_extention2.equalsIgnoreCase(".doc") || file_extention2.equalsIgnoreCase(".docx")) {
                                            imgVw_upload_Doc2.setImageResource(R.drawable.icon_doc96);
                                        }

                                    } else {
                                        CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "File size should not be more than 5 MB");
                                    }
                                } else {
                                    CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Only jpg, jpeg, png, doc and pdf file format supported");
                                }
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                } else if (documentNumber.equalsIgnoreCase("document3")) {
                    // Slot three: the same steps, writing to the third set of slot fields.
                    Uri uri = data.getData();
                    String uriString = uri.toString();
                    myFile3 = new File(uriString);
                    if (uriString.startsWith("content://") || uriString.startsWith("file://")) {
                        try {
                            cursor = uriString.startsWith("file://") ? fileRow(uri) : getContentResolver().query(uri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                displayNameFile3 = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                                fileSize_Byte = cursor.getInt(cursor.getColumnIndex(OpenableColumns.SIZE));
                                //convert bytes into megabyte
                                fileSize_MB = fileSize_Byte / (1024.0 * 1024.0);

                                int file_extention_index = displayNameFile3.lastIndexOf(".");
                                file_extention3 = file_extention_index < 0 ? "" : displayNameFile3.substring(file_extention_index);
                                if (file_extention3.equalsIgnoreCase(".jpg") || file_extention3.equalsIgnoreCase(".jpeg") || file_extention3.equalsIgnoreCase(".png")
                                        || file_extention3.equalsIgnoreCase(".doc") || file_extention3.equalsIgnoreCase(".docx") || file_extention3.equalsIgnoreCase(".pdf")) {
                                    if (fileSize_MB <= 5) {
                                        // Stored only after both checks pass, as for the other
                                        // slots.
                                        real_path_doc_file3 = FilePath.getPath(this, uri);
                                        tv_file_three.setText(displayNameFile3);
                                        imgVw_upload_Doc3.setImageURI(uri);
                                        if (file_extention3.equalsIgnoreCase(".pdf")) {
                                            imgVw_upload_Doc3.setImageResource(R.drawable.pdf_icon64);
                                        }
                                        if (file_extention3.equalsIgnoreCase(".doc") || file_extention3.equalsIgnoreCase(".docx")) {
                                            imgVw_upload_Doc3.setImageResource(R.drawable.icon_doc96);
                                        }

                                    } else {
                                        CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "File size should not be more than 5 MB");
                                    }
                                } else {
                                    CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Only jpg, jpeg, png, doc and pdf file format supported");
                                }
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow runs the same back handling, so it plays the same exit animation.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed, so the exit animation replaces the default one for
        // this finish.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    /**
     * Progress events are ignored. The dialog keeps its fixed "Uploading..." text for the whole
     * upload.
     */
    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onProgress(long uploadedBytes, long totalBytes) {
    }

    /**
     * A failed pdf or doc upload closes the dialog and ends the chain; its slot and the later ones
     * stay selected for another try.
     */
    @Override
    public void onError(Exception exception) {
        pDialog.dismiss();
        CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Something went wrong, try again");
    }

    /**
     * Called for every finished pdf or doc upload, whichever slot documentNumber names. It shows
     * success without checking the response code, clears that slot's label and moves on to the
     * next selected slot, as the image requests do.
     */
    @Override
    public void onCompleted(int serverResponseCode, byte[] serverResponseBody) {
        pDialog.dismiss();
        configg.AlertSuccessWithOutFinishingActivity(UploadDocumentActivity.this, "Success", "File Uploaded Successfully");
        // The branches run first, and only the document1 branch leaves documentNumber unchanged,
        // so the check below fires only after slot one. The document2 branch may already have
        // moved documentNumber on to document3.
        if (documentNumber.equalsIgnoreCase("document3")) {
            tv_file_three.setText("");
        } else if (documentNumber.equalsIgnoreCase("document2")) {
            tv_file_two.setText("");
            if (!tv_file_three.getText().toString().trim().equalsIgnoreCase("")) {
                documentNumber = "document3".trim();
                real_path_doc_file = real_path_doc_file3;
                displayNameFile = displayNameFile3;
                if (configg.isNetworkConnected()) {
                    pDialog.setMessage("Uploading...");
                    pDialog.show();
                    if (file_extention3.equalsIgnoreCase(".jpg") || file_extention3.equalsIgnoreCase(".jpeg") || file_extention3.equalsIgnoreCase(".png")) {
                        SendRequesttoUploadImage3();
                    }
                    if (file_extention3.equalsIgnoreCase(".pdf") || file_extention3.equalsIgnoreCase(".doc") || file_extention3.equalsIgnoreCase(".docx")) {
                        SendRequestToUploadPdfOrDoc();
                    }
                } else {
                    CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Connection failure, check Internet connectivity");
                }
            }
        } else {
            // Reached for "document1", the only other value documentNumber takes here. It marks
            // slot one as done.
            tv_file_One.setText("");
        }
        // After slot one, slot two is queued here only while its label is non-empty.
        if (documentNumber.equalsIgnoreCase("document1") && !tv_file_two.getText().toString().trim().equalsIgnoreCase("")) {
            // Slot two becomes current. Its own callback, image or pdf/doc, then decides whether
            // slot three follows.
            documentNumber = "document2".trim();
            real_path_doc_file = real_path_doc_file2;
            displayNameFile = displayNameFile2;


            if (configg.isNetworkConnected()) {
                pDialog.setMessage("Uploading...");
                pDialog.show();
                if (file_extention2.equalsIgnoreCase(".jpg") || file_extention2.equalsIgnoreCase(".jpeg") || file_extention2.equalsIgnoreCase(".png")) {
                    SendRequesttoUploadImage2();
                }
                if (file_extention2.equalsIgnoreCase(".pdf") || file_extention2.equalsIgnoreCase(".doc") || file_extention2.equalsIgnoreCase(".docx")) {
                    SendRequestToUploadPdfOrDoc();
                }
            } else {
                CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Connection failure, check Internet connectivity");
            }
        }
    }

    @Override
    public void onCancelled() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered while the screen is in the foreground, so pdf/doc upload events reach the
        // delegate methods above.
        uploadReceiver.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistered on every pause, matching the registration in onResume.
        uploadReceiver.unregister(this);
    }
}
