package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ShowCasePkg;

/**
 * Settings a sequence applies to each of its items: the delay (ms) before an item is shown.
 */
public class ShowcaseConfig {
    private long delay = 0;

    public void setDelay(long delay) {
        this.delay = delay;
    }

    long getDelay() {
        return delay;
    }
}
