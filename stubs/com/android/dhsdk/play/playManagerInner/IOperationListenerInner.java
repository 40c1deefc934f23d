// Stand-in for the device SDK class com.android.dhsdk.play.playManagerInner.IOperationListenerInner (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.playManagerInner;

import android.view.MotionEvent;
import android.view.View;
import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.windowcomponent.entity.CellWindowModeState;
import com.android.dhsdk.play.windowcomponent.entity.ControlType;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;

public interface IOperationListenerInner {
    public default void onCellWindowDockerStateChanged(int winStartIndex, View windowDocker, boolean isOpen, CellWindowModeState windowModeState) {}
    public default void onCellWindowModeChanged(int winStartIndex, CellWindowMode oldMode, CellWindowMode newMode) {}
    public default void onChildViewDragEnd(int winIndex, float x, float y, int index) {}
    public default void onChildViewDragging(int winIndex, float x, float y) {}
    public default void onClick(int winIdStart, int winIndex) {}
    public default void onControlClick(int winIndex, ControlType controlType) {}
    public default void onDoingSitPosition(int windowIndex, float sitPositionX, float sitPositionY) {}
    public default void onEZoomBegin(int winIndex, int nIndex) {}
    public default void onEZoomEnd(int winIndex, int nIndex) {}
    public default void onEZooming(int winIndex, int nIndex, float scale) {}
    public default void onFishEyeWindowUserClick(int winIndex, float x, float y) {}
    public default void onFishEyeWindowUserMoveBegin(int winIndex, float x, float y) {}
    public default void onFishEyeWindowUserMoveEnd(int winIndex, float x, float y) {}
    public default void onFishEyeWindowUserMoving(int winIndex, float x, float y) {}
    public default void onFishEyeZoomBegin(int winIndex) {}
    public default void onFishEyeZoomEnd(int winIndex) {}
    public default void onFishEyeZooming(int winIndex, float scale) {}
    public default void onHelpClick(int winIndex) {}
    public default void onIVSInfo(int windowIndex, int chnIndex, String metaData, byte[] info, long time, long milsec, long pts) {}
    public default void onMaxWindow(int winIndex, int maxWindowReason, int extra) {}
    public default void onMoveWindowBegin(int winIndex) {}
    public default boolean onMoveWindowEnd(int winIndex) { return false; }
    public default void onMovingWindow(int src, float offsetX, float offsetY) {}
    public default void onPageChange(int winStartIndex, int currentPage, int nPageNum) {}
    public default void onPlayWindowModeChange(PlayWindowMode mode) {}
    public default void onRecordBegin(int nIndox) {}
    public default void onRecordEnd(int index, String[] recordRouteArray) {}
    public default void onRemoveWindow(int winIndex) {}
    public default void onRequestPlay(int loginId, int winIndex) {}
    public default void onRequestSeek(int winIndex) {}
    public default void onRequestStop(int loginId, int winIndex) {}
    public default void onResumeWindow(int winIndex, int reason, int extra) {}
    public default void onSavedScreenSnapshot(int startIndex, int winIndex, String path) {}
    public default void onScrollMoving(int winIndex, MotionEvent firstEvent, MotionEvent nowEvent, float eventX, float eventY, Direction direction) {}
    public default void onSelectWinIndexChange(int selectWinIndex, int oldSelectWinIndex) {}
    public default void onSnapshotBegin(int winIndex) {}
    public default void onSnapshotEnd(int windowIndex, String filePath, boolean isSnapshotSuccess) {}
    public default void onSplitNumber(int src, int target, int numX, int numY) {}
    public default void onStartSitPosition(int windowIndex, float sitPositionX, float sitPositionY) {}
    public default void onStopSitPosition(int windowIndex, float sitPositionX, float sitPositionY) {}
    public default void onSwapCell(int target, int src) {}
    public default void onSwapTargetWindow(int nIndp) {}
    public default void onTalkStart(int ctr) {}
    public default void onTalkStop(int ctr) {}
    public default void onTouch(int winIndex, MotionEvent event) {}
    public default boolean onWindowDBClick(int winIdStart, int winIndex) { return false; }
    public default boolean onWindowDBClick(int winIdStart, int winIndex, int extra) { return false; }
    public default void onWindowLongPress(int windowIndex, boolean isSelected) {}
    public default void onWindowSelected(int winIndex) {}
    public default void onWindowUnSelected(int winIndex) {}
    public default void onWindowVisibleChanged(int winIndex, boolean isVisible) {}
}
