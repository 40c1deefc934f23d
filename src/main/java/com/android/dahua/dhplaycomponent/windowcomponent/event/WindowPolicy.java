/*
 * Answers a play window's layout and gesture queries. Most feature queries return constants. The
 * fling-to-change-page and window-swap flags are mutable and both start true. The toolbar position
 * and the move strategy are read from the play window's custom resource, so initWindowPolicy must
 * be called before either is used. isWindowSwapEventHappen decides whether a dragged cell has
 * reached another cell.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.event;

import android.graphics.Point;
import android.graphics.Rect;
import android.widget.FrameLayout;

import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

public class WindowPolicy implements IWindowPolicy {

    private PlayWindow mPlayWin;
    private boolean flingToChangePageEnable = true;
    private boolean windowSwapEnable = true;
    private boolean isSupportToolBar = false;
    private boolean isSupportProgress = false;
    private boolean isSupportHelpBtn = false;


    /**
     * @return 通过这2者的位置进行判断
     */
    @SuppressWarnings("all")
    private boolean isUseLeftTopPointDistance() {
        // Returns false, so the swap check always takes the rectangle branch rather than the
        // distance branch.
        return false;
    }

    /**
     * Compared against a squared distance, so 1000 means a radius of about 31.6 px.
     */
    private int getSwapDistance() {
        int distance = 1000;
        return distance;
    }

    @Override
    public boolean isPageCountWithLastUse() {
        return false;
    }

    /**
     * Returns true when v2's centre, taken from its current left/top, lies inside v1's rectangle,
     * which is built from v1's layout margins and current size. For example, margins (100,50) and
     * size 200x150 give the rectangle x 100..300 and y 50..200, so a centre at (250,120) returns
     * true. Rect.contains excludes the right and bottom edges.
     */
    @Override
    public boolean isWindowSwapEventHappen(CellWindow v1, CellWindow v2) {
        FrameLayout.LayoutParams dest2 = (FrameLayout.LayoutParams) v2.getLayoutParams();
        Point positionTo = new Point(v2.getWidth() / 2 + v2.getLeft(), v2.getHeight() / 2 + v2.getTop());
        FrameLayout.LayoutParams dest1 = (FrameLayout.LayoutParams) v1.getLayoutParams();
        // A v1 with no layout params never counts as a swap.
        if (dest1 == null) return false;
        if (isUseLeftTopPointDistance()) {
            Point start1 = new Point(dest1.leftMargin + dest1.width / 2, dest1.topMargin + dest1.height / 2);
            boolean near = (start1.x - positionTo.x) * (start1.x - positionTo.x) + (start1.y - positionTo.y) * (start1.y - positionTo.y) < getSwapDistance();
            return near;
        }else {
            Rect start = new Rect(dest1.leftMargin, dest1.topMargin, dest1.leftMargin + v1.getWidth(), dest1.topMargin + v1.getHeight());
            boolean contain = start.contains(positionTo.x, positionTo.y);
            return contain;
        }
    }

    @Override
    public boolean isRemoveAllReset() {
        return true;
    }

    @Override
    public boolean isShowSwapWindowColor() {
        return false;
    }

    @Override
    public IWindowMove createMoveWindowPolicy() {
        // Flag 1 gives the page-flip mover, while 0 or any other value gives the default mover.
        // Each call creates a new instance.
        int moveType = mPlayWin.getCustomResource().getWindowMoveFlag();
        switch (moveType){
            case 0:
            default:
                return new WindowMoveDefault();
            case 1:// flip page
                return new WindowMoveByOne();
        }
    }

    @Override
    public boolean setSupportToolBar(boolean isSupport) {
        // Ignores its argument, stores nothing and returns false.
        return false;
    }

    @Override
    public boolean isSupportToolBar() {
        return false;
    }

    @Override
    public boolean isSupportWindowPageAnimate() {
        return true;
    }

    @Override
    public boolean isToolbarOnTop() {
        // The answer comes from the play window's custom resource flag on every call.
        return mPlayWin.getCustomResource().getToolbarPosFlag();
    }

    @Override
    public boolean isFlingToChangePageEnable() {
        return flingToChangePageEnable;
    }

    @Override
    public void setFlingToChangePageEnable(boolean flingtoChangePageEnable) {
        this.flingToChangePageEnable = flingtoChangePageEnable;
    }

    @Override
    public boolean isWindowSwapEnable() {
        return windowSwapEnable;
    }

    @Override
    public void setWindowSwapEnable(boolean windowSwapEnable) {
        this.windowSwapEnable = windowSwapEnable;
    }

    @Override
    public boolean isSupportHelpBtn() {
        return isSupportHelpBtn;
    }

    @Override
    public void initWindowPolicy(PlayWindow playWindow) {
        // Must be called before createMoveWindowPolicy or isToolbarOnTop, which both read through
        // mPlayWin.
        mPlayWin = playWindow;
    }
}
