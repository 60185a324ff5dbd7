/*
 * Drives the first-run path under Robolectric. With the storage permission granted, the dashboard
 * launcher finishes during create and hands over to onboarding. Three taps on the next button walk
 * its pages: the label turns to "Done" before the last tap, which stores the completion flag and
 * leads to sign-in. After the preferences are cleared, a second onboarding run is ended with the
 * skip button instead. That also stores the flag but leads back to the dashboard.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.OnBoarding;

import static nic.consumerapp.mtcdev02.consumer.Screens.click;
import static nic.consumerapp.mtcdev02.consumer.Screens.next;
import static nic.consumerapp.mtcdev02.consumer.Screens.nextScreen;
import static nic.consumerapp.mtcdev02.consumer.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Login.SignInActivity;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MainActivityDashboard;
import nic.consumerapp.mtcdev02.consumer.R;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    @Test
    public void freshInstallGoesThroughOnboardingToSignIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
        MainActivityDashboard launcher = Robolectric.buildActivity(MainActivityDashboard.class).create().get();
        // Finishing during create shows the launcher redirected instead of staying, because the
        // test starts with no completion flag stored.
        assertTrue(launcher.isFinishing());
        OnboardingActivity onboarding = open(next(launcher));
        Button nextButton = (Button) onboarding.findViewById(R.id.btn_next_onboarding);
        nextButton.performClick();
        nextButton.performClick();
        // Two taps bring the label to "Done", so the third tap below is the one that completes
        // onboarding.
        assertEquals("Done", nextButton.getText().toString());
        nextButton.performClick();
        assertTrue(prefs.getBoolean("onboarding_complete", false));
        assertEquals(SignInActivity.class.getName(), nextScreen(open(next(onboarding))));

        // commit writes synchronously, so the flag is gone before the second onboarding screen is
        // created.
        prefs.edit().clear().commit();
        OnboardingActivity again = open(OnboardingActivity.class);
        click(again, R.id.btn_skip_onboarding);
        assertTrue(prefs.getBoolean("onboarding_complete", false));
        // Skip leads to the dashboard, not to sign-in as finishing the pages does.
        assertEquals(MainActivityDashboard.class.getName(), nextScreen(again));
    }
}
