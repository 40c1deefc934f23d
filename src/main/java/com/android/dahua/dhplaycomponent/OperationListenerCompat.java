/*
 * Acts as a single IOperationListener that relays each callback it overrides to any number of
 * other IOperationListener objects kept in an insertion-ordered set. Every override except
 * onCellWindowModeChanged first runs the base-class version, then calls the same method on each
 * registered listener with the same arguments, in the order the listeners were added. The two
 * boolean callbacks merge answers differently: onMoveWindowEnd returns the last listener's result,
 * while onWindowDBClick stops at the first listener that returns true. The set is the only state,
 * and addListener and removeListener change it without any locking, so calling them during a
 * dispatch or from another thread can disturb the loop in progress.
 */
package com.android.dahua.dhplaycomponent;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class OperationListenerCompat extends IOperationListener {

    /**
     * LinkedHashSet keeps dispatch order equal to registration order and ignores a second add of
     * an equal listener, so an object registered twice is still called once per event. A null
     * entry would be accepted and would then throw NullPointerException at the next dispatch.
     */
    private final Set<IOperationListener> listeners = new LinkedHashSet();

    /**
     * Adding from inside a callback changes the set while it is being iterated, which can make the
     * iterator throw ConcurrentModificationException.
     */
    public void addListener(IOperationListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Same pattern as the rest of the class: base implementation first, then the listeners in
     * order; a listener that throws ends the loop, so the listeners after it miss the event.
     */
    public void onBeforePageChange() {
        super.onBeforePageChange();
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onBeforePageChange();
        }

    }

    /**
     * Does not call the base-class version, so only the registered listeners see this change; with
     * no listeners registered the call does nothing.
     */
    public void onCellWindowModeChanged(int i, CellWindowMode cellWindowMode, CellWindowMode cellWindowMode2) {
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onCellWindowModeChanged(i,cellWindowMode,cellWindowMode2);
        }
    }

    public void onControlClick(int i, ControlType controlType) {
        super.onControlClick(i, controlType);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onControlClick(i,controlType);
        }
    }

    public void onDoingSitPosition(int i, float x, float y) {
        super.onDoingSitPosition(i, x, y);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onDoingSitPosition(i, x, y);
        }
    }

    public void onFishEyeWindowUserClick(int i, float x, float y) {
        super.onFishEyeWindowUserClick(i, x, y);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onFishEyeWindowUserClick(i, x, y);
        }
    }

    public void onFishEyeWindowUserMoveBegin(int i, float x, float y) {
        super.onFishEyeWindowUserMoveBegin(i, x, y);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onFishEyeWindowUserMoveBegin(i, x, y);
        }
    }

    public void onFishEyeWindowUserMoveEnd(int i, float x, float y) {
        super.onFishEyeWindowUserMoveEnd(i, x, y);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onFishEyeWindowUserMoveEnd(i, x, y);
        }
    }

    public void onFishEyeWindowUserMoving(int i, float x, float y) {
        super.onFishEyeWindowUserMoving(i, x, y);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onFishEyeWindowUserMoving(i, x, y);
        }
    }

    public void onFishEyeZoomBegin(int i) {
        super.onFishEyeZoomBegin(i);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onFishEyeZoomBegin(i);
        }
    }

    public void onFishEyeZoomEnd(int i) {
        super.onFishEyeZoomEnd(i);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onFishEyeZoomEnd(i);
        }
    }

    public void onFishEyeZooming(int i, float x) {
        super.onFishEyeZooming(i, x);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onFishEyeZooming(i, x);
        }
    }

    /**
     * Both MotionEvent objects are the same instances for every listener, so a listener that
     * changes one alters what the later listeners receive.
     */
    public void onFlingMoving(int i, MotionEvent motionEvent, MotionEvent motionEvent2, float x, float y, Direction direction) {
        super.onFlingMoving(i, motionEvent, motionEvent2, x, y, direction);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onFlingMoving(i, motionEvent, motionEvent2, x, y,direction);
        }
    }

    public void onHelpClick(int i) {
        super.onHelpClick(i);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onHelpClick(i);
        }
    }

    /**
     * The byte array is passed by reference to each listener in turn, so writes by one listener
     * are visible to the listeners after it.
     */
    public void onIVSInfo(int i, int i2, String str, byte[] bArr, long j, long j2, long j3) {
        super.onIVSInfo(i, i2, str, bArr, j, j2, j3);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onIVSInfo(i, i2, str, bArr, j, j2,j3);
        }
    }

    public void onMaxWindow(int i, int i2, int i3) {
        super.onMaxWindow(i, i2, i3);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onMaxWindow(i, i2, i3);
        }
    }

    public void onMoveWindowBegin(int i) {
        super.onMoveWindowBegin(i);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onMoveWindowBegin(i);
        }
    }

    /**
     * Each listener overwrites the result, so the method returns the last listener's answer, and
     * the base result survives only when the set is empty. Example: listeners A then B returning
     * true and false give false.
     */
    public boolean onMoveWindowEnd(int i, float x, float y) {
        boolean boo = super.onMoveWindowEnd(i, x, y);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            boo = ((IOperationListener)ml_iterator.next()).onMoveWindowEnd(i, x, y);
        }
        return boo;
    }

    public void onMovingWindow(int i, float x, float y) {
        super.onMovingWindow(i, x, y);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onMovingWindow(i, x, y);
        }
    }

    public void onNoMorePage(boolean noMorePage) {
        super.onNoMorePage(noMorePage);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onNoMorePage(noMorePage);
        }
    }

    public void onPageChange(int i, int i2, int i3) {
        super.onPageChange(i, i2, i3);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onPageChange(i, i2,i3);
        }
    }

    public void onResumeWindow(int i, int i2, int i3) {
        super.onResumeWindow(i, i2, i3);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onResumeWindow(i, i2, i3);
        }
    }

    public void onScrollMoving(int i, MotionEvent motionEvent, MotionEvent motionEvent2, float x, float y, Direction direction) {
        super.onScrollMoving(i, motionEvent, motionEvent2, x, y, direction);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onScrollMoving(i, motionEvent, motionEvent2, x, y,direction);
        }
    }

    public void onSelectWinIndexChange(int i, int i2) {
        super.onSelectWinIndexChange(i, i2);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onSelectWinIndexChange(i, i2);
        }
    }

    public void onSplitNumber(int i, int i2, int i3, int i4) {
        super.onSplitNumber(i, i2, i3, i4);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onSplitNumber(i, i2, i3, i4);
        }
    }

    public void onStartSitPosition(int i, float x, float y) {
        super.onStartSitPosition(i, x, y);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onStartSitPosition(i, x, y);
        }
    }

    public void onStopSitPosition(int i, float x, float y) {
        super.onStopSitPosition(i, x, y);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onStopSitPosition(i, x, y);
        }

    }
    public void onSwapCell(int i, int i2) {
        super.onSwapCell(i, i2);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onSwapCell(i, i2);
        }
    }

    public void onTouch(int i, MotionEvent motionEvent) {
        super.onTouch(i, motionEvent);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onTouch(i,motionEvent);
        }
    }

    /**
     * The base result is ignored, and listeners are asked in order until one returns true.
     * Example: A returns false and B returns true, so C is never called and the method returns
     * true; with no listeners, or with every listener returning false, it returns false.
     */
    public boolean onWindowDBClick(int i, int i2) {
        super.onWindowDBClick(i, i2);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            if (((IOperationListener)ml_iterator.next()).onWindowDBClick(i, i2)){
                return true;
            }
        }
        return false;
    }

    public void onWindowSelected(int i) {
        super.onWindowSelected(i);
        Iterator ml_iterator = listeners.iterator();
        while (ml_iterator.hasNext()){
            ((IOperationListener)ml_iterator.next()).onWindowSelected(i);
        }
    }

    /**
     * Removal matches by equals, so any equal object removes the registered one; removing a
     * listener that is not present does nothing, and removing during a callback can make the
     * dispatch loop throw ConcurrentModificationException.
     */
    public void removeListener(IOperationListener iOperationListener) {
        this.listeners.remove(iOperationListener);
    }
}
