package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

/**
 * Pages of a PDF file for a ViewPager, one ImageView a page, drawn by PdfRenderer. An absolute
 * path is opened as it is; a bare name is looked up in the cache directory, where
 * RemotePDFViewPager stores its downloads. A file that cannot be opened gives no pages.
 */
public class BasePDFPagerAdapter extends PagerAdapter {

    protected Context context;
    protected String pdfPath;
    protected PdfRenderer renderer;
    // the rendered page of each ImageView the pager holds, recycled when the pager drops it
    protected SparseArray<Bitmap> bitmaps;

    public BasePDFPagerAdapter(Context context, String pdfPath) {
        this(context, pdfPath, 1);
    }

    protected BasePDFPagerAdapter(Context context, String pdfPath, int offScreenSize) {
        this.context = context;
        this.pdfPath = pdfPath;
        // the pager keeps offScreenSize pages on each side of the shown one
        this.bitmaps = new SparseArray<Bitmap>(2 * offScreenSize + 1);
        init();
    }

    protected void init() {
        File file = new File(pdfPath);
        if (!file.isAbsolute()) {
            file = new File(context.getCacheDir(), pdfPath);
        }
        try {
            // the renderer owns the descriptor from here on and closes it with itself
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return renderer != null ? renderer.getPageCount() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.WHITE);
        imageView.setAdjustViewBounds(true);

        PdfRenderer.Page page = renderer.openPage(position);
        // twice the page's size in points, so the text stays sharp on a phone screen
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        bitmaps.put(position, bitmap);

        imageView.setImageBitmap(bitmap);
        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        Bitmap bitmap = bitmaps.get(position);
        if (bitmap != null) {
            bitmaps.remove(position);
            bitmap.recycle();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Frees the rendered pages and closes the renderer with its file.
     */
    public void close() {
        for (int i = 0; i < bitmaps.size(); i++) {
            bitmaps.valueAt(i).recycle();
        }
        bitmaps.clear();
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
    }
}
