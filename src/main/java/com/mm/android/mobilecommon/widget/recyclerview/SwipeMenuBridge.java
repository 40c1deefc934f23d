package com.mm.android.mobilecommon.widget.recyclerview;

/**
 * The tapped swipe menu button: its side (SwipeRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION) and
 * its index in that menu; closeMenu closes the row.
 */
public class SwipeMenuBridge {
    private final SwipeRecyclerView mRecyclerView;
    private final int mDirection;
    private final int mPosition;

    SwipeMenuBridge(SwipeRecyclerView recyclerView, int direction, int position) {
        mRecyclerView = recyclerView;
        mDirection = direction;
        mPosition = position;
    }

    public int getDirection() {
        return mDirection;
    }

    public int getPosition() {
        return mPosition;
    }

    public void closeMenu() {
        mRecyclerView.smoothCloseMenu();
    }
}
