/*
 * Manages a paged grid of video cells: each cell has a fixed window index, a display position that
 * swaps can change, an optional main and child LCOpenSDK_PlayWindow, and the JSON it plays.
 * onPreSetSpllitWindow lays out pages and empty cells; createPlayer and replacePlayer attach
 * players and add a page when the last page fills; destroyPlayer and clearEmptyPage remove
 * trailing empty pages. Page turns, maximize and restore go through switchToPage and doMaxCell,
 * which report to the IWindowCall listener. onChangePage, onChangeSplit, onMaxWindow and
 * onResumeWindow then background or restart cells. Playback JSON containing "LCPBCamera" is parsed
 * with Gson and played by playLCOpenPB, whose file time span per window drives seekLCOpenPBByTime.
 * Call setListener and onPreSetSpllitWindow with a non-zero per-page count first: many paths call
 * mListener without a null check, divide by the per-page count, or read the last page.
 */
package com.android.dhsdk.play.windowcomponent;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.android.dhsdk.play.camera.PBCamera.LCPBCamera;
import com.android.dhsdk.play.camera.PBCamera.LCPBRecordFileInfo;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.tracker.TrackUtil;
import com.android.dhsdk.play.windowcomponent.utils.IWindowCall;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.open.common.log.Logger;
import com.open.opensdk.LCOpenSDK_EventListener;
import com.open.opensdk.LCOpenSDK_PlayWindow;
import com.open.opensdk.LCOpenSDK_Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 窗口管理类
 * 记录通道播放数据,播放窗口数据
 */
public class PlayWindowManager {
    // 网络设置
    private int mWaitSeconds = -1;
    /**
     * Keyed by window index, and each value's index equals its key. The cell's winPos is where it
     * is drawn, which differs from the key once doSwapCell has run. Concurrent so that
     * clearEmptyPage can remove entries while other loops here are walking entrySet.
     */
    private Map<Integer, CellWindowInfo> mCellWinMap;
    /**
     * Holds the winPos of cells that clearEmptyPage removed while their position differed from
     * their index. It is read and emptied when a cell with that index is created again, so a
     * swapped layout survives a page being dropped and rebuilt.
     */
    private Map<Integer, Integer> mCellWinPosMap;
    /**
     * Pages in page-index order, each listing the window indexes it holds. onPreSetSpllitWindow
     * fills it by position, so after a swap a page lists the windows drawn in its slots.
     */
    private List<PageInfo> mPageList;
    /**
     * A window index, not a position; change it through setSelectWinIndex so the listener hears of
     * it.
     */
    private int mSelectWinIndex;
    /**
     * Window index of the maximized cell; only meaningful while mIsMaxCell is true, otherwise
     * getMaxingCellWinIndex reports -1.
     */
    private int mMaxCellIndex;

    /**
     * While true every cell acts as its own page: the current "page index" is the selected
     * position and getTotalPageNumber counts cells.
     */
    private boolean mIsMaxCell;
    private boolean mFishEyeMode;
    /**
     * Long-click drag handling is refused while this is false.
     */
    private boolean mIsMoveMode;
    /**
     * Set by onLongClickBegin and cleared by onLongClickMoveEnd, so a second begin during a drag
     * is refused.
     */
    private boolean mIsDragMode;
    /**
     * doPrePageTask and doNextPageTask do nothing while this is false.
     */
    private boolean mIsPageChage;
    private boolean mIsLongClickEnable;

    private boolean mIsDeviceOffline;  //设备离线状态

    // 分页信息
    private int mWinCountPerPage;      // 每一页显示窗口个数
    /**
     * Zero means no layout existed yet; onPreSetSpllitWindow then ignores the old selection and
     * starts at position 0.
     */
    private int mPreWinCountPerPage;   // 上一次每一页显示窗口个数
    /**
     * Page index held before the last page or split change, passed to listener callbacks as the
     * old page.
     */
    private int mPrePageIndex;
    private int mCurPageIndex;         // 当前页码
    /**
     * Starts at 1 even before any PageInfo exists; lookups with mTotalPageNumber - 1 assume the
     * page list has been built.
     */
    private int mTotalPageNumber;      // 总页数
    /**
     * After each split change, page growth or page trim this is reset to mTotalPageNumber *
     * mWinCountPerPage.
     */
    private int mTotalCellNumber;      // 总窗口数,可能会大于mMaxCellNumber
    /**
     * Starts at 16 and is replaced by splitNumber in onPreSetSpllitWindow; compared against cell
     * totals when pages grow or are trimmed.
     */
    private int mMaxCellNumber;        // 最大窗口数目，0-无限制

    private IWindowCall mListener;
    /**
     * Optional; while null, retain-empty and freeze mode read as false and
     * isShowRealPageWhenMaxWin returns false.
     */
    private IPlayGlobalConfigGet playGlobalConfigGet;
    /**
     * Per window index, the begin and end time of the record file playLCOpenPB last started, used
     * to decide whether a seek stays inside it.
     */
    private Map<Integer, LCOpenExInfo> mLCOpenExInfoMap;

    /**
     * Leaves the grid with no pages and zero cells per page; onPreSetSpllitWindow must build the
     * layout before cells can hold players.
     */
    public PlayWindowManager() {
        mCellWinMap = new ConcurrentHashMap<>();
        mCellWinPosMap = new HashMap<>();
        mPageList = new LinkedList<>();

        mSelectWinIndex = 0;
        mMaxCellIndex = 0;
        mIsMaxCell = false;
        mFishEyeMode = false;
        mIsMoveMode = true;
        mIsDragMode = false;
        mIsPageChage = true;
        mIsLongClickEnable = false;
        mIsDeviceOffline = false;
        mWinCountPerPage = 0;
        mPreWinCountPerPage = 0;
        mPrePageIndex = 0;
        mCurPageIndex = 0;
        mTotalPageNumber = 1;
        mTotalCellNumber = 0;
        mMaxCellNumber = 16;

        mLCOpenExInfoMap = new HashMap<>();
        setLogEnable(false);
    }

    /**
     * Returns true whenever a config getter is set, whatever that getter holds; getTotalPageNumber
     * uses it to count real cameras while maximized.
     */
    public boolean isShowRealPageWhenMaxWin(){
        if( playGlobalConfigGet != null ){
            return true;
        }
        return false;
    }

    /**
     * When true, an empty trailing page still counts in getTotalPageNumber and does not force a
     * return to page 0 in clearEmptyPage.
     */
    private boolean isRetainEmpty(){
        if( playGlobalConfigGet != null ){
            return playGlobalConfigGet.isRetainEmpty();
        }
        return false;
    }

    /**
     * When true, maximize and restore, split changes, page turns and default long-click dragging
     * are all refused.
     */
    private boolean isFreezeMode(){
        if( playGlobalConfigGet != null ){
            return playGlobalConfigGet.isFreezeMode();
        }
        return false;
    }

    /**
     * An unknown index is logged by getCellInfo and reported as having no player.
     */
    public boolean isPlayerExist(int index) {
        CellWindowInfo info = getCellInfo(index);
        if (info != null) {
            return !info.isEmpty;
        }
        return false;
    }

    public boolean isWinIndexPlaying(int winIndex) {
        CellWindowInfo info = getCellInfo(winIndex);
        if (info != null) {
            return info.isPlaying;
        }
        return false;
    }

    /**
     * Marking a cell as playing also marks it non-empty and clears the user-closed flag, so later
     * page changes will restart it; returns false for an unknown index.
     */
    public boolean setPlayingFlag(int winIndex, boolean isPlaying) {
        CellWindowInfo info = getCellInfo(winIndex);
        if (info != null) {
            info.isPlaying = isPlaying;
            if (isPlaying) {
                info.isEmpty = false;
                info.isCloseByUser = false;
            }
            return true;
        }
        return false;
    }

    /**
     * An unknown index reads as paused by user, which makes resume paths skip it.
     */
    public boolean isPauseByUser(int winIndex) {
        CellWindowInfo info = getCellInfo(winIndex);
        if (info != null) {
            return info.isPauseByUser;
        }
        return true;
    }

    public void setPauseByUser(int winIndex, boolean isPauseByUser) {
        CellWindowInfo info = getCellInfo(winIndex);
        if (info != null) {
            info.isPauseByUser = isPauseByUser;
        }
    }

    public void setCloseByUser(int winIndex, boolean isCloseByUser) {
        CellWindowInfo info = getCellInfo(winIndex);
        if (info != null) {
            info.isCloseByUser = isCloseByUser;
        }
    }

    /**
     * A playing child stream marks the cell non-empty too, but stopping it leaves isEmpty
     * unchanged.
     */
    public boolean setChildPlayingFlag(int winIndex, boolean isChildPlaying) {
        CellWindowInfo info = getCellInfo(winIndex);
        if (info != null) {
            info.isChildPlaying = isChildPlaying;
            if (isChildPlaying) {
                info.isEmpty = false;
            }
            return true;
        }
        return false;
    }

    /**
     * Switches both Logger and the play SDK between two fixed log levels and sets the SDK's
     * save-stream flag to the same boolean; the constructor calls it with false.
     */
    public void setLogEnable(boolean isEnable) {
        if (isEnable) {
            Logger.setLogLevel(5, "");
            LCOpenSDK_Utils.setPlaysdkLogLevel(6);
        } else {
            Logger.setLogLevel(1, "");
            LCOpenSDK_Utils.setPlaysdkLogLevel(1);
        }
        LCOpenSDK_Utils.setSaveStreamFlag(isEnable);
    }

