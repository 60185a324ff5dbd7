package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ShowCasePkg;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * What a showcase highlights: its centre and its bounds, both in screen coordinates.
 */
public interface Target {
    Point getPoint();

    Rect getBounds();
}
