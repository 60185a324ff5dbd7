/*
 * Runs the onboarding flow over three fragment pages. The pager's adapter creates the page
 * fragments by position, and a page listener relabels the Next button. Both buttons end in
 * finishOnboarding, which stores the completion flag and opens the dashboard before closing this
 * screen.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.OnBoarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MainActivityDashboard;
import nic.consumerapp.mtcdev02.consumer.R;

/**
 * First launch: the three onboarding pages in a ViewPager. Done on the last page or Skip on any
 * page records "onboarding_complete" in "my_preferences" (the dashboard checks it) and returns to
 * the dashboard.
 */
public class OnboardingActivity extends AppCompatActivity {

    private ViewPager viewPager_onboarding;
    private Button btn_skip_onboarding, btn_next_onboarding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        viewPager_onboarding = (ViewPager) findViewById(R.id.viewPager_onboarding);
        btn_skip_onboarding = (Button) findViewById(R.id.btn_skip_onboarding);
        btn_next_onboarding = (Button) findViewById(R.id.btn_next_onboarding);

        viewPager_onboarding.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 or 1 falls through to the third page, which matches
                // getCount returning 3.
                if (position == 0) return new OnboardingFragment1();
                if (position == 1) return new OnboardingFragment2();
                return new OnboardingFragment3();
            }

            @Override
            public int getCount() {
                return 3;
            }
        });

        viewPager_onboarding.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 2 is the last page, and swiping back from it restores "Next".
                // onPageSelected is not called for the first page shown, so the label there comes
                // from the layout.
                btn_next_onboarding.setText(position == 2 ? "Done" : "Next");
            }
        });

        btn_skip_onboarding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishOnboarding();
            }
        });

        btn_next_onboarding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: from page 0 a tap moves to page 1, and from page 1 to page 2. On page 2
                // the tap finishes onboarding instead of moving past the last page.
                if (viewPager_onboarding.getCurrentItem() == 2) {
                    finishOnboarding();
                } else {
                    viewPager_onboarding.setCurrentItem(viewPager_onboarding.getCurrentItem() + 1);
                }
            }
        });
    }

    private void finishOnboarding() {
        // commit writes the flag synchronously, unlike apply, so it is stored before the next
        // activity starts.
        getSharedPreferences("my_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("onboarding_complete", true).commit();
        startActivity(new Intent(this, MainActivityDashboard.class));
        // Finishing removes onboarding from the back stack, so Back from the dashboard does not
        // return here.
        finish();
    }
}
