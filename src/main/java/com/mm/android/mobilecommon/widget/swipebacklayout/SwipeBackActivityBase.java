package com.mm.android.mobilecommon.widget.swipebacklayout;

/**
 * What a screen that can be closed by a swipe offers to its callers.
 */
public interface SwipeBackActivityBase {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    /** Scrolls the screen out of sight and then finishes it. */
    void scrollToFinishActivity();
}
