/*
 * Counts seconds down in a TextView with a Handler that reposts itself once a second, and records
 * whether the count is running or has expired. Each message decrements mCountdownTime. The handler
 * then either shows the new value through the Common_Sleep_Time string or, on reaching zero, sets
 * TRY_AGAIN and calls the listener's stopPlay.
 */
package com.mm.android.care.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.android.care.common.R;
import com.mm.android.care.common.utils.LogUtil;

public class PrepareSleepHandlerCountdownHelper {
    public static final String RUNNING = "running";
    public static final String TRY_AGAIN = "try_again";
    private Context mContext;
    /**
     * 倒计时时间
     */
    private int mCountdownTime;
    /**
     * null until the first message is handled, then RUNNING or TRY_AGAIN.
     */
    private String mStatus;
    private TextView mTextView;
    private final int MSG_CODE = 0;
    private OnSimpleHandlerCountdownHelperListener mHelperListener;

    public PrepareSleepHandlerCountdownHelper(Context context, int countdownTime, TextView textView) {
        this.mContext = context;
        this.mCountdownTime = countdownTime;
        this.mTextView = textView;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_CODE) {
                mCountdownTime--;
                // Starting at 3, the display goes 3, 2, 1 at one-second steps. The message that
                // brings the count to 0 leaves 1 on screen and ends the chain.
                if (mCountdownTime > 0) {
                    mStatus = RUNNING;
                    mTextView.setText(String.format(mContext.getString(R.string.Common_Sleep_Time), String.format("%s", mCountdownTime)));
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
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

    public void start() {
        LogUtil.i("PrepareSleepHandlerCountdownHelper prepareSleepCountdownTime mCountdownTime: " + mCountdownTime);
        mTextView.setText(String.format(mContext.getString(R.string.Common_Sleep_Time), String.format("%s",mCountdownTime)));
        // Unlike reStart, this does not clear pending messages, so each call adds another chain.
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    public void reStart(int countdownTime) {
        this.mCountdownTime = countdownTime;
        mHandler.removeMessages(MSG_CODE);
        // The first message runs without delay, so reStart(10) shows 9 almost at once.
        mHandler.sendEmptyMessage(0);
    }

    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public void removeCallbacksAndMessages() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void setHelperListener(OnSimpleHandlerCountdownHelperListener listener) {
        this.mHelperListener = listener;
    }

    public interface OnSimpleHandlerCountdownHelperListener {
        void stopPlay();
    }
}
