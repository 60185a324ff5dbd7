/*
 * Downloads a URL to a local file and reports how it went through the listener. Each call to
 * download starts its own background thread, which streams the response body into the destination
 * file in 8192-byte chunks. Every callback is posted to the given Handler, so the listener runs on
 * that Handler's thread in the order the posts were made: progress updates first, then either
 * success or a failure on any IOException. The Context passed to the constructor is not kept.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file with HttpURLConnection on a thread of its own and reports to the listener on
 * the given Handler's thread: progress while it reads, then either onSuccess(url, path) or
 * onFailure(e).
 */
public class DownloadFileUrlConnectionImpl implements DownloadFile {

    private static final int BUFFER_SIZE = 8192;

    /**
     * Every listener call is posted here rather than made directly from the download thread.
     */
    protected Handler uiThread;
    protected Listener listener;

    public DownloadFileUrlConnectionImpl(Context context, Handler uiThread, Listener listener) {
        this.uiThread = uiThread;
        this.listener = listener;
    }

    @Override
    public void download(final String fileURL, final String destinationPath) {
        // A new thread per call keeps the network work off the caller's thread, which Android
        // requires when the caller is the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(fileURL).openConnection();
                    connection.connect();
                    // Any status other than 200 becomes an IOException, so it reaches onFailure
                    // through the catch below.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode() + " for " + fileURL);
                    }
                    // -1 when the server sends no length
                    int total = connection.getContentLength();

                    InputStream input = connection.getInputStream();
                    OutputStream output = new FileOutputStream(new File(destinationPath));
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int downloaded = 0;
                    int count;
                    while ((count = input.read(buffer)) != -1) {
                        output.write(buffer, 0, count);
                        downloaded += count;
                        // One post per chunk read. A 1 MB body sends at least 128 progress
                        // updates, more if reads return fewer bytes than the buffer holds. When
                        // the length is unknown, every update carries -1 as the total.
                        notifyProgress(downloaded, total);
                    }
                    output.close();
                    input.close();
                    connection.disconnect();

                    // This line is reached only after the whole body is written and the streams
                    // are closed. Because posts run in order, onSuccess comes after every progress
                    // update of this download.
                    notifySuccess(fileURL, destinationPath);
                } catch (IOException e) {
                    // Covers failures in connecting, in the status check, and in reading or
                    // writing the file.
                    notifyFailure(e);
                }
            }
        }).start();
    }

    /**
     * The values are captured as finals because the Runnable runs later, on the Handler's thread.
     */
    protected void notifyProgress(final int downloaded, final int total) {
        uiThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgressUpdate(downloaded, total);
            }
        });
    }

    protected void notifySuccess(final String url, final String destinationPath) {
        uiThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(url, destinationPath);
            }
        });
    }

    protected void notifyFailure(final Exception e) {
        uiThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(e);
            }
        });
    }
}