    /**
     * Logs and returns null for an unknown index; a known cell with no attached player also yields
     * null.
     */
    public LCOpenSDK_PlayWindow getPlayer(int winIndex) {
        if (!mCellWinMap.containsKey(winIndex)) {
            DHPlayerLog.error("Play getPlayer: index= " + winIndex + " is not exist");
            return null;
        }

        return mCellWinMap.get(winIndex).player;
    }

    public LCOpenSDK_PlayWindow getChildPlayer(int winIndex) {
        if (!mCellWinMap.containsKey(winIndex)) {
            DHPlayerLog.error("Play getPlayer: index= " + winIndex + " is not exist");
            return null;
        }

        return mCellWinMap.get(winIndex).childPlayer;
    }

    /**
     * true means offline. An unknown index reads as offline, and startPlay skips offline cells.
     */
    public boolean getDeviceState(int winIndex) {
        CellWindowInfo info = getCellInfo(winIndex);
        if (info != null) {
            return info.isOfflineDevice;
        }

        return true;
    }

    public void setDeviceState(int winIndex, boolean isOffline) {
        CellWindowInfo info = getCellInfo(winIndex);
        if (info != null) {
            info.isOfflineDevice = isOffline;
        }
    }

    /**
     * Flipped by switchPlayBrother; startPlayWithChild reads it to switch the main player to the
     * brother stream.
     */
    public boolean isPlayBrother(int winIndex) {
        CellWindowInfo info = getCellInfo(winIndex);
        if (info != null) {
            return info.isPlayBrother;
        }

        return false;
    }

    public void switchPlayBrother(int winIndex) {
        CellWindowInfo info = getCellInfo(winIndex);
        if (info != null) {
            info.isPlayBrother = !info.isPlayBrother;
        }
    }

    /**
     * Looks up by window index; the ...ByPos helpers look up by display position instead.
     */
    public CellWindowInfo getCellInfo(int winIndex) {
        if (!mCellWinMap.containsKey(winIndex)) {
            DHPlayerLog.error("Play getCellInfo: index= " + winIndex + " is not exist");
            return null;
        }

        return mCellWinMap.get(winIndex);
    }

    /**
     * Returns "" for an unknown index, but null for a known cell that never received camera info;
     * callers test with TextUtils.isEmpty.
     */
    public String getPlayInfo(int winIndex) {
        if (!mCellWinMap.containsKey(winIndex)) {
            DHPlayerLog.error("Play getPlayInfo: index= " + winIndex + " is not exist");
            return "";
        }

        return mCellWinMap.get(winIndex).cameraInfo;
    }

    public String getChildPlayInfo(int winIndex) {
        if (!mCellWinMap.containsKey(winIndex)) {
            DHPlayerLog.error("Play getChildPlayInfo: index= " + winIndex + " is not exist");
            return "";
        }

        return mCellWinMap.get(winIndex).childCameraInfo;
    }

    public String getBrotherPlayInfo(int winIndex) {
        if (!mCellWinMap.containsKey(winIndex)) {
            DHPlayerLog.error("Play getBrotherPlayInfo: index= " + winIndex + " is not exist");
            return "";
        }

        return mCellWinMap.get(winIndex).brotherCameraInfo;
    }

    /**
     * Same lookup as getPlayInfo but reports an unknown index as null instead of "".
     */
    @Nullable
    public String getCellCameraInfo(int winIndex) {
        CellWindowInfo info = getCellInfo(winIndex);
        if (info != null) {
            return info.cameraInfo;
        }

        return null;
    }

    // 切换窗口最大化/还原显示
    private boolean doMaxCell(int position, boolean isDbClick) {
        if( isFreezeMode() ){
            return false;
        }

        int pageIndex = mCurPageIndex;
        CellWindowInfo cellInfo = getCellInfoByPos(position);
        if (null == cellInfo) {
            return false;
        }

        setSelectWinIndex(cellInfo.index);

        boolean ret = false;
        if (mIsMaxCell) {
            mIsMaxCell = false;
            mListener.doPageChange(getCurrentPageIndex(), pageIndex, mSelectWinIndex, 2);
            ret = mListener.doResumeCell(position, isDbClick);
        } else {
            mMaxCellIndex = cellInfo.index;
            mIsMaxCell = true;
            mListener.doPageChange(getCurrentPageIndex(), pageIndex, mSelectWinIndex, 1);
            ret = mListener.doMaxCell(position, isDbClick);
        }

        return ret;
    }

    /**
     * Linear scan over all cells, returning the first whose winPos matches; null when no cell sits
     * at that position.
     */
    private CellWindowInfo getCellInfoByPos(int position) {
        for (Map.Entry<Integer, CellWindowInfo> item : mCellWinMap.entrySet()) {
            CellWindowInfo info = item.getValue();
            if (info.winPos == position) {
                return info;
            }
        }

        return null;
    }

    /**
     * Falls back to the position itself when no cell sits there, so callers get an identity
     * mapping for positions beyond the existing cells.
     */
    public int getWinIndexByPostion(int position) {
        CellWindowInfo info = getCellInfoByPos(position);
        if (null != info) {
            return info.index;
        }

        return position;
    }

    /**
     * An unknown window index maps to position 0.
     */
    public int getPositionByWinIndex(int winIndex) {
        CellWindowInfo info = getCellInfo(winIndex);
        if (null != info) {
            return info.winPos;
        }

        return 0;
    }

    public String getToolbarText(int winIndex) {
        CellWindowInfo info = getCellInfo(winIndex);
        if (null != info) {
            return info.strToolbarText;
        }
        return "";
    }

    /**
     * A position with no cell counts as empty.
     */
    public boolean isCellEmpty(int position) {
        CellWindowInfo info = getCellInfoByPos(position);
        if (null != info) {
            return info.isEmpty;
        }

        return true;
    }

    /**
     * A position with no cell counts as a placeholder.
     */
    public boolean isCellPlaceholder(int position) {
        CellWindowInfo info = getCellInfoByPos(position);
        if (null != info) {
            return info.isPlaceholder;
        }

        return true;
    }

    /**
     * Finds the cell by window index, while isEPTZEnable finds it by position. Either toggle
     * resets digital zoom by passing the reciprocal of the current scale to doEZooming; a scale of
     * 2.0 gives 0.5. The child player is reset the same way.
     */
    public boolean setEPTZMode(int position, boolean isOpen) {
        CellWindowInfo info = getCellInfo(position);
        if (null != info) {
            info.enableEptz = isOpen;
            if (info.player != null) {
                float scale = info.player.getScale();
                info.player.doEZooming(1.0f / scale);
            }

            if (info.childPlayer != null) {
                float scale = info.childPlayer.getScale();
                info.childPlayer.doEZooming(1.0f / scale);
            }
            return true;
        }

        return false;
    }

    public boolean isEPTZEnable(int position) {
        CellWindowInfo info = getCellInfoByPos(position);
        if (null != info) {
            return info.enableEptz;
        }

        return false;
    }

    public boolean setMoveMode(boolean isOpen) {
        mIsMoveMode = isOpen;
        return true;
    }

    /**
     * Stores the flag on the cell found by window index; isPTZEnable reads it back by position.
     */
    public boolean setPTZMode(int position, boolean isOpen) {
        CellWindowInfo info = getCellInfo(position);
        if (null != info) {
            info.enablePtz = isOpen;
            return true;
        }

        return false;
    }

    public boolean isPTZEnable(int position) {
        CellWindowInfo info = getCellInfoByPos(position);
        if (null != info) {
            return info.enablePtz;
        }

        return false;
    }

    /**
     * Looks up by window index; isSitPositionMode reads the flag back by position.
     */
    public boolean setEnableSitPostion(int position, boolean isOpen) {
        CellWindowInfo info = getCellInfo(position);
        if (null != info) {
            info.enableSitPosition = isOpen;
            return true;
        }

        return false;
    }

    public boolean isSitPositionMode(int position) {
        CellWindowInfo info = getCellInfoByPos(position);
        if (null != info) {
            return info.enableSitPosition;
        }

        return false;
    }

    public void setFishEyeMode(int winIndex, boolean isOpen) {
        CellWindowInfo info = getCellInfo(winIndex);
        if (null != info) {
            info.enableFishEye = isOpen;
        }
    }

    public boolean isFishEyeMode(int position) {
        CellWindowInfo info = getCellInfoByPos(position);
        if (null != info) {
            return info.enableFishEye;
        }

        return false;
    }

    public boolean setToolbarText(int winIndex, String toolbarTxt) {
        CellWindowInfo info = getCellInfo(winIndex);
        if (null != info) {
            info.strToolbarText = toolbarTxt;
            return true;
        }

        return false;
    }

    public void setNetWaitTime(int seconds) {
        mWaitSeconds = seconds;
    }

    public boolean setLongClickEnable(boolean isEnable) {
        mIsLongClickEnable = isEnable;
        return true;
    }

    public boolean isLongClickEnable() {
        return mIsLongClickEnable;
    }

    /**
     * Swaps only the two display positions. Window indexes, players and page lists are unchanged
     * until onPreSetSpllitWindow rebuilds pages by position. Returns false when either position
     * has no cell.
     */
    public boolean doSwapCell(int srcPos, int targetPos) {
        CellWindowInfo srcInfo = getCellInfoByPos(srcPos);
        CellWindowInfo targetInfo = getCellInfoByPos(targetPos);
        if (null == srcInfo || null == targetInfo) {
            return false;
        }

        int tmpPos = srcInfo.winPos;
        srcInfo.winPos = targetInfo.winPos;
        targetInfo.winPos = tmpPos;

        return true;
    }

