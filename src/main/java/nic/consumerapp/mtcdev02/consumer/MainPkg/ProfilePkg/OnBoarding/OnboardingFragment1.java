/*
 * Supplies the first onboarding page as a fragment whose view is just its inflated layout, with no
 * fields or listeners.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.OnBoarding;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nic.consumerapp.mtcdev02.consumer.R;

public
class OnboardingFragment1 extends Fragment
{

    public OnboardingFragment1()
    {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_onboarding_fragment1, container, false);
    }

}
