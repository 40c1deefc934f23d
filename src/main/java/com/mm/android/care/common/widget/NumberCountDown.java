/*
 * Shows a number followed by a unit in a TextView and counts it down by one per tick, pacing ticks
 * against a fixed end time on SystemClock.elapsedRealtime. Starting records the end time and posts
 * the first message at once. The Handler then decrements and displays the value, informs the
 * callback, and reposts itself until the time is up and the value is 1 or less, when it calls
 * onFinish. cancel, startCountDown and the handler synchronise on the view, and mCancelled makes
 * any message delivered after cancel do nothing.
 */
package com.mm.android.care.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.android.care.common.R;

public class NumberCountDown extends TextView {

    private static final int MSG = 1;

    private boolean mCancelled = false;

    //倒计时总时长
    private int totalSeconds; //秒

    //倒计时间隔（用于计算回调剩余时间）
    private int interval;

    /**
     * End of the countdown in elapsedRealtime milliseconds, so wall-clock changes do not shift it.
     */
    private long mStopTimeInFuture;

    private countDownCallback callback;

    //倒数的起始数值
    private int countDownStartValue;

    private String unit = "";

    public interface countDownCallback {
        void onTick(long millis, int numberValue);

        void onFinish();
    }


    public NumberCountDown(Context context) {
        super(context, null);
        init(context, null);
    }

    public NumberCountDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NumberCountDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NumberCountDown);
        String unitValue = array.getString(R.styleable.NumberCountDown_unit);
        // Without the attribute the text is just the number.
        unit = unitValue != null ? unitValue : "";
        array.recycle();
    }

    public void setCountValue(int totalSec, int interval, int countDownStartValue) {
        this.totalSeconds = totalSec;
        this.interval = interval;
        this.countDownStartValue = countDownStartValue;
    }

    public void setCallback(countDownCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置数值并开始倒计时
     */
    public void startCountDown(final int totalSec, final int interval, final int countDownStartValue) {
        // The start value shows immediately, but the first tick is posted with no delay and
        // decrements it at once, so starting from 5 displays 4 almost immediately.
        setText(countDownStartValue + unit);
        setCountValue(totalSec, interval, countDownStartValue);
        startCountDown();
    }

    public synchronized void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }


    public synchronized void startCountDown() {
        // Cancelling first drops any pending tick, so restarting never runs two message chains.
        cancel();
        mCancelled = false;

        // A non-positive total skips ticking and reports onFinish synchronously.
        if (totalSeconds <= 0) {
            if (callback != null) callback.onFinish();
            return;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + totalSeconds * 1000;

        mHandler.sendMessage(mHandler.obtainMessage(MSG));
    }


    private void onTickUpdate(long millisLeft) {
        countDownStartValue--;
        setText(countDownStartValue + unit);
        if (callback != null) {
            callback.onTick(millisLeft, countDownStartValue);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            synchronized (NumberCountDown.this) {
                if (mCancelled) {
                    return;
                }
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                // Finishing needs both conditions. If time runs out while the value is above 1,
                // the remaining ticks fire with zero delay. If the value reaches 1 early, ticking
                // and decrementing continue until time runs out.
                if (millisLeft <= 0 && countDownStartValue <= 1) {
                    if (callback != null) callback.onFinish();
                } else {

                    // 这里的处理方式待斟酌，1. 如果 Tick 时间不准的话，其实最后一次是不会被调到的
                    // 2. Tick 时间准同时有 Finish 的话也要调到最后一次
                    long lastTickStart = SystemClock.elapsedRealtime();

                    onTickUpdate(millisLeft);


                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    long delay;

                    // interval is treated as milliseconds, and the time the tick itself took is
                    // subtracted. With interval 1000 and a 30 ms tick, the next tick comes 970 ms
                    // later, and a tick slower than the interval skips ahead by whole intervals.
                    if (millisLeft < interval) delay = millisLeft - lastTickDuration;
                    else {
                        delay = interval - lastTickDuration;

                        while (delay < 0) delay += interval;
                    }
                    if (delay < 0) {
                        delay = 0;
                    }

                    sendMessageDelayed(obtainMessage(MSG), delay);
                }

            }
        }
    };

}
