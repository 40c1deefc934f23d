/*
 * Supplies fixed default layout values for the player windows: cell aspect ratio,
 * picture-in-picture size and margin, child border style, and drag and fullscreen switches. Every
 * method returns a constant, so an instance holds no state.
 */
package com.android.dhsdk.play;

import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.window.DragView;

public class InnerCustomSupport implements ICustomSupport{


    @Override
    public float cellWindowRatio() {
        // 1.7777778 is 16/9 rounded to float precision.
        return 1.7777778f;
    }

    @Override
    public float leftRightRatio() {
        return 0.85f;
    }

    @Override
    public int topBottomOffset() {
        return 0;
    }

    @Override
    public float childInnerViewScale() {
        return 0.8f;
    }

    @Override
    public int[] picInPicMargin() {
        // A new array is built on each call, so a caller may change it without affecting the next
        // caller.
        return new int[]{16, 16};
    }

    @Override
    public float picInPicScale() {
        // 0.33333334 is one third as a float.
        return 0.33333334f;
    }

    @Override
    public int childBorderColor() {
        return R.color.color_3480EB;
    }

    @Override
    public int childBorderWidth() {
        return 6;
    }

    @Override
    public int childCornerRadius() {
        return 9;
    }

    @Override
    public boolean fullscreenInLandscape() {
        return true;
    }

    @Override
    public boolean hideChildViewInPIPEnable() {
        return true;
    }

    @Override
    public DragView.AttachDirect picWindowAttachDirect() {
        return DragView.AttachDirect.normal;
    }

    @Override
    public boolean isPicWindowCanDrag() {
        return true;
    }

    @Override
    public String getPlayRequestId(int chnIndex, int viewIndex, PlayerWindowInfo playerInfo) {
        return null;
    }

    @Override
    public boolean childCornerNeed() {
        return false;
    }
}
