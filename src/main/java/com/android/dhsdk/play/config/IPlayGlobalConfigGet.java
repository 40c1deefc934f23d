/*
 * Read-only side of the play settings: it declares only getters and no setters, so code handed
 * this type can read the settings but cannot change them. PlayGlobalConfig implements it and adds
 * the setters.
 */
package com.android.dhsdk.play.config;

import com.android.dhsdk.play.ICustomSupport;
import com.android.dhsdk.play.windowcomponent.event.IWindowGestureListener;

/** The play module's global settings as the cell windows read them. */
public interface IPlayGlobalConfigGet {
    ICustomSupport getCustomSupport();
    IWindowGestureListener getWindowGestureListener();
    boolean isEmptyCellWindowSelectable();
    boolean isFreezeMode();
    boolean isPipModeWhenWindowResume();
    boolean isPipModeWhenLandscapeScreen();
    boolean isForceDisableZOrderMediaOverlayInPIP();
    boolean isFlingToChangePageEnable();
    boolean isAnimWhenSwapWindow();
    /**
     * Named like a getter of a value but returns a boolean switch; in PlayGlobalConfig it starts
     * true.
     */
    boolean getDispatchTouchEvent();
    float getPIPChildOffsetX();
    float getPIPChildOffsetY();
    boolean isAddCustomViewWhenShow();
    int getMaxWindowCountLimit();
    boolean isPlayWhenInvisible();
    long getPlayWhenInvisibleTimeout();
    boolean cancelSelectedWindowEnable();
    boolean isVideoFitXYEnable();
    int getHttpPlayRetryTimes();
    int getRequestTimeOut();
    boolean isScreenShotEnable();
    boolean isShowDefaultSelectedBorder();
    boolean isNeedIndicator();
    boolean isShowDefaultInitLayout();
    boolean isShowLoadingView();
    boolean isShowDefaultPlayFailedLayout();
    boolean isRetainEmpty();
}
