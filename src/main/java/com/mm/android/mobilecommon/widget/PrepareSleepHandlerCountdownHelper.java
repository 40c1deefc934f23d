/*
 * Counts down a number of seconds on the main looper and writes
 * "Video_Prepare_Sleep_Mode_Countdown_Tip" with the enlarged remaining count into a TextView.
 * start shows the current count and posts a message one second later. Each message decrements the
 * count and then either redraws and reposts, or marks the status TRY_AGAIN and calls stopPlay on
 * the listener. mCountdownTime and mStatus are shared between the public methods and the handler.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.utils.LogUtil;

/**
 * 准备休眠模式倒计时
 */
public class PrepareSleepHandlerCountdownHelper {
    public static final String RUNNING = "running";
    public static final String TRY_AGAIN = "try_again";
    private final int MSG_CODE = 0;
    private TextView mTextView;
    private int mCountdownTime;
    /**
     * Null until the first tick. After that it is RUNNING while ticks continue and TRY_AGAIN once
     * the count reaches 0.
     */
    private String mStatus;
    private Context mContext;
    private OnSimpleHandlerCountdownHelperListener mHelperListener;

    public PrepareSleepHandlerCountdownHelper(Context context, int countdownTime, TextView textView) {
        this.mContext = context;
        this.mCountdownTime = countdownTime;
        this.mTextView = textView;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates this helper, so the
     * helper must be built on a thread that has one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_CODE) {
                // 每秒更新UI界面
                mCountdownTime--;
                // Starting from 3, start shows 3, and the ticks show 2 and then 1. The third tick
                // reaches 0 and takes the else branch, so the end callback comes three seconds
                // after start.
                if (mCountdownTime > 0) {
                    mStatus = RUNNING;
                    mTextView.setText(Html.fromHtml(
                            String.format(mContext.getString(R.string.Video_Prepare_Sleep_Mode_Countdown_Tip),
                                    "<font><big><big>"
                                            + String.format("%s", mCountdownTime)
                                            + "</big></big></font>"
                            ))
                    );
                    mHandler.sendEmptyMessageDelayed(MSG_CODE, 1000L);
                } else {
                    // 倒计时结束的回调
                    mStatus = TRY_AGAIN;
                    if (mHelperListener != null) {
                        mHelperListener.stopPlay();
                    }
                }
            }
        }
    };


    public String getStatus() {
        return mStatus;
    }

    /**
     * Clears any pending tick and sends one at once. That tick decrements before drawing, so
     * reStart(3) first shows 2 and ends after two more seconds.
     */
    public void reStart(int countdownTime) {
        this.mCountdownTime = countdownTime;
        mHandler.removeMessages(MSG_CODE);
        mHandler.sendEmptyMessage(MSG_CODE);
    }

    public void removeCallbacksAndMessages() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void setHelperListener(OnSimpleHandlerCountdownHelperListener helperListener) {
        this.mHelperListener = helperListener;
    }

    /**
     * Posts the first tick without clearing pending messages. Calling start twice therefore runs
     * two chains that each decrement the same count.
     */
    public void start() {
        LogUtil.i("PrepareSleepHandlerCountdownHelper prepareSleepCountdownTime mCountdownTime: " + mCountdownTime);
        mTextView.setText(Html.fromHtml(
                String.format(mContext.getString(R.string.Video_Prepare_Sleep_Mode_Countdown_Tip),
                        "<font><big><big>" + String.format("%s", mCountdownTime)
                                + "</big></big></font>"
                ))
        );
        mHandler.sendEmptyMessageDelayed(MSG_CODE, 1000L);
    }

    /**
     * Drops every pending message, so no further ticks run and stopPlay is not called.
     */
    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public interface OnSimpleHandlerCountdownHelperListener {
        void stopPlay();
    }
}
