/*
 * Supplies the third onboarding page as a fragment that inflates its layout and then looks up two
 * text views from that inflated view.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.OnBoarding;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nic.consumerapp.mtcdev02.consumer.R;

public
class OnboardingFragment3 extends Fragment
{

    /**
     * Package-private and null until onCreateView runs; both are found in the fragment's own
     * inflated view, so the lookups work before that view is attached to the activity.
     */
    TextView tv_anim_contact, tv_anim_sms_contact;

    public OnboardingFragment3()
    {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.activity_onboarding_fragment3, container, false);
        tv_anim_contact = (TextView) view.findViewById(R.id.tv_anim_contact);
        tv_anim_sms_contact = (TextView) view.findViewById(R.id.tv_anim_sms_contact);
        return view;
    }

}
