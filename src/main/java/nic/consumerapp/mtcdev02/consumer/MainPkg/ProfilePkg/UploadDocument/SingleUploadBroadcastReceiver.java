/*
 * Filters the upload library's status broadcasts by upload id and turns each one into a delegate
 * call. The caller sets the upload id and the delegate, calls register with a context, and later
 * calls unregister with a context. Until both fields are set, every broadcast is ignored. Each
 * known status maps to one delegate method, and any other status is dropped.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import net.gotev.uploadservice.MultipartUploadRequest;

/**
 * Receives the upload library's status broadcasts and hands those of one upload id to its
 * delegate, on the main thread.
 */
public class SingleUploadBroadcastReceiver extends BroadcastReceiver {

    /**
     * Callbacks for one upload. A progress broadcast calls both onProgress overloads, the
     * percentage first.
     */
    public interface Delegate {
        void onProgress(int progress);

        void onProgress(long uploadedBytes, long totalBytes);

        void onError(Exception exception);

        void onCompleted(int serverResponseCode, byte[] serverResponseBody);

        void onCancelled();
    }

    private String mUploadID;
    private Delegate mDelegate;

    public void setUploadID(String uploadID) {
        mUploadID = uploadID;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Uses the in-process broadcast manager and only the library's status action, so only that
     * action's local broadcasts reach onReceive.
     */
    public void register(Context context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(MultipartUploadRequest.ACTION_STATUS));
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // All uploads share one action. The id check makes sure a receiver reacts only to its own
        // upload.
        if (mDelegate == null || mUploadID == null || !mUploadID.equals(intent.getStringExtra(MultipartUploadRequest.EXTRA_UPLOAD_ID))) {
            return;
        }
        String status = intent.getStringExtra(MultipartUploadRequest.EXTRA_STATUS);
        if (MultipartUploadRequest.STATUS_PROGRESS.equals(status)) {
            long uploaded = intent.getLongExtra(MultipartUploadRequest.EXTRA_UPLOADED_BYTES, 0);
            long total = intent.getLongExtra(MultipartUploadRequest.EXTRA_TOTAL_BYTES, 0);
            // The percentage rounds down, so 512 of 2048 bytes gives 25. A total of 0 reports 100
            // instead of dividing by zero.
            mDelegate.onProgress(total == 0 ? 100 : (int) (uploaded * 100 / total));
            mDelegate.onProgress(uploaded, total);
        } else if (MultipartUploadRequest.STATUS_ERROR.equals(status)) {
            mDelegate.onError(new Exception(intent.getStringExtra(MultipartUploadRequest.EXTRA_ERROR_MESSAGE)));
        } else if (MultipartUploadRequest.STATUS_COMPLETED.equals(status)) {
            // A missing response code reads as 0, and a missing body extra gives null.
            mDelegate.onCompleted(intent.getIntExtra(MultipartUploadRequest.EXTRA_RESPONSE_CODE, 0),
                    intent.getByteArrayExtra(MultipartUploadRequest.EXTRA_RESPONSE_BODY));
        } else if (MultipartUploadRequest.STATUS_CANCELLED.equals(status)) {
            mDelegate.onCancelled();
        }
    }
}
