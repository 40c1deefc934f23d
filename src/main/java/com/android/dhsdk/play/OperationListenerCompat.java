/*
 * Lets the play manager hold a single operation listener while the host registers any number of
 * them. Each override first runs the inherited implementation, then hands the unchanged arguments
 * to every registered listener in turn. The listeners live in an insertion-ordered set, so a
 * listener added twice is called once, at its first position, and removing one that was never
 * added does nothing. Nothing is copied or filtered on the way, so all listeners see the same
 * event objects and arrays. The only state is the set itself, changed only through addListener and
 * removeListener.
 */
package com.android.dhsdk.play;

import android.view.MotionEvent;
import android.view.View;
import com.android.dhsdk.play.windowcomponent.entity.CellWindowModeState;
import com.android.dhsdk.play.windowcomponent.entity.ControlType;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Hands every operation callback to all registered listeners, in the order they were added. A
 * double click stops at the first listener that takes it; other boolean callbacks return the last
 * listener's answer.
 */
public class OperationListenerCompat extends IOperationListener {

    /**
     * LinkedHashSet gives both the call order (order of first addition) and deduplication by
     * equals and hashCode. Dispatch iterates it directly, so a listener that calls addListener or
     * removeListener from inside a callback makes the iterator throw
     * ConcurrentModificationException; changes must be made outside a dispatch. The set is not
     * synchronized, so adds, removes and dispatches must not run on different threads at the same
     * time.
     */
    private final Set<IOperationListener> listeners = new LinkedHashSet<>();

    /**
     * A second add of the same listener leaves the set unchanged, so the listener is still called
     * once per event, and one removeListener takes it out. PlayManagerProxy.addOnOperationListener
     * drops null before calling here.
     */
    public void addListener(IOperationListener listener) {
        listeners.add(listener);
    }

    /**
     * Takes effect from the next dispatched event. Removing a listener that is not in the set is a
     * no-op.
     */
    public void removeListener(IOperationListener listener) {
        listeners.remove(listener);
    }

    /**
     * The inherited onWindowSelected runs before any registered listener, and every override below
     * follows the same order, so no listener can run ahead of the base-class handling.
     */
    @Override
    public void onWindowSelected(int winIndex) {
        super.onWindowSelected(winIndex);
        // Iteration follows insertion order, so a listener added earlier always sees an event
        // before the ones added after it.
        for (IOperationListener listener : listeners) {
            listener.onWindowSelected(winIndex);
        }
    }

    @Override
    public void onWindowUnSelected(int winIndex) {
        super.onWindowUnSelected(winIndex);
        for (IOperationListener listener : listeners) {
            listener.onWindowUnSelected(winIndex);
        }
    }

    @Override
    public void onWindowLongPress(int windowIndex, boolean isSelected) {
        super.onWindowLongPress(windowIndex, isSelected);
        for (IOperationListener listener : listeners) {
            listener.onWindowLongPress(windowIndex, isSelected);
        }
    }

    /**
     * Offsets are passed through exactly as received; no listener's answer or change reaches the
     * next one, because the method returns nothing.
     */
    @Override
    public void onMovingWindow(int src, float offsetX, float offsetY) {
        super.onMovingWindow(src, offsetX, offsetY);
        for (IOperationListener listener : listeners) {
            listener.onMovingWindow(src, offsetX, offsetY);
        }
    }

    @Override
    public void onChildViewDragging(int winIndex, float x, float y) {
        super.onChildViewDragging(winIndex, x, y);
        for (IOperationListener listener : listeners) {
            listener.onChildViewDragging(winIndex, x, y);
        }
    }

    @Override
    public void onChildViewDragEnd(int winIndex, float x, float y, int index) {
        super.onChildViewDragEnd(winIndex, x, y, index);
        for (IOperationListener listener : listeners) {
            listener.onChildViewDragEnd(winIndex, x, y, index);
        }
    }

    @Override
    public void onMoveWindowBegin(int winIndex) {
        super.onMoveWindowBegin(winIndex);
        for (IOperationListener listener : listeners) {
            listener.onMoveWindowBegin(winIndex);
        }
    }

    /**
     * result starts as the inherited answer and is overwritten by each listener, so only the last
     * one counts. With listener A returning true and then B returning false, the method returns
     * false. With no listeners it returns whatever the inherited onMoveWindowEnd gave. Every
     * listener is still called, whatever the earlier ones returned.
     */
    @Override
    public boolean onMoveWindowEnd(int winIndex) {
        boolean result = super.onMoveWindowEnd(winIndex);
        for (IOperationListener listener : listeners) {
            result = listener.onMoveWindowEnd(winIndex);
        }
        return result;
    }

