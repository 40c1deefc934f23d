package com.mm.android.mobilecommon.widget.swipebacklayout;

/**
 * Whether a screen takes part in swipe-back, and from which edge and how far it must be dragged.
 */
public interface ISwipeBackAbility {

    boolean supportSwipeBack();

    /** An edge flag of SwipeBackLayout (EDGE_LEFT, EDGE_RIGHT, EDGE_TOP, EDGE_BOTTOM). */
    int getSwipeEdge();

    /** Part of the width or height past which a released drag closes the screen. */
    float getSwipeThreshold();
}
