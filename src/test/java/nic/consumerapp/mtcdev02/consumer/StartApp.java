package nic.consumerapp.mtcdev02.consumer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MainActivityDashboard;
import nic.consumerapp.mtcdev02.consumer.R;

/**
 * Starts the program as a fresh install: the backend of stubs/ on port 8088, then the launcher
 * activity under Robolectric, and prints what the screens show, down to the sign-in screen.
 * README: {@code mvn -B test -Dtest=StartApp} (plain {@code mvn test} leaves it out: its name does
 * not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        TestBackend.start();
        System.out.println("Backend: " + TestBackend.ROOT);
        Activity launcher = Robolectric.buildActivity(MainActivityDashboard.class).create().get();
        Activity onboarding = show(launcher);
        onboarding.findViewById(R.id.btn_skip_onboarding).performClick();
        show(show(onboarding));
    }

    /** Opens and prints the screens the activity started; returns the last of them. */
    private static Activity show(Activity activity) {
        Activity screen = null;
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() == null) {
                System.out.println("(asks for a permission)");
                continue;
            }
            screen = Screens.open(intent);
            StringBuilder shown = new StringBuilder();
            print(screen.getWindow().getDecorView(), shown);
            System.out.println("== " + screen.getClass().getSimpleName() + "\n" + shown);
        }
        return screen;
    }

    private static void print(View view, StringBuilder shown) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getText().length() > 0) {
                shown.append("  ").append(textView.getText()).append('\n');
            } else if (textView.getHint() != null) {
                shown.append("  [").append(textView.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
