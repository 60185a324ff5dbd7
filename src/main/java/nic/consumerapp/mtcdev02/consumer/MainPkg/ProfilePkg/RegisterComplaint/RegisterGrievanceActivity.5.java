package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;
import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Configg;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.AppHelper;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.SingleUploadBroadcastReceiver;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.VolleyMultipartRequest;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.VolleySingleton;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Files a grievance, then uploads up to three attached files one after another. Each image
 * upload's success handler starts the next slot, so slots always go in the order document1,
 * document2, document3.
 */
public class RegisterGrievanceActivity extends AppCompatActivity implements View.OnClickListener, SingleUploadBroadcastReceiver.Delegate {

    private ProgressDialog pDialog;
    private Configg configg;

    /**
     * Holds the multipart field name of the file being uploaded. The image requests also use it to
     * pick which ImageView to read, so set it before starting any upload.
     */
    private String documentNumber = "";
    private String _uid = "";


    private boolean filesAvialable = false;


    private  String _status_description_with_docket_number = "";


    private ImageView  imgVw_upload_Doc1RG, imgVw_upload_Doc2RG, imgVw_upload_Doc3RG;
    private TextView tv_file_OneRG, tv_file_twoRG, tv_file_threeRG;



    /**
     * Taken from "complaintNumber" in the registration reply and sent with every upload. Uploads
     * therefore start only after registration returns status 200.
     */
    private String _docketNumber = "";

    private String api_RegGrievance = "";
    private String api_upload_doc_pdf_jpg = "";

    private String file_extention1, file_extention2, file_extention3;

    /**
     * displayNameFile, real_path_doc_file and documentNumber describe the slot in flight. Each
     * step copies the numbered slot's values into them before calling an upload method.
     */
    private String displayNameFile = "", displayNameFile1 = "", displayNameFile2 = "", displayNameFile3 = "";



    private Map<String, String> postParamsRegGrievance;


    private String real_path_doc_file ="", real_path_doc_file1 = "", real_path_doc_file2 = "", real_path_doc_file3 = "";

    /**
     * One receiver is shared by all document uploads. Each call re-points its delegate and upload
     * ID, so it follows only the most recent one.
     */
    private final SingleUploadBroadcastReceiver uploadReceiver = new SingleUploadBroadcastReceiver();



