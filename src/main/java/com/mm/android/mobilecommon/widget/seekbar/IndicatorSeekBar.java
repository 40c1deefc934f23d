package com.mm.android.mobilecommon.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar over a range from min to max (whole steps) that the settings screens set in
 * fractional units (e.g. seconds / 60) and read back as a whole value; the tick count is kept for
 * the screens that set it.
 */
public class IndicatorSeekBar extends AppCompatSeekBar {
    private int min;
    private int tickCount;
    private OnSeekChangeListener seekChangeListener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekChangeListener != null) {
                    seekChangeListener.onSeeking(new SeekParams(IndicatorSeekBar.this, getProgress(), fromUser));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (seekChangeListener != null) {
                    seekChangeListener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekChangeListener != null) {
                    seekChangeListener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.seekChangeListener = listener;
    }

    /** The value in the bar's range (min included). */
    @Override
    public synchronized int getProgress() {
        return super.getProgress() + min;
    }

    public void setProgress(float progress) {
        super.setProgress(Math.round(progress) - min);
    }

    public void setMax(float max) {
        super.setMax(Math.max(0, Math.round(max) - min));
    }

    public void setMin(float min) {
        int top = super.getMax() + this.min;
        int value = getProgress();
        this.min = Math.round(min);
        super.setMax(Math.max(0, top - this.min));
        super.setProgress(value - this.min);
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
    }

    public int getTickCount() {
        return tickCount;
    }
}
