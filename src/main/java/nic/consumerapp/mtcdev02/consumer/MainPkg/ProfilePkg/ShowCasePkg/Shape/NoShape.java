/*
 * A do-nothing Shape: it reports zero radius, width and height, and it ignores every draw, target
 * and padding call, so it can stand wherever a Shape is expected without painting anything.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ShowCasePkg.Shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ShowCasePkg.Target;

public class NoShape implements Shape {
    @Override
    public int getTotalRadius() {
        return 0;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y) {
    }

    @Override
    public void updateTarget(Target target) {
    }

    @Override
    public void setPadding(int padding) {
    }
}