    /**
     * Builds a fresh, cache-less queue on every call and starts it before adding the POST.
     */
    private void makeRequestRegisterGrievance(){

        BasicNetwork network = new BasicNetwork(new HurlStack());
        RequestQueue queue = new RequestQueue(new NoCache(), network);
        queue.start();



        // The parameter map becomes the JSON body, one property per entry.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,  api_RegGrievance, new JSONObject(postParamsRegGrievance), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                pDialog.dismiss();

                try {

                    // The registration reply uses "StatusCode", but the upload replies are read
                    // with "statusCode". Keep each key's casing as it is.
                    String statusCode = response.getString("StatusCode");


                    // The code is compared as text, so a numeric 200 in the JSON also matches
                    // through getString.
                    if(statusCode.equalsIgnoreCase("200")) {

                        _status_description_with_docket_number = response.getString("StatusDescription");
                        _docketNumber = response.getString("complaintNumber");




                        // A non-empty file label means slot one holds a file. Labels are cleared
                        // only after their file uploads.
                        if(!tv_file_OneRG.getText().toString().trim().equalsIgnoreCase("")){


                            filesAvialable = true;

                            documentNumber = "document1".trim();
                            real_path_doc_file = real_path_doc_file1;
                            displayNameFile = displayNameFile1;


                            if (configg.isNetworkConnected()) {

                                pDialog.setMessage("Uploading File...");
                                pDialog.show();

                                // Extensions carry the leading dot and are matched ignoring case,
                                // so ".JPG" takes the image path.
                                if(file_extention1.equalsIgnoreCase(".jpg")
                                        || file_extention1.equalsIgnoreCase(".jpeg")
                                        || file_extention1.equalsIgnoreCase(".png")){
                                    SendRequesttoUploadImage1();
                                }

                                // Documents go through the background upload service instead of
                                // Volley, using the path copied just above.
                                if(file_extention1.equalsIgnoreCase(".pdf")
                                        ||file_extention1.equalsIgnoreCase(".doc")
                                        ||file_extention1.equalsIgnoreCase(".docx")) {
                                    SendRequestToUploadPdfOrDoc();
                                }

                            }else{
                                CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Connection failure, check Internet connectivity");
                            }
                        }else{
                            // With no attachment, registration alone ends the flow. The
                            // isFinishing check keeps the dialog off a closing activity.
                            if(!isFinishing())
                                configg.AlertSuccessAndSwitchToDashboard(RegisterGrievanceActivity.this, "Success", _status_description_with_docket_number);
                        }


                    }else{
                        HandleResponseErrors(statusCode);
                    }


                } catch (JSONException e) {

                    pDialog.dismiss();

                    CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Error in getting Json");
                }



            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();

                CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Error in getting response");

            }
        }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");

                return params;
            }



        };


        // HurlStack passes this 0 ms value as the connect and read timeout. HttpURLConnection
        // treats 0 as no limit, so the call waits until the server answers or the connection
        // fails.
        jsonObjReq.setRetryPolicy(
                new DefaultRetryPolicy(
                        0,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        // Adding request to request queue
        queue.add(jsonObjReq);





    }







    /**
     * Sends the current slot's file from its path on disk. This method does not start the next
     * slot.
     */
    private void SendRequestToUploadPdfOrDoc() {

        // A null path ends this attempt with a toast, because the upload service reads the file by
        // path.
        if(real_path_doc_file==null){

            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Please move your document to internal storage and retry");
            pDialog.dismiss();

        }else {


            try {
                // The same random ID goes to the receiver and to the request so their events can
                // be matched.
                String uploadId = UUID.randomUUID().toString();

                uploadReceiver.setDelegate(this);
                uploadReceiver.setUploadID(uploadId);


                // The file part is named after documentNumber, e.g. "document2" for the second
                // slot.
                new MultipartUploadRequest(this, uploadId, api_upload_doc_pdf_jpg)
                        .addFileToUpload(real_path_doc_file, documentNumber)
                        .addParameter("authkey", "AUTH_KEY_PLACEHOLDER")
                        .addParameter("uid", _uid)
                        .addParameter("complaintNumber", _docketNumber)
                        .setNotificationConfig(new UploadNotificationConfig())
                        .setMaxRetries(2)
                        .startUpload();

            } catch (Exception e) {

                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "pdf or doc uploading failed");
            }
        }


    }

    /**
     * Uploads slot one as a picture. On success it clears label one, then starts slot two if its
     * label is set, or else shows the final success alert.
     */
    private void SendRequesttoUploadImage1() {

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, api_upload_doc_pdf_jpg,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {


                        // Decodes the body with the platform default charset.
                        String resultResponse = new String(response.data);
                        // parse success output

                        pDialog.dismiss();


                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);

                            // Both "statusCode" and "StatusData" must be present. If either is
                            // missing, the JSONException skips the success toast and every later
                            // slot.
                            String statusCode = jsonObject.getString("statusCode");
                            String statusData = jsonObject.getString("StatusData");



                            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "SUCCESS, File Uploaded Successfully");
                            // Clearing the label records that slot one has been sent.
                            tv_file_OneRG.setText("");



                            // Slot two is tried only when its label is non-empty. Otherwise the
                            // chain ends here.
                            if(!tv_file_twoRG.getText().toString().trim().equalsIgnoreCase("")){

                                documentNumber = "document2".trim();
                                real_path_doc_file = real_path_doc_file2;
                                displayNameFile = displayNameFile2;


                                if (configg.isNetworkConnected()) {

                                    pDialog.setMessage("Uploading File...");
                                    pDialog.show();


                                    if(file_extention2.equalsIgnoreCase(".jpg")
                                            || file_extention2.equalsIgnoreCase(".jpeg")
                                            || file_extention2.equalsIgnoreCase(".png")){
                                        // Image2's success handler goes on to slot three.
                                        SendRequesttoUploadImage2();
                                    }

                                    if(file_extention2.equalsIgnoreCase(".pdf")
                                            ||file_extention2.equalsIgnoreCase(".doc")
                                            ||file_extention2.equalsIgnoreCase(".docx")) {
                                        SendRequestToUploadPdfOrDoc();
                                    }


                                }else{
                                    CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Connection failure, check Internet connectivity");
                                }
                            }else{
                                if(!isFinishing())
                                    configg.AlertSuccess(RegisterGrievanceActivity.this, "Success", _status_description_with_docket_number);

                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null when no HTTP reply arrived. The class checks use exact
                // equality, so subclasses of these errors are not matched.
                NetworkResponse networkResponse = error.networkResponse;

                pDialog.dismiss();

                String errorMessage = "Unknown error";

                if (networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        errorMessage = "Request timeout";
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        errorMessage = "Failed to connect server";
                    }
                } else {
                    String result = new String(networkResponse.data);

                    CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, errorMessage);

                }
            }
        }) {
            // Form fields sent with the file part. complaintNumber links the file to the complaint
            // just registered.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("authkey", "AUTH_KEY_PLACEHOLDER");
                params.put("uid", _uid);
                params.put("complaintNumber", _docketNumber);




                return params;
            }

            // Sends the bitmap shown in the matching ImageView, not the original file. It is
            // always labelled image/jpeg, even when it came from a .png. The slot names differ, so
            // the map holds at most one part. It is empty if documentNumber matches none of them.
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();


                if(documentNumber.equalsIgnoreCase("document1")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc1RG.getDrawable()), "image/jpeg"));

                }
                if(documentNumber.equalsIgnoreCase("document2")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc2RG.getDrawable()), "image/jpeg"));
                }

                if(documentNumber.equalsIgnoreCase("document3")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc3RG.getDrawable()), "image/jpeg"));
                }



                return params;
            }
        };

        //adding the request to volley
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * Same as the slot one upload, but clears label two and continues with slot three.
     */
    private void SendRequesttoUploadImage2() {

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, api_upload_doc_pdf_jpg,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);

                        pDialog.dismiss();


                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);

                            String statusCode = jsonObject.getString("statusCode");
                            String statusData = jsonObject.getString("StatusData");


                            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "SUCCESS, File Uploaded Successfully");
                            // Marks slot two as sent.
                            tv_file_twoRG.setText("");


                            // Slot three is tried only when its label is non-empty. Otherwise the
                            // final alert is shown.
                            if(!tv_file_threeRG.getText().toString().trim().equalsIgnoreCase("")){


                                // Must be set before either upload method runs, because both read
                                // it.
                                documentNumber = "document3".trim();
                                real_path_doc_file = real_path_doc_file3;
                                displayNameFile = displayNameFile3;


                                if (configg.isNetworkConnected()) {

                                    pDialog.setMessage("Uploading...");
                                    pDialog.show();


                                    if(file_extention3.equalsIgnoreCase(".jpg")
                                            || file_extention3.equalsIgnoreCase(".jpeg")
                                            || file_extention3.equalsIgnoreCase(".png")){
                                        SendRequesttoUploadImage3();
                                    }

                                    if(file_extention3.equalsIgnoreCase(".pdf")
                                            ||file_extention3.equalsIgnoreCase(".doc")
                                            ||file_extention3.equalsIgnoreCase(".docx")) {
                                        SendRequestToUploadPdfOrDoc();
                                    }


                                }else{
                                    CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Connection failure, check Internet connectivity");
                                }
                            }else{
                                if(!isFinishing())
                                    configg.AlertSuccess(RegisterGrievanceActivity.this, "Success", _status_description_with_docket_number);

                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;

                pDialog.dismiss();

                String errorMessage = "Unknown error";

                if (networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        errorMessage = "Request timeout";
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        errorMessage = "Failed to connect server";
                    }
                } else {
                    String result = new String(networkResponse.data);

                    CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, errorMessage);

                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("authkey", "AUTH_KEY_PLACEHOLDER");
                params.put("uid", _uid);
                params.put("complaintNumber", _docketNumber);




                return params;
            }

            // Only the document2 branch matches here, because documentNumber was set to
            // "document2" before this request was built.
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();


                if(documentNumber.equalsIgnoreCase("document1")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc1RG.getDrawable()), "image/jpeg"));

                }
                if(documentNumber.equalsIgnoreCase("document2")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc2RG.getDrawable()), "image/jpeg"));
                }

                if(documentNumber.equalsIgnoreCase("document3")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc3RG.getDrawable()), "image/jpeg"));
                }



                return params;
            }
        };

        //adding the request to volley
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * Last slot: a success here always ends with the final alert, since there is no fourth slot.
     */
    private void SendRequesttoUploadImage3() {

        //our custom volley request
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, api_upload_doc_pdf_jpg,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);


                        pDialog.dismiss();


                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);

                            String statusCode = jsonObject.getString("statusCode");
                            String statusData = jsonObject.getString("StatusData");



                            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "SUCCESS, File Uploaded Successfully");
                            // Marks slot three as sent.
                            tv_file_threeRG.setText("");


                            if(!isFinishing())
                                configg.AlertSuccess(RegisterGrievanceActivity.this, "Success", _status_description_with_docket_number);

                        } catch (JSONException e) {

                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;

                pDialog.dismiss();

                String errorMessage = "Unknown error";

                if (networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        errorMessage = "Request timeout";
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        errorMessage = "Failed to connect server";
                    }
                } else {
                    String result = new String(networkResponse.data);

                    CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, errorMessage);

                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("authkey", "AUTH_KEY_PLACEHOLDER");
                params.put("uid", _uid);
                params.put("complaintNumber", _docketNumber);




                return params;
            }

            // Only the document3 branch matches here, because documentNumber was set to
            // "document3" before this request was built.
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();


                if(documentNumber.equalsIgnoreCase("document1")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc1RG.getDrawable()), "image/jpeg"));

                }
                if(documentNumber.equalsIgnoreCase("document2")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc2RG.getDrawable()), "image/jpeg"));
                }

                if(documentNumber.equalsIgnoreCase("document3")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc3RG.getDrawable()), "image/jpeg"));
                }



                return params;
            }
        };

        //adding the request to volley
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(volleyMultipartRequest);
    }
}
