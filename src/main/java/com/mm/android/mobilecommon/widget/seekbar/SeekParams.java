package com.mm.android.mobilecommon.widget.seekbar;

/** One change of an {@link IndicatorSeekBar}: the bar, its value and whether the user moved it. */
public class SeekParams {
    public final IndicatorSeekBar seekBar;
    public final int progress;
    public final boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
