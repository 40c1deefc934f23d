package com.mm.android.chb.playphone.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.mm.android.mobilecommon.entity.MessagePlaybackProgress;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback screen's portrait progress bar: a plain SeekBar whose progress counts seconds from
 * the start of the played span (setProgressInfo), reporting to the same listeners as
 * MeessageSeekbarView, with the time as the progress plus the span's start in seconds.
 */
public class PBSeekBar extends SeekBar {
    private final List<MeessageSeekbarView.OnSeekChangeListener> listeners = new ArrayList<>();
    private long startTime;

    public PBSeekBar(Context context) {
        this(context, null);
    }

    public PBSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                for (MeessageSeekbarView.OnSeekChangeListener l : listeners) {
                    l.onSeekProgressChanged(seekBar, progress, fromUser, progress + startTime / 1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                for (MeessageSeekbarView.OnSeekChangeListener l : listeners) {
                    l.onStartTracking(seekBar, seekBar.getProgress() + startTime / 1000);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                for (MeessageSeekbarView.OnSeekChangeListener l : listeners) {
                    l.onStopTracking(seekBar, seekBar.getProgress() + startTime / 1000, 0);
                }
            }
        });
    }

    public void addListener(MeessageSeekbarView.OnSeekChangeListener l) {
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    /** The span that the progress counts from; a null info or one without an end is ignored. */
    public void setProgressInfo(MessagePlaybackProgress info) {
        if (info != null && info.getEnd() > 0) {
            startTime = info.getStart();
        }
    }
}