    /**
     * Stored JSON is played on the main player by startPlayWithChild whenever it is non-empty.
     */
    public void addBrotherCamera(int winIndex, String cameraInfo) {
        CellWindowInfo info = getCellInfo(winIndex);
        if (null != info) {
            info.brotherCameraInfo = cameraInfo;
        }
    }

    /**
     * Reports 1 while maximized, since a single cell fills the view; getSplitNumber ignores
     * maximize.
     */
    public int getCellCountPerPage() {
        if (mIsMaxCell) {
            return 1;
        }

        return mWinCountPerPage;
    }

    public int getSplitNumber() {
        return mWinCountPerPage;
    }

    public int getTotalCellNumber() {
        return mTotalCellNumber;
    }

    /**
     * While maximized the count is in cells, since each cell is a page. With a config getter set
     * it is total cells minus empty slots on the last page, at least 1. Example: 3 pages of 4 with
     * one real camera on the last page gives 12 - (4 - 1) = 9. Without a config getter, an empty
     * last page that is not retained gives (pages - 1, at least 1) * per page, so 3 pages give 8.
     * When not maximized, an empty unretained last page is left out of the page count.
     */
    public int getTotalPageNumber() {
        PageInfo curPageInfo = getPageInfo(mTotalPageNumber - 1);
        if (mIsMaxCell) {
            if( isShowRealPageWhenMaxWin() ){
                return Math.max(mTotalCellNumber - (mWinCountPerPage - curPageInfo.getRealCameraCount()), 1);
            } else {
                if( !isRetainEmpty() && curPageInfo != null && curPageInfo.isDataEmpty() ){
                    return Math.max(mTotalPageNumber - 1, 1) * mWinCountPerPage;
                }
                return  mTotalCellNumber;
            }
        } else {
            if( !isRetainEmpty() && curPageInfo != null && curPageInfo.isDataEmpty() ){
                return Math.max(mTotalPageNumber - 1, 1);
            }
            return  mTotalPageNumber;
        }
    }

    /**
     * While maximized this is the selected cell's position, not a page number.
     */
    public int getCurrentPageIndex() {
        if (mIsMaxCell) {
            return getSelectPosition();
        }
        return mCurPageIndex;
    }

    public int getMaxingCellWinIndex() {
        if (mIsMaxCell) {
            return mMaxCellIndex;
        }

        return -1;
    }

    /**
     * Sets cells per page and the cell limit, rebuilds the page list and trims empty pages. It
     * first restores any maximized cell. Returns false when frozen or when both values are
     * unchanged; onAfterSetSpllitWindow should follow to notify the listener. A zero
     * cellCountPerPage would divide by zero.
     */
    public boolean onPreSetSpllitWindow(int splitNumber, int cellCountPerPage) {
        if( isFreezeMode() ){
            return false;
        }

        int selectPos = getSelectPosition();
        if (isMaxingCell()) {
            doMaxCell(selectPos, false);
        }

        if( mWinCountPerPage == cellCountPerPage && mMaxCellNumber == splitNumber ){
            return false;
        }

        mMaxCellNumber = splitNumber;
        mPreWinCountPerPage = mWinCountPerPage;
        mWinCountPerPage = cellCountPerPage;

        // A previous per-page count of zero means no layout existed, so the old position cannot be
        // mapped and the first page is used.
        selectPos = mPreWinCountPerPage == 0 ? 0 : selectPos;
        mPrePageIndex = mCurPageIndex;
        mCurPageIndex = selectPos / mWinCountPerPage;
        // Cells are capped at the limit when one is set, then rounded up to whole pages. Example:
        // 9 cells, limit 16, 4 per page gives (9 + 3) / 4 = 3 pages and 12 cells. On a first call
        // with no cells this gives 0, which the next line lifts to 1 page.
        mTotalPageNumber = ((mTotalCellNumber > splitNumber && splitNumber != 0 ? splitNumber : mTotalCellNumber) + mWinCountPerPage - 1) / mWinCountPerPage;
        mTotalPageNumber = (mTotalPageNumber != 0 ? mTotalPageNumber : 1);
        mTotalCellNumber = mTotalPageNumber * mWinCountPerPage;
        mPageList.clear();

        int cellIndex = 0;
        for (cellIndex = 0; cellIndex < mTotalCellNumber; cellIndex++) {
            int pageIndex = cellIndex / mWinCountPerPage;
            if (pageIndex >= mPageList.size()) {
                PageInfo pageInfo = new PageInfo();
                pageInfo.pageIndex = pageIndex;
                mPageList.add(pageInfo);
            }

            // The page is chosen from the position, but the entry stored is the window index drawn
            // there, so swapped cells change pages.
            mPageList.get(pageIndex).cellIndexList.add(getWinIndexByPostion(cellIndex));

            // Only missing cells are created; existing cells keep their player, flags and winPos
            // across the rebuild.
            if (!mCellWinMap.containsKey(cellIndex)) {
                CellWindowInfo info = new CellWindowInfo();
                info.index = cellIndex;
                info.player = null;
                info.isEmpty = true;
                if (mCellWinPosMap.get(cellIndex) != null) { // 缓存值还原
                    info.winPos = mCellWinPosMap.get(cellIndex);
                    mCellWinPosMap.remove(cellIndex);
                } else {
                    info.winPos = cellIndex;
                }
                mCellWinMap.put(cellIndex, info);
            }
        }

        // Runs without forceClear, so trailing empty pages are trimmed even while other cells hold
        // players.
        clearEmptyPage(false, false);
        return true;
    }

    /**
     * Reads the counts and page that onPreSetSpllitWindow stored, so it must run after it; only
     * the listener is notified.
     */
    public boolean onAfterSetSpllitWindow(int splitNumber) {
        if( mListener != null ){
            mListener.onSplitNumber(mWinCountPerPage, getCurrentPageIndex(), mPreWinCountPerPage, mPrePageIndex);
        }
        return true;
    }

    /**
     * All three position handlers simply toggle through doMaxCell, so calling onResumeWindow on a
     * grid that is not maximized maximizes it.
     */
    public boolean onMaxWindow(int position) {
        return doMaxCell(position, false);
    }

    public boolean onResumeWindow(int position) {
        return doMaxCell(position, false);
    }

    public boolean onDBClick(int position) {
        return doMaxCell(position,false);
    }

    /**
     * Sends every other window on the given page to the background. Example: page 1 with 4 per
     * page covers positions 4 to 7, skipping the kept window.
     */
    public void onMaxWindow(int index, int currentPageIndex, int cellCountPerPage) {
        int pos = 0;
        int startPosDB = currentPageIndex * cellCountPerPage;
        int endPosDB = startPosDB + cellCountPerPage;
        for (pos = startPosDB; pos < endPosDB; pos++) {
            int winIndex = getWinIndexByPostion(pos);
            if (winIndex == index) {
                continue;
            }

            windowBackgroundAction(winIndex);
        }
    }

    /**
     * Restarts the other windows on the given page after a restore. Playback JSON (PBCamera or
     * PbCamera) is resumed unless the user paused it; anything else restarts through
     * startPlayWithChild. Cells closed by the user, or whose JSON is empty or Gson's null text,
     * are skipped.
     */
    public void onResumeWindow(int index, int currentPageIndex, int cellCountPerPage) {
        int pos = 0;
        int startPosDB = currentPageIndex * cellCountPerPage;
        int endPosDB = startPosDB + cellCountPerPage;
        for (pos = startPosDB; pos < endPosDB; pos++) {
            int winIndex = getWinIndexByPostion(pos);
            if (winIndex == index) {
                continue;
            }

            CellWindowInfo cellInfo = getCellInfo(winIndex);
            if (null != cellInfo && null != cellInfo.player &&
                    !TextUtils.isEmpty(getPlayInfo(winIndex)) && !JsonNull.INSTANCE.toString().equals(getPlayInfo(winIndex))) {
                if (!cellInfo.isCloseByUser) {
                    if (getPlayInfo(winIndex).contains("PBCamera") || getPlayInfo(winIndex).contains("PbCamera")) {
                        if (!cellInfo.isPauseByUser) {
                            cellInfo.player.resume();
                        }
                    } else {
                        startPlayWithChild(winIndex, cellInfo, true);
                    }
                }
            }
        }
    }

    /**
     * When the per-page count does not shrink, only the current page is touched, and each stopped
     * cell with camera info is restarted. When it shrinks, the old page is walked: positions
     * inside the new current page restart, and the rest go to the background. Example: old 9 per
     * page on page 0, new 4 on page 0: positions 0 to 3 may restart and positions 4 to 8 go to the
     * background. Ranges use mWinCountPerPage, which must already hold the new count.
     */
    public void onChangeSplit(int newCellCountPerPage, int newPageIndex, int oldCellCountPerPage, int oldPageIndex) {
        int pos = 0;
        int winIndex = 0;
        if (newCellCountPerPage >= oldCellCountPerPage) { // 每页窗口数不减少，只需处理当前页窗口
            int startPosSS = newPageIndex * (isMaxingCell() ? 1 : mWinCountPerPage);
            int endPosSS = startPosSS + (isMaxingCell() ? 1 : mWinCountPerPage);
            for (pos = startPosSS; pos < endPosSS; pos++) {
                winIndex = getWinIndexByPostion(pos);
                CellWindowInfo cellInfo = getCellInfo(winIndex);
                if (null != cellInfo && null != cellInfo.player &&
                        !cellInfo.player.isStreamPlayed() && !cellInfo.isCloseByUser &&
                        !TextUtils.isEmpty(cellInfo.cameraInfo)) {
                    startPlayWithChild(winIndex, cellInfo, true);
                }
            }
        } else {
            // 前一页的窗口，除当前页内的外均转入后台
            int preEndPosSS = (isMaxingCell() ? 1 : oldCellCountPerPage) * (oldPageIndex + 1);
            int curStartPosSS = newPageIndex * (isMaxingCell() ? 1 : mWinCountPerPage);
            int curEndPosSS = curStartPosSS + (isMaxingCell() ? 1 : mWinCountPerPage);
            for (pos = (isMaxingCell() ? 1 : oldCellCountPerPage) * oldPageIndex; pos < preEndPosSS; pos++) {
                winIndex = getWinIndexByPostion(pos);
                CellWindowInfo cellInfo = getCellInfo(winIndex);
                if (curStartPosSS <= pos && pos < curEndPosSS) {
                    // 当前页窗口资源，不会被释放
                    if (null != cellInfo && null != cellInfo.player &&
                            !cellInfo.player.isStreamPlayed() &&!cellInfo.isCloseByUser) {
                        startPlayWithChild(winIndex, cellInfo, true);
                    }
                } else {
                    windowBackgroundAction(winIndex);
                }
            }
        }
    }

