package com.mm.android.mobilecommon.widget.recyclerview;

/** Fills the left and right swipe menus of the rows of one view type. */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
