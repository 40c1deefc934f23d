/*
 * Runs a once-per-second countdown on a Handler, writing the remaining seconds as "Ns" into the
 * given TextView and reporting completion through a listener. start or reStart posts the first
 * message. Each handled message decrements the counter and reposts itself while the count stays
 * above zero. mStatus reads RUNNING while ticking and TRY_AGAIN once the count runs out.
 */
package com.mm.android.mobilecommon.widget;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class SimpleHandlerCountdownHelper {

    public static final String TRY_AGAIN = "try_again";
    public static final String RUNNING = "running";
    /**
     * Decremented before it is displayed, so a start from 60 first shows "59s".
     */
    private int mCountdownTime;
    private final int MSG_CODE = 0;
    /**
     * Null until the first tick is handled.
     */
    private String mStatus;
    private OnSimpleHandlerCountdownHelperListener mHelperListener;

    public interface OnSimpleHandlerCountdownHelperListener {
        void tryAgain();
    }

    private TextView mTextView;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_CODE) {
                mCountdownTime--;
                // At zero or below no new tick is posted, which ends the loop, and the TextView
                // keeps whatever it last showed.
                if (mCountdownTime > 0) {
                    mStatus = RUNNING;
                    mHandler.sendEmptyMessageDelayed(MSG_CODE, 1000);
                    mTextView.setText(mCountdownTime + "s");
                } else {
                    mStatus = TRY_AGAIN;
                    if (mHelperListener != null) {
                        mHelperListener.tryAgain();
                    }
                }
            }
        }
    };

    public SimpleHandlerCountdownHelper(int countdownTime,
                                        TextView textView) {
        this.mCountdownTime = countdownTime;
        this.mTextView = textView;
    }

    public String getStatus() {
        return mStatus;
    }

    public void reStart(int countdownTime) {
        // Removing pending ticks first keeps a restart during a running countdown from leaving two
        // message chains, which would decrement twice per second.
        mHandler.removeMessages(MSG_CODE);
        this.mCountdownTime = countdownTime;
        mHandler.sendEmptyMessage(MSG_CODE);
    }

    public void setHelperListener(OnSimpleHandlerCountdownHelperListener helperListener) {
        mHelperListener = helperListener;
    }

    /**
     * Expects no countdown to be pending; unlike reStart it removes no queued tick.
     */
    public void start() {
        mHandler.sendEmptyMessage(MSG_CODE);
    }

    public void stop() {
        // Clears every queued message, ending the countdown without calling the listener; mStatus
        // keeps its last value.
        mHandler.removeCallbacksAndMessages(null);
    }
}
