/*
 * Shows a PDF file from local storage, one page per swipe, by giving itself a PDFPagerAdapter
 * built from the file path. The path comes from the code constructor, or from the first attribute
 * of the PDFViewPager styleable when the pager is inflated from XML. In the layout editor a
 * placeholder drawable is shown instead, and a missing or empty path leaves the pager without an
 * adapter.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import nic.consumerapp.mtcdev02.consumer.R;

/**
 * ViewPager that shows the pages of a local PDF file through a PDFPagerAdapter.
 */
public class PDFViewPager extends ViewPager {
    protected Context context;

    public PDFViewPager(Context context, String pdfPath) {
        super(context);
        this.context = context;
        this.init(pdfPath);
    }

    public PDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init(attrs);
    }

    protected void init(String pdfPath) {
        this.initAdapter(context, pdfPath);
    }

    protected void init(AttributeSet attrs) {
        if (this.isInEditMode()) {
            this.setBackgroundResource(
                    R.drawable.flaticon_pdf_dummy
            );
        } else if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PDFViewPager);
            // first attribute of the PDFViewPager styleable: the PDF path
            String pdfPath = a.getString(0);

            if (pdfPath != null && pdfPath.length() > 0) {
                this.initAdapter(context, pdfPath);
            }
            a.recycle(); // Very important!
        }
    }

    protected void initAdapter(Context context, String pdfPath) {
        // The adapter's offscreen size is set from this pager's offscreen page limit, so both keep
        // the same number of pages ready.
        PDFPagerAdapter adapter = new PDFPagerAdapter.Builder(context).setPdfPath(pdfPath).setOffScreenSize(this.getOffscreenPageLimit()).create();
        this.setAdapter(adapter);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // If the base class throws an IllegalArgumentException, it is logged and the event is not
        // intercepted, so the touch still goes to the page.
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }

        return false;
    }
}
