package com.android.dahua.dhplaycomponent.windowcomponent.event;

import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IMessage;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindowListener;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.IWindowCall;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellPlayWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

/**
 * Stand-in for the play SDK's event manager (outside code, not served: part of a player and
 * renderer), which turns the cell windows' gestures and the window manager's calls into page,
 * maximise and swap actions. A plain stand-in: it hands a player's report of a begun stream on to
 * the play window's listener; every other call it takes and acts on none.
 */
public class EventManager implements IMessage, IWindowCall {
    private final PlayWindow playWindow;

    public EventManager(PlayWindow playWindow) { this.playWindow = playWindow; }

    public boolean doMaxResumeCellWin(CellWindow window) { return false; }
    public void refreshMovePolicy() {}

    public void onTouch(CellWindow window, MotionEvent event) {}
    public boolean onCellMoveDown(CellWindow window, MotionEvent event) { return false; }
    public boolean onCellMoving(CellWindow window, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction direction) { return false; }
    public boolean onCellMoveEnd(CellWindow window, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, Direction direction, boolean isZoomMode) { return false; }
    public void onZoomBegin(CellWindow window, CellPlayWindow customView) {}
    public void onZoomEnd(CellWindow window, CellPlayWindow customView, int action) {}
    public void onDoingZoom(CellWindow window, CellPlayWindow customView, float scale) {}
    public void onControlClick(CellWindow window, ControlType type) {}
    public void onHelpClick(int code) {}
    public void onSurfaceCreated(CellWindow window, SurfaceHolder holder) {}
    public void onSurfaceChanged(CellWindow window, SurfaceHolder holder, int format, int width) {}
    public void onSurfaceDestroyed(CellWindow window, SurfaceHolder holder) {}
    public boolean onTranslateBegin(CellWindow window) { return false; }
    public boolean onTranslate(CellWindow window, float deltaX, float deltaY) { return false; }
    public boolean onTranslateEnd(CellWindow window) { return false; }
    public boolean onFlingBegin(CellWindow window, Direction direction) { return false; }
    public void onFlinging(CellWindow window, Direction direction) {}
    public boolean onFlingEnd(CellWindow window, Direction direction) { return false; }
    public boolean onFlingMoveing(CellWindow window, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, Direction direction) { return false; }
    public boolean onScrollMoveing(CellWindow window, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, Direction direction) { return false; }
    public void onLongCLick(CellWindow window, float x, float y) {}
    public void onUserClick(CellWindow window, float x, float y) {}
    public void onDBCLick(CellWindow window) {}
    public void onCellWindowModeChanged(int windowIndex, CellWindowMode oldMode, CellWindowMode newMode) {}
    public void onStartSitPosition(CellWindow window, float x, float y) {}
    public void onDoingSitPosition(CellWindow window, float x, float y) {}
    public void onStopSitPosition(CellWindow window, float x, float y) {}
    public void notifyPlay(int nIndex) {}
    public void notifyStop(int nIndex) {}
    public void onPlayStopped(int nIndex, int nWindowMode) {}
    public void onStreamTypeChange(int nIndex, int main_type,int sub_type,int client_type) {}
    public boolean onSelectWinIndexChange(int nOldIndex, int nCurrentIndex) { return false; }
    public Object getWinIndexView(int nIndex) { return null; }
    public void onFrameLost(int nIndex) {}
    public void onBadFile(int nIndex) {}
    public void onNetworkDisconnected(int nIndex) {}
    public void onPlayFinished(int nIndex) {}
    public void onProgressStatus(int nIndex, String strProgressText) {}
    public void onPlayerResult(int nIndex, String strStatusMsg, int nStatusCode) {}
    public void onRecordStop(int nIndex, int nReason) {}
    public void onStreamStartRequest(int nIndex, int nType) {}
    public void onStreamStartRequest(int nIndex) {}
    public void resetStreamStartRequest(int nIndex) {}
    public void onStreamPlayed(int nIndex) {
        IWindowListener listener = playWindow.getListener();
        if (listener != null) listener.onStreamPlayed(nIndex);
    }
    public void onResolutionChanged(int nIndex, int nW, int nH) {}
    public void onReceiveData(int nIndex, int nH) {}
    public void onReceiveData(int nIndex, byte[] data, int length) {}
    public void onPlayerTimeAndStamp(int nIndex, String strTimeStamp, long llCurrentTimeStamp, long nPlayerSeekMode) {}
    public void onPlayerTime(int nIndex, long nPlayerSeekMode, int ntime) {}
    public void onPlayerCreateFinish(int nIndex) {}
    public boolean onSplitNumber(int nIndex, int nSpitNumber, int nWidth, int nHeight) { return false; }
    public boolean doResetCellPosition(int nIndex, int nSpitNumber) { return false; }
    public void onBeforePageChange() {}
    public boolean doPageChange(int nSeq, int nSplitAmount, int pages, int currentpage) { return false; }
    public boolean doMaxCell(int nIndex, boolean value) { return false; }
    public boolean doHideFocusCell(int nIndex) { return false; }
    public boolean doShowFocusCell(int nIndex) { return false; }
    public boolean doResumeCell(int nSeq, boolean bStop) { return false; }
    public void onPlaybackFileChanged(int nIndex, String strFileName) {}
    public void onFileTime(int nIndex,long llPassed,long llTotal) {}
    public boolean doSetToolbarText(int nIndex, String strText) { return false; }
    public boolean onNomorePage(final boolean bMorePagesEnabled) { return false; }
    public String onRequest(int nIndex, String strTips, int throttleIndex) { return null; }
    public boolean onMoveWindowBegin(int nIndex) { return false; }
    public boolean onLongClickMoveBegin(int nIndex, float x, float y) { return false; }
    public boolean onLongClickMoveEnd(int nIndex, float x, float y) { return false; }
    public boolean onLongClickMoving(int nIndex, float x, float y) { return false; }
    public void onIVSInfo(int nIndex, int nInfoType, String strID, byte[] pInfo, long UTC, long nlReserved, long nlParam1) {}
    public void onStreamUrl(int nIndex, String strURl, int nType) {}
    public void onStreamLogInfo(int nIndex, String strInfo) {}
}
