/*
 * Gives a do-nothing implementation of the window operation callbacks: selection, dragging and
 * moving windows, swapping cells, layout and page changes, recording, snapshots, zoom, fisheye,
 * sit position and talk events. Each void method has an empty body and each boolean method returns
 * false, so a subclass overrides only the events it handles. Nothing is stored, so an instance
 * holds no state.
 */
package com.android.dhsdk.play;

import android.view.MotionEvent;
import android.view.View;

import com.android.dhsdk.play.playManagerInner.IOperationListenerInner;
import com.android.dhsdk.play.windowcomponent.entity.CellWindowModeState;
import com.android.dhsdk.play.windowcomponent.entity.ControlType;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;

/**
 * Concrete, so a caller can pass an instance as is when it wants no reaction to window operations.
 */
public class IOperationListener implements IOperationListenerInner {
    /**
     * Selected and unselected are separate callbacks, alongside onWindowSelect, which passes the
     * state as a flag; each has an empty body.
     */
    @Override
    public void onWindowSelected(int winIndex) {

    }

    @Override
    public void onWindowUnSelected(int winIndex) {

    }

    /** A window was selected or unselected, by the given kind of touch. */
    public void onWindowSelect(int winIndex, boolean isSelect, int type) {

    }

    @Override
    public void onWindowLongPress(int windowIndex, boolean isSelected) {

    }

    @Override
    public void onMovingWindow(int src, float offsetX, float offsetY) {

    }

    @Override
    public void onChildViewDragging(int winIndex, float x, float y) {

    }

    @Override
    public void onChildViewDragEnd(int winIndex, float x, float y, int index) {

    }


    @Override
    public void onMoveWindowBegin(int winIndex) {

    }

    @Override
    public boolean onMoveWindowEnd(int winIndex) {
       // Reports false, the answer a subclass inherits unless it overrides the end of a window
       // move.
       return false;
    }

    @Override
    public void onSwapCell(int target, int src) {

    }

    @Override
    public void onRemoveWindow(int winIndex) {

    }

    @Override
    public void onResumeWindow(int winIndex, int reason, int extra) {

    }

    @Override
    public void onMaxWindow(int winIndex, int maxWindowReason, int extra) {

    }

    /**
     * Passes both the old and the new CellWindowMode, so a subclass can compare them without
     * keeping its own copy.
     */
    @Override
    public void onCellWindowModeChanged(int winStartIndex, CellWindowMode oldMode, CellWindowMode newMode) {

    }

    @Override
    public void onCellWindowDockerStateChanged(int winStartIndex, View windowDocker, boolean isOpen, CellWindowModeState windowModeState) {

    }

    @Override
    public void onWindowVisibleChanged(int winIndex, boolean isVisible) {

    }

    @Override
    public void onSwapTargetWindow(int nIndp) {

    }

    @Override
    public void onSelectWinIndexChange(int selectWinIndex, int oldSelectWinIndex) {

    }

    @Override
    public void onSplitNumber(int src, int target, int numX, int numY) {

    }

    @Override
    public void onPlayWindowModeChange(PlayWindowMode mode) {

    }

    @Override
    public void onRecordBegin(int nIndox) {

    }

    /**
     * Ends a recording with an array of strings rather than a single value.
     */
    @Override
    public void onRecordEnd(int index, String[] recordRouteArray) {

    }

    @Override
    public void onSnapshotBegin(int winIndex) {

    }

    @Override
    public void onSnapshotEnd(int windowIndex, String filePath, boolean isSnapshotSuccess) {

    }

    @Override
    public void onControlClick(int winIndex, ControlType controlType) {

    }

    @Override
    public void onPageChange(int winStartIndex, int currentPage, int nPageNum) {

    }

    public void onNoMorePage(boolean isNext) {

    }

    @Override
    public boolean onWindowDBClick(int winIdStart, int winIndex) {
        // Both double-click overloads answer false. The second one carries an extra int and is a
        // separate method, so overriding one does not change the other.
        return false;
    }

    @Override
    public boolean onWindowDBClick(int winIdStart, int winIndex, int extra) {
        return false;
    }

    @Override
    public void onClick(int winIdStart, int winIndex) {

    }

    /**
     * Receives the raw MotionEvent; Android may recycle event objects after dispatch, so a
     * subclass that keeps one should copy it with MotionEvent.obtain.
     */
    @Override
    public void onTouch(int winIndex, MotionEvent event) {

    }

    @Override
    public void onIVSInfo(int windowIndex, int chnIndex, String metaData, byte[] info, long time, long milsec, long pts) {

    }

    @Override
    public void onHelpClick(int winIndex) {

    }

    /**
     * Gives both the first event of the gesture and the current one, plus a Direction, so the
     * subclass need not track where the gesture started.
     */
    @Override
    public void onScrollMoving(int winIndex, MotionEvent firstEvent, MotionEvent nowEvent, float eventX, float eventY, Direction direction) {

    }

    public void onFlingMoving(int winIndex, MotionEvent firstEvent, MotionEvent eventNow, float velocityX, float velocityY, Direction direction) {

    }

    @Override
    public void onFishEyeZoomBegin(int winIndex) {

    }

    @Override
    public void onFishEyeZooming(int winIndex, float scale) {

    }

    @Override
    public void onFishEyeZoomEnd(int winIndex) {

    }

    @Override
    public void onFishEyeWindowUserClick(int winIndex, float x, float y) {

    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int winIndex, float x, float y) {

    }

    @Override
    public void onFishEyeWindowUserMoving(int winIndex, float x, float y) {

    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int winIndex, float x, float y) {

    }

    /**
     * EZoom comes as three callbacks: begin, zooming with a scale, and end; each is empty here.
     */
    @Override
    public void onEZoomBegin(int winIndex, int nIndex){

    }
    @Override
    public void onEZooming(int winIndex, int nIndex, float scale){

    }
    @Override
    public void onEZoomEnd(int winIndex, int nIndex){

    }

    @Override
    public void onStartSitPosition(int windowIndex, float sitPositionX, float sitPositionY) {

    }
    @Override
    public void onDoingSitPosition(int windowIndex, float sitPositionX, float sitPositionY) {

    }
    @Override
    public void onStopSitPosition(int windowIndex, float sitPositionX, float sitPositionY) {

    }
    @Override
    public void onTalkStart(int ctr) {

    }
    @Override
    public void onTalkStop(int ctr) {

    }


    /**
     * Request callbacks take a login id with the window index, except the seek request, which
     * takes the window index only.
     */
    @Override
    public void onRequestPlay(int loginId, int winIndex) {

    }
    @Override
    public void onRequestStop(int loginId, int winIndex) {

    }
    @Override
    public void onRequestSeek(int winIndex) {

    }
    @Override
    public void onSavedScreenSnapshot(int startIndex, int winIndex, String path) {

    }


    /**
     * Takes no arguments, unlike onPageChange, which reports the start index and the page numbers.
     */
    public void onBeforePageChange() {}

}