    /**
     * Types 1 and 2 are the values doMaxCell sends to doPageChange and are ignored here;
     * switchToPage sends 0. The old page goes to the background before the new page starts.
     * Example: 4 per page from page 0 to 1 backgrounds positions 0 to 3, then starts 4 to 7. While
     * maximized each page spans one position.
     */
    public void onChangePage(int newPageIndex, int oldPageIndex, int changeType) {
        if (changeType == 1 || changeType == 2) {
            return;
        }

        int pos = 0;
        int winIndex = 0;
        // 前一页播放的
        int prePageEndPos = (isMaxingCell() ? 1 : mWinCountPerPage) * (oldPageIndex + 1);
        for (pos = (isMaxingCell() ? 1 : mWinCountPerPage) * oldPageIndex; pos < prePageEndPos; pos++) {
            // 前一页停止
            winIndex = getWinIndexByPostion(pos);
            windowBackgroundAction(winIndex);
        }

        // 下一页播放的
        int nextPageStartPos = (isMaxingCell() ? 1 : mWinCountPerPage) * newPageIndex;
        int nextPageEndPos = (isMaxingCell() ? 1 : mWinCountPerPage) * (newPageIndex + 1);
        for (pos = nextPageStartPos; pos < nextPageEndPos; pos++) {
            winIndex = getWinIndexByPostion(pos);
            CellWindowInfo cellInfo = getCellInfo(winIndex);
            if (null != cellInfo && null != cellInfo.player && !cellInfo.player.isStreamPlayed() &&
                    !TextUtils.isEmpty(getPlayInfo(winIndex)) && !JsonNull.INSTANCE.toString().equals(getPlayInfo(winIndex))) {
                // Playback cells are resumed unless paused by the user, while live cells restart
                // unless closed by the user; cells whose stream is still playing are skipped.
                if (getPlayInfo(winIndex).contains("PBCamera") || getPlayInfo(winIndex).contains("PbCamera")) {
                    if( !cellInfo.isPauseByUser ){
                        cellInfo.player.resume();
                    }
                } else {
                    if( !cellInfo.isCloseByUser ){
                        startPlayWithChild(winIndex, cellInfo, true);
                    }
                }
            }
        }
    }

    /**
     * Always reports success; switchToPage has no bounds check, so the caller must pass a valid
     * page.
     */
    public boolean switchPage(int pageIndex) {
        switchToPage(pageIndex, true);
        return true;
    }

    /**
     * While maximized both sides are counted in cells, so this asks whether a later position
     * exists.
     */
    public boolean isNextPageExist() {
        return getTotalPageNumber() > getCurrentPageIndex() + 1;
    }

    private boolean isPrePageExist() {
        return getCurrentPageIndex() != 0;
    }

    /**
     * Notifies the listener before paging. When a previous page exists, it trims at most one empty
     * trailing page (firstClear) and then moves back. Otherwise it reports no more pages, with
     * true for the backward direction.
     */
    public void doPrePageTask() {
        if( isFreezeMode() ){
            return;
        }

        if (mIsPageChage) {
            mListener.onBeforePageChange();
            if (isPrePageExist()) {
                clearEmptyPage(false, true);
                // 切换前一页
                switchToPage(getCurrentPageIndex() - 1, true);
            } else {
                // 当前已经是第一页
                mListener.onNomorePage(true);
            }
        }
    }

    /**
     * Unlike doPrePageTask, no empty-page trimming happens before moving forward.
     */
    public void doNextPageTask() {
        if( isFreezeMode() ){
            return;
        }

        if (mIsPageChage) {
            mListener.onBeforePageChange();
            if (isNextPageExist()) {
                switchToPage(getCurrentPageIndex() + 1, true);
            } else {
                mListener.onNomorePage(false);
            }
        }
    }

    /**
     * Stops the cell's streams and detaches it. Pages are not trimmed and the player is not
     * uninitialized, so callers such as createPlayer can refill the cell at once.
     */
    private void clearPlayer(int index) {
        if (!mCellWinMap.containsKey(index)) {
            return;
        }

        if (null == mCellWinMap.get(index).player) {
            return;
        }

        boolean isDouble = (null != mCellWinMap.get(index).childPlayer);
        mCellWinMap.get(index).isEmpty = true;
        mCellWinMap.get(index).listener = null;
        // Must run before the player fields are cleared, because stopPlayWithChild reads the
        // players from the cell.
        stopPlayWithChild(index, mCellWinMap.get(index),false);
        mCellWinMap.get(index).player.setWindowListener(null);
        mCellWinMap.get(index).player = null;
        if (isDouble) {
            mCellWinMap.get(index).childListener = null;
            mCellWinMap.get(index).childPlayer.setWindowListener(null);
            mCellWinMap.get(index).childPlayer = null;
        }
    }

    /**
     * Drops player references and listeners for every cell, without stopping or uninitializing
     * players. It then returns to page 0, restores any maximized cell, and reselects position 0
     * when the selected window index is beyond the first page's range.
     */
    public void destroyAllPlayer() {
        for (Map.Entry<Integer, CellWindowInfo> item : mCellWinMap.entrySet()) {
            if (null != item.getValue().player) {
                boolean isDouble = (null != item.getValue().childPlayer);

                item.getValue().listener = null;
                item.getValue().isEmpty = true;
                item.getValue().player = null;
                if (isDouble) {
                    item.getValue().childPlayer = null;
                    item.getValue().childListener = null;
                }
            }

            // Runs once per cell, inside the loop. It may remove map entries mid-iteration;
            // ConcurrentHashMap's weakly consistent iterator allows this without throwing.
            clearEmptyPage(false,false);
        }

        mPrePageIndex = mCurPageIndex;
        mCurPageIndex = 0;
        if (isMaxingCell()) {
            doMaxCell(getSelectPosition(), false);
        }

        if (getSelectWinIndex() >= mWinCountPerPage) {
            setSelectPosition(0, true);
        }
    }

    /**
     * Uninitializes every main and child player and clears their listeners, but keeps cells and
     * pages in place.
     */
    public void unitAllPlayers() {
        for (Map.Entry<Integer, CellWindowInfo> item : mCellWinMap.entrySet()) {
            if (null != item.getValue().player) {
                item.getValue().listener = null;
                item.getValue().player.setWindowListener(null);
                item.getValue().player.uninitPlayWindow();
                item.getValue().isEmpty = true;
                item.getValue().player = null;
                if (null != item.getValue().childPlayer) {
                    item.getValue().childPlayer.setWindowListener(null);
                    item.getValue().childPlayer.uninitPlayWindow();
                    item.getValue().childPlayer = null;
                }
            }
        }
    }

    /**
     * 销毁单个通道窗口
     */
    public void destroyPlayer(int index) {
        if (!mCellWinMap.containsKey(index)) {
            return;
        }

        if (null == mCellWinMap.get(index).player) {
            return;
        }

        boolean isDouble = (null != mCellWinMap.get(index).childPlayer);
        mCellWinMap.get(index).isEmpty = true;
        mCellWinMap.get(index).listener = null;
        if( getRealPageIndexByWinIndex(index) == getCurrentPageIndex() ){
            stopPlayWithChild(index, mCellWinMap.get(index),false);
        }

        mCellWinMap.get(index).player = null;
        if (isDouble) {
            mCellWinMap.get(index).childListener = null;
            mCellWinMap.get(index).childPlayer = null;
        }

        clearEmptyPage(false,false);
    }

