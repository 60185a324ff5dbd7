/*
 * Writes a multipart/form-data body by hand for a Volley request. Subclasses supply text fields
 * through getParams and files through getByteData. getBody writes each part after a boundary line,
 * text fields first, and closes the body. Volley asks for getBodyContentType and getBody, and both
 * use the one boundary fixed when the object is built. The response goes back unparsed, with cache
 * headers read from it.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Volley request that posts multipart/form-data: the entries of getParams() as text parts and
 * those of getByteData() as file parts. The listener gets the raw response.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    /**
     * Fixed per instance from the construction time in milliseconds. The same string labels the
     * header and separates the parts, so it must not appear inside any part's content.
     */
    private final String boundary = "volley-multipart-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    // File parts by field name; callers override it
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // Null means there are no file parts. getBody then writes only the text fields and the
        // closing boundary.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Example: key "name" with value "a" gives the boundary line, a
                    // Content-Disposition line naming "name", an empty line, then "a" and CRLF.
                    write(bos, "--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                            + entry.getValue() + "\r\n");
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    write(bos, "--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + part.fileName + "\"\r\n"
                            + "Content-Type: " + part.type + "\r\n\r\n");
                    // File bytes go in raw, right after the part's empty header line, and a CRLF
                    // follows them so the next boundary starts on its own line.
                    bos.write(part.content);
                    write(bos, "\r\n");
                }
            }
            // The boundary with two trailing dashes marks the end of the body. It is written even
            // when there are no parts.
            write(bos, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    private static void write(ByteArrayOutputStream bos, String text) throws IOException {
        // UTF-8, so non-ASCII names and values keep their characters in the body.
        bos.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The whole NetworkResponse, with its status code and raw bytes, goes to the listener,
        // which does any decoding.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    /**
     * One file part: the file name sent to the server, its bytes and their content type.
     */
    public static class DataPart {
        /**
         * getBody in the enclosing class reads these fields directly.
         */
        private final String fileName;
        private final byte[] content;
        private final String type;

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }
    }
}
