package com.mm.android.mobilecommon.widget.seekbar;

/** Told of an {@link IndicatorSeekBar}'s moves: each change, and the start and end of a drag. */
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