    // 当video摧毁，检查当前页是否为空，为空则切到上一页
    private void clearEmptyPage(boolean forceClear, boolean firstClear) {
        int pageIndex = mTotalPageNumber - 1;
        if (forceClear) { // 只有所有窗口都为空时才继续清理
            boolean isAllEmpty = true;
            for (Map.Entry<Integer, CellWindowInfo> item : mCellWinMap.entrySet()) {
                if (!item.getValue().isEmpty) {
                    isAllEmpty = false;
                    break;
                }
            }
            if (!isAllEmpty) {
                return;
            }
        }

        while (pageIndex > 0) {
            pageIndex--;
            PageInfo cellPageInfo = getPageInfo(mTotalPageNumber - 1);
            PageInfo prePageInfo = getPageInfo(mTotalPageNumber - 2);
            boolean isCurPageEmpty = (cellPageInfo != null && cellPageInfo.isDataEmpty());
            boolean isPrePageFull = (prePageInfo != null && prePageInfo.isDataFull());
            boolean isCellFull = (mMaxCellNumber > 0 && mWinCountPerPage * (mTotalPageNumber - 1) >= mMaxCellNumber);
            if ( isCurPageEmpty && !(isPrePageFull && !isCellFull)) { // 清空当前页
                mTotalPageNumber--;
                mTotalCellNumber = mTotalPageNumber * mWinCountPerPage;
                // 释放当前页记录
                for (int index : cellPageInfo.cellIndexList) {
                    // Caches the position of a swapped cell so that recreating this index restores
                    // its slot.
                    if (mCellWinMap.get(index).winPos != index) {
                        mCellWinPosMap.put(index, mCellWinMap.get(index).winPos);
                    }
                    mCellWinMap.remove(index);
                }

                mPageList.remove(cellPageInfo);
            } else {
                break;
            }

            if (firstClear) {
                return;
            }
        }

        // When the current page was removed, every cell is stopped and the view returns to page 0.
        if (mCurPageIndex >= mTotalPageNumber) {
            // 停止所有窗口播放
            for (Map.Entry<Integer, CellWindowInfo> item : mCellWinMap.entrySet()) {
                stopPlayWithChild(item.getKey(),item.getValue(),false);
            }
            switchToPage(0, true);
        }

        PageInfo cellPageInfo = getPageInfo(mTotalPageNumber - 1);
        // A second route to page 0: an empty, unretained last page with the current page past it,
        // taken only when more than one page remains.
        if (  !isRetainEmpty() && cellPageInfo != null && cellPageInfo.isDataEmpty() && mCurPageIndex > mTotalPageNumber - 1) {
            if( mTotalPageNumber > 1 ){
                // 停止所有窗口播放
                for (Map.Entry<Integer, CellWindowInfo> item : mCellWinMap.entrySet()) {
                    stopPlayWithChild(item.getKey(),item.getValue(),false);
                }
                switchToPage(0, true);
            }
        }
    }

