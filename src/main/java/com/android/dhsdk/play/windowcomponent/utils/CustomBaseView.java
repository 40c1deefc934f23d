/*
 * Abstract FrameLayout base for overlay views placed on a play window. Subclasses supply a key, an
 * index, a view type and a reaction to scale changes. The base keeps the window info, a reference
 * to the owning play window and a child flag. Its show and hide methods log the window index and
 * then switch visibility. Queries that depend on the play window return fallback values when none
 * has been set.
 */
package com.android.dhsdk.play.windowcomponent.utils;

import android.content.Context;
import android.widget.FrameLayout;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.IPlayWindowInner;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;

public abstract class CustomBaseView extends FrameLayout {
    protected PlayerWindowInfo playerWindowInfo;
    private IPlayWindowInner playWindow;
    protected boolean isChild;

    public abstract String getKey();

    public abstract int getIndex();

    public abstract CustomViewType getCustomViewType();

    //默认的回调，如果有需要的情况下，由组件来控制调用
    public void onAdded() {

    }

    /**
     * This hook and onAdded do nothing by default, and the component calls them when needed.
     */
    public void onRemoved() {

    }


    public CustomBaseView(Context context) {
        super(context);
    }

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean forceForeground() {
        return false;
    }

    public void resetUI() {
    }

    /**
     * Does nothing until setPlayWindow has supplied a window.
     */
    public void addPlayWindowCustomView() {
        if (playWindow != null) {
            playWindow.addPlayWindowCustomView(this);
        }
    }

    public abstract void onScaleChange(float scale, int screenWidth, boolean bZoomAnimation, boolean bBigStream);

    @Deprecated
    public boolean doScaleChildView(CellWindowMode windowMode, float movex, float movey) {
        return true;
    }

    public void show() {
        // Logs -1 as the window index when no PlayerWindowInfo is set.
        DHPlayerLog.info("winIndex=" + (playerWindowInfo != null ? playerWindowInfo.getWinIndex() : -1) + " isChild=" + isChild + " CustomView[" + getClass().getSimpleName() +
                "] show");
        setVisibility(VISIBLE);
    }

    public void hide() {
        DHPlayerLog.info("winIndex=" + (playerWindowInfo != null ? playerWindowInfo.getWinIndex() : -1) + " isChild=" + isChild + " CustomView[" + getClass().getSimpleName() +
                "] hide");
        // GONE also removes the view from layout, not just from sight.
        setVisibility(GONE);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public boolean isWindowMax() {
        return playWindow != null ? playWindow.isWindowMaximized() : false;
    }

    /**
     * Returns 1 when the window is maximized, the split count otherwise, and -1 when no play
     * window is set.
     */
    public int getPageCellNumber() {
        if (playWindow != null) {
            if (playWindow.isWindowMaximized()) {
                return 1;
            } else {
                return playWindow.getSplitNumber();
            }
        }
        return -1;
    }

    public boolean isChild() {
        return isChild;
    }


    public void setChild(boolean child) {
        isChild = child;
    }

    public void setPlayWindow(IPlayWindowInner playWindow) {
        this.playWindow = playWindow;
    }

    public PlayerWindowInfo getPlayerWindowInfo() {
        return playerWindowInfo;
    }

    public void setPlayerWindowInfo(PlayerWindowInfo playerWindowInfo) {
        this.playerWindowInfo = playerWindowInfo;
    }
}
