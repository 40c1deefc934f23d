/*
 * Counts down once per second on a Handler, showing the remaining seconds in a TextView and
 * notifying a listener at zero. Each tick posts the next one a second later while the count stays
 * positive, so the chain runs until it ends or stop removes it.
 */
package com.mm.android.care.common.widget;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 用于Handler重复倒计时的帮助类
 * Function：
 *  倒计时时长设置，文本设置，启动倒计时操作
 *  Status : {@link SimpleHandlerCountdownHelper#RUNNING}
 *
 */
public class SimpleHandlerCountdownHelper {
    public static final String RUNNING = "running";
    public static final String TRY_AGAIN = "try_again";
    /**
     * 倒计时时长
     */
    private int mCountdownTime;
    private TextView mTextView;
    public interface OnSimpleHandlerCountdownHelperListener {
        void tryAgain();
    }

    private OnSimpleHandlerCountdownHelperListener mHelperListener;
    /**
     * 发送消息的msg.what
     */
    private final int MSG_CODE = 0;


    /**
     * Null until the first message is handled; stop leaves it unchanged.
     */
    private String mStatus;

    public String getStatus(){
        return mStatus;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_CODE) {
                // The counter drops before it is shown, so a countdown of 3 displays 2s, then 1s,
                // then reaches 0 and ends; the starting value itself never appears.
                mCountdownTime -= 1;
                if (mCountdownTime > 0){
                    mStatus = RUNNING;
                    mHandler.sendEmptyMessageDelayed(MSG_CODE, 1000);
                    mTextView.setText(mCountdownTime + "s");
                }else {
                    mStatus = TRY_AGAIN;
                    if (mHelperListener != null){
                        mHelperListener.tryAgain();
                    }
                }
            }
        }
    };

    /**
     * 需要传入倒计时时长
     *
     * @param countdownTime
     */
    public SimpleHandlerCountdownHelper(int countdownTime, TextView textView) {
        mCountdownTime = countdownTime;
        mTextView = textView;
    }

    /**
     * 设置监听回调，在倒计时结束的时候回调
     * @param helperListener
     */
    public void setHelperListener(OnSimpleHandlerCountdownHelperListener helperListener) {
        mHelperListener = helperListener;
    }

    public void start() {
        mHandler.sendEmptyMessage(MSG_CODE);
    }

    public void reStart(int countdownTime) {
        // Pending ticks are removed first so the restarted countdown runs as a single chain.
        mHandler.removeMessages(MSG_CODE);
        mCountdownTime = countdownTime;
        mHandler.sendEmptyMessage(MSG_CODE);
    }

    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