    /**
     * Selects the window drawn at a position, shows its focus and hides the focus on the current
     * page's other cells. It switches page when the position is on another page and isSwitchPage
     * is set. Example: 4 per page, selection at 2, new position 5 gives 5 / 4 = 1, which is not 0,
     * so it moves to page 1. Returns false for positions at or past the total cell count.
     */
    private boolean setSelectPosition(int position, boolean isSwitchPage) {
        if (position >= mTotalCellNumber) {
            return false;
        }

        int curSelectPos = getSelectPosition();
        setSelectWinIndex(getWinIndexByPostion(position));
        mListener.doShowFocusCell(position);
        // switchToPage is called with false so it does not call back into setSelectPosition.
        if (position / mWinCountPerPage != curSelectPos / mWinCountPerPage && isSwitchPage) {
            // 切换到正确页
            switchToPage(position / mWinCountPerPage, false);
        }

        if (!isMaxingCell()) {
            if (mWinCountPerPage != 1) {
                PageInfo info = getPageInfo(mCurPageIndex);
                if (info != null) {
                    for (int index : info.cellIndexList) {
                        CellWindowInfo cellInfo = getCellInfo(index);
                        if (cellInfo != null && cellInfo.winPos != position) {
                            mListener.doHideFocusCell(cellInfo.winPos);
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * An unknown selected index maps to position 0 through getPositionByWinIndex.
     */
    private int getSelectPosition() {
        return getPositionByWinIndex(getSelectWinIndex());
    }

    /**
     * The listener gets the event first; if it handles it, this returns false. Otherwise a drag
     * starts only when not frozen, move mode is on and no drag is active, and the pressed window
     * becomes selected.
     */
    public boolean onLongClickBegin(int position, float startX, float startY) {
        boolean ret = false;
        if (mListener.onLongClickMoveBegin(getWinIndexByPostion(position), startX, startY)) {
            // 处理业务层
            ret = false;
        } else {
            // 处理默认层
            if (isFreezeMode() || !mIsMoveMode) {
                ret = false;
            } else {
                if (mIsDragMode) {
                    ret = false;
                } else {
                    mIsDragMode = true;
                    setSelectWinIndex(getWinIndexByPostion(position));
                    ret = true;
                }
            }
        }

        return ret;
    }

    /**
     * Ends a drag begun by onLongClickBegin; returns true only when a default drag was active and
     * the listener did not take the event.
     */
    public boolean onLongClickMoveEnd(int position, float endX, float endY) {
        boolean ret = false;
        if (mListener.onLongClickMoveEnd(getWinIndexByPostion(position), endX, endY)) {
            // 处理业务层
            ret = false;
        } else {
            // 处理默认层
            if( isFreezeMode() || !mIsMoveMode ){
                ret = false;
            } else {
                if (mIsDragMode) {
                    mIsDragMode = false;
                    ret = true;
                } else {
                    ret = false;
                }
            }
        }

        return ret;
    }

    /**
     * Returns the inverse of the listener's answer: true only when the listener did not handle the
     * move.
     */
    public boolean onLongClickMoving(int position, float movingX, float movingY) {
        boolean ret = false;
        if (mListener.onLongClickMoving(getWinIndexByPostion(position), movingX, movingY)) {
            // 消息继续分发
            ret = false;
        } else {
            // 移动选中框处理
            ret = true;
        }

        return ret;
    }

    public boolean isMaxingCell() {
        return mIsMaxCell;
    }

    /**
     * When not maximized, the selection keeps its slot within the page: pos = perPage * pageIndex
     * + sel % perPage. Example: 4 per page, selection at 6, moving to page 0 gives position 2.
     * While maximized, pageIndex is a cell position. mCurPageIndex becomes the page holding it,
     * and the maximized window follows. doPageChange then gets positions, the new one and the
     * previous selection, instead of page numbers.
     */
    private void switchToPage(int pageIndex, boolean isCheckPosition) {
        if (!isMaxingCell()) {
            int sel = (getSelectPosition() == -1 ? 0 : getSelectPosition());
            int pos = mWinCountPerPage * pageIndex + sel % mWinCountPerPage;
            mPrePageIndex = mCurPageIndex;
            mCurPageIndex = pageIndex;
            if (isCheckPosition) {
                setSelectPosition(pos,false);
            }
            mListener.doPageChange(getCurrentPageIndex(), mPrePageIndex, getWinIndexByPostion(pos), 0);
        } else {
            // 最大化时 pageIndex 即窗口位置
            int curSelectPos = getSelectPosition();
            mPrePageIndex = mCurPageIndex;
            mCurPageIndex = pageIndex / mWinCountPerPage;
            if (isCheckPosition) {
                setSelectPosition(pageIndex,false);
            }
            mMaxCellIndex = getWinIndexByPostion(pageIndex);
            mListener.doPageChange(pageIndex, curSelectPos, getWinIndexByPostion(pageIndex), 0);
        }
    }

    // container of the cell info
    private class CellWindowInfo {
        /**
         * Same value as the map key; never changes after creation.
         */
        int index;
        /**
         * Display slot; swapped by doSwapCell, cached in mCellWinPosMap when the cell is dropped.
         */
        int winPos;
        LCOpenSDK_PlayWindow player;
        LCOpenSDK_EventListener listener;

        String cameraInfo;
        boolean isPlayBrother = false;
        Map<String, String> contents;
        Map<Integer, String> btnTexts;

        LCOpenSDK_PlayWindow childPlayer;
        LCOpenSDK_EventListener childListener;
        String childCameraInfo;

        String brotherCameraInfo;
        boolean enableFishEye = false;
        boolean enablePtz = false;
        boolean enableEptz = false;
        boolean enableSitPosition = false;
        /**
         * Drives page fullness and emptiness in PageInfo, and therefore page growth and trimming.
         */
        boolean isEmpty = true;
        boolean isPlaceholder = false;
        boolean isPlaying = false;
        boolean isChildPlaying = false;  // 副码流播放
        /**
         * Set when the user closes the cell; page and split changes do not restart such cells, and
         * setPlayingFlag(true) clears it.
         */
        boolean isCloseByUser = false;
        /**
         * Blocks automatic resume of playback cells after page changes and restores.
         */
        boolean isPauseByUser = false;
        boolean isOfflineDevice = false;
        String strToolbarText = "";
    }

    /**
     * While maximized a window's "page" is its position, matching getCurrentPageIndex, so
     * destroyPlayer and replacePlayer compare like with like.
     */
    public int getRealPageIndexByWinIndex(int winIndex){
        int winPageIndex = 0;
        if( isMaxingCell() ){
            winPageIndex = getPositionByWinIndex(winIndex);
        } else {
            winPageIndex = getPageIndexByWinIndex(winIndex);
        }

        return winPageIndex;
    }

    /**
     * Reports page 0 for a window found in no page.
     */
    public int getPageIndexByWinIndex(int winIndex) {
        for (PageInfo info : mPageList) {
            for (int index : info.cellIndexList) {
                if (index == winIndex) {
                    return info.pageIndex;
                }
            }
        }

        return 0;
    }

    /**
     * Null when no page has that index, e.g. before the first split or after trimming.
     */
    private PageInfo getPageInfo(int pageIndex) {
        for (PageInfo info : mPageList) {
            if (info.pageIndex == pageIndex) {
                return info;
            }
        }

        return null;
    }

    /**
     * Pages read cell state through getCellInfo, so they see current isEmpty flags.
     */
    private class PageInfo {
        int pageIndex;
        List<Integer> cellIndexList;

        public PageInfo() {
            cellIndexList = new ArrayList<>();
        }

        /**
         * Counts cells that exist and are not empty; used for the real-page count while maximized.
         */
        public int getRealCameraCount(){
            int count = 0;
            for (Integer index : cellIndexList) {
                CellWindowInfo info = getCellInfo(index);
                if (info != null && !info.isEmpty) {
                    ++count;
                }
            }

            return count;
        }

        /**
         * Missing cells count as empty, so a page with no entries is empty.
         */
        public boolean isDataEmpty() {
            for (Integer index : cellIndexList) {
                CellWindowInfo info = getCellInfo(index);
                if (info != null && !info.isEmpty) {
                    return false;
                }
            }

            return true;
        }

        /**
         * A missing cell makes the page not full, but a page with no entries counts as full.
         */
        public boolean isDataFull() {
            for (Integer index : cellIndexList) {
                CellWindowInfo info = getCellInfo(index);
                if (info == null || info.isEmpty) { // 存在null情况
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Does nothing for an unknown index or a cell without a player.
     */
    public void setIvsEnable(int winIndex, int ivsType, int enable) {
        CellWindowInfo info = mCellWinMap.get(winIndex);
        if (null != info && null != info.player) {
            info.player.setIvsEnable(ivsType, enable);
        }
    }

    public void saveSnapshot(int winIndex, LCOpenSDK_PlayWindow player, String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            player.isStreamPlayed();
        }
    }

    /**
     * Skips playback for an offline device or for empty or Gson-null JSON, but still records the
     * tracking start. The window index must exist in the map, since the cell is read without a
     * check.
     */
    public void startPlay(int winIndex, LCOpenSDK_PlayWindow player, String jsonStr) {
        if (null != player) {
            CellWindowInfo cellInfo = mCellWinMap.get(winIndex);
            if (!cellInfo.isOfflineDevice) {
                if (!TextUtils.isEmpty(jsonStr) && !JsonNull.INSTANCE.toString().equals(jsonStr)) {
                    DHPlayerLog.debug("Play playWithJsonString time->" + System.currentTimeMillis());
                    player.playWithJsonString(jsonStr);
                }
            }
            TrackUtil.trackLivePerformanceStart(jsonStr);
        }
    }

    /**
     * The stop call depends on the JSON. "LCRTCamera" stops RTSP real-time, and "LCPBCamera" is
     * parsed to choose cloud or RTSP playback stop. Anything else stops the brother stream and
     * then the main stream. Only that last branch uses isDestroyWindow.
     */
    public void stopPlay(int winIndex, LCOpenSDK_PlayWindow player, String jsonStr, boolean isDestroyWindow) {
        if (null != player) {
            saveSnapshot(winIndex, player, jsonStr);
            if (!TextUtils.isEmpty(jsonStr) && jsonStr.contains("LCRTCamera")){
                player.stopRtspReal();
            }else if (!TextUtils.isEmpty(jsonStr) && jsonStr.contains("LCPBCamera")){
                LCPBCamera mLCPBCamera = new Gson().fromJson(jsonStr,LCPBCamera.class);
                if (mLCPBCamera != null){
                    stopLCOpenPB(player,mLCPBCamera);
                }
            } else {
                player.stopBrotherPlay();
                if (isDestroyWindow) {
                    player.stopPlay(isDestroyWindow);
                } else {
                    player.stopPlay();
                }
            }
        }
    }

    /**
     * Pages by mCurPageIndex even while maximized, so the whole page holding the maximized cell is
     * paused.
     */
    public void pauseCurPageAsync() {
        PageInfo curPageInfo = getPageInfo(mCurPageIndex);
        if (curPageInfo != null) {
            for (int index : curPageInfo.cellIndexList) {
                LCOpenSDK_PlayWindow player = getPlayer(index);
                if (null != player) {
                    player.pause();
                }
            }
        }
    }


    /**
     * Stops audio on main players only; child players are not touched.
     */
    public void closeAllAudio(){
        for (Map.Entry<Integer, CellWindowInfo> item : mCellWinMap.entrySet()) {
            if (null != item.getValue().player) {
                item.getValue().player.stopAudio();
            }
        }
    }


    public void resumeCurPageAsync() {
        PageInfo curPageInfo = getPageInfo(mCurPageIndex);
        if (curPageInfo != null) {
            for (int index : curPageInfo.cellIndexList) {
                LCOpenSDK_PlayWindow player = getPlayer(index);
                if (null != player) {
                    player.resume();
                }
            }
        }
    }

    /**
     * Restarts every player on the current page, ignoring the user-closed and user-paused flags,
     * and requests a stream start for each.
     */
    public void playCurPageAsync() {
        PageInfo curPageInfo = getPageInfo(mCurPageIndex);
        if (curPageInfo != null) {
            for (int index : curPageInfo.cellIndexList) {
                LCOpenSDK_PlayWindow player = getPlayer(index);
                if (null != player) {
                    CellWindowInfo cellInfo = getCellInfo(index);
                    startPlayWithChild(index, cellInfo, true);
                }
            }
        }
    }

    public void stopCurPageAsync() {
        PageInfo curPageInfo = getPageInfo(mCurPageIndex);
        if (curPageInfo != null) {
            for (int index : curPageInfo.cellIndexList) {
                stopPlayWithChild(index, mCellWinMap.get(index),false);
            }
        }
    }

    /**
     * If the cell already has a player, it is detached, and its streams are stopped only when on
     * the current page. Trailing pages are trimmed, then the new players and fresh listeners are
     * installed. When the last page then has no empty cell and the limit allows, a new empty page
     * is added. The index must already exist in the map.
     */
    public void replacePlayer(int index, LCOpenSDK_PlayWindow player, LCOpenSDK_PlayWindow childPlayer,
                              String cameraInfo, String childCameraInfo, boolean isPlaceholder) {
        if (!mCellWinMap.containsKey(index)) {
            DHPlayerLog.error("Play replacePlayer !mCellWinMap.containsKey( " + index + " )");
            return;
        }

        if (null != mCellWinMap.get(index).player) {
            boolean isDouble = (null != mCellWinMap.get(index).childPlayer);

            // The cell is kept non-empty so the clearEmptyPage call below cannot remove its page
            // before the new player is installed.
            mCellWinMap.get(index).isEmpty = false;
            mCellWinMap.get(index).listener = null;
            if( getRealPageIndexByWinIndex(index) == getCurrentPageIndex() ){
                stopPlayWithChild(index, mCellWinMap.get(index),false);
            }

            mCellWinMap.get(index).player.setWindowListener(null);
            mCellWinMap.get(index).player = null;
            if (isDouble) {
                mCellWinMap.get(index).childListener = null;
                mCellWinMap.get(index).childPlayer.setWindowListener(null);
                mCellWinMap.get(index).childListener = null;
            }

            clearEmptyPage(false,false);
        }

        CellWindowInfo cellInfo = mCellWinMap.get(index);
        cellInfo.player = player;
        cellInfo.cameraInfo = cameraInfo;
        cellInfo.isEmpty = false;
        cellInfo.isPlaceholder = isPlaceholder;
        cellInfo.listener = new PlayerWindowListener();
        cellInfo.player.setWindowListener(cellInfo.listener);
        if (null != childPlayer) {
            cellInfo.childCameraInfo = childCameraInfo;
            cellInfo.childPlayer = childPlayer;
            cellInfo.childListener = new PlayerWindowListener();
            cellInfo.childPlayer.setWindowListener(cellInfo.childListener);
        } else {
            cellInfo.childCameraInfo = null;
            cellInfo.childPlayer = null;
            cellInfo.childListener = null;
        }

        // 构建新页
        PageInfo pageCellInfo = mPageList.get(mTotalPageNumber - 1);
        if (pageCellInfo.isDataFull()
                && (mTotalCellNumber < mMaxCellNumber || mMaxCellNumber == 0)) {
            mTotalPageNumber++;
            mTotalCellNumber += mWinCountPerPage;
            PageInfo pageInfo = new PageInfo();
            pageInfo.pageIndex = mPageList.size();
            mPageList.add(pageInfo);

            if (mWinCountPerPage > 0) {
                int cellIndex = mWinCountPerPage * (mTotalPageNumber - 1);
                for (int i = 0; i < mWinCountPerPage; ++i) {
                    CellWindowInfo info = new CellWindowInfo();
                    info.index = cellIndex;
                    info.player = null;
                    info.isEmpty = true;
                    if (mCellWinPosMap.get(cellIndex) != null) { // 缓存值还原
                        info.winPos = mCellWinPosMap.get(cellIndex);
                        mCellWinPosMap.remove(cellIndex);
                    } else {
                        info.winPos = cellIndex;
                    }
                    mCellWinMap.put(cellIndex, info);

                    pageInfo.cellIndexList.add(cellIndex);

                    cellIndex++;
                }
            }
        }
    }

    /**
     * Like replacePlayer, but an occupied cell is emptied through clearPlayer, which stops it
     * whatever page it is on and does not trim pages. The index must already exist in the map.
     * Always returns true.
     */
    public boolean createPlayer(int index, LCOpenSDK_PlayWindow player, LCOpenSDK_PlayWindow childPlayer,
                             String cameraInfo, String childCameraInfo, boolean isPlaceholder) {
        if (mCellWinMap.containsKey(index)) {
            if (!mCellWinMap.get(index).isEmpty) {
                clearPlayer(index);
            }
        }
        CellWindowInfo cellInfo = mCellWinMap.get(index);
        cellInfo.player = player;
        cellInfo.cameraInfo = cameraInfo;
        cellInfo.isEmpty = false;
        cellInfo.isPlaceholder = isPlaceholder;
        cellInfo.listener = new PlayerWindowListener();
        cellInfo.player.setWindowListener(cellInfo.listener);
        if (null != childPlayer) {
            cellInfo.childCameraInfo = childCameraInfo;
            cellInfo.childPlayer = childPlayer;
            cellInfo.childListener = new PlayerWindowListener();
            cellInfo.childPlayer.setWindowListener(cellInfo.childListener);
        } else {
            cellInfo.childCameraInfo = null;
            cellInfo.childPlayer = null;
            cellInfo.childListener = null;
        }

        // 构建新页
        PageInfo pageCellInfo = mPageList.get(mTotalPageNumber - 1);
        if (pageCellInfo.isDataFull()
            && (mTotalCellNumber < mMaxCellNumber || mMaxCellNumber == 0)) {
            mTotalPageNumber++;
            mTotalCellNumber += mWinCountPerPage;
            PageInfo pageInfo = new PageInfo();
            pageInfo.pageIndex = mPageList.size();
            mPageList.add(pageInfo);

            if (mWinCountPerPage > 0) {
                int cellIndex = mWinCountPerPage * (mTotalPageNumber - 1);
                for (int i = 0; i < mWinCountPerPage; ++i) {
                    CellWindowInfo info = new CellWindowInfo();
                    info.index = cellIndex;
                    info.player = null;
                    info.isEmpty = true;
                    if (mCellWinPosMap.get(cellIndex) != null) { // 缓存值还原
                        info.winPos = mCellWinPosMap.get(cellIndex);
                        mCellWinPosMap.remove(cellIndex);
                    } else {
                        info.winPos = cellIndex;
                    }
                    mCellWinMap.put(cellIndex, info);

                    pageInfo.cellIndexList.add(cellIndex);

                    cellIndex++;
                }
            }
        }
        return true;
    }

    /**
     * Changes only the stored JSON; nothing restarts, and the new value is used on the next start
     * or stop.
     */
    public boolean onlyUpdateCameraInfo(int winIndex, String cameraInfo) {
        if (!mCellWinMap.containsKey(winIndex)) {
            DHPlayerLog.error("Play onlyUpdateCameraInfo: index= " + winIndex + " is not exist");
            return false;
        }

        CellWindowInfo cellInfo = mCellWinMap.get(winIndex);
        cellInfo.cameraInfo = cameraInfo;
        mCellWinMap.put(winIndex, cellInfo);

        return true;
    }

    public boolean onlyUpdateCameraInfo(int winIndex, String cameraInfo, String childCameraInfo) {
        if (!mCellWinMap.containsKey(winIndex)) {
            DHPlayerLog.error("Play onlyUpdateCameraInfo: index= " + winIndex + " is not exist");
            return false;
        }

        CellWindowInfo cellInfo = mCellWinMap.get(winIndex);
        cellInfo.cameraInfo = cameraInfo;
        cellInfo.childCameraInfo = childCameraInfo;
        mCellWinMap.put(winIndex, cellInfo);

        return true;
    }

    public void setListener(IWindowCall mListener) {
        this.mListener = mListener;
    }

    public IWindowCall getListener() {
        return mListener;
    }

    public void setPlayGlobalConfigGet(IPlayGlobalConfigGet playGlobalConfigGet) {
        this.playGlobalConfigGet = playGlobalConfigGet;
    }

    /**
     * Matches by reference; a null player, an empty map or no match all return 0, the same as
     * window 0.
     */
    private int getWinIndexByPlayer(LCOpenSDK_PlayWindow player) {
        if (player == null) {
            return 0;
        }
        if (mCellWinMap.size() == 0) {
            return 0;
        }

        int winIndex = 0;
        for (Map.Entry<Integer, CellWindowInfo> entry : mCellWinMap.entrySet()) {
            if (entry.getValue().player == player) {
                winIndex = entry.getKey();
                break;
            }
        }

        return winIndex;
    }

    /**
     * JSON containing "LCPBCamera" is parsed and seeked through the record-file logic, with the
     * offset narrowed to int. Other players get seekAsync with the raw offset. The parsed object
     * is fresh, so the stored cameraInfo string is unchanged.
     */
    public void seekByTime(int winIndex, long offsetTime) {
        LCOpenSDK_PlayWindow player = getPlayer(winIndex);
        if (null != player) {
            String playInfo = getPlayInfo(winIndex);
            if (TextUtils.isEmpty(playInfo) || !playInfo.contains("LCPBCamera")){
                player.seekAsync(offsetTime);
            }else {
                LCPBCamera mLCPBCamera = new Gson().fromJson(playInfo, LCPBCamera.class);
                if (mLCPBCamera != null) {
                    seekLCOpenPBByTime(winIndex, (int) offsetTime, mLCPBCamera);
                }
            }
        }
    }

    /**
     * Holds the time span of the record file last started per window, in seconds per its field
     * comments.
     */
    private class LCOpenExInfo{
        private int startTime = 0; // 标记当前时间段的起始时间 单位 s
        private int endTime = 0; // 标记当前时间段的结束时间 单位 s

        public int getEndTime() {
            return endTime;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }
    }


    /**
     * offsetTime is an absolute time on the same scale as the file begin times. The chosen file
     * index and offset are written into the passed camera object. If the target lies strictly
     * inside the span last played and the window is playing, it seeks by target minus span start.
     * Example: span 1000 to 1600, target 1300 gives seekAsync(300). Otherwise it requests a stream
     * start and replays from the file.
     */
    public void seekLCOpenPBByTime(int winIndex, int offsetTime, LCPBCamera lcpbCamera) {
        // 处理 LcOpen 的 seekByTime
        if (lcpbCamera == null) {
            return;
        }
        if (!mLCOpenExInfoMap.containsKey(winIndex)) {
            mLCOpenExInfoMap.put(winIndex, new LCOpenExInfo());
        }
        int startTime = mLCOpenExInfoMap.get(winIndex).getStartTime();
        int endTime = mLCOpenExInfoMap.get(winIndex).getEndTime();

        LCOpenSDK_PlayWindow player = getPlayer(winIndex);

        List<LCPBRecordFileInfo> recordFileInfoList = lcpbCamera.getCameraParam().getRecordFilelist();
        if (recordFileInfoList != null && recordFileInfoList.size() != 0) {
            int index = getFileIndex(offsetTime, recordFileInfoList);
            if (index < 0) {
                return;
            }

            LCPBRecordFileInfo recordFileInfo = recordFileInfoList.get(index);
            lcpbCamera.getCameraParam().setFileIndex(index);
            int offset = offsetTime - recordFileInfo.getBeginTime();
            // A target in the gap before a file maps to that file, giving a negative offset that
            // is clamped to its start.
            if (offset <= 0) {
                offset = 0;
            }
            lcpbCamera.getCameraParam().setOffsetTime(offset);
            if (player != null) {

                if (offsetTime > startTime && offsetTime < endTime){
                    // 进度条拖到时间段内部
                    if (isWinIndexPlaying(winIndex)){
                        player.seekAsync(offsetTime - startTime);
                        return;
                    } else {
                        if (mListener != null) {
                            mListener.onStreamStartRequest(winIndex);
                        }
                    }
                } else {
                    if (mListener != null) {
                        mListener.onStreamStartRequest(winIndex);
                    }
                }

                playLCOpenPB(player, lcpbCamera);
            }
        }
    }

    public void rewake(LCOpenSDK_PlayWindow player) {
        if (null != player) {
            player.rewake();
        }
    }

    public void addPBFileList(int winIndex, String playInfo) {
        LCOpenSDK_PlayWindow player = getPlayer(winIndex);
        if (null != player) {
            player.addFileList(playInfo, false);
            Log.e("视频播放", "添加录像片段");
        }
    }

    public void updatePBFileList(int winIndex, String playInfo) {
        LCOpenSDK_PlayWindow player = getPlayer(winIndex);
        if (null != player) {
            player.updateFileList(playInfo);
            Log.e("视频播放", "更新录像片段");
        }
    }

    public void changePlayParams(int winIndex, String playInfo) {
        LCOpenSDK_PlayWindow player = getPlayer(winIndex);
        if (null != player) {
            player.changePlayParams(playInfo);
        }
    }

    /**
     * A scale of 0 is treated as unzoomed, like 1; the child player follows the same rule.
     */
    public void renderPrivateData(int index, int renderRule) {
        // 仅在 renderRule 为 1 且画面未缩放时渲染私有数据
        CellWindowInfo info = mCellWinMap.get(index);
        if (info != null) {
            if (info.player != null) {
                if (renderRule == 1) {
                    info.player.renderPrivateData(info.player.getScale() == 1f || info.player.getScale() == 0 ? 1 : 0);
                } else {
                    info.player.renderPrivateData(0);
                }
            }

            if (info.childPlayer != null) {
                info.childPlayer.renderPrivateData(renderRule == 1 && (
                        info.childPlayer.getScale() == 1f || info.childPlayer.getScale() == 0) ? 1 : 0);
            }
        }
    }

    /**
     * No record files means a plain seek to 0. Otherwise the file is taken from the stored file
     * index, which must be valid. Playback then goes by cloud, by file, by UTC time, or with the
     * parameter's own start and end, and times are multiplied by 1000 for the SDK. Afterwards the
     * player's own index is marked playing, and the file span is saved under the window found for
     * this player.
     */
    public void playLCOpenPB(LCOpenSDK_PlayWindow player, LCPBCamera lcpbCamera) {
        if (player == null || lcpbCamera == null){
            return;
        }
        String token = lcpbCamera.getCameraParam().getToken();
        String devId =lcpbCamera.getCameraParam().getDeviceID();
        int channelId = lcpbCamera.getCameraParam().getChannelID();
        String mEncryptKey = lcpbCamera.getCameraParam().getEncryptKey();
        List<LCPBRecordFileInfo> recordFileInfoList = lcpbCamera.getCameraParam().getRecordFilelist();
        if (recordFileInfoList == null || recordFileInfoList.size() == 0) {
            player.seekAsync(0);
            return;
        }

        LCPBRecordFileInfo recordFileInfo = recordFileInfoList.get(lcpbCamera.getCameraParam().getFileIndex());
        int fileBeginTime = recordFileInfo.getBeginTime();
        int fileEndTime = recordFileInfo.getEndTime();
        // 当前录像段起始时间大于结束时间，重新查找对应的录像文件
        if (fileBeginTime > fileEndTime) {

            int index = getFileIndex(fileBeginTime, recordFileInfoList);
            if (index < 0) {
                return;
            }

            recordFileInfo = recordFileInfoList.get(index);
            lcpbCamera.getCameraParam().setOffsetTime(fileBeginTime - recordFileInfo.getBeginTime());
        }

        if (lcpbCamera.getCameraParam().getIsCloud()){
                String recordId = recordFileInfo.getRecordID();
                int type = recordFileInfo.getRecordType();
                int offsetTime = lcpbCamera.getCameraParam().getOffsetTime();
                player.playCloud(token, devId, String.valueOf(channelId), mEncryptKey, recordId, type,offsetTime, 86400);
        }else if (lcpbCamera.getCameraParam().getIsByFile()) {
            String recordId = recordFileInfo.getRecordID();
            // offsetTime 相对于录像文件起始时间的偏移 相当于seek进度
            int offsetTime = lcpbCamera.getCameraParam().getOffsetTime();
            // fileBeginTime 当前录像文件起始时间 fileEndTime 当前录像结束时间
            fileBeginTime = recordFileInfo.getBeginTime();
            fileEndTime = recordFileInfo.getEndTime();

            player.playRtspPlayback(token, devId, channelId, mEncryptKey, recordId, fileBeginTime * 1000L, fileEndTime * 1000L, offsetTime);
        } else if (lcpbCamera.getCameraParam().getIsByTime()) {
            int startTime = recordFileInfo.getBeginTime();
            int endTime = recordFileInfo.getEndTime();
            long offsetTime2 = lcpbCamera.getCameraParam().getOffsetTime();
            // offsetTime2 is long, so the sum is multiplied in long arithmetic; begin 1000 and
            // offset 300 give 1300000.
            player.playRtspPlaybackByUtcTime(token,devId,mEncryptKey,channelId,(startTime + offsetTime2) * 1000,endTime * 1000L);
        } else {
            // 使用参数中的 startTime endTime offsetTime
            String recordId = recordFileInfo.getRecordID();
            int startTime = lcpbCamera.getCameraParam().getStartTime();
            int endTime = lcpbCamera.getCameraParam().getEndTime();
            int offsetTime = lcpbCamera.getCameraParam().getOffsetTime();

            player.playRtspPlayback(token, devId, channelId, mEncryptKey, recordId,startTime * 1000L, endTime * 1000L, offsetTime);
        }

        setPlayingFlag(player.getIndex(), true);

        // 记录当前播放时间段
        int winIndex = getWinIndexByPlayer(player);
        LCOpenExInfo exInfo;
        if (mLCOpenExInfoMap.containsKey(winIndex)) {
            exInfo = mLCOpenExInfoMap.get(winIndex);
        } else {
            exInfo = new LCOpenExInfo();
            mLCOpenExInfoMap.put(winIndex, exInfo);
        }
        exInfo.setStartTime(recordFileInfo.getBeginTime());
        exInfo.setEndTime(recordFileInfo.getEndTime());
    }


    /**
     * Returns the first file whose begin-inclusive, end-exclusive range holds the time, or the
     * first file starting after it; -1 when the time is past every file. Example: files [100,200)
     * and [300,400): 150 gives 0, 250 gives 1, 450 gives -1. The result depends on list order.
     */
    public int getFileIndex(int hour,List<LCPBRecordFileInfo> recordFileInfos) {
        int index = -1;
        if (recordFileInfos == null || recordFileInfos.size() == 0) {
            return index;
        }
        for (int i = 0; i < recordFileInfos.size(); i++) {
            LCPBRecordFileInfo mLCPBRecordFileInfo = recordFileInfos.get(i);
            long recordBeginTime = mLCPBRecordFileInfo.getBeginTime();
            long recordEndTime = mLCPBRecordFileInfo.getEndTime();
            //当前时间在第几个录像分段内
            if (((hour >= recordBeginTime) && (hour < recordEndTime)) || (hour < recordBeginTime)) {
                return i;
            }
        }
        return index;
    }

    /**
     * Cloud sources stop cloud playback; all others stop RTSP playback. A null camera does
     * nothing.
     */
    public void stopLCOpenPB(LCOpenSDK_PlayWindow player, LCPBCamera lcpbCamera){
        if (lcpbCamera == null){
            return;
        }
        if (lcpbCamera.getCameraParam().getIsCloud()){
            player.stopCloud();
        }else {
            player.stopRtspPlayback();
        }
    }

    /**
     * Starts the main stream, then the child stream when child info exists. Brother JSON, when
     * present, plays on the main player, which switches view when the brother flag is set. Finally
     * a stream start request is sent if asked.
     */
    public void startPlayWithChild(int winIndex, CellWindowInfo cellInfo, boolean isNeedStartRequest) {
        startPlay(winIndex, cellInfo.player, cellInfo.cameraInfo);
        if (null != cellInfo.childCameraInfo) {
            // 双码流
            startPlay(winIndex, cellInfo.childPlayer, cellInfo.childCameraInfo);
        }

        // 辅助窗口
        if (!TextUtils.isEmpty(getBrotherPlayInfo(winIndex))) {
            getPlayer(winIndex).playBrotherWithJsonString(winIndex, getBrotherPlayInfo(winIndex));
            if (isPlayBrother(winIndex)) {
                cellInfo.player.switcherPlayer(false, false);
            }
        }

        if( mListener != null && isNeedStartRequest ){
            mListener.onStreamStartRequest(winIndex);
        }
    }

    /**
     * Starts only the child stream; the start request carries the cell position as well as the
     * window index.
     */
    public void startPlayOnlyChild(int winIndex, int cellPos, CellWindowInfo cellInfo, boolean isNeedStartRequest) {
        if (null != cellInfo.childCameraInfo) {
            // 双码流
            startPlay(winIndex, cellInfo.childPlayer, cellInfo.childCameraInfo);
        }

        if( mListener != null && isNeedStartRequest ){
            mListener.onStreamStartRequest(winIndex, cellPos);
        }
    }

    /**
     * Each stream is stopped with its own JSON, which picks the stop method in stopPlay.
     */
    public void stopPlayWithChild(int winIndex, CellWindowInfo cellInfo, boolean isDestroy) {
        if (null != cellInfo.player) {
            stopPlay(winIndex, cellInfo.player, getPlayInfo(winIndex), isDestroy);
        }

        if (null != cellInfo.childPlayer) {
            stopPlay(winIndex, cellInfo.childPlayer, getChildPlayInfo(winIndex), isDestroy);
        }
    }

    // 窗口转入后台：停止录像，回放暂停，其余停止播放
    public void windowBackgroundAction(int winIndex) {
        CellWindowInfo cellInfo = getCellInfo(winIndex);
        if (cellInfo != null) {
            if (null != cellInfo.player && !TextUtils.isEmpty(getPlayInfo(winIndex)) && !JsonNull.INSTANCE.toString().equals(getPlayInfo(winIndex))) {
                if( cellInfo.player.isRecording() ){
                    cellInfo.player.stopRecord();
                }

                if (getPlayInfo(winIndex).contains("PBCamera") || getPlayInfo(winIndex).contains("PbCamera")) {
                    cellInfo.player.pause();
                } else {
                    stopPlay(winIndex, cellInfo.player, getPlayInfo(winIndex),false);
                }

                if (null != cellInfo.childPlayer &&  null != getChildPlayInfo(winIndex)) {
                    if (cellInfo.childPlayer.isRecording()) {
                        cellInfo.childPlayer.stopRecord();
                    }

                    if (getChildPlayInfo(winIndex).contains("PBCamera") || getChildPlayInfo(winIndex).contains("PbCamera")) {
                        cellInfo.childPlayer.pause();
                    } else {
                        stopPlay(winIndex, cellInfo.childPlayer, getChildPlayInfo(winIndex), true);
                    }
                }
            }
        }
    }

    /**
     * Rebinds the cell at a position to a new player object with a fresh listener; an unknown
     * position leaves the player unbound.
     */
    public void notifyWinConflictDeal(int position, LCOpenSDK_PlayWindow playWin) {
        PlayerWindowListener listener = null;
        CellWindowInfo cellInfo = getCellInfoByPos(position);
        if (null != cellInfo) {
            // 重新设置listener
            listener = new PlayerWindowListener();
            playWin.setWindowListener(listener);

            // update data
            cellInfo.player = playWin;
            cellInfo.listener = listener;
        }
    }

    /**
     * The listener is told even when the index is unchanged, with the new and previous index;
     * always returns true.
     */
    public boolean setSelectWinIndex(int index) {
        int preIndex = mSelectWinIndex;
        mSelectWinIndex = index;

        if( mListener != null ){
            mListener.onSelectWinIndexChange(mSelectWinIndex, preIndex);
        }
        return true;
    }

    public int getSelectWinIndex() {
        return mSelectWinIndex;
    }
}
