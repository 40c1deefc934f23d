package com.mm.android.care.common.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.mm.android.deviceaddbase.view.CircleCountDownView;

/**
 * The countdown ring of the pre-sleep tip: the seconds left until the device sleeps. The listener
 * hears when the time has run out.
 */
public class CountDownView extends CircleCountDownView {
    private int mCountdownTime = 60;
    private long mStartMillis = -1;

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAddCountDownListener(CountDownListener listener) {
        setCountDownListener(listener);
    }

    @Override
    public void setCountdownTime(int seconds) {
        mCountdownTime = seconds;
        super.setCountdownTime(seconds);
    }

    public int getCountdownTime() {
        return mCountdownTime;
    }

    @Override
    public void startCountDown() {
        mStartMillis = SystemClock.elapsedRealtime();
        super.startCountDown();
    }

    /** The seconds left of the running countdown (the whole time before it starts). */
    public int getLastTime() {
        if (mStartMillis < 0) {
            return mCountdownTime;
        }
        long left = mCountdownTime - (SystemClock.elapsedRealtime() - mStartMillis) / 1000L;
        return (int) Math.max(0L, left);
    }
}
