/*
 * Holds the window settings as plain fields: the host writes them through the setters, and the
 * windows read them through the interface getters, with no checking or conversion in between.
 * Several interface getters return fixed values with no field behind them, so no setter can change
 * what they report. A few settings (the default cell mode, last frame on stop, logging) have
 * getters outside the interface, so only code holding this class can read them.
 */
package com.android.dhsdk.play.config;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.ICustomSupport;
import com.android.dhsdk.play.InnerCustomSupport;
import com.android.dhsdk.play.windowcomponent.event.IWindowGestureListener;

/**
 * The settings of one play window, as its host sets them; the windows, cells and managers read
 * them through IPlayGlobalConfigGet. A request timeout or window limit of 0 means none.
 */
public class PlayGlobalConfig implements IPlayGlobalConfigGet {
    private int maxWindowCountLimit;
    /**
     * Starts as an InnerCustomSupport, so getCustomSupport returns a value before any setter runs.
     * setCustomSupportProxy stores its argument as given, so passing null makes getCustomSupport
     * return null.
     */
    private ICustomSupport customSupportProxy = new InnerCustomSupport();
    /**
     * Null until setWindowGestureListener is called, and getWindowGestureListener hands it out as
     * it is, so readers must allow for null.
     */
    private IWindowGestureListener windowGestureListener;
    /**
     * Not part of IPlayGlobalConfigGet: only code holding a PlayGlobalConfig can read it, through
     * getDefaultCellWindowMode.
     */
    private CellWindowMode defaultCellWindowMode = CellWindowMode.Normal;
    /**
     * Starts true, as do the loading view, default init layout, failed layout, screenshot, fling
     * and default selected border switches. Every other switch here starts false, and every number
     * starts at 0.
     */
    private boolean dispatchTouchEvent = true;
    private boolean videoFitXY;
    private boolean showLoadingView = true;
    private boolean showDefaultInitLayout = true;
    private boolean showDefaultPlayFailedLayout = true;
    private boolean showLastFrameStopPlay;
    private boolean screenShotEnable = true;
    private boolean logEnable;
    /**
     * Returned unchanged by getRequestTimeOut. No range is checked, so a negative value reaches
     * the readers as it is.
     */
    private int requestTimeOut;
    private boolean freezeMode;
    private boolean pipModeWhenWindowResume;
    private boolean pipModeWhenLandscapeScreen;
    private boolean flingToChangePageEnable = true;
    private boolean addCustomViewWhenShow;
    private boolean playWhenInvisible;
    private long playWhenInvisibleTimeout;
    private boolean cancelSelectedWindowEnable;
    private boolean showDefaultSelectedBorder = true;
    private boolean needIndicator;
    private boolean retainEmpty;

    public void setCustomSupportProxy(ICustomSupport customSupportProxy) { this.customSupportProxy = customSupportProxy; }
    public void setDefaultCellWindowMode(CellWindowMode cellWindowMode) { this.defaultCellWindowMode = cellWindowMode; }
    public CellWindowMode getDefaultCellWindowMode() { return defaultCellWindowMode; }
    public void setDispatchTouchEvent(boolean dispatchTouchEvent) { this.dispatchTouchEvent = dispatchTouchEvent; }
    public void setVideoFitXY(boolean videoFitXY) { this.videoFitXY = videoFitXY; }
    public void setShowLoadingView(boolean showLoadingView) { this.showLoadingView = showLoadingView; }
    /**
     * The setters for the layout and border switches are named show... rather than set..., but
     * each one only stores its argument.
     */
    public void showDefaultInitLayout(boolean show) { this.showDefaultInitLayout = show; }
    public void showDefaultPlayFailedLayout(boolean show) { this.showDefaultPlayFailedLayout = show; }
    public void showLastFrameStopPlay(boolean show) { this.showLastFrameStopPlay = show; }
    public boolean isShowLastFrameStopPlay() { return showLastFrameStopPlay; }
    public void setScreenShotEnable(boolean screenShotEnable) { this.screenShotEnable = screenShotEnable; }
    public void setLogEnable(boolean logEnable) { this.logEnable = logEnable; }
    public boolean isLogEnable() { return logEnable; }
    public void setRequestTimeOut(int requestTimeOut) { this.requestTimeOut = requestTimeOut; }
    public void setFreezeMode(boolean freezeMode) { this.freezeMode = freezeMode; }
    public void setPipModeWhenWindowResume(boolean pipMode) { this.pipModeWhenWindowResume = pipMode; }
    public void setPipModeWhenLandscapeScreen(boolean pipMode) { this.pipModeWhenLandscapeScreen = pipMode; }
    public void setFlingToChangePageEnable(boolean enable) { this.flingToChangePageEnable = enable; }
    public void setAddCustomViewWhenShow(boolean addWhenShow) { this.addCustomViewWhenShow = addWhenShow; }
    public void setPlayWhenInvisible(boolean playWhenInvisible) { this.playWhenInvisible = playWhenInvisible; }
    public void setPlayWhenInvisibleTimeout(long timeout) { this.playWhenInvisibleTimeout = timeout; }
    public void setCancelSelectedWindowEnable(boolean enable) { this.cancelSelectedWindowEnable = enable; }
    public void showDefaultSelectedBorder(boolean show) { this.showDefaultSelectedBorder = show; }
    public void setNeedIndicator(boolean needIndicator) { this.needIndicator = needIndicator; }
    public void setRetainEmpty(boolean retainEmpty) { this.retainEmpty = retainEmpty; }
    public void setWindowGestureListener(IWindowGestureListener listener) { this.windowGestureListener = listener; }

