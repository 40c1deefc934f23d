/*
 * A seek bar with optional step-down and step-up buttons. Its mode decides whether the buttons
 * show and whether the stored maximum is applied, and getViewParams pins the bar at the bottom
 * centre of a RelativeLayout parent.
 */
package com.mm.android.chb.playphone.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import app.ids.DimenResIds;
import app.ids.IdRes;

import com.mm.android.chb.playmodule.base.BaseView;

public class SeekbarView extends BaseView {

    public static enum SeekbarMode {
        common, custom_rain
    }

    ImageView leftButton;
    ImageView rightButton;
    SeekBar seekBar;

    SeekbarMode mode;

    int maxProgress;

    public int getCurProgress() {
        return seekBar.getProgress();
    }

    public ViewGroup.LayoutParams getViewParams() {
        // The bottom margin is the bottomOffset dimension plus 24 px, so 48 becomes 72. Rules 14
        // and 12 are RelativeLayout's CENTER_HORIZONTAL and ALIGN_PARENT_BOTTOM. The shared
        // layoutParams object is changed in place and returned.
        int bottomMargin = getResources().getDimensionPixelOffset(DimenResIds.bottomOffset) + 24;
        layoutParams.width = getResources().getDimensionPixelOffset(DimenResIds.seekbarWidth);
        layoutParams.addRule(14, RelativeLayout.TRUE);
        layoutParams.addRule(12, RelativeLayout.TRUE);
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, bottomMargin);
        return layoutParams;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any other clicked view steps the bar down by one, and SeekBar clamps the result to the
        // range 0 to max.
        if (v.getId() == IdRes.increaseButton) {
            seekBar.setProgress(seekBar.getProgress() + 1);
        } else {
            seekBar.setProgress(seekBar.getProgress() - 1);
        }
    }

    protected RelativeLayout.LayoutParams layoutParams;

    protected SeekbarView() {
        super(null);
    }

    /**
     * The value is only stored. It reaches the seek bar at the next setSeekBarMode(custom_rain),
     * so call this first.
     */
    public void setMaxProgress(int progress) {
        maxProgress = progress;
    }

    public void setSeekBarMode(SeekbarMode mode) {
        this.mode = mode;
        switch (mode) {
            case custom_rain:
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                seekBar.setMax(maxProgress);
                break;
            // common leaves the seek bar's current maximum in place.
            case common:
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
