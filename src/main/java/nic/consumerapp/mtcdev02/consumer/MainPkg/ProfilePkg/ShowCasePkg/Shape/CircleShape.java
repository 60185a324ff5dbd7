/*
 * Draws the showcase circle. updateTarget sets the radius from the target's bounds, and draw
 * paints the circle at the given point with the padding added. The radius stays at 200 until
 * updateTarget runs.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ShowCasePkg.Shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ShowCasePkg.Target;

/**
 * A circle around the target: half the target's larger side, plus the padding.
 */
public class CircleShape implements Shape {
    private int radius = 200;
    private int padding = 10;

    @Override
    public int getTotalRadius() {
        // Example: a 300×120 target gives radius 150, and with padding 10 the drawn radius is 160.
        return radius + padding;
    }

    @Override
    public int getWidth() {
        // Width and height leave out the padding, so they are two paddings smaller than the drawn
        // diameter.
        return radius * 2;
    }

    @Override
    public int getHeight() {
        return radius * 2;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y) {
        canvas.drawCircle(x, y, getTotalRadius(), paint);
    }

    @Override
    public void updateTarget(Target target) {
        Rect bounds = target.getBounds();
        // Integer division rounds down, so a 301-pixel-wide target also gives radius 150.
        radius = Math.max(bounds.width(), bounds.height()) / 2;
    }

    @Override
    public void setPadding(int padding) {
        this.padding = padding;
    }
}
