package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.io.File;

import nic.consumerapp.mtcdev02.consumer.R;

/**
 * ViewPager that downloads a PDF into the cache directory and forwards
 * the download callbacks to the given listener.
 */
public class RemotePDFViewPager extends ViewPager implements DownloadFile.Listener  {
    protected DownloadFile downloadFile;
    protected Context context;
    protected DownloadFile.Listener listener;

    public RemotePDFViewPager(Context context, String url, DownloadFile.Listener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // The downloader reports to this pager, which forwards each callback to the outer
        // listener. new Handler() binds to the calling thread's Looper, so construct on a thread
        // that has one.
        this.init(new DownloadFileUrlConnectionImpl(context, new Handler(), this), url);
    }

    /**
     * Lets a caller supply a different DownloadFile implementation instead of the URL-connection
     * one.
     */
    public RemotePDFViewPager(Context context, DownloadFile downloadFile, String url, DownloadFile.Listener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.init(downloadFile, url);
    }

    public RemotePDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflated from a layout, the pager has no one to report to.
        this.listener = new NullListener();
        this.init(attrs);
    }

    private void init(DownloadFile downloadFile, String url) {
        this.setDownloader(downloadFile);

        // The destination is in the app's cache directory, named by the file name extracted from
        // the URL.
        String strFilePath = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(url)).getAbsolutePath();
        // The download starts during construction. The listener must already be assigned, which
        // every constructor does first.
        downloadFile.download(url, strFilePath);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PDFViewPager);
            // second attribute of the PDFViewPager styleable: the remote URL
            String url = a.getString(1);

            if (url != null && url.length() > 0) {
                this.init(new DownloadFileUrlConnectionImpl(context, new Handler(), this), url);
            }

            a.recycle(); // Very important!
        }
    }

    public void setDownloader(DownloadFile downloadFile) {
        this.downloadFile = downloadFile;
    }

    /**
     * Callback when PDF was successfully downloaded
     */
    @Override
    public void onSuccess(String url, String absolutePath) {
        listener.onSuccess(url, absolutePath);
    }

    /**
     * Callback when PDF was not successfully downloaded
     */
    @Override
    public void onFailure(Exception e) {
        listener.onFailure(e);
    }

    /**
     * Callback when there's another update of PDF
     */
    @Override
    public void onProgressUpdate(int progress, int total) {
        listener.onProgressUpdate(progress, total);
    }

    /**
     * A no-op listener for callers that don't need download callbacks.
     */
    public class NullListener implements DownloadFile.Listener {
        @Override
        public void onSuccess(String url, String destinationPath) { }

        @Override
        public void onFailure(Exception e) { }

        @Override
        public void onProgressUpdate(int progress, int total) { }
    }
}
