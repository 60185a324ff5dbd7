/*
 * Builds and draws a full-screen tutorial overlay for one target view. The Builder creates the
 * view and sets its target, shape, texts and touch behaviour. show adds it to the activity's decor
 * view, and onDraw paints a dark layer and clears the shape at the target's position. hide removes
 * the overlay and tells the owning sequence, if there is one, whether the user dismissed or
 * skipped. Each text stays hidden until the Builder sets it, so a dismiss or skip text that is
 * never set shows no button.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ShowCasePkg;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ShowCasePkg.Shape.CircleShape;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ShowCasePkg.Shape.NoShape;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ShowCasePkg.Shape.Shape;

/**
 * An overlay over the whole activity that dims the screen except a shape around its target, with
 * the content text below and the dismiss and skip texts a user taps. Its sequence shows it and is
 * told when it is dismissed or skipped.
 */
public class MaterialShowcaseView extends FrameLayout {
    private Target mTarget;
    /**
     * Replaced only by withCircleShape. updateTarget and draw are called on it on every frame that
     * has a target.
     */
    private Shape mShape = new NoShape();
    private final Paint mEraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextView mContentTextView;
    private final TextView mDismissTextView;
    private final TextView mSkipTextView;
    /**
     * Set by the sequence's addSequenceItem. It stays null for an overlay shown on its own, and
     * then hide only removes the view.
     */
    MaterialShowcaseSequence mSequence;

    private MaterialShowcaseView(Activity activity) {
        super(activity);
        // FrameLayout skips onDraw by default, so without this call the dim layer would never be
        // drawn.
        setWillNotDraw(false);
        setClickable(true); // the app below gets no touches while the overlay is up
        // The CLEAR mode makes the eraser set pixels to fully transparent instead of painting over
        // them, which cuts the hole in the dim layer.
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(48, 48, 48, 48);
        mContentTextView = newText(activity, texts, 20, Typeface.NORMAL);
        LinearLayout buttons = new LinearLayout(activity);
        // The button row is added after the content text, so dismiss and skip sit under it, side
        // by side in the row's default horizontal orientation.
        texts.addView(buttons);
        mDismissTextView = newText(activity, buttons, 18, Typeface.BOLD);
        mSkipTextView = newText(activity, buttons, 18, Typeface.BOLD);
        // The text block spans the overlay's width and sits at its bottom.
        addView(texts, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mDismissTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // false means dismissed, so the sequence goes on to its next item.
                hide(false);
            }
        });
        mSkipTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // true means skipped, so the sequence drops its remaining items and records itself
                // as shown.
                hide(true);
            }
        });
    }

    /**
     * Every text starts GONE and is added to its parent at once. setText makes it visible, so a
     * text the Builder never sets takes no space.
     */
    private static TextView newText(Activity activity, ViewGroup parent, int sp, int style) {
        TextView textView = new TextView(activity);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(sp);
        textView.setTypeface(null, style);
        textView.setPadding(0, 24, 48, 24);
        textView.setVisibility(GONE);
        parent.addView(textView);
        return textView;
    }

    private static void setText(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(VISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An offscreen layer, so that the eraser clears the dimming only.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        // An alpha of 200 out of 255 dims the screen by about 78 percent.
        canvas.drawColor(Color.argb(200, 0, 0, 0));
        if (mTarget != null) {
            mShape.updateTarget(mTarget);
            int[] location = new int[2];
            // The subtraction treats the target's point as screen coordinates and converts it to
            // this canvas. Example: a point at (300, 500) with the overlay at (0, 75) is drawn at
            // (300, 425).
            getLocationOnScreen(location);
            Point point = mTarget.getPoint();
            mShape.draw(canvas, mEraser, point.x - location[0], point.y - location[1]);
        }
        // Restoring composites the layer, hole included, onto the canvas below.
        canvas.restoreToCount(saved);
    }

    /**
     * Adding to the decor view puts the overlay, at full size, above all of the activity's
     * content.
     */
    void show(Activity activity) {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void hide(boolean skipped) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return; // already hidden
        }
        parent.removeView(this);
        // The sequence is told only after removal, so its next item, if any, is queued once this
        // one is off the screen.
        if (mSequence != null) {
            mSequence.onItemHidden(skipped);
        }
    }

    public static class Builder {
        private final MaterialShowcaseView showcaseView;

        public Builder(Activity activity) {
            showcaseView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            // Replaces any earlier target. Without a target, onDraw dims the whole screen and cuts
            // no hole.
            showcaseView.mTarget = new ViewTarget(target);
            return this;
        }

        public Builder setContentText(String text) {
            setText(showcaseView.mContentTextView, text);
            return this;
        }

        public Builder setDismissText(String text) {
            setText(showcaseView.mDismissTextView, text);
            return this;
        }

        public Builder setSkipText(String text) {
            setText(showcaseView.mSkipTextView, text);
            return this;
        }

        /**
         * Passing false sets the listener to null. The overlay stays clickable from its
         * constructor, so touches on the dimmed area are still taken but do nothing.
         */
        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            showcaseView.setOnClickListener(dismissOnTouch ? new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showcaseView.hide(false);
                }
            } : null);
            return this;
        }

        public Builder withCircleShape() {
            showcaseView.mShape = new CircleShape();
            return this;
        }

        /**
         * Returns the same instance the Builder has been changing, so a setter called afterwards
         * still changes that view.
         */
        public MaterialShowcaseView build() {
            return showcaseView;
        }
    }
}
