/*
 * Adapts play-component window events to the PlayView. The constructor creates one
 * OperationListenerImpl and registers it with the play manager, so all gestures, page and
 * selection changes, control clicks and IVS data from the component go through it. Most callbacks
 * pass their arguments straight to the view. A few also act on the play manager: a double click
 * resets zoom, and fish-eye drags drive start, move and end on the manager. Control clicks become
 * WinClickType values, and IVS bytes reach the view as text.
 */
package com.mm.android.playmodule.dipatcher;

import android.text.TextUtils;
import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dahua.dhplaycomponent.IOperationListener;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.mm.android.playmodule.base.BasePresenter2;
import com.mm.android.playmodule.manager.PlayViewManager;
import com.mm.android.playmodule.manager.PlayWindowController;
import com.mm.android.playmodule.mvp.presenter.BasePlayPresenter;

import java.lang.ref.WeakReference;

import app.data.store.DataStore2;
import app.playback.ui.PlayView;

public class WindowOperationDispatcher<T extends PlayView, F extends DataStore2> extends BasePresenter2<T, F> {
    /**
     * Holds the listener given to the play manager.
     */
    OperationListenerImpl listener;

    public WindowOperationDispatcher(WeakReference<T> weakReference, F f, PlayViewManager playViewManager, PlayWindowController playWindowController, BasePlayPresenter basePlayPresenter) {
        super(weakReference, f, playViewManager, playWindowController, basePlayPresenter);
        OperationListenerImpl operationListenerImpl = new OperationListenerImpl();
        this.listener = operationListenerImpl;
        this.playManager.setOperationListener(operationListenerImpl);
    }

    /**
     * Sent to PlayView.onWindowClick for each handled window control.
     */
    public enum WinClickType {
        open,
        refresh,
        replay
    }

    public class OperationListenerImpl extends IOperationListener {

        /**
         * The view is told first in all cases; the method always returns false.
         */
        @Override
        public boolean onWindowDBClick(int i, int i2) {
            ((PlayView) WindowOperationDispatcher.this.viewRef.get()).onWindowDBClick(i, i2);
            // Windows that are not playing keep their scale.
            if (!WindowOperationDispatcher.this.presenter.isWindowPlaying(i)) {
                return false;
            }
            // A double click on a zoomed window restores its original scale
            if (WindowOperationDispatcher.this.playManager.getWindowScale(i) > 1.0f) {
                WindowOperationDispatcher.this.playManager.setWindowIdentity(i);
                return false;
            }
            return false;
        }

        @Override
        public void onPageChange(int i, int i2, int i3) {
            ((PlayView) WindowOperationDispatcher.this.viewRef.get()).onPageChange(i, i2, i3);
        }

        @Override
        public void onScrollMoving(int i, MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2, Direction direction) {
            ((PlayView) WindowOperationDispatcher.this.viewRef.get()).onWindowFling(i, motionEvent, motionEvent2, f, f2);
        }

        @Override
        public void onCellWindowModeChanged(int i, CellWindowMode cellWindowMode, CellWindowMode cellWindowMode2) {
            ((PlayView) WindowOperationDispatcher.this.viewRef.get()).onCellWindowModeChanged(i, cellWindowMode, cellWindowMode2);
        }

        @Override
        public void onTouch(int i, MotionEvent motionEvent) {
            ((PlayView) WindowOperationDispatcher.this.viewRef.get()).onTouch(i, motionEvent);
        }

        @Override
        public void onControlClick(int i, ControlType controlType) {
            // Open, refresh and replay controls map to the matching WinClickType; other control
            // types are ignored.
            if (ControlType.Control_Open == controlType) {
                ((PlayView) WindowOperationDispatcher.this.viewRef.get()).onWindowClick(i, WinClickType.open);
            } else if (ControlType.Control_Reflash == controlType) {
                ((PlayView) WindowOperationDispatcher.this.viewRef.get()).onWindowClick(i, WinClickType.refresh);
            } else if (ControlType.Control_Replay != controlType) {
            } else {
                ((PlayView) WindowOperationDispatcher.this.viewRef.get()).onWindowClick(i, WinClickType.replay);
            }
        }

