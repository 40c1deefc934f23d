package com.android.dhsdk.play;

import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.window.DragView;

/**
 * What a host may set on the play windows: sizes, ratios, colours and behaviour; InnerCustomSupport
 * holds the defaults.
 */
public interface ICustomSupport {
    float cellWindowRatio();
    float leftRightRatio();
    int topBottomOffset();
    float childInnerViewScale();
    int[] picInPicMargin();
    float picInPicScale();
    int childBorderColor();
    int childBorderWidth();
    int childCornerRadius();
    boolean fullscreenInLandscape();
    boolean hideChildViewInPIPEnable();
    DragView.AttachDirect picWindowAttachDirect();
    boolean isPicWindowCanDrag();
    String getPlayRequestId(int chnIndex, int viewIndex, PlayerWindowInfo playerInfo);
    boolean childCornerNeed();
}
