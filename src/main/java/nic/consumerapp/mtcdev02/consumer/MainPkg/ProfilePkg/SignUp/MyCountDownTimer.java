package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.SignUp;

import android.os.CountDownTimer;

/**
 * Passes each tick and the finish on to the registered activity. Until setSourceActivity is
 * called, both callbacks do nothing.
 */
public class MyCountDownTimer extends CountDownTimer {

    private OTPverficationActivity sourceActivity;

    public void setSourceActivity(OTPverficationActivity sourceActivity) {
        this.sourceActivity = sourceActivity;
    }

    public MyCountDownTimer(long startTime, long interval) {
        super(startTime, interval);
    }


    @Override
    public void onFinish() {
        // call the custom event/method from the OTPverification Activity class
        if (sourceActivity != null) {
            sourceActivity.onCountDownTimerFinishEvent();

        }
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // call the custom event/method from the OTPverification Activity class
        if (sourceActivity != null) {
            sourceActivity.onCountDownTimerTickEvent(millisUntilFinished);
        }

    }
}