    @Override public ICustomSupport getCustomSupport() { return customSupportProxy; }
    @Override public IWindowGestureListener getWindowGestureListener() { return windowGestureListener; }
    /**
     * Fixed at true: no field or setter backs it, so empty cells stay selectable whatever the host
     * configures.
     */
    @Override public boolean isEmptyCellWindowSelectable() { return true; }
    @Override public boolean isFreezeMode() { return freezeMode; }
    @Override public boolean isPipModeWhenWindowResume() { return pipModeWhenWindowResume; }
    @Override public boolean isPipModeWhenLandscapeScreen() { return pipModeWhenLandscapeScreen; }
    /**
     * Like the PIP offsets and the HTTP retry count below, this is a constant (false here) that
     * the host cannot override through this class.
     */
    @Override public boolean isForceDisableZOrderMediaOverlayInPIP() { return false; }
    @Override public boolean isFlingToChangePageEnable() { return flingToChangePageEnable; }
    /**
     * Fixed at true, so this setting always asks for window swaps to be animated.
     */
    @Override public boolean isAnimWhenSwapWindow() { return true; }
    @Override public boolean getDispatchTouchEvent() { return dispatchTouchEvent; }
    @Override public float getPIPChildOffsetX() { return 0; }
    @Override public float getPIPChildOffsetY() { return 0; }
    @Override public boolean isAddCustomViewWhenShow() { return addCustomViewWhenShow; }
    /**
     * The only setter placed among the getters. It stores the limit without clamping, and 0 is the
     * start value.
     */
    public void setMaxWindowCountLimit(int limit) { this.maxWindowCountLimit = limit; }
    @Override public int getMaxWindowCountLimit() { return maxWindowCountLimit; }
    @Override public boolean isPlayWhenInvisible() { return playWhenInvisible; }
    @Override public long getPlayWhenInvisibleTimeout() { return playWhenInvisibleTimeout; }
    @Override public boolean cancelSelectedWindowEnable() { return cancelSelectedWindowEnable; }
    @Override public boolean isVideoFitXYEnable() { return videoFitXY; }
    /**
     * Always 0, so readers of this setting see no HTTP play retries configured.
     */
    @Override public int getHttpPlayRetryTimes() { return 0; }
    @Override public int getRequestTimeOut() { return requestTimeOut; }
    @Override public boolean isScreenShotEnable() { return screenShotEnable; }
    @Override public boolean isShowDefaultSelectedBorder() { return showDefaultSelectedBorder; }
    @Override public boolean isNeedIndicator() { return needIndicator; }
    @Override public boolean isShowDefaultInitLayout() { return showDefaultInitLayout; }
    @Override public boolean isShowLoadingView() { return showLoadingView; }
    @Override public boolean isShowDefaultPlayFailedLayout() { return showDefaultPlayFailedLayout; }
    @Override public boolean isRetainEmpty() { return retainEmpty; }
}
