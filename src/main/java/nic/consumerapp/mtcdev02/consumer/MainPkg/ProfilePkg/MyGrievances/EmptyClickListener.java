package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.view.View;

/**
 * A click listener that does nothing.
 */
public class EmptyClickListener implements View.OnClickListener
{
    /**
     * Setting this makes a view clickable while taking no action.
     */
    @Override
    public void onClick(View v)
    {
    }
}
