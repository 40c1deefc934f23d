/*
 * Shows a volume indicator: it inflates a layout holding an icon and a progress bar, and callers
 * push the bar's maximum and current value. Both setters skip the call when the bar was not found
 * in the layout.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.playmodule.base.BaseView;

import resources5.LayoutRes2;
import resources5.ViewIds;

public class PlayVolumeSetView extends BaseView {
    private ImageView volumeIcon;
    private ProgressBar volumeBar;

    public PlayVolumeSetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(LayoutRes2.volumeSet, this);
        bindViews();
    }

    private void bindViews() {
        volumeIcon = findViewById(ViewIds.volumeIcon);
        volumeBar = findViewById(ViewIds.volumeProgress);
    }

    public void setCurrentProgress(int progress) {
        // ProgressBar clamps progress to the range 0 to max, so setSoundProgressMax should be
        // called first, or a value above the old maximum gets cut down.
        if (volumeBar != null) {
            volumeBar.setProgress(progress);
        }
    }

    public void setSoundProgressMax(int progress) {
        if (volumeBar != null) {
            volumeBar.setMax(progress);
        }
    }

}
