package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ShowCasePkg;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/**
 * A view as a showcase target, measured where it is on the screen when asked.
 */
public class ViewTarget implements Target {
    private final View mView;

    public ViewTarget(View view) {
        mView = view;
    }

    @Override
    public Point getPoint() {
        Rect bounds = getBounds();
        return new Point(bounds.centerX(), bounds.centerY());
    }

    @Override
    public Rect getBounds() {
        int[] location = new int[2];
        mView.getLocationOnScreen(location);
        return new Rect(location[0], location[1],
                location[0] + mView.getWidth(), location[1] + mView.getHeight());
    }
}
