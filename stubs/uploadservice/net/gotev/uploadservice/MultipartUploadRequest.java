/*
 * Builds a multipart/form-data body in memory from the added parameters and files, then posts it
 * on a new thread, making up to maxRetries + 1 attempts, and reports each outcome as a local
 * broadcast carrying the upload id. Only an IOException leads to another attempt: any HTTP answer,
 * even a 4xx or 5xx code, ends the loop as completed. Unlike the library, which reports progress
 * repeatedly while bytes go out, this stub sends a single progress broadcast after the whole body
 * is written.
 */
package net.gotev.uploadservice;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the upload library's multipart request (the library is served by no registry
 * here), covering the calls the app makes: it posts the added file and parameters as
 * multipart/form-data to the URL on a background thread and reports how it went as local
 * broadcasts (action ACTION_STATUS, with the upload id), which SingleUploadBroadcastReceiver hands
 * to its delegate:
 * STATUS_PROGRESS with EXTRA_UPLOADED_BYTES and EXTRA_TOTAL_BYTES once the body is sent;
 * STATUS_COMPLETED with EXTRA_RESPONSE_CODE and EXTRA_RESPONSE_BODY when the server answered
 * (whatever the code); STATUS_ERROR with EXTRA_ERROR_MESSAGE when no answer came after the
 * retries; STATUS_CANCELLED is part of the contract but never sent, as nothing cancels an upload.
 */
public class MultipartUploadRequest {

    public static final String ACTION_STATUS = "net.gotev.uploadservice.STATUS";
    public static final String EXTRA_UPLOAD_ID = "uploadId";
    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_UPLOADED_BYTES = "uploadedBytes";
    public static final String EXTRA_TOTAL_BYTES = "totalBytes";
    public static final String EXTRA_RESPONSE_CODE = "responseCode";
    public static final String EXTRA_RESPONSE_BODY = "responseBody";
    public static final String EXTRA_ERROR_MESSAGE = "errorMessage";
    public static final String STATUS_PROGRESS = "progress";
    public static final String STATUS_COMPLETED = "completed";
    public static final String STATUS_ERROR = "error";
    public static final String STATUS_CANCELLED = "cancelled";

    private final Context context;
    private final String uploadId;
    private final String serverUrl;
    private final List<String[]> parameters = new ArrayList<>();
    private final List<String[]> files = new ArrayList<>();
    private int maxRetries = 0;

    public MultipartUploadRequest(Context context, String uploadId, String serverUrl) {
        this.context = context.getApplicationContext();
        this.uploadId = uploadId;
        this.serverUrl = serverUrl;
    }

    public MultipartUploadRequest addFileToUpload(String path, String parameterName) throws FileNotFoundException {
        if (!new File(path).isFile()) {
            throw new FileNotFoundException(path);
        }
        files.add(new String[]{parameterName, path});
        return this;
    }

    public MultipartUploadRequest addParameter(String name, String value) {
        parameters.add(new String[]{name, value});
        return this;
    }

    /**
     * The config is ignored and no notification is shown, unlike the library, which uses it to
     * show a notification for the upload.
     */
    public MultipartUploadRequest setNotificationConfig(UploadNotificationConfig config) {
        return this;
    }

    public MultipartUploadRequest setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public String startUpload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        }, "upload-" + uploadId).start();
        return uploadId;
    }

    private void upload() {
        String boundary = "upload-" + uploadId;
        byte[] body;
        try {
            body = body(boundary);
        } catch (IOException e) {
            broadcast(status(STATUS_ERROR).putExtra(EXTRA_ERROR_MESSAGE, e.toString()));
            return;
        }
        IOException failure = null;
        for (int attempt = 0; attempt <= maxRetries; attempt++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
                broadcast(status(STATUS_PROGRESS).putExtra(EXTRA_UPLOADED_BYTES, (long) body.length)
                        .putExtra(EXTRA_TOTAL_BYTES, (long) body.length));
                int code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                byte[] response = in == null ? new byte[0] : readAll(in);
                connection.disconnect();
                broadcast(status(STATUS_COMPLETED).putExtra(EXTRA_RESPONSE_CODE, code).putExtra(EXTRA_RESPONSE_BODY, response));
                return;
            } catch (IOException e) {
                failure = e;
            }
        }
        broadcast(status(STATUS_ERROR).putExtra(EXTRA_ERROR_MESSAGE, failure.toString()));
    }

    // The text parts, then each file as a part with its on-disk name and a type guessed from it
    private byte[] body(String boundary) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        for (String[] parameter : parameters) {
            write(bos, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + parameter[0] + "\"\r\n\r\n"
                    + parameter[1] + "\r\n");
        }
        for (String[] file : files) {
            String fileName = new File(file[1]).getName();
            String type = URLConnection.guessContentTypeFromName(fileName);
            write(bos, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file[0] + "\"; filename=\""
                    + fileName + "\"\r\nContent-Type: " + (type == null ? "application/octet-stream" : type) + "\r\n\r\n");
            bos.write(readAll(new FileInputStream(file[1])));
            write(bos, "\r\n");
        }
        write(bos, "--" + boundary + "--\r\n");
        return bos.toByteArray();
    }

    private static void write(ByteArrayOutputStream bos, String text) throws IOException {
        bos.write(text.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bos.write(buffer, 0, n);
        }
        in.close();
        return bos.toByteArray();
    }

    private Intent status(String status) {
        return new Intent(ACTION_STATUS).putExtra(EXTRA_UPLOAD_ID, uploadId).putExtra(EXTRA_STATUS, status);
    }

    private void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
