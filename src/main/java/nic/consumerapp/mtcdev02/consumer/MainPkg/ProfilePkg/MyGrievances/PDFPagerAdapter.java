/*
 * Wraps the base PDF page adapter so that every page view it instantiates gets the same click
 * listener. The Builder collects a path and an off-screen page count, which default to an empty
 * path and 1, and passes them to the protected constructor. The public constructor leaves the
 * off-screen count to the base class.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The PDF pages adapter the screens use: BasePDFPagerAdapter's pages, each with a click listener
 * (none by default). PDFViewPager builds it with the Builder.
 */
public class PDFPagerAdapter extends BasePDFPagerAdapter {

    /**
     * Starts as an EmptyClickListener instance rather than null, and the same instance is attached
     * to every page.
     */
    protected View.OnClickListener pageClickListener = new EmptyClickListener();

    public PDFPagerAdapter(Context context, String pdfPath) {
        super(context, pdfPath);
    }

    protected PDFPagerAdapter(Context context, String pdfPath, int offScreenSize) {
        super(context, pdfPath, offScreenSize);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Relies on the base class returning the page View it built. The listener is attached
        // after the page is built, so it is set on each page instantiated.
        View page = (View) super.instantiateItem(container, position);
        page.setOnClickListener(pageClickListener);
        return page;
    }

    public static class Builder {
        private Context context;
        private String pdfPath = "";
        private int offScreenSize = 1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPdfPath(String pdfPath) {
            this.pdfPath = pdfPath;
            return this;
        }

        public Builder setOffScreenSize(int offScreenSize) {
            this.offScreenSize = offScreenSize;
            return this;
        }

        public PDFPagerAdapter create() {
            return new PDFPagerAdapter(context, pdfPath, offScreenSize);
        }
    }
}