    /**
     * The arguments keep their received order, target first and then src, for every listener.
     */
    @Override
    public void onSwapCell(int target, int src) {
        super.onSwapCell(target, src);
        for (IOperationListener listener : listeners) {
            listener.onSwapCell(target, src);
        }
    }

    @Override
    public void onRemoveWindow(int winIndex) {
        super.onRemoveWindow(winIndex);
        for (IOperationListener listener : listeners) {
            listener.onRemoveWindow(winIndex);
        }
    }

    @Override
    public void onResumeWindow(int winIndex, int reason, int extra) {
        super.onResumeWindow(winIndex, reason, extra);
        for (IOperationListener listener : listeners) {
            listener.onResumeWindow(winIndex, reason, extra);
        }
    }

    @Override
    public void onMaxWindow(int winIndex, int maxWindowReason, int extra) {
        super.onMaxWindow(winIndex, maxWindowReason, extra);
        for (IOperationListener listener : listeners) {
            listener.onMaxWindow(winIndex, maxWindowReason, extra);
        }
    }

    @Override
    public void onCellWindowModeChanged(int winStartIndex, CellWindowMode oldMode, CellWindowMode newMode) {
        super.onCellWindowModeChanged(winStartIndex, oldMode, newMode);
        for (IOperationListener listener : listeners) {
            listener.onCellWindowModeChanged(winStartIndex, oldMode, newMode);
        }
    }

    @Override
    public void onCellWindowDockerStateChanged(int winStartIndex, View windowDocker, boolean isOpen, CellWindowModeState windowModeState) {
        super.onCellWindowDockerStateChanged(winStartIndex, windowDocker, isOpen, windowModeState);
        for (IOperationListener listener : listeners) {
            listener.onCellWindowDockerStateChanged(winStartIndex, windowDocker, isOpen, windowModeState);
        }
    }

    @Override
    public void onWindowVisibleChanged(int winIndex, boolean isVisible) {
        super.onWindowVisibleChanged(winIndex, isVisible);
        for (IOperationListener listener : listeners) {
            listener.onWindowVisibleChanged(winIndex, isVisible);
        }
    }

    @Override
    public void onSwapTargetWindow(int nIndp) {
        super.onSwapTargetWindow(nIndp);
        for (IOperationListener listener : listeners) {
            listener.onSwapTargetWindow(nIndp);
        }
    }

    @Override
    public void onSelectWinIndexChange(int selectWinIndex, int oldSelectWinIndex) {
        super.onSelectWinIndexChange(selectWinIndex, oldSelectWinIndex);
        for (IOperationListener listener : listeners) {
            listener.onSelectWinIndexChange(selectWinIndex, oldSelectWinIndex);
        }
    }

    @Override
    public void onSplitNumber(int src, int target, int numX, int numY) {
        super.onSplitNumber(src, target, numX, numY);
        for (IOperationListener listener : listeners) {
            listener.onSplitNumber(src, target, numX, numY);
        }
    }

    @Override
    public void onPlayWindowModeChange(PlayWindowMode mode) {
        super.onPlayWindowModeChange(mode);
        for (IOperationListener listener : listeners) {
            listener.onPlayWindowModeChange(mode);
        }
    }

    @Override
    public void onRecordBegin(int nIndox) {
        super.onRecordBegin(nIndox);
        for (IOperationListener listener : listeners) {
            listener.onRecordBegin(nIndox);
        }
    }

    /**
     * The same recordRouteArray instance goes to every listener, so a listener that writes into it
     * changes what the listeners after it receive.
     */
    @Override
    public void onRecordEnd(int index, String[] recordRouteArray) {
        super.onRecordEnd(index, recordRouteArray);
        for (IOperationListener listener : listeners) {
            listener.onRecordEnd(index, recordRouteArray);
        }
    }

    @Override
    public void onSnapshotBegin(int winIndex) {
        super.onSnapshotBegin(winIndex);
        for (IOperationListener listener : listeners) {
            listener.onSnapshotBegin(winIndex);
        }
    }

    @Override
    public void onSnapshotEnd(int windowIndex, String filePath, boolean isSnapshotSuccess) {
        super.onSnapshotEnd(windowIndex, filePath, isSnapshotSuccess);
        for (IOperationListener listener : listeners) {
            listener.onSnapshotEnd(windowIndex, filePath, isSnapshotSuccess);
        }
    }

    @Override
    public void onControlClick(int winIndex, ControlType controlType) {
        super.onControlClick(winIndex, controlType);
        for (IOperationListener listener : listeners) {
            listener.onControlClick(winIndex, controlType);
        }
    }

