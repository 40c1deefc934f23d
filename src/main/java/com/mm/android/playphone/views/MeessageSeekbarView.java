/*
 * A seek bar row for message playback, with start and end time labels. It stays disabled until
 * updateProgressText gets a range with a positive end. That call stores the range in milliseconds
 * and sets the bar's maximum to the length in whole seconds. Bar progress is seconds from the
 * start, and every listener callback adds startMillis / 1000 to report absolute seconds.
 * setProgress moves the bar and rewrites the start label as mm:ss.
 */
package com.mm.android.playphone.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.mm.android.care.common.entity.MessagePlaybackProgress;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.playmodule.base.BaseView;

import resources5.ViewIds;
import resources5.LayoutRes2;

public class MeessageSeekbarView extends BaseView {
    TextView startTimeText;
    TextView endTimeText;
    SeekBar seekBar;
    private String emptyTimeText = "00:00";
    private MessageSeekBarListener listener;
    /**
     * Range bounds in milliseconds; the callbacks divide startMillis by 1000 to work in seconds.
     */
    private long startMillis;
    private long endMillis;

    public MeessageSeekbarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    @TargetApi(16)
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(LayoutRes2.viewMessageSeekbar, this);
        this.bindViews(context);
    }

    @RequiresApi(
            api = 16
    )
    private void bindViews(Context context) {
        this.startTimeText = (TextView) this.findViewById(ViewIds.tvStartTime);
        this.endTimeText = (TextView) this.findViewById(ViewIds.tvEndTime);
        this.seekBar = (SeekBar) this.findViewById(ViewIds.sbProgress);
        // Disabled until updateProgressText supplies a valid range.
        this.seekBar.setEnabled(false);
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(MeessageSeekbarView.this.listener != null) {
                    // Example: startMillis 5000 and progress 12 report 12 + 5 = 17 seconds.
                    MeessageSeekbarView.this.listener.onSeekProgressChanged(seekBar, progress, fromUser, (long) seekBar.getProgress() + MeessageSeekbarView.this.startMillis / 1000L);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if(MeessageSeekbarView.this.listener != null) {
                    MeessageSeekbarView.this.listener.onStartTracking(seekBar, (long) seekBar.getProgress() + MeessageSeekbarView.this.startMillis / 1000L);
                }

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(MeessageSeekbarView.this.listener != null) {
                    // The state argument is always 0 from this view.
                    MeessageSeekbarView.this.listener.onStopTracking(seekBar, (long) seekBar.getProgress() + MeessageSeekbarView.this.startMillis / 1000L, 0);
                }

            }
        });
    }

    public int getMax() {
        return this.seekBar.getMax();
    }

    public void resetProgress() {
        this.seekBar.setProgress(0);
    }

    public void setProgressToMax() {
        this.seekBar.setProgress(this.seekBar.getMax());
    }

    public void updateProgressText(MessagePlaybackProgress messagePlaybackProgress) {
        if(messagePlaybackProgress != null) {
            LogUtil.d("updateProgressText  start :" + messagePlaybackProgress.getStartTime() + "    end:" + messagePlaybackProgress.getEndTime());
            // A missing or non-positive end leaves the earlier range, labels and enabled state as
            // they were.
            if(messagePlaybackProgress.getEnd() > 0L) {
                this.startMillis = messagePlaybackProgress.getStart();
                this.endMillis = messagePlaybackProgress.getEnd();
                LogUtil.d("MeessageSeekbarView", "mStartTime:" + this.startMillis + "--mEndTime:" + this.endMillis);
                this.startTimeText.setText(messagePlaybackProgress.getStartTime());
                this.endTimeText.setText(messagePlaybackProgress.getEndTime());
                // Maximum is the length in whole seconds, cut down to an integer. Example: start
                // 10,000 and end 70,500 give a maximum of 60.
                this.seekBar.setMax((int) ((messagePlaybackProgress.getEnd() - messagePlaybackProgress.getStart()) / 1000L));
                this.seekBar.setEnabled(true);
            }

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()) {
            default:
                break;
        }

    }

    public void setOnMessageSeekBarListener(MessageSeekBarListener l) {
        this.listener = l;
    }

    /**
     * Fractions are dropped. Minutes do not wrap at an hour: 125 shows "02:05" and 3725 shows
     * "62:05". Only the start label is changed.
     */
    public void setProgress(float progress) {
        this.seekBar.setProgress((int) progress);
        this.startTimeText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf((int) progress / 60), Integer.valueOf((int) progress % 60)}));
    }

    public void setProgressEnable(boolean enable) {
        this.seekBar.setEnabled(enable);
    }

    /**
     * The timeSeconds value is in absolute seconds, which is the bar progress plus the range
     * start.
     */
    public interface MessageSeekBarListener {
        void onStartTracking(SeekBar seekBar, long timeSeconds);

        void onSeekProgressChanged(SeekBar seekBar, int progress, boolean fromUser, long timeSeconds);

        void onStopTracking(SeekBar seekBar, long timeSeconds, int state);
    }
}