        @Override
        public void onFishEyeZooming(int i, float f) {
            ((PlayView) WindowOperationDispatcher.this.viewRef.get()).onFishEyeZooming(i, f);
        }

        @Override
        public void onFishEyeZoomEnd(int i) {
            ((PlayView) WindowOperationDispatcher.this.viewRef.get()).onFishEyeZoomEnd(i);
        }

        @Override
        public void onFishEyeZoomBegin(int i) {
            ((PlayView) WindowOperationDispatcher.this.viewRef.get()).onFishEyeZoomBegin(i);
        }

        @Override
        public void onFishEyeWindowUserMoving(int i, float f, float f2) {
            // The manager moves the fish-eye view before the view is told of the drag.
            WindowOperationDispatcher.this.playManager.doFishEye(i, f, f2);
            ((PlayView) WindowOperationDispatcher.this.viewRef.get()).onFishEyeWindowUserMoving(i, f, f2);
        }

        @Override
        public void onFishEyeWindowUserMoveEnd(int i, float f, float f2) {
            // The manager ends the fish-eye drag before the view is told.
            WindowOperationDispatcher.this.playManager.endFishEye(i);
            ((PlayView) WindowOperationDispatcher.this.viewRef.get()).onFishEyeWindowUserMoveEnd(i, f, f2);
        }

        @Override
        public void onFishEyeWindowUserMoveBegin(int i, float f, float f2) {
            ((PlayView) WindowOperationDispatcher.this.viewRef.get()).onFishEyeWindowUserMoveBegin(i, f, f2);
            // The view is told of the drag start before the manager starts fish-eye tracking, the
            // reverse of move and end.
            WindowOperationDispatcher.this.playManager.startFishEye(i, f, f2);
        }

        @Override
        public void onFishEyeWindowUserClick(int i, float f, float f2) {
            ((PlayView) WindowOperationDispatcher.this.viewRef.get()).onFishEyeWindowUserClick(i, f, f2);
        }

        @Override
        public void onMovingWindow(int i, float f, float f2) {
            ((PlayView) WindowOperationDispatcher.this.viewRef.get()).onMovingWindow(i, f, f2);
        }

        @Override
        public boolean onMoveWindowEnd(int i, float f, float f2) {
            // The view's answer is passed back to the play component.
            return ((PlayView) WindowOperationDispatcher.this.viewRef.get()).onMoveWindowEnd(i, f, f2);
        }

        @Override
        public void onMoveWindowBegin(int i) {
            ((PlayView) WindowOperationDispatcher.this.viewRef.get()).onMoveWindowBegin(i);
        }

        @Override
        public void onIVSInfo(int i, int i2, String str, byte[] bArr, long j, long j2, long j3) {
            // The base handling runs first; null or empty byte arrays stop there.
            super.onIVSInfo(i, i2, str, bArr, j, j2, j3);
            if (bArr != null && bArr.length > 0) {
                // The bytes are decoded with the platform default charset, and empty text is not
                // forwarded as a started stream.
                String str2 = new String(bArr);
                if (TextUtils.isEmpty(str2)) {
                    return;
                }
                ((PlayView) WindowOperationDispatcher.this.viewRef.get()).onStreamStarted(i, i2, str2);
            }
        }

        @Override
        public void onSelectWinIndexChange(int i, int i2) {
            ((PlayView) WindowOperationDispatcher.this.viewRef.get()).onSelectWinIndexChange(i, i2);
        }

        @Override
        public void onWindowSelected(int i) {
            ((PlayView) WindowOperationDispatcher.this.viewRef.get()).onWindowSelected(i);
        }

        @Override
        public void onSplitNumber(int i, int i2, int i3, int i4) {
            ((PlayView) WindowOperationDispatcher.this.viewRef.get()).onSplitNumber(i, i2, i3, i4);
        }
    }
}
