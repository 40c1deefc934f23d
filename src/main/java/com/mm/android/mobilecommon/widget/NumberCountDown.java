/*
 * A TextView that counts a number down by one on each tick and adds a unit suffix read from XML.
 * startCountDown sets a deadline in elapsed real time and posts a Handler message. Each message
 * decrements the number, updates the text, tells the callback, and schedules the next tick after
 * interval less the time the tick took. It finishes once the deadline has passed and the number is
 * at most 1. start, cancel and the handler all lock on the view, so cancelling and restarting
 * cannot run alongside a tick. setCountValue only stores values, so startCountDown() must follow
 * it.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.android.mobilecommon.R;

/**
 * 数字倒计时控件
 */
public class NumberCountDown extends TextView {

    private static final int MSG = 1;

    private int totalSeconds;
    /**
     * Milliseconds between ticks, because it is passed straight to sendMessageDelayed.
     */
    private int interval;
    /**
     * The number shown, lowered by one on each tick.
     */
    private int countDownStartValue;
    private String unit = "";

    private countDownCallback callback;
    private boolean mCancelled = false;
    /**
     * The deadline on the SystemClock.elapsedRealtime clock, which does not follow wall-clock
     * changes.
     */
    private long mStopTimeInFuture;

    public interface countDownCallback {
        void onTick(long countDownLen, int countDownValue);
        void onFinish();
    }

    public void setCallback(countDownCallback callback) {
        this.callback = callback;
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
        // With null attrs, such as from the one-argument constructor, the unit falls back to the
        // empty default.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NumberCountDown);
        String unitValue = array.getString(R.styleable.NumberCountDown_unit);
        if (unitValue != null) {
            unit = unitValue;
        }
        array.recycle();
    }

    public void setCountValue(int totalSeconds, int interval, int countDownStartValue) {
        this.totalSeconds = totalSeconds;
        this.interval = interval;
        this.countDownStartValue = countDownStartValue;
    }

    public void startCountDown(int totalSeconds, int interval, int countDownStartValue) {
        setText(countDownStartValue + unit);
        this.totalSeconds = totalSeconds;
        this.interval = interval;
        this.countDownStartValue = countDownStartValue;
        startCountDown();
    }


    public synchronized void startCountDown() {
        // Removing the pending message first keeps a restart from running two tick chains at the
        // same time.
        cancel();

        mCancelled = false;

        // A total of zero or less calls onFinish at once, with no ticks and no change to the text.
        if (totalSeconds <= 0) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        // For example, 60 seconds puts the deadline 60000 ms after now.
        mStopTimeInFuture = SystemClock.elapsedRealtime() + totalSeconds * 1000;
        // The first tick is handled as soon as the looper gets to it, so a start value of 60 shows
        // 59 without waiting an interval.
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
    }

    public synchronized void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    private void onTickUpdate(long millisUntilFinished) {
        // The value is lowered before the callback, so onTick gets the number now on screen.
        countDownStartValue--;
        setText(countDownStartValue + unit);
        if (callback != null) {
            callback.onTick(millisUntilFinished, countDownStartValue);
        }
    }


    /**
     * The no-argument Handler uses the looper of the thread that builds the view, so ticks and
     * setText run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            synchronized (NumberCountDown.this) {
                // Covers a message already being delivered when cancel ran.
                if (mCancelled) {
                    return;
                }

                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                // Both conditions must hold. If time has run out but the number is still 5,
                // millisLeft is negative, the delay below becomes 0, and the remaining ticks run
                // one after another until it reaches 1.
                if (millisLeft <= 0 && countDownStartValue <= 1) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTickUpdate(millisLeft);
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    long delay;
                    // Within the last part of an interval, the next tick is aimed at the deadline
                    // itself.
                    if (millisLeft < interval) {
                        delay = Math.max(0, millisLeft - lastTickDuration);
                    } else {
                        // With interval 1000, a 30 ms tick gives 970. A 2300 ms tick gives -1300,
                        // and adding interval twice makes it 700.
                        delay = interval - lastTickDuration;

                        // 处理耗时超过一个间隔的情况，顺延到下一个间隔
                        while (delay < 0) {
                            delay += interval;
                        }
                    }

                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
