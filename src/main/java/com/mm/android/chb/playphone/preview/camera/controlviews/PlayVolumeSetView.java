/*
 * Shows a volume icon and a progress bar inflated from a fixed layout, and lets callers set the
 * bar's maximum and current value.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.Ids;
import res.Layouts;
import com.mm.android.chb.playmodule.base.BaseView;

public class PlayVolumeSetView extends BaseView {
    private ImageView volumeIcon;
    private ProgressBar volumeProgress;

    public PlayVolumeSetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(Layouts.play_volume_set_view, this);
        initViews();
    }

    private void initViews() {
        volumeIcon = findViewById(Ids.volume_icon);
        volumeProgress = findViewById(Ids.volume_progress);
    }

    /**
     * Both setters quietly skip the call when the progress bar was not found in the layout. Values
     * pass through unchanged, so ProgressBar's own clamping applies: with a max of 100, a progress
     * of 150 shows a full bar.
     */
    public void setSoundProgressMax(int progress) {
        if (volumeProgress != null) {
            volumeProgress.setMax(progress);
        }
    }

    public void setCurrentProgress(int pro) {
        if (volumeProgress != null) {
            volumeProgress.setProgress(pro);
        }
    }
}
