package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ShowCasePkg;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import java.util.LinkedList;

/**
 * Showcase views shown one after another, each after the config's delay. A sequence that has run
 * to its end or been skipped is remembered under its id and is not shown again.
 */
public class MaterialShowcaseSequence {
    static final String PREFS_NAME = "showcase_sequences";

    private final Activity mActivity;
    private final String mSequenceId;
    private final LinkedList<MaterialShowcaseView> mItems = new LinkedList<>();
    private ShowcaseConfig mConfig = new ShowcaseConfig();
    private OnSequenceItemShownListener mOnItemShownListener;
    private int mPosition = 0;

    public interface OnSequenceItemShownListener {
        void onShow(MaterialShowcaseView itemView, int position);
    }

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        mActivity = activity;
        mSequenceId = sequenceId;
    }

    public void setOnItemShownListener(OnSequenceItemShownListener listener) {
        mOnItemShownListener = listener;
    }

    public void setConfig(ShowcaseConfig config) {
        mConfig = config;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView itemView) {
        itemView.mSequence = this;
        mItems.add(itemView);
        return this;
    }

    public void start() {
        if (getPrefs().getBoolean(mSequenceId, false)) {
            return; // already shown
        }
        showNext();
    }

    private void showNext() {
        if (mItems.isEmpty()) {
            getPrefs().edit().putBoolean(mSequenceId, true).apply();
            return;
        }
        final MaterialShowcaseView itemView = mItems.removeFirst();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                itemView.show(mActivity);
                if (mOnItemShownListener != null) {
                    mOnItemShownListener.onShow(itemView, mPosition);
                }
                mPosition++;
            }
        }, mConfig.getDelay());
    }

    // Called by an item when it is dismissed (next item) or skipped (end of the sequence).
    void onItemHidden(boolean skipped) {
        if (skipped) {
            mItems.clear();
        }
        showNext();
    }

    private SharedPreferences getPrefs() {
        return mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
