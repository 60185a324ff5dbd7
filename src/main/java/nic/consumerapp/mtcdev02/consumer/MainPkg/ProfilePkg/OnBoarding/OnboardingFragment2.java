/*
 * Supplies the second onboarding page as a fragment that inflates its layout and looks up its
 * image view once that view exists.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.OnBoarding;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import nic.consumerapp.mtcdev02.consumer.R;

public
class OnboardingFragment2 extends Fragment
{

    /**
     * Null until onCreateView has run; each later call replaces it with the image view of the
     * newly inflated layout.
     */
    private ImageView customer_imageView;

    public OnboardingFragment2()
    {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.activity_onboarding_fragment2, container, false);
        customer_imageView = (ImageView) view.findViewById(R.id.customer_imageView);
        return view;
    }

}
