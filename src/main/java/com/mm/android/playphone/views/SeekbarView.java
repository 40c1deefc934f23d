/*
 * Wraps an Android SeekBar and two side icons: clicks step the progress by one, and a mode decides
 * whether the icons show. setMaxProgress only stores a value, which setSeekBarMode in custom_rain
 * mode then pushes into the bar, so the maximum must be set before the mode.
 */
package com.mm.android.playphone.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.mm.android.playmodule.base.BaseView;

import resources5.DimenRes2;
import resources5.ViewIds;

public class SeekbarView extends BaseView {

    public int getCurProgress() {
        return seekBar.getProgress();
    }


    public enum SeekbarMode {
        common,
        custom_rain
    }

    SeekBar seekBar;
    ImageView leftIcon;
    ImageView rightIcon;
    int maxProgress;

    SeekbarMode mode;

    protected RelativeLayout.LayoutParams layoutParams;

    public ViewGroup.LayoutParams getViewParams() {
        // Resource offset plus 24 pixels, e.g. a 40 px dimension gives a 64 px bottom margin; the
        // existing left, top and right margins are kept.
        int bottomMargin = getResources().getDimensionPixelOffset(DimenRes2.seekbarBottomMargin);

        bottomMargin += 24;
        layoutParams.width = getResources().getDimensionPixelOffset(DimenRes2.seekbarWidth);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        layoutParams.setMargins(layoutParams.leftMargin,layoutParams.topMargin,layoutParams.rightMargin,bottomMargin);
        return layoutParams;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every id other than the increase button decrements, and SeekBar.setProgress clamps to
        // 0..max, so stepping below 0 stays at 0.
        if (v.getId() == ViewIds.increaseButton) {
            seekBar.setProgress(seekBar.getProgress() + 1);

        } else {
            seekBar.setProgress(seekBar.getProgress() - 1);

        }
    }

    public void setMaxProgress(int progress) {
        maxProgress = progress;
    }

    public void setSeekBarMode(SeekbarMode mode) {
        this.mode = mode;
        // The mode must be non-null, since switching on a null enum throws NullPointerException.
        switch (mode) {
            case common:
                leftIcon.setVisibility(View.GONE);
                rightIcon.setVisibility(View.GONE);
                break;
            case custom_rain:
                leftIcon.setVisibility(View.VISIBLE);
                rightIcon.setVisibility(View.VISIBLE);
                seekBar.setMax(maxProgress);
                break;
            default:
                break;
        }
    }

    protected SeekbarView() {
        super(null);
    }


}