    /**
     * The three page values are passed straight through; nothing here checks that currentPage lies
     * within nPageNum.
     */
    @Override
    public void onPageChange(int winStartIndex, int currentPage, int nPageNum) {
        super.onPageChange(winStartIndex, currentPage, nPageNum);
        for (IOperationListener listener : listeners) {
            listener.onPageChange(winStartIndex, currentPage, nPageNum);
        }
    }

    @Override
    public void onNoMorePage(boolean isNext) {
        super.onNoMorePage(isNext);
        for (IOperationListener listener : listeners) {
            listener.onNoMorePage(isNext);
        }
    }

    /**
     * The inherited answer is discarded, so only listeners decide the result. With listeners A
     * (false), B (true) and C, the loop calls A and then B, returns true, and C never hears the
     * click. With no listeners, or with all of them returning false, the result is false even if
     * the inherited method returned true.
     */
    @Override
    public boolean onWindowDBClick(int winIdStart, int winIndex) {
        super.onWindowDBClick(winIdStart, winIndex);
        for (IOperationListener listener : listeners) {
            if (listener.onWindowDBClick(winIdStart, winIndex)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the same first-taker rule as the two-argument overload, with extra passed through.
     * PlayManagerProxy.onWindowDBClick calls both overloads for one double click, so a listener
     * may be asked twice about the same click.
     */
    @Override
    public boolean onWindowDBClick(int winIdStart, int winIndex, int extra) {
        super.onWindowDBClick(winIdStart, winIndex, extra);
        for (IOperationListener listener : listeners) {
            if (listener.onWindowDBClick(winIdStart, winIndex, extra)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(int winIdStart, int winIndex) {
        super.onClick(winIdStart, winIndex);
        for (IOperationListener listener : listeners) {
            listener.onClick(winIdStart, winIndex);
        }
    }

    /**
     * One MotionEvent object goes to every listener. A listener that changes it, for example
     * through offsetLocation, or recycles it, changes or breaks what the later listeners see.
     */
    @Override
    public void onTouch(int winIndex, MotionEvent event) {
        super.onTouch(winIndex, event);
        for (IOperationListener listener : listeners) {
            listener.onTouch(winIndex, event);
        }
    }

    /**
     * info is the same byte array for all listeners. The seven values are passed positionally, so
     * a caller's argument names need not match the ones here.
     */
    @Override
    public void onIVSInfo(int windowIndex, int chnIndex, String metaData, byte[] info, long time, long milsec, long pts) {
        super.onIVSInfo(windowIndex, chnIndex, metaData, info, time, milsec, pts);
        for (IOperationListener listener : listeners) {
            listener.onIVSInfo(windowIndex, chnIndex, metaData, info, time, milsec, pts);
        }
    }

    @Override
    public void onHelpClick(int winIndex) {
        super.onHelpClick(winIndex);
        for (IOperationListener listener : listeners) {
            listener.onHelpClick(winIndex);
        }
    }

    /**
     * firstEvent and nowEvent are shared across listeners in the same way as the event in onTouch.
     */
    @Override
    public void onScrollMoving(int winIndex, MotionEvent firstEvent, MotionEvent nowEvent, float eventX, float eventY, Direction direction) {
        super.onScrollMoving(winIndex, firstEvent, nowEvent, eventX, eventY, direction);
        for (IOperationListener listener : listeners) {
            listener.onScrollMoving(winIndex, firstEvent, nowEvent, eventX, eventY, direction);
        }
    }

    @Override
    public void onFlingMoving(int winIndex, MotionEvent firstEvent, MotionEvent eventNow, float velocityX, float velocityY, Direction direction) {
        super.onFlingMoving(winIndex, firstEvent, eventNow, velocityX, velocityY, direction);
        for (IOperationListener listener : listeners) {
            listener.onFlingMoving(winIndex, firstEvent, eventNow, velocityX, velocityY, direction);
        }
    }

    @Override
    public void onFishEyeZoomBegin(int winIndex) {
        super.onFishEyeZoomBegin(winIndex);
        for (IOperationListener listener : listeners) {
            listener.onFishEyeZoomBegin(winIndex);
        }
    }

    @Override
    public void onFishEyeZooming(int winIndex, float scale) {
        super.onFishEyeZooming(winIndex, scale);
        for (IOperationListener listener : listeners) {
            listener.onFishEyeZooming(winIndex, scale);
        }
    }

    @Override
    public void onFishEyeZoomEnd(int winIndex) {
        super.onFishEyeZoomEnd(winIndex);
        for (IOperationListener listener : listeners) {
            listener.onFishEyeZoomEnd(winIndex);
        }
    }

    @Override
    public void onFishEyeWindowUserClick(int winIndex, float x, float y) {
        super.onFishEyeWindowUserClick(winIndex, x, y);
        for (IOperationListener listener : listeners) {
            listener.onFishEyeWindowUserClick(winIndex, x, y);
        }
    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int winIndex, float x, float y) {
        super.onFishEyeWindowUserMoveBegin(winIndex, x, y);
        for (IOperationListener listener : listeners) {
            listener.onFishEyeWindowUserMoveBegin(winIndex, x, y);
        }
    }

    @Override
    public void onFishEyeWindowUserMoving(int winIndex, float x, float y) {
        super.onFishEyeWindowUserMoving(winIndex, x, y);
        for (IOperationListener listener : listeners) {
            listener.onFishEyeWindowUserMoving(winIndex, x, y);
        }
    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int winIndex, float x, float y) {
        super.onFishEyeWindowUserMoveEnd(winIndex, x, y);
        for (IOperationListener listener : listeners) {
            listener.onFishEyeWindowUserMoveEnd(winIndex, x, y);
        }
    }

    @Override
    public void onEZoomBegin(int winIndex, int nIndex) {
        super.onEZoomBegin(winIndex, nIndex);
        for (IOperationListener listener : listeners) {
            listener.onEZoomBegin(winIndex, nIndex);
        }
    }

    /**
     * The arguments keep their positions. PlayManagerProxy.onEZooming passes its sub index in the
     * nIndex slot.
     */
    @Override
    public void onEZooming(int winIndex, int nIndex, float scale) {
        super.onEZooming(winIndex, nIndex, scale);
        for (IOperationListener listener : listeners) {
            listener.onEZooming(winIndex, nIndex, scale);
        }
    }

    @Override
    public void onEZoomEnd(int winIndex, int nIndex) {
        super.onEZoomEnd(winIndex, nIndex);
        for (IOperationListener listener : listeners) {
            listener.onEZoomEnd(winIndex, nIndex);
        }
    }

    @Override
    public void onStartSitPosition(int windowIndex, float sitPositionX, float sitPositionY) {
        super.onStartSitPosition(windowIndex, sitPositionX, sitPositionY);
        for (IOperationListener listener : listeners) {
            listener.onStartSitPosition(windowIndex, sitPositionX, sitPositionY);
        }
    }

    @Override
    public void onDoingSitPosition(int windowIndex, float sitPositionX, float sitPositionY) {
        super.onDoingSitPosition(windowIndex, sitPositionX, sitPositionY);
        for (IOperationListener listener : listeners) {
            listener.onDoingSitPosition(windowIndex, sitPositionX, sitPositionY);
        }
    }

    @Override
    public void onStopSitPosition(int windowIndex, float sitPositionX, float sitPositionY) {
        super.onStopSitPosition(windowIndex, sitPositionX, sitPositionY);
        for (IOperationListener listener : listeners) {
            listener.onStopSitPosition(windowIndex, sitPositionX, sitPositionY);
        }
    }

    /**
     * Talk start and stop reach these listeners through PlayManagerProxy.onTalkStart and
     * onTalkStop, which pass the window index as ctr.
     */
    @Override
    public void onTalkStart(int ctr) {
        super.onTalkStart(ctr);
        for (IOperationListener listener : listeners) {
            listener.onTalkStart(ctr);
        }
    }

    @Override
    public void onTalkStop(int ctr) {
        super.onTalkStop(ctr);
        for (IOperationListener listener : listeners) {
            listener.onTalkStop(ctr);
        }
    }

    @Override
    public void onRequestPlay(int loginId, int winIndex) {
        super.onRequestPlay(loginId, winIndex);
        for (IOperationListener listener : listeners) {
            listener.onRequestPlay(loginId, winIndex);
        }
    }

    @Override
    public void onRequestStop(int loginId, int winIndex) {
        super.onRequestStop(loginId, winIndex);
        for (IOperationListener listener : listeners) {
            listener.onRequestStop(loginId, winIndex);
        }
    }

    @Override
    public void onRequestSeek(int winIndex) {
        super.onRequestSeek(winIndex);
        for (IOperationListener listener : listeners) {
            listener.onRequestSeek(winIndex);
        }
    }

    /**
     * startIndex and winIndex are passed as received. PlayManagerProxy fills them with its window
     * index and its sub index.
     */
    @Override
    public void onSavedScreenSnapshot(int startIndex, int winIndex, String path) {
        super.onSavedScreenSnapshot(startIndex, winIndex, path);
        for (IOperationListener listener : listeners) {
            listener.onSavedScreenSnapshot(startIndex, winIndex, path);
        }
    }

    /**
     * Takes no arguments, so listeners learn only that a page change is about to happen. The page
     * numbers come separately through onPageChange.
     */
    @Override
    public void onBeforePageChange() {
        super.onBeforePageChange();
        for (IOperationListener listener : listeners) {
            listener.onBeforePageChange();
        }
    }
}
