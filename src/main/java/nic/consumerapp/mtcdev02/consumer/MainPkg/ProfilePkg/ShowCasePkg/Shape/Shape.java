/*
 * Contract for a drawable shape that reports its radius and size, paints itself on a Canvas at an
 * x,y point, and accepts a Target and padding.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ShowCasePkg.Shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ShowCasePkg.Target;

public interface Shape {
    int getTotalRadius();

    int getWidth();

    int getHeight();

    void draw(Canvas canvas, Paint paint, int x, int y);

    void updateTarget(Target target);

    void setPadding(int padding);
}
