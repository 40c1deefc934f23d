package com.android.dahua.dhplaycomponent.windowcomponent;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.android.dahua.dhplaycomponent.ICustomSupport;
import com.android.dahua.dhplaycomponent.InnerCustomSupport;
import com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBRecordFileInfo;
import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.android.dahua.dhplaycomponent.tracker.TrackUtil;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.IWindowCall;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.PlayerUtil;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.ScreenshotManager;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.mm.android.care.common.utils.LogHelper;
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

public class PlayWindowManager {
    /**
     * Option keys for getUIControlMode and setUIControlMode; a value of 1 means the option is in
     * force (frozen, or the action banned) and 0 means it is not.
     */
    public static final int Key_Freeze = 0;
    public static final int Key_BanMoving = 1;
    public static final int Key_BanDragging = 2;
    public static final int Key_BanPageChange = 3;

    /**
     * Created lazily as an InnerCustomSupport by getCustomSupportProxy when nothing was set, so
     * the getter never returns null; setCustomSupportProxy(null) just brings that default back on
     * the next get.
     */
    private ICustomSupport customSupportProxy;

    /*************************************** 成员变量 *********************************************/
    // 窗口容器参数
    private Map<Integer, CellWindowInfo> mCellWinMap = new ConcurrentHashMap<>();
    /**
     * mCellWinMap above is a ConcurrentHashMap, so destroyAllPlayer can remove entries through
     * clearEmptyPage while iterating it without a ConcurrentModificationException. This map
     * instead caches the on-screen position of a cell removed by clearEmptyPage whose position had
     * been swapped away from its index; the entry is consumed when a cell with that index is
     * created again.
     */
    private Map<Integer, Integer> mCellWinPosMap = new HashMap<>();
    // 分页信息
    private List<PageInfo> mPageList = new LinkedList<>();

    /**
     * Receives page, focus, maximise and stream events; doNextPageTask, doPrePageTask,
     * switchToPage, doMaxCell, setSelectPosition and the long-click handlers call it without a
     * null check, so it must be set before any of those run.
     */
    private IWindowCall mListener;

    /**
     * Holds a window index, not a position; getSelectPosition maps it to a position through the
     * cell's winPos, falling back to 0 when the index has no cell.
     */
    private int mSelectWinIndex = 0; // 当前焦点窗口

    /**
     * Window index of the maximised cell, refreshed by doMaxCell and by switchToPage in maximised
     * mode; getMaxingCellWinIndex reports it only while mIsMaxCell is true.
     */
    private int mMaxCellIndex = 0;  // 全屏cellIndex
    private boolean mIsMaxCell = false; // 是否全屏


    private boolean mFishEyeMode = false; // 是否去除鱼眼

    private boolean mFreezeMode = false; // 冻结模式，禁止分页、分屏及窗口最大化
    private boolean mIsMoveMode = true; // 是否允许拖动窗口
    /**
     * True while a long-press drag is in progress: onLongClickBegin sets it and onLongClickMoveEnd
     * clears it, and Key_BanDragging reads 1 whenever no drag is running.
     */
    private boolean mIsDragMode = false; // 是否拖动模式

    private boolean mIsPageChage = true; // 是否允许分页
    private boolean mIsLongClickEnable = false; // 是否允许长按

    private int mWaitSeconds = -1; // 码流获取超时时间

    private boolean mIsDeviceOffline = false; // 是否设备离线

    /**
     * Positions are divided by this to find their page (position 6 with 4 per page is on page 1),
     * so it has to be given a non-zero value through onPreSetSpllitWindow before paging or
     * selection code runs.
     */
    private int mWinCountPerPage = 0;  // 窗口分割数
    private int mPreWinCountPerPage = 0; // 上次切换窗口分割数

    private int mPrePageIndex = 0; // 上次页页码
    private int mCurPageIndex = 0; // 当前页页码

    /**
     * After onPreSetSpllitWindow and clearEmptyPage the cell count below equals pages times split,
     * and each page appended by a bind adds one page and one split's worth of cells, keeping the
     * two counts in step.
     */
    private int mTotalPageNumber = 1;
    private int mTotalCellNumber = 0;

    /**
     * Cap on cells; page appending stops once mTotalCellNumber reaches it, and 0 means no cap both
     * in the append check and in clearEmptyPage.
     */
    private int mMaxCellNumber = 16;  // 最多显示多少窗口

    // 是否自定义停止播放
    private final Map<Integer, Boolean> mCustomStopPlayMap = new HashMap<>();

    // 是否保留末尾的空白页
    private boolean mRetainEmpty = false;

    private boolean mDispatchTouchEvent = true; //控制是否允许窗口响应事件,默认允许

    private boolean showRealPageWhenMaxWin = false; // 全屏时显示真实的page

    // 录像播放时，主通道播放信息
    private Map<Integer, LCOpenExInfo> mLCOpenExInfoMap = new HashMap<>();

    /**
     * Finds the key whose cell holds exactly this player object (reference comparison); returns 0
     * both for a null player and when no cell holds it, so window 0 doubles as the fallback.
     */
    private int getWinIndexByPlayer(LCOpenSDK_PlayWindow player) {
        if (player == null || mCellWinMap.size() == 0) {
            return 0;
        }
        for (Map.Entry<Integer, CellWindowInfo> entry : mCellWinMap.entrySet()) {
            if (entry.getValue().player == player) {
                return entry.getKey();
            }
        }
        return 0;
    }

    /**
     * 录像播放的开始和结束时间
     */
    private class LCOpenExInfo {
        /**
         * Begin and end of the record file most recently started by playLCOpenPB for a window;
         * seekLCOpenPBByTime seeks inside the running stream only when the target lies strictly
         * between them, which a fresh entry's zeros never allow.
         */
        private int startTime = 0;
        private int endTime = 0;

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
     * 播放窗口容器信息
     */
    public class CellWindowInfo {
        /**
         * index is the cell's fixed key in mCellWinMap; winPos is where it is drawn, starting at
         * the index or a cached position, changed by doSwapCell and reset to the index by
         * destroyAllPlayer and unitAllPlayers.
         */
        int index;
        int winPos;

        LCOpenSDK_PlayWindow player; // 播放器
        /**
         * The child player, its listener and childCameraInfo describe a second stream in the same
         * cell that is started, stopped and backgrounded alongside the main player;
         * brotherCameraInfo is instead handed to the main player for main/sub stream switching.
         */
        LCOpenSDK_PlayWindow childPlayer;
        LCOpenSDK_EventListener listener;
        LCOpenSDK_EventListener childListener;

        String cameraInfo; // 当前窗口播放信息
        String brotherCameraInfo; // 当前窗口子码流播放信息
        String childCameraInfo;

        Map<String, String> contents; // 窗口文案
        Map<Integer, String> btnTexts; // 按钮文案
        boolean isPlayBrother = false; // 当前播放器是否处于子码流
        boolean enableFishEye = false;
        boolean enablePtz = false; // 是否允许PTZ操作
        boolean enableEptz = false; // 是否允许EPTZ操作
        boolean enableSitPosition = false; // 是否允许座位模式
        boolean isEmpty = true; // 添加play容器，播放器此时还未绑定，此属性为true，playwindow绑定成功后为false
        boolean isPlaceholder = false; // 是否是占位窗口
        boolean isPlaying = false; // 是否在播放状态
        boolean isChildPlaying = false; // 是否子码流在播放状态
        boolean isCloseByUser = false; // 是否由于用户原因关闭
        boolean isPauseByUser = false; // 是否由于用户原因暂停
        boolean isOfflineDevice = false; // 离线设备
        boolean isSleepDevice = false; // 休眠设备
        String strToolbarText = ""; // 工具条文案

        private CellWindowInfo() {
        }
    }

    /**
     * 分页信息
     */
    private class PageInfo {
        int pageIndex; // 页码
        List<Integer> cellIndexList = new ArrayList<>(); // 该页对应的窗口Index列表

        /**
         * Counts cells of the page with a player bound (isEmpty false); a window index with no
         * cell in the map is skipped, and getCellInfo logs an error for it.
         */
        public int getRealCameraCount() {
            int count = 0;
            for (Integer cellindex : cellIndexList) {
                CellWindowInfo info = getCellInfo(cellindex);
                if (info != null && !info.isEmpty) {
                    count++;
                }
            }
            return count;
        }

        /**
         * A page counts as empty when none of its cells is bound; absent cells count as empty, and
         * a page with no cells at all is empty.
         */
        public boolean isDataEmpty() {
            for (Integer cellindex : cellIndexList) {
                CellWindowInfo info = getCellInfo(cellindex);
                if (info != null && !info.isEmpty) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Full only when every listed cell exists and is bound; a single absent or unbound cell
         * makes it not full, while a page with no cells counts as full.
         */
        public boolean isDataFull() {
            for (Integer cellindex : cellIndexList) {
                CellWindowInfo info = getCellInfo(cellindex);
                if (info == null || info.isEmpty) {
                    return false;
                }
            }
            return true;
        }
    }


    /************************************* 类常用方法 ***************************************/

    public void setListener(IWindowCall listener) {
        this.mListener = listener;
    }

    public IWindowCall getListener() {
        return this.mListener;
    }

    public ICustomSupport getCustomSupportProxy() {
        if (customSupportProxy == null) {
            customSupportProxy = new InnerCustomSupport();
        }
        return customSupportProxy;
    }

    public void setCustomSupportProxy(ICustomSupport customSupportProxy) {
        this.customSupportProxy = customSupportProxy;
    }

    /**
     * 设置日志输出
     *
     * @param enable 是否开启日志
     */
    public void setLogEnable(boolean enable) {
        // Logging and stream saving share one switch, so setSaveStreamFlag is on exactly when
        // logging is enabled.
        if (enable) {
            Logger.setLogLevel(5, "");
            LCOpenSDK_Utils.setPlaysdkLogLevel(6);
        } else {
            Logger.setLogLevel(1, "");
            LCOpenSDK_Utils.setPlaysdkLogLevel(1);
        }
        LCOpenSDK_Utils.setSaveStreamFlag(enable);
    }

    public boolean isMaxingCell() {
        return mIsMaxCell;
    }

    public boolean isRetainEmpty() {
        return mRetainEmpty;
    }

    public void setRetainEmpty(boolean retainEmpty) {
        mRetainEmpty = retainEmpty;
    }

    /**
     * 设置是否允许长按
     */
    public boolean setLongClickEnable(boolean enable) {
        mIsLongClickEnable = enable;
        return true;
    }

    /**
     * 是否允许移动窗口
     */
    public boolean setMoveMode(boolean enable) {
        mIsMoveMode = enable;
        return true;
    }

    /**
     * 设置冻结模式
     */
    public boolean setFreezeMode(boolean enable) {
        mFreezeMode = enable;
        return true;
    }

    /**
     * 是否允许长按
     */
    public boolean isLongClickEnable() {
        return mIsLongClickEnable;
    }


    /**
     * 设置当前选中窗口
     */
    public boolean setSelectWinIndex(int index) {
        // The listener hears the new and previous window index on every call, even when the index
        // is unchanged.
        int oldIndex = mSelectWinIndex;
        mSelectWinIndex = index;
        if (mListener != null) {
            mListener.onSelectWinIndexChange(index, oldIndex);
        }
        return true;
    }

    /**
     * 获取当前选中窗口
     */
    public int getSelectWinIndex() {
        return mSelectWinIndex;
    }

    /**
     * 鱼眼模式
     */
    public void setFishEyeMode(int index, boolean isFishEye) {
        // Setters like this one address a cell by window index, while the matching queries
        // (isFishEyeMode, isPTZEnable, isEPTZEnable, isSitPositionMode) take a screen position;
        // the two differ once cells have been swapped.
        CellWindowInfo cellInfo = getCellInfo(index);
        if (cellInfo != null) {
            cellInfo.enableFishEye = isFishEye;
        }
    }

    /**
     * 鱼眼模式
     */
    public boolean isFishEyeMode(int pos) {
        CellWindowInfo cellInfo = getCellInfoByPos(pos);
        if (cellInfo != null) {
            return cellInfo.enableFishEye;
        }
        return false;
    }

    /**
     * 设置是否允许PTZ操作
     */
    public boolean setPTZMode(int index, boolean isEnablePtz) {
        CellWindowInfo cellInfo = getCellInfo(index);
        if (cellInfo != null) {
            cellInfo.enablePtz = isEnablePtz;
            return true;
        }
        return false;
    }

    /**
     * 是否允许PTZ操作
     */
    public boolean isPTZEnable(int pos) {
        CellWindowInfo cellInfo = getCellInfoByPos(pos);
        if (cellInfo != null) {
            return cellInfo.enablePtz;
        }
        return false;
    }

    /**
     * 设置是否允许座位模式
     */
    public boolean setEnableSitPostion(int index, boolean isEnableSitPosition) {
        CellWindowInfo cellInfo = getCellInfo(index);
        if (cellInfo != null) {
            cellInfo.enableSitPosition = isEnableSitPosition;
            return true;
        }
        return false;
    }

    /**
     * 是否允许座位模式
     */
    public boolean isSitPositionMode(int pos) {
        CellWindowInfo cellInfo = getCellInfoByPos(pos);
        if (cellInfo != null) {
            return cellInfo.enableSitPosition;
        }
        return false;
    }

    /**
     * 设置是否允许EPTZ
     */
    public boolean setEPTZMode(int index, boolean isEnableEptz) {
        CellWindowInfo cellInfo = getCellInfo(index);
        if (cellInfo != null) {
            cellInfo.enableEptz = isEnableEptz;
            // Switching EPTZ either way also undoes digital zoom on both main and child players by
            // calling doEZooming with the reciprocal of the current scale, for example 0.4 for a
            // scale of 2.5.
            if (cellInfo.player != null) {
                float scaleFactor = cellInfo.player.getScale();
                cellInfo.player.doEZooming(1.0f / scaleFactor); // 还原缩放
            }
            if (cellInfo.childPlayer != null) {
                float scaleFactor = cellInfo.childPlayer.getScale();
                cellInfo.childPlayer.doEZooming(1 / scaleFactor); // 还原缩放
            }
            return true;
        }
        return false;
    }

    /**
     * 是否允许EPTZ操作
     */
    public boolean isEPTZEnable(int pos) {
        CellWindowInfo cellInfo = getCellInfoByPos(pos);
        if (cellInfo != null) {
            return cellInfo.enableEptz;
        }
        return false;
    }

    /**
     * Returns true for a window index with no cell, so an unknown window is treated as asleep.
     */
    public boolean isDeviceSleep(int index) {
        CellWindowInfo cellInfo = getCellInfo(index);
        if (cellInfo != null) {
            return cellInfo.isSleepDevice;
        }
        return true;
    }

    /**
     * 设置设备是否休眠
     */
    public void setDeviceSleep(int index, boolean isSleepDevice) {
        CellWindowInfo cellInfo = getCellInfo(index);
        if (cellInfo != null) {
            cellInfo.isSleepDevice = isSleepDevice;
        }
    }

    /**
     * Returns the cell's offline flag, and true for an unknown window, so an unknown window reads
     * as offline.
     */
    public boolean getDeviceState(int index) {
        CellWindowInfo cellInfo = getCellInfo(index);
        if (cellInfo != null) {
            return cellInfo.isOfflineDevice;
        }
        return true;
    }

    /**
     * 设备是否掉线
     */
    public void setDeviceState(int index, boolean isOfflineDevice) {
        CellWindowInfo cellInfo = getCellInfo(index);
        if (cellInfo != null) {
            cellInfo.isOfflineDevice = isOfflineDevice;
        }
    }

    /**
     * 设置是否自定义停止播放
     */
    public void setCustomStopPlay(int winIndex, boolean stopPlay) {
        // Keyed by window index apart from mCellWinMap, so the setting outlives the cell being
        // trimmed and re-created; stopPlay reads it to decide whether the last frame is kept.
        mCustomStopPlayMap.put(winIndex, stopPlay);
    }

    /**
     * 是否自定义停止播放
     */
    public boolean isCustomStopPlay(int winIndex) {
        // Comparing with Boolean.TRUE by reference works because autoboxing a stored true yields
        // the cached Boolean.TRUE; a window never set gives null and so false.
        return Boolean.TRUE == mCustomStopPlayMap.get(winIndex);
    }

    /**
     * 是否允许操作
     */
    public int getUIControlMode(int optionIndex) {
        // Translates the internal flags into the 0/1 form of the option keys; an unknown key
        // returns 0.
        int retValue = 0;
        switch (optionIndex) {
            case Key_Freeze:
                retValue = mFreezeMode ? 1 : 0;
                break;
            case Key_BanMoving:
                retValue = mIsMoveMode ? 0 : 1;
                break;
            case Key_BanDragging:
                retValue = mIsDragMode ? 0 : 1;
                break;
            case Key_BanPageChange:
                retValue = mIsPageChage ? 0 : 1;
                break;
        }
        return retValue;
    }

    /**
     * 设置是否允许操作
     */
    public void setUIControlMode(int optionIndex, int value) {
        // Inverse of getUIControlMode: for the ban keys only 0 allows the action, so any other
        // value bans it, and for Key_Freeze only 1 freezes; unknown keys are ignored.
        switch (optionIndex) {
            case Key_Freeze:
                mFreezeMode = value == 1;
                break;
            case Key_BanMoving:
                mIsMoveMode = value == 0;
                break;
            case Key_BanDragging:
                mIsDragMode = value == 0;
                break;
            case Key_BanPageChange:
                mIsPageChage = value == 0;
                break;
        }
    }

    /**
     * 设置码流获取超时时间
     */
    public void setNetWaitTime(int waitSeconds) {
        mWaitSeconds = waitSeconds;
    }

    /**
     * 设置窗口工具条文案
     */
    public boolean setToolbarText(int index, String toolbarText) {
        CellWindowInfo cellInfo = getCellInfo(index);
        if (cellInfo != null) {
            cellInfo.strToolbarText = toolbarText;
            return true;
        }
        return false;
    }

    /**
     * 获取设备通道信息
     */
    public String getPlayInfo(int winIndex) {
        // Returns "" when the window has no cell, but the stored cameraInfo may itself be null
        // after clearPlayer or destroyPlayer, which is why callers in this class test it with
        // TextUtils.isEmpty.
        if (!mCellWinMap.containsKey(winIndex)) {
            DHPlayerLog.error("Play getPlayInfo: index= " + winIndex + " is not exist");
            return "";
        } else {
            return mCellWinMap.get(winIndex).cameraInfo;
        }
    }

    public String getBrotherPlayInfo(int winIndex) {
        if (!mCellWinMap.containsKey(winIndex)) {
            DHPlayerLog.error("Play getBrotherPlayInfo: index= " + winIndex + " is not exist");
            return "";
        } else {
            return mCellWinMap.get(winIndex).brotherCameraInfo;
        }
    }

    public void addBrotherCamera(int winIndex, String brotherCameraInfo) {
        CellWindowInfo cellInfo = getCellInfo(winIndex);
        if (cellInfo != null) {
            cellInfo.brotherCameraInfo = brotherCameraInfo;
        }
    }

    public String getChildPlayInfo(int winIndex) {
        if (!mCellWinMap.containsKey(winIndex)) {
            DHPlayerLog.error("Play getChildPlayInfo: index= " + winIndex + " is not exist");
            return "";
        } else {
            return mCellWinMap.get(winIndex).childCameraInfo;
        }
    }

    /**
     * 获取播放器对象
     */
    public LCOpenSDK_PlayWindow getPlayer(int winIndex) {
        if (!mCellWinMap.containsKey(winIndex)) {
            DHPlayerLog.error("Play getPlayer: index= " + winIndex + " is not exist");
            return null;
        } else {
            return mCellWinMap.get(winIndex).player;
        }
    }

    public LCOpenSDK_PlayWindow getChildPlayer(int winIndex) {
        if (!mCellWinMap.containsKey(winIndex)) {
            DHPlayerLog.error("Play getPlayer: index= " + winIndex + " is not exist");
            return null;
        } else {
            return mCellWinMap.get(winIndex).childPlayer;
        }
    }

    /**
     * 获取指定框位置的播放器
     */
    private CellWindowInfo getCellInfoByPos(int position) {
        // Linear scan over all cells comparing winPos; returns null when no cell sits at the
        // position.
        CellWindowInfo cellInfo = null;
        for (Integer integer : mCellWinMap.keySet()) {
            cellInfo = mCellWinMap.get(integer);
            if (cellInfo.winPos == position) {
                return cellInfo;
            }
        }
        return null;
    }

    /**
     * 获取指定页码的分页信息
     */
    private PageInfo getPageInfo(int pageIndex) {
        // Matches on the stored pageIndex rather than list position, and returns null for a page
        // number that has no entry.
        for (PageInfo pageInfo : mPageList) {
            if (pageInfo.pageIndex == pageIndex) {
                return pageInfo;
            }
        }
        return null;
    }

    /**
     * 获取指定索引的窗口信息
     */
    public CellWindowInfo getCellInfo(int index) {
        // Unlike mCellWinMap.get, logs an error when the index is absent before returning null.
        if (!mCellWinMap.containsKey(index)) {
            DHPlayerLog.error("Play getCellInfo: index= " + index + " is not exist");
            return null;
        } else {
            return mCellWinMap.get(index);
        }
    }

    @Nullable
    public String getCellCameraInfo(int index) {
        CellWindowInfo cellInfo = getCellInfo(index);
        if (cellInfo != null) {
            return cellInfo.cameraInfo;
        }
        return null;
    }

    /**
     * 获取播放器所在位置
     */
    public int getPositionByWinIndex(int index) {
        // Falls back to position 0 for an unknown index, which is also a valid position.
        CellWindowInfo cellInfo = getCellInfo(index);
        if (cellInfo != null) {
            return cellInfo.winPos;
        } else {
            return 0;
        }
    }

    /**
     * 获取当前选中的窗口位置
     */
    private int getSelectPosition() {
        return getPositionByWinIndex(getSelectWinIndex());
    }


    /**
     * 获取总分页数量
     */
    public int getTotalPageNumber() {
        // The last page is looked up first because the count depends on whether it holds any bound
        // cell; in maximised mode each cell acts as its own page, so the result there is a cell
        // count rather than a page count.
        PageInfo pageInfo = getPageInfo(mTotalPageNumber - 1);

        if (mIsMaxCell) {
            // With showRealPageWhenMaxWin set, blank cells of the last page drop out of the count:
            // 8 cells at 4 per page with 1 bound cell on the last page gives 8 - (4 - 1) = 5, and
            // never less than 1.
            if (showRealPageWhenMaxWin) {
                // 全屏时，不计最后一页的空白窗口
                return Math.max(mTotalCellNumber -
                        (mWinCountPerPage - pageInfo.getRealCameraCount()), 1);
            } else {
                // 全屏时，按照分割窗口显示空白窗口
                if (!mRetainEmpty && pageInfo != null && pageInfo.isDataEmpty()) {
                    // Without retention an all-empty last page is left out: 3 pages of 4 cells
                    // with page 2 empty gives max(3 - 1, 1) * 4 = 8, and a single page still gives
                    // 4.
                    return Math.max(mTotalPageNumber - 1, 1) * mWinCountPerPage;
                } else {
                    return mTotalCellNumber;
                }
            }
        } else {
            if (!mRetainEmpty && pageInfo != null && pageInfo.isDataEmpty()) {
                // Same rule counted in pages: 3 pages with an empty last one report 2, and a
                // single empty page still reports 1.
                return Math.max(mTotalPageNumber - 1, 1);
            } else {
                return mTotalPageNumber;
            }
        }
    }

    /**
     * 全屏时，是否显示真实页码
     */
    public void setShowRealPageWhenMaxWin(boolean showRealPageWhenMaxWin) {
        this.showRealPageWhenMaxWin = showRealPageWhenMaxWin;
    }

    /**
     * 获取当前页码，全屏时为选中窗口位置
     */
    public int getCurrentPageIndex() {
        // In maximised mode the "page" is the selected window's position, which is why next and
        // previous paging step through single cells there.
        return isMaxingCell() ? getSelectPosition() : mCurPageIndex;
    }

    public String getToolbarText(int index) {
        CellWindowInfo cellInfo = getCellInfo(index);
        if (cellInfo != null) {
            return cellInfo.strToolbarText;
        }
        return "";
    }

    /**
     * 更新私有数据的渲染状态
     */
    public void renderPrivateData(int index, int status) {
        CellWindowInfo cellWindowInfo = mCellWinMap.get(index);
        if (cellWindowInfo != null) {
            if (cellWindowInfo.player != null) {
                if (status == 1) {
                    // Private data is drawn only while the player is unzoomed, i.e. its scale is
                    // exactly 1 or 0; any status other than 1, or a zoomed player, turns it off,
                    // and the child player follows the same rule.
                    boolean mainPlay = cellWindowInfo.player.getScale() == 1 || cellWindowInfo.player.getScale() == 0;
                    cellWindowInfo.player.renderPrivateData(mainPlay ? 1 : 0);
                } else {
                    cellWindowInfo.player.renderPrivateData(0);
                }
            }
            if (cellWindowInfo.childPlayer != null) {
                boolean childPlay = cellWindowInfo.childPlayer.getScale() == 1 || cellWindowInfo.childPlayer.getScale() == 0;
                cellWindowInfo.childPlayer.renderPrivateData(status == 1 && childPlay ? 1 : 0);
            }
        }
    }

    /**
     * 更新主窗口或子窗口私有数据的渲染状态
     */
    public void renderPrivateData(int winIndex, int index, int status) {
        CellWindowInfo cellWindowInfo = mCellWinMap.get(winIndex);
        if (cellWindowInfo != null) {
            // PlayerUtil.isChildWindow decides from the index whether the main or the child player
            // of the cell is targeted; an absent player of the chosen kind makes the call a no-op.
            boolean childPlayer = PlayerUtil.isChildWindow(index);
            LCOpenSDK_PlayWindow player;
            if (!childPlayer) {
                player = cellWindowInfo.player;
                if (player == null) {
                    return;
                }
                boolean mainPlay = cellWindowInfo.player.getScale() == 1 || cellWindowInfo.player.getScale() == 0;
                player.renderPrivateData(status == 1 && mainPlay ? 1 : 0);
            } else {
                player = cellWindowInfo.childPlayer;
                if (player == null) {
                    return;
                }
                boolean childPlay = cellWindowInfo.childPlayer.getScale() == 1 || cellWindowInfo.childPlayer.getScale() == 0;
                player.renderPrivateData(status == 1 && childPlay ? 1 : 0);
            }
        }
    }

    /**
     * 获取指定位置的窗口索引
     */
    public int getWinIndexByPostion(int position) {
        CellWindowInfo cellInfo = getCellInfoByPos(position);
        if (cellInfo != null) {
            return cellInfo.index;
        }
        // When no cell sits at the position, the position itself is returned, which matches cells
        // whose winPos still equals their index.
        return position;
    }

    /**
     * 获取播放控件容器数量
     */
    public int getTotalCellNumber() {
        return mTotalCellNumber;
    }


    /**
     * 获取窗口分割数
     */
    public int getSplitNumber() {
        return mWinCountPerPage;
    }

    /**
     * 获取每页显示的窗口数，全屏时为1
     */
    public int getCellCountPerPage() {
        // A maximised cell fills the view, so one cell per page is reported then, while
        // getSplitNumber keeps returning the configured split.
        return mIsMaxCell ? 1 : mWinCountPerPage;
    }

    public int getMaxingCellWinIndex() {
        // -1 signals that no cell is maximised.
        return mIsMaxCell ? mMaxCellIndex : -1;
    }

    /**
     * 窗口主从子码流切换
     */
    public void switchPlayBrother(int winIndex) {
        CellWindowInfo cellInfo = getCellInfo(winIndex);
        if (cellInfo != null) {
            // Only the flag flips here; startPlayWithChild reads it to decide whether to switch
            // the main player over to the brother stream.
            cellInfo.isPlayBrother = !cellInfo.isPlayBrother;
        }
    }

    /**
     * 是否播放子码流
     */
    public boolean isPlayBrother(int winIndex) {
        CellWindowInfo cellInfo = getCellInfo(winIndex);
        if (cellInfo != null) {
            return cellInfo.isPlayBrother;
        }
        return false;
    }

    /**
     * 是否有播放器存在
     */
    public boolean isPlayerExist(int winIndex) {
        CellWindowInfo cellInfo = getCellInfo(winIndex);
        if (cellInfo != null) {
            // Not empty counts as having a player, yet setPlayingFlag and setChildPlayingFlag can
            // clear isEmpty without binding one.
            return !cellInfo.isEmpty;
        }
        return false;
    }

    /**
     * 是否是占位窗口
     */
    public boolean isCellPlaceholder(int pos) {
        CellWindowInfo cellInfo = getCellInfoByPos(pos);
        if (cellInfo != null) {
            return cellInfo.isPlaceholder;
        }
        // A position with no cell is treated as a placeholder.
        return true;
    }

    /**
     * 指定位置的窗口是否为空
     */
    public boolean isCellEmpty(int pos) {
        CellWindowInfo cellInfo = getCellInfoByPos(pos);
        if (cellInfo != null) {
            return cellInfo.isEmpty;
        }
        // A position with no cell is also treated as empty.
        return true;
    }

    /**
     * 手动设置是否在播放流
     */
    public boolean setPlayingFlag(int winIndex, boolean playingFlag) {
        CellWindowInfo cellInfo = getCellInfo(winIndex);
        if (cellInfo != null) {
            cellInfo.isPlaying = playingFlag;
            // Marking a cell as playing also marks it bound and clears the user-closed flag, so
            // resume logic will restart it; clearing the flag leaves both untouched.
            if (playingFlag) {
                cellInfo.isEmpty = false;
                cellInfo.isCloseByUser = false;
            }
            return true;
        }
        return false;
    }

    /**
     * 判断当前窗口是否在播放
     */
    public boolean isWinIndexPlaying(int winIndex) {
        CellWindowInfo cellInfo = getCellInfo(winIndex);
        if (cellInfo != null) {
            return cellInfo.isPlaying;
        }
        return false;
    }

    /**
     * 设置子通道是否在播放状态
     *
     * @return true->存储信息成功，其他->存储信息失败
     */
    public boolean setChildPlayingFlag(int winIndex, boolean isChildPlaying) {
        CellWindowInfo cellInfo = getCellInfo(winIndex);
        if (cellInfo != null) {
            cellInfo.isChildPlaying = isChildPlaying;
            // Unlike setPlayingFlag, a playing child leaves isCloseByUser as it is.
            if (isChildPlaying) {
                cellInfo.isEmpty = false;
            }
            return true;
        }
        return false;
    }

    /**
     * 设置通道是否被用户手动关闭
     * 比如流已停止播放，但因为是用户手动关闭的，系统重连恢复播放时，不应该恢复播放其流
     */
    public void setCloseByUser(int index, boolean closeByUser) {
        CellWindowInfo cellInfo = getCellInfo(index);
        if (cellInfo != null) {
            cellInfo.isCloseByUser = closeByUser;
        }
    }

    /**
     * 设置通道是否被用户手动暂停
     */
    public void setPauseByUser(int index, boolean isPauseByUser) {
        CellWindowInfo cellInfo = getCellInfo(index);
        if (cellInfo != null) {
            cellInfo.isPauseByUser = isPauseByUser;
        }
    }

    /**
     * 是否被用户手动暂停
     */
    public boolean isPauseByUser(int index) {
        CellWindowInfo cellInfo = getCellInfo(index);
        if (cellInfo != null) {
            return cellInfo.isPauseByUser;
        }
        return true;
    }

    /**
     * 获取某个索引对应的页码
     */
    public int getPageIndexByWinIndex(int index) {
        // Searches every page list for the window index and returns 0 when it is on none, so an
        // unknown window reads as being on the first page.
        for (PageInfo pageInfo : mPageList) {
            for (Integer cellIndex : pageInfo.cellIndexList) {
                if (cellIndex == index) {
                    return pageInfo.pageIndex;
                }
            }
        }
        return 0;
    }

    /**
     * 获取某个窗口实际所在页码
     */
    public int getRealPageIndexByWinIndex(int winIndex) {
        // Maximised mode pages by position, so the window's position is what gets compared with
        // getCurrentPageIndex there; otherwise its page number is.
        return isMaxingCell() ? getPositionByWinIndex(winIndex) : getPageIndexByWinIndex(winIndex);
    }

    /**
     * 通知窗口冲突返回的处理结果
     */
    public void notifyWinConflictDeal(int position, LCOpenSDK_PlayWindow playWindow) {
        CellWindowInfo cellInfo = getCellInfoByPos(position);
        if (cellInfo != null) {
            // Rebinds the given window to the cell at this position with a fresh listener, leaving
            // its play info and empty flag as they were; the window must not be null, and an
            // unused position does nothing.
            PlayerWindowListener playerWindowListener = new PlayerWindowListener(this);
            playWindow.setWindowListener(playerWindowListener);
            cellInfo.player = playWindow;
            cellInfo.listener = playerWindowListener;
        }
    }

    /**
     * 是否处于冻结模式
     */
    public boolean isFreezeMode() {
        return mFreezeMode;
    }

    /**
     * 是否有下一页
     */
    public boolean isNextPageExist() {
        // True when a later page exists: 3 pages with current page 1 gives 3 > 2, while on page 2
        // it gives 3 > 3, false.
        return getTotalPageNumber() > getCurrentPageIndex() + 1;
    }

    /**
     * 是否有上一页
     */
    private boolean isPrePageExist() {
        return getCurrentPageIndex() != 0;
    }

    /**
     * 切换到下一页
     */
    public void doNextPageTask() {
        // Freeze mode or a paging ban ignore the request silently; otherwise the listener always
        // gets onBeforePageChange, followed either by onNomorePage(false) at the end or by a
        // user-driven switch that also moves the selection.
        if (!isFreezeMode() && mIsPageChage) {
            mListener.onBeforePageChange();
            if (!isNextPageExist()) {
                mListener.onNomorePage(false);
                return;
            }
            switchToPage(getCurrentPageIndex() + 1, true);
        }
    }

    /**
     * 切换到上一页
     */
    public void doPrePageTask() {
        if (!isFreezeMode() && mIsPageChage) {
            mListener.onBeforePageChange();
            if (!isPrePageExist()) {
                mListener.onNomorePage(true);
                return;
            }
            // At most one trailing empty page is trimmed first (clearOnce), so the page count can
            // drop by one before stepping back.
            clearEmptyPage(false, true);
            switchToPage(getCurrentPageIndex() - 1, true);
        }
    }

    /**
     * 是否允许事件分发
     */
    public boolean isDispatchTouchEvent() {
        return mDispatchTouchEvent;
    }

    public void setDispatchTouchEvent(boolean dispatchTouchEvent) {
        mDispatchTouchEvent = dispatchTouchEvent;
    }


    /**
     * 设置窗口交换
     */
    public boolean doSwapCell(int fromPos, int toPos) {
        int curPos = fromPos;
        int newPos = toPos;
        CellWindowInfo curCellInfo = getCellInfoByPos(curPos);
        CellWindowInfo newCellInfo = getCellInfoByPos(newPos);
        if (curCellInfo != null && newCellInfo != null) {
            // Only the positions are exchanged; window indices, players, page lists and selection
            // stay put, so the two cells simply trade places on screen.
            int tempWinPos = curCellInfo.winPos;
            curCellInfo.winPos = newCellInfo.winPos;
            newCellInfo.winPos = tempWinPos;
            return true;
        }
        return false;
    }

    /**
     * 仅更新数据信息
     */
    public boolean onlyUpdateCameraInfo(int winIndex, String cameraInfo) {
        if (!mCellWinMap.containsKey(winIndex)) {
            DHPlayerLog.error("Play onlyUpdateCameraInfo: index= " + winIndex + " is not exist");
            return false;
        } else {
            CellWindowInfo cellInfo = mCellWinMap.get(winIndex);
            cellInfo.cameraInfo = cameraInfo;
            // This form drops any child play info, so a later startPlayWithChild starts no child
            // stream for the window; the put stores the same object back.
            cellInfo.childCameraInfo = null;
            mCellWinMap.put(winIndex, cellInfo);
        }
        return true;
    }

    /**
     * 仅更新数据信息
     */
    public boolean onlyUpdateCameraInfo(int winIndex, String cameraInfo, String childCameraInfo) {
        if (!mCellWinMap.containsKey(winIndex)) {
            DHPlayerLog.error("Play onlyUpdateCameraInfo: index= " + winIndex + " is not exist");
            return false;
        } else {
            CellWindowInfo cellInfo = mCellWinMap.get(winIndex);
            cellInfo.cameraInfo = cameraInfo;
            cellInfo.childCameraInfo = childCameraInfo;
            mCellWinMap.put(winIndex, cellInfo);
        }
        return true;
    }

    /**
     * 切换到某页
     *
     * @param index      非全屏时为页码，全屏时为窗口位置
     * @param isFromUser 是否同时更新选中窗口
     */
    private void switchToPage(int index, boolean isFromUser) {
        if (!isMaxingCell()) {
            // Keeps the selection in the same slot of the new page: with 4 per page and position 6
            // selected, switching to page 2 selects position 2 * 4 + 6 % 4 = 10.
            int needSelectPos = getSelectPosition() == -1 ? 0 : getSelectPosition();
            int needSelectIndex = (index * mWinCountPerPage) + (needSelectPos % mWinCountPerPage);
            mPrePageIndex = mCurPageIndex;
            mCurPageIndex = index;
            // Only a user-driven switch moves the selection; setSelectPosition passes false when
            // it calls back here, which keeps the two methods from recursing.
            if (isFromUser) {
                setSelectPosition(needSelectIndex, false);
            }
            // Type 0 marks an ordinary page change; doMaxCell sends 1 when maximising and 2 when
            // restoring, and onChangePage skips its stream handling for those two.
            mListener.doPageChange(getCurrentPageIndex(), mPrePageIndex, getWinIndexByPostion(needSelectIndex), 0);
        } else {
            int prePos = getSelectPosition();
            mPrePageIndex = mCurPageIndex;
            // Here index is a position: its page is index / split (position 6 at 4 per page is
            // page 1), and the previous value reported is the previously selected position rather
            // than a page.
            mCurPageIndex = index / mWinCountPerPage;
            if (isFromUser) {
                setSelectPosition(index, false);
            }
            mMaxCellIndex = getWinIndexByPostion(index);
            mListener.doPageChange(index, prePos, getWinIndexByPostion(index), 0);
        }
    }

    private void clearPlayer(int index) {
        if (mCellWinMap.containsKey(index) && mCellWinMap.get(index).player != null) {

            boolean isHaveChildPlayer = mCellWinMap.get(index).childPlayer != null;

            // 更新CellWindowInfo
            mCellWinMap.get(index).isEmpty = true;
            mCellWinMap.get(index).listener = null;
            // Stopping happens before the player and cameraInfo are cleared, because
            // stopPlayWithChild reads both through the cell; unlike destroyPlayer this stops
            // regardless of the visible page and also detaches the window listeners.
            stopPlayWithChild(index, mCellWinMap.get(index)); // 停止播放
            mCellWinMap.get(index).player.setWindowListener(null);
            mCellWinMap.get(index).player = null;
            mCellWinMap.get(index).cameraInfo = null;
            if (isHaveChildPlayer) {
                mCellWinMap.get(index).childListener = null;
                mCellWinMap.get(index).childPlayer.setWindowListener(null);
                mCellWinMap.get(index).childPlayer = null;
                mCellWinMap.get(index).childCameraInfo = null;
            }
        }
    }

    public void replacePlayer(int index, LCOpenSDK_PlayWindow newPlayer, LCOpenSDK_PlayWindow childPlayer, String cameraInfo, String childCameraInfo, boolean isPlaceHolder) {

        if (!mCellWinMap.containsKey(index)) {
            DHPlayerLog.error("Play replacePlayer !mCellWinMap.containsKey( " + index + " )");
            return;
        } else {
            // An existing player is released first: its streams stop only when the window is on
            // the visible page, listeners are detached, and pages are trimmed while the cell still
            // counts as bound; cameraInfo is overwritten below.
            if (mCellWinMap.get(index).player != null) {

                boolean isHaveChildPlayer = mCellWinMap.get(index).childPlayer != null;

                // 更新CellWindowInfo
                mCellWinMap.get(index).isEmpty = false;
                mCellWinMap.get(index).listener = null;
                if (getRealPageIndexByWinIndex(index) == getCurrentPageIndex()) {
                    stopPlayWithChild(index, mCellWinMap.get(index)); // 停止播放
                }
                mCellWinMap.get(index).player.setWindowListener(null);
                mCellWinMap.get(index).player = null;

                if (isHaveChildPlayer) {
                    mCellWinMap.get(index).childListener = null;
                    mCellWinMap.get(index).childPlayer.setWindowListener(null);
                    mCellWinMap.get(index).childPlayer = null;
                    mCellWinMap.get(index).childListener = null;
                }
                clearEmptyPage(false, false);
            }
        }

        // 更新CellWindowInfo
        CellWindowInfo cellWindowInfo = mCellWinMap.get(index);

        // newPlayer must not be null; the cell gets a fresh PlayerWindowListener, and a child is
        // bound only when one is passed, otherwise any earlier child play info stays in the cell.
        cellWindowInfo.player = newPlayer;
        cellWindowInfo.cameraInfo = cameraInfo;
        cellWindowInfo.isEmpty = false;
        cellWindowInfo.isPlaceholder = isPlaceHolder;
        PlayerWindowListener playerWindowListener = new PlayerWindowListener(this);
        cellWindowInfo.listener = playerWindowListener;
        newPlayer.setWindowListener(playerWindowListener);

        if (childPlayer != null) {
            cellWindowInfo.childCameraInfo = childCameraInfo;
            cellWindowInfo.childPlayer = childPlayer;
            PlayerWindowListener playerWindowListenerChild = new PlayerWindowListener(this);
            cellWindowInfo.childListener = playerWindowListenerChild;
            childPlayer.setWindowListener(playerWindowListenerChild);
        }

        // Every bind grows the grid by a whole empty page until the cell cap is reached (0 meaning
        // no cap); clearEmptyPage is what later drops surplus trailing pages.
        if (mTotalCellNumber >= mMaxCellNumber && mMaxCellNumber != 0) {
            return;
        }
        mTotalPageNumber++;
        mTotalCellNumber += mWinCountPerPage;

        PageInfo pageInfo = new PageInfo();
        pageInfo.pageIndex = mPageList.size();
        mPageList.add(pageInfo);

        if (mWinCountPerPage > 0) {
            // New indices continue after the existing cells: going from 1 to 2 pages at 4 per page
            // creates windows 4 to 7.
            int newWinIndex = (mTotalPageNumber - 1) * mWinCountPerPage;
            for (int i = 0; i < mWinCountPerPage; i++) {
                CellWindowInfo cellInfo = new CellWindowInfo();
                cellInfo.index = newWinIndex;
                cellInfo.player = null;
                cellInfo.isEmpty = true;
                // A position cached when this index was trimmed earlier is restored and consumed;
                // otherwise the cell sits at its own index.
                if (mCellWinPosMap.get(newWinIndex) != null) { // 如果mCellWinPosMap缓存了这个窗口
                    int startPos = mCellWinPosMap.get(newWinIndex);
                    cellInfo.winPos = startPos;
                    mCellWinPosMap.remove(newWinIndex);
                } else {
                    cellInfo.winPos = newWinIndex;
                }
                mCellWinMap.put(newWinIndex, cellInfo);
                pageInfo.cellIndexList.add(newWinIndex);

                newWinIndex += 1;
            }
        }
    }

    public void destroyAllPlayer() {
        for (Map.Entry<Integer, CellWindowInfo> entry : mCellWinMap.entrySet()) {
            if (entry.getValue().player != null) {
                entry.getValue().listener = null;
                // Resets each player's index to its cell (the child's to
                // PlayerUtil.getInnerSubIndexByWinIndex of it) before dropping the reference; the
                // player is neither stopped nor uninitialised here, in contrast to unitAllPlayers,
                // and cameraInfo is kept.
                entry.getValue().player.setIndex(entry.getValue().index);
                entry.getValue().isEmpty = true;
                entry.getValue().player = null;

                if (entry.getValue().childPlayer != null) {
                    entry.getValue().childPlayer.setIndex(PlayerUtil.getInnerSubIndexByWinIndex(entry.getValue().index));
                    entry.getValue().childPlayer = null;
                    entry.getValue().childListener = null;
                }
            }
            // Every cell, bound or not, goes back to the position equal to its index, undoing
            // swaps.
            entry.getValue().winPos = entry.getValue().index;
            // Trimming runs on each iteration; since mCellWinMap is a ConcurrentHashMap, removing
            // trailing pages during this loop does not throw.
            clearEmptyPage(false, false);
        }
        mPrePageIndex = mCurPageIndex;
        mCurPageIndex = 0;

        // After the reset index and position coincide, so the selected index can be passed to
        // doMaxCell as a position to toggle a maximised cell back; a selection beyond the first
        // page then moves to position 0 to match the reset to page 0.
        if (isMaxingCell()) {
            doMaxCell(getSelectWinIndex(), false);
        }

        if (getSelectWinIndex() >= mWinCountPerPage) {
            setSelectPosition(0, true);
        }
    }

    /**
     * 移除指定窗口的播放器
     */
    public void destroyPlayer(int index) {
        if (mCellWinMap.containsKey(index) && mCellWinMap.get(index).player != null) {

            boolean isHaveChildPlayer = mCellWinMap.get(index).childPlayer != null;

            // 更新CellWindowInfo
            mCellWinMap.get(index).isEmpty = true;
            mCellWinMap.get(index).listener = null;
            // Streams stop only when the window is on the visible page (its position in maximised
            // mode); unlike clearPlayer, the released players keep their window listeners.
            if (getRealPageIndexByWinIndex(index) == getCurrentPageIndex()) {
                stopPlayWithChild(index, mCellWinMap.get(index)); // 停止播放
            }
            mCellWinMap.get(index).player = null;
            mCellWinMap.get(index).cameraInfo = null;
            if (isHaveChildPlayer) {
                mCellWinMap.get(index).childListener = null;
                mCellWinMap.get(index).childPlayer = null;
                mCellWinMap.get(index).childCameraInfo = null;
            }
            clearEmptyPage(false, false);
        }
    }

    public void startPlay(int index, @Nullable LCOpenSDK_PlayWindow player, String cameraInfo) {
        if (null != player) {
            CellWindowInfo cellWindowInfo = mCellWinMap.get(index);
            if (null != cellWindowInfo) {
                // The SDK call is skipped for an offline device, empty play info or the text Gson
                // uses for JsonNull; the tracking call still runs whenever a player was passed,
                // even when the cell is absent.
                if (!cellWindowInfo.isOfflineDevice &&
                        !TextUtils.isEmpty(cameraInfo) &&
                        !JsonNull.INSTANCE.toString().equals(cameraInfo)) {
                    DHPlayerLog.debug("Play playWithJsonString" + " time->" + System.currentTimeMillis());
                    Log.d("V1.99.700 DFX", "startplayWithJsonString" + index);
                    LogHelper.v("V1.99.700 DFX", "startplayWithJsonString: " + index, null);
                    player.playWithJsonString(cameraInfo);
                }
            }
            TrackUtil.trackLivePerformanceStart(cameraInfo);
        }
    }

    /**
     * 播放该页所有窗口流
     */
    public void playCurPageAsync() {
        // Uses mCurPageIndex even in maximised mode, so every bound cell of that page is started,
        // each with UI notification, not only the maximised one.
        PageInfo pageInfo = getPageInfo(mCurPageIndex);
        if (pageInfo != null) {
            for (Integer index : pageInfo.cellIndexList) {
                LCOpenSDK_PlayWindow player = getPlayer(index);
                if (player != null) {
                    CellWindowInfo cellWindowInfo = getCellInfo(index);
                    startPlayWithChild(index, cellWindowInfo, true);
                }
            }
        }
    }

    /**
     * 暂停该页所有窗口流
     */
    public void pauseCurPageAsync() {
        PageInfo pageInfo = getPageInfo(mCurPageIndex);
        if (pageInfo != null) {
            for (Integer index : pageInfo.cellIndexList) {
                LCOpenSDK_PlayWindow player = getPlayer(index);
                if (player != null) {
                    player.pause();
                }
            }
        }
    }

    /**
     * 恢复该页所有窗口流
     */
    public void resumeCurPageAsync() {
        PageInfo pageInfo = getPageInfo(mCurPageIndex);
        if (pageInfo != null) {
            for (Integer index : pageInfo.cellIndexList) {
                LCOpenSDK_PlayWindow player = getPlayer(index);
                if (player != null) {
                    player.resume();
                }
            }
        }
    }

    /**
     * cellInfo must not be null and should be the cell of index, since the brother lookup below
     * reads the map by index.
     */
    public void startPlayWithChild(int index, CellWindowInfo cellInfo, boolean isNotifyUI) {
        startPlay(index, cellInfo.player, cellInfo.cameraInfo);

        // The child stream starts only when child play info is set; startPlay skips a null child
        // player by itself.
        if (cellInfo.childCameraInfo != null) {
            startPlay(index, cellInfo.childPlayer, cellInfo.childCameraInfo);
        }

        String strCameraInfoBrother = getBrotherPlayInfo(index);
        // 添加主从码流切换要播放的通道信息
        if (!TextUtils.isEmpty(strCameraInfoBrother)) {
            // With brother info present the main player receives the alternate stream, and a cell
            // flagged to play it has switcherPlayer called right after the start; getPlayer must
            // return a player here. The listener hears onStreamStartRequest only when isNotifyUI
            // is true.
            LCOpenSDK_PlayWindow player = getPlayer(index);
            player.playBrotherWithJsonString(index, getBrotherPlayInfo(index));
            if (isPlayBrother(index)) {
                cellInfo.player.switcherPlayer(false, false);
            }
        }

        if (mListener != null && isNotifyUI) {
            mListener.onStreamStartRequest(index);
        }
    }


    public void startPlayOnlyChild(int index, int childIndex, CellWindowInfo cellInfo, boolean isNotifyUI) {
        // Starts only the child stream and reports it through the two-argument
        // onStreamStartRequest carrying childIndex; the main player is left alone.
        if (cellInfo.childCameraInfo != null) {
            startPlay(index, cellInfo.childPlayer, cellInfo.childCameraInfo);
        }

        if (mListener != null && isNotifyUI) {
            mListener.onStreamStartRequest(index, childIndex);
        }
    }


    public void stopCurPageAsync() {
        PageInfo pageInfo = getPageInfo(mCurPageIndex);
        if (pageInfo != null) {
            for (Integer index : pageInfo.cellIndexList) {
                // stopPlayWithChild needs a cell, so every index listed on the page must exist in
                // mCellWinMap.
                CellWindowInfo cellInfo = mCellWinMap.get(index);
                stopPlayWithChild(index, cellInfo);
            }
        }
    }

    public void stopPlayWithChild(int index, CellWindowInfo cellInfo) {
        // The main stream stops with the cell's cameraInfo and the child with childCameraInfo;
        // isChild only changes the code passed to onPlayStopped, 0 for main and 1 for child.
        if (cellInfo.player != null) {
            stopPlay(index, cellInfo.player, getPlayInfo(index), false);
        }
        if (cellInfo.childPlayer != null) {
            stopPlay(index, cellInfo.childPlayer, getChildPlayInfo(index), true);
        }
    }


    public void stopLCOpenPB(LCOpenSDK_PlayWindow mpPlayer, LCPBCamera lcPBCamera) {
        if (lcPBCamera == null) {
            return;
        }
        // Cloud records and device records need different SDK stop calls; a null camera does
        // nothing.
        if (lcPBCamera.getCameraParam().getIsCloud()) {
            mpPlayer.stopCloud();
        } else {
            mpPlayer.stopRtspPlayback();
        }
    }

    /**
     * 窗口转入后台时停止或暂停播放
     *
     * @param keepFrame 停止播放时是否保留上一帧
     */
    public void windowBackgroundAction(int index, boolean keepFrame) {
        CellWindowInfo cellInfo = getCellInfo(index);
        if (cellInfo == null) {
            return;
        }
        String playInfo = getPlayInfo(index);
        if (null != cellInfo && null != cellInfo.player
                && !TextUtils.isEmpty(playInfo)
                && !JsonNull.INSTANCE.toString().equals(playInfo)) {
            // Any recording is stopped before the stream is paused or stopped.
            if (cellInfo.player.isRecording()) {
                cellInfo.player.stopRecord();
            }

            // Playback info (matching PBCamera, which also covers LCPBCamera, or PbCamera) is
            // paused so onResumeWindow and onChangePage can resume it in place; anything else is
            // stopped, keeping the last frame when keepFrame is true.
            if (playInfo.contains("PBCamera")
                    || playInfo.contains("PbCamera")) {
                cellInfo.player.pause();
            } else {
                stopPlayEx(index, cellInfo.player, playInfo, keepFrame, false);
            }

            // The child stream is handled the same way, but only when the main player and its play
            // info passed the check above; null child play info skips it.
            if (cellInfo.childPlayer != null) {
                String childPlayInfo = getChildPlayInfo(index);
                if (childPlayInfo != null) {
                    if (cellInfo.childPlayer.isRecording()) {
                        cellInfo.childPlayer.stopRecord();
                    }

                    if (childPlayInfo.contains("PBCamera")
                            || childPlayInfo.contains("PbCamera")) {
                        cellInfo.childPlayer.pause();
                    } else {
                        stopPlayEx(index, cellInfo.childPlayer, childPlayInfo, keepFrame, true);
                    }
                }
            }
        }
    }

    /**
     * 移除末尾多余的空白页
     *
     * @param onlyUpdateData 为true时，仅在所有窗口都为空时移除
     * @param clearOnce      为true时，仅移除一页
     */
    private void clearEmptyPage(boolean onlyUpdateData, boolean clearOnce) {
        // With onlyUpdateData nothing is trimmed while any cell in the whole map is still bound.
        if (onlyUpdateData) {
            boolean isClear = true;
            for (Map.Entry<Integer, CellWindowInfo> entry : mCellWinMap.entrySet()) {
                if (!entry.getValue().isEmpty) {
                    isClear = false;
                    break;
                }
            }
            if (!isClear) {
                return;
            }
        }
        // At least one page always remains.
        while (mTotalPageNumber > 1) {
            PageInfo lastPage = getPageInfo(mTotalPageNumber - 1);
            PageInfo prePage = getPageInfo(mTotalPageNumber - 2);
            boolean isInvalid = lastPage != null && lastPage.isDataEmpty();
            boolean isFullExpectLast = prePage != null && prePage.isDataFull();
            // The last page goes when it is empty and either the page before it is not full or the
            // pages before it already reach the cap. With 4 per page and a cap of 16, an empty
            // third page after a full second page stays as room for a new bind, but an empty fifth
            // page after four pages goes because 4 * 4 >= 16.
            boolean isReachMax = mMaxCellNumber > 0 && ((mTotalPageNumber - 1) * mWinCountPerPage) >= mMaxCellNumber;
            if (isInvalid && (!isFullExpectLast || isReachMax)) {
                mTotalPageNumber--;
                mTotalCellNumber = mTotalPageNumber * mWinCountPerPage;

                // 移除窗口
                List<Integer> keys = lastPage.cellIndexList;
                for (Integer key : keys) {
                    // A removed cell whose position was swapped has that position cached in
                    // mCellWinPosMap, so recreating the index restores it.
                    if (mCellWinMap.get(key).winPos != key) {
                        mCellWinPosMap.put(key, mCellWinMap.get(key).winPos);
                    }
                    mCellWinMap.remove(key);
                }
                mPageList.remove(lastPage);
                // With clearOnce a single page is removed and the current-page checks below are
                // skipped.
                if (clearOnce) {
                    return;
                }
            } else {
                break;
            }
        }

        // If the visible page was trimmed away, every stream in the map is stopped and the view
        // returns to page 0, moving the selection with it.
        if (mCurPageIndex >= mTotalPageNumber) {

            for (Map.Entry<Integer, CellWindowInfo> entry : mCellWinMap.entrySet()) {
                stopPlayWithChild(entry.getKey(), entry.getValue()); // 停止播放
            }
            switchToPage(0, true);
        }

        PageInfo lastPage = getPageInfo(mTotalPageNumber - 1);
        // A second guard for the same situation, limited to an empty last page without retention
        // and more than one page.
        if (!mRetainEmpty && lastPage != null && lastPage.isDataEmpty() && (mCurPageIndex > (mTotalPageNumber - 1) && mTotalPageNumber > 1)) {

            // 停止窗口播放
            for (Map.Entry<Integer, CellWindowInfo> entry : mCellWinMap.entrySet()) {
                stopPlayWithChild(entry.getKey(), entry.getValue()); // 停止播放
            }
            switchToPage(0, true);
        }
    }

    /**
     * 关闭所有音频
     */
    public void closeAllAudio() {
        for (Map.Entry<Integer, CellWindowInfo> entry : mCellWinMap.entrySet()) {
            if (entry.getValue().player != null) {
                entry.getValue().player.stopAudio();
            }
        }
    }

    /**
     * 按指定的参数停止播放
     */
    public void stopPlay(int winIndex, LCOpenSDK_PlayWindow playWindow, String playInfo, boolean isChild) {

        if (playWindow == null) {
            return;
        }
        // 停止播放之前保存一次快照
        saveSnapshot(winIndex, playWindow, playInfo);

        // A snapshot is saved first, while the stream may still count as played. The stop call is
        // picked from the play-info text: LCRTCamera uses the RTSP live stop, LCPBCamera is parsed
        // with Gson to choose the cloud or RTSP playback stop, and anything else stops the brother
        // stream and then the main one.
        if (!TextUtils.isEmpty(playInfo) && playInfo.contains("LCRTCamera")) {
            // 停止rtsp real 播放
            playWindow.stopRtspReal();
        } else if (!TextUtils.isEmpty(playInfo) && playInfo.contains("LCPBCamera")) {
            LCPBCamera lcPBcamera = new Gson().fromJson(playInfo, LCPBCamera.class);
            if (lcPBcamera != null) {
                stopLCOpenPB(playWindow, lcPBcamera);
            }
        } else {
            playWindow.stopBrotherPlay();
            // The last frame is kept when this window was marked through setCustomStopPlay or when
            // PlayerUtil's global keep-frame setting is on.
            if (isCustomStopPlay(winIndex) || PlayerUtil.getGlobalKeepFrame()) {
                playWindow.stopPlay(true);
            } else {
                playWindow.stopPlay();
            }
        }

        if (mListener != null) {
            mListener.onPlayStopped(winIndex, isChild ? 1 : 0);
        }
    }

    /**
     * 按播放信息字符串停止播放
     *
     * @param backgroundAction 传给stopPlay的参数
     */
    public void stopPlayEx(int winIndex, LCOpenSDK_PlayWindow playWindow, String playInfo, boolean backgroundAction, boolean isChild) {

        if (playWindow == null) {
            return;
        }

        // Same dispatch as stopPlay, except that the keep-frame choice for the generic path comes
        // straight from the caller instead of the per-window and global settings.
        saveSnapshot(winIndex, playWindow, playInfo);

        if (!TextUtils.isEmpty(playInfo) && playInfo.contains("LCRTCamera")) {
            //停止rtsp Real 播放
            playWindow.stopRtspReal();
        } else if (!TextUtils.isEmpty(playInfo) && playInfo.contains("LCPBCamera")) {
            LCPBCamera lcPBcamera = new Gson().fromJson(playInfo, LCPBCamera.class);
            if (lcPBcamera != null) {
                stopLCOpenPB(playWindow, lcPBcamera);
            }
        } else {
            playWindow.stopBrotherPlay();
            playWindow.stopPlay(backgroundAction);
        }
        if (mListener != null) {
            mListener.onPlayStopped(winIndex, isChild ? 1 : 0);
        }
    }

    /**
     * 保留快照
     */
    public void saveSnapshot(int winIndex, LCOpenSDK_PlayWindow playWindow, String playInfo) {

        // Nothing is stored without play info or when the window never played a stream; the
        // snapshot is filed under the play-info string, and playWindow must not be null.
        if (TextUtils.isEmpty(playInfo) || !playWindow.isStreamPlayed()) {
            return;
        }
        ScreenshotManager.getInstance().putScreenshot(playInfo, playWindow);
    }


    public void playLCOpenPB(LCOpenSDK_PlayWindow mpPlayer, LCPBCamera lcPBCamera) {

        if (mpPlayer == null || lcPBCamera == null) {
            return;
        }

        String token = lcPBCamera.getCameraParam().getToken();
        String deviceId = lcPBCamera.getCameraParam().getDeviceID();
        int chn = lcPBCamera.getCameraParam().getChannelID();
        String encryptKey = lcPBCamera.getCameraParam().getEncryptKey();
        List<LCPBRecordFileInfo> recordFileList = lcPBCamera.getCameraParam().getRecordFilelist();

        // Without a record list the call only seeks to 0, leaving the playing flag and stored
        // bounds untouched.
        if (recordFileList == null || recordFileList.size() == 0) {
            mpPlayer.seekAsync(0);
            return;
        }

        int fileIndex = lcPBCamera.getCameraParam().getFileIndex();
        LCPBRecordFileInfo recordFile = recordFileList.get(fileIndex);

        // When the begin time is later than the end, the file is looked up by that begin time and
        // the offset becomes the distance into it: with files [100, 200) and [300, 400) and a
        // begin of 350, file 1 is chosen with offset 50; a time past every file returns without
        // playing.
        if (recordFile.getBeginTime() > recordFile.getEndTime()) {
            // 开始时间晚于结束时间时，按开始时间重新查找录像文件
            int realPlayTime = recordFile.getBeginTime();
            fileIndex = getFileIndex(realPlayTime, recordFileList);
            if (fileIndex < 0) { // 指定日期无录像
                return;
            }
            recordFile = recordFileList.get(fileIndex);
            lcPBCamera.getCameraParam().setOffsetTime(realPlayTime - recordFile.getBeginTime());
        }

        boolean isCloud = lcPBCamera.getCameraParam().getIsCloud();

        if (isCloud) {
            String recordId = recordFile.getRecordID();
            int recordType = recordFile.getRecordType();
            int offset = lcPBCamera.getCameraParam().getOffsetTime();
            // The requested playing length is 60 * 60 * 24 = 86400.
            int playTimeLength = 60 * 60 * 24;
            mpPlayer.playCloud(token, deviceId, String.valueOf(chn), encryptKey, recordId, recordType, offset, playTimeLength);
        } else {
            // Device playback has three modes: by file uses the file's own bounds plus the offset,
            // by time starts at the file begin plus the offset, and otherwise start and end come
            // from the camera parameters. Times are multiplied by 1000 in long arithmetic, so
            // large values do not overflow int.
            if (lcPBCamera.getCameraParam().getIsByFile()) {
                String recordId = recordFile.getRecordID();
                int offset = lcPBCamera.getCameraParam().getOffsetTime();
                int startTime = recordFile.getBeginTime();
                int endTime = recordFile.getEndTime();
                mpPlayer.playRtspPlayback(token, deviceId, chn, encryptKey, recordId, startTime * 1000L, endTime * 1000L, offset);
            } else if (lcPBCamera.getCameraParam().getIsByTime()) {
                long beginTime = (long) recordFile.getBeginTime() + lcPBCamera.getCameraParam().getOffsetTime();
                mpPlayer.playRtspPlaybackByUtcTime(token, deviceId, encryptKey, chn, beginTime * 1000, recordFile.getEndTime() * 1000L);
            } else {
                String recordId = recordFile.getRecordID();
                int startTime = lcPBCamera.getCameraParam().getStartTime();
                int endTime = lcPBCamera.getCameraParam().getEndTime();
                int offset = lcPBCamera.getCameraParam().getOffsetTime();
                mpPlayer.playRtspPlayback(token, deviceId, chn, encryptKey, recordId, startTime * 1000L, endTime * 1000L, offset);
            }
        }

        // The playing flag is set through the SDK window's own getIndex, while the bounds below go
        // under the window found by reference in mCellWinMap, or 0 when none holds it.
        setPlayingFlag(mpPlayer.getIndex(), true);
        int winIndex = getWinIndexByPlayer(mpPlayer);
        // The entry is created once per window and then updated in place with the chosen file's
        // bounds, which seekLCOpenPBByTime compares against.
        LCOpenExInfo info = mLCOpenExInfoMap.containsKey(winIndex) ? mLCOpenExInfoMap.get(winIndex) : new LCOpenExInfo();
        if (!mLCOpenExInfoMap.containsKey(winIndex)) {
            mLCOpenExInfoMap.put(winIndex, info);
        }

        info.setStartTime(recordFile.getBeginTime());
        info.setEndTime(recordFile.getEndTime());
    }


    public void rewake(LCOpenSDK_PlayWindow mpPlayer) {
        if (mpPlayer != null) {
            mpPlayer.rewake();
        }
    }

    // 添加录像切片
    public void addPBFileList(int index, String jsonString) {
        LCOpenSDK_PlayWindow player = getPlayer(index);
        if (player != null) {
            player.addFileList(jsonString, false);
            Log.e("视频播放", "添加录像片段");
        }
    }

    // 更新当前正在播放的录像切片
    public void updatePBFileList(int index, String jsonString) {
        LCOpenSDK_PlayWindow player = getPlayer(index);
        if (player != null) {
            player.updateFileList(jsonString);
            Log.e("视频播放", "更新录像片段");
        }
    }

    public void changePlayParams(int index, String camearInfo) {
        LCOpenSDK_PlayWindow player = getPlayer(index);
        if (player != null) {
            player.changePlayParams(camearInfo);
        }
    }

    /**
     * 按时间跳转，LCPBCamera录像单独处理
     */
    public void seekByTime(int index, long playtime) {
        LCOpenSDK_PlayWindow player = getPlayer(index);
        if (player != null) {
            String playInfo = getPlayInfo(index);
            // LCPBCamera playback is seeked by re-resolving the record file from the parsed
            // camera; the time is cast to int, so it must fit in one. Other streams seek directly.
            if (!TextUtils.isEmpty(playInfo) && playInfo.contains("LCPBCamera")) {
                LCPBCamera lcPBcamera = new Gson().fromJson(playInfo, LCPBCamera.class);
                if (lcPBcamera != null) {
                    seekLCOpenPBByTime(index, (int) playtime, lcPBcamera);
                }
            } else {
                player.seekAsync(playtime);
            }
        }
    }


    /**
     * 跳转到指定时间点
     * index 窗口通道号
     * dstPlayBackTime 跳转的指定时间
     */
    public void seekLCOpenPBByTime(int index, int dstPlayBackTime, LCPBCamera lcPBCamera) {

        if (lcPBCamera == null) {
            return;
        }

        if (!mLCOpenExInfoMap.containsKey(index)) {
            mLCOpenExInfoMap.put(index, new LCOpenExInfo());
        }
        // Bounds of the file playing now, or 0 and 0 when nothing was started for this window.
        int startTime = mLCOpenExInfoMap.get(index).getStartTime();
        int endTime = mLCOpenExInfoMap.get(index).getEndTime();
        LCOpenSDK_PlayWindow player = getPlayer(index);
        List<LCPBRecordFileInfo> recordFileList = lcPBCamera.getCameraParam().getRecordFilelist();

        if (recordFileList == null || recordFileList.size() == 0) {
            return;
        }

        // The chosen file index and offset are written back into the camera object so playLCOpenPB
        // uses them; a target in a gap before a file gets offset 0 because the difference is
        // negative.
        int fileIndex = getFileIndex(dstPlayBackTime, recordFileList);
        if (fileIndex < 0) { // 指定日期无录像
            return;
        }
        LCPBRecordFileInfo recordFile = recordFileList.get(fileIndex);
        lcPBCamera.getCameraParam().setFileIndex(fileIndex);
        int offsetTime = dstPlayBackTime - recordFile.getBeginTime();
        if (offsetTime <= 0) {
            offsetTime = 0;
        }
        lcPBCamera.getCameraParam().setOffsetTime(offsetTime);

        // A target strictly inside the running file becomes a plain seek relative to its start
        // while the window plays: bounds 1000 to 2000 and a target of 1500 seek to 500. Any other
        // case asks the listener to start the stream and replays from the chosen file; without a
        // player only the camera object is updated.
        if (player != null) {
            //如果跳转的时间本来就在播放中
            if (dstPlayBackTime > startTime && dstPlayBackTime < endTime) {
                if (isWinIndexPlaying(index)) {
                    player.seekAsync(dstPlayBackTime - startTime);
                    return;
                } else {
                    if (mListener != null) {
                        mListener.onStreamStartRequest(index);
                    }
                }
            } else {
                if (mListener != null) {
                    mListener.onStreamStartRequest(index);
                }
            }
            playLCOpenPB(player, lcPBCamera);
        }
    }

    /**
     * 获取最接近滑动时间的录像文件下标
     */
    public int getFileIndex(int dragStamp, List<LCPBRecordFileInfo> recordFileList) {
        int fileIndex = -1;
        if (recordFileList == null || recordFileList.size() == 0) {
            return fileIndex;
        }
        // The first file containing the time wins, and a time in a gap jumps to the start of the
        // next file, which assumes the list is sorted by begin time. With [100, 200) and [300,
        // 400): 150 gives 0, 250 gives 1, 450 gives -1.
        for (int i = 0; i < recordFileList.size(); i++) {
            LCPBRecordFileInfo recordFileInfo = recordFileList.get(i);
            long begintime = recordFileInfo.getBeginTime();
            long endtime = recordFileInfo.getEndTime();
            if (dragStamp >= begintime && dragStamp < endtime) {
                fileIndex = i;
                break;
            }
            if (dragStamp < begintime) { // 用户拖动到无录像区域，则跳转此段文件0秒
                fileIndex = i;
                break;
            }
        }
        return fileIndex;
    }

    /**
     * 释放所有播放窗口
     */
    public void unitAllPlayers() {
        // Releases every player for good: listeners detached, index reset, uninitPlayWindow
        // called, and positions reset to indices; pages and play info are left as they are.
        for (Map.Entry<Integer, CellWindowInfo> entry : mCellWinMap.entrySet()) {
            if (entry.getValue().player != null) {
                entry.getValue().listener = null;

                entry.getValue().player.setWindowListener(null);
                entry.getValue().player.setIndex(entry.getValue().index);
                entry.getValue().player.uninitPlayWindow();
                entry.getValue().isEmpty = true;
                entry.getValue().player = null;

                if (entry.getValue().childPlayer != null) {
                    entry.getValue().childPlayer.setWindowListener(null);
                    entry.getValue().childPlayer.setIndex(PlayerUtil.getInnerSubIndexByWinIndex(entry.getValue().index));
                    entry.getValue().childPlayer.uninitPlayWindow();
                    entry.getValue().childPlayer = null;
                }
            }
            entry.getValue().winPos = entry.getValue().index;
        }
    }


    /**
     * 设置主窗口或子窗口的IVS开关
     *
     * @param winFlag 0为主窗口，其他为子窗口
     */
    public void setIvsEnable(int index, int winFlag, int ivsType, int ivsValue) {
        CellWindowInfo cellWindowInfo = mCellWinMap.get(index);
        if (cellWindowInfo != null) {
            // winFlag 0 targets the main player and any other value the child; an absent cell or
            // player is ignored.
            LCOpenSDK_PlayWindow player = winFlag == 0 ? cellWindowInfo.player : cellWindowInfo.childPlayer;
            if (player != null) {
                player.setIvsEnable(ivsType, ivsValue);
            }
        }
    }

    /**
     * 设置主窗口的IVS开关
     */
    public void setIvsEnable(int index, int ivsType, int ivsValue) {
        CellWindowInfo cellWindowInfo = mCellWinMap.get(index);
        if (cellWindowInfo != null && cellWindowInfo.player != null) {
            cellWindowInfo.player.setIvsEnable(ivsType, ivsValue);
        }
    }

    /************** 窗口增删 ****************/

    /**
     * 申请添加播放容器
     */
    public boolean createPlayer(int index, LCOpenSDK_PlayWindow player, LCOpenSDK_PlayWindow childPlayer, String cameraInfo, String childCameraInfo, boolean isPlaceHolder) {
        // Rebinding an occupied cell first clears it through clearPlayer, stopping its streams.
        // player must not be null because its listener is set even when index has no cell; then
        // nothing is stored, yet a page may still be appended.
        if (mCellWinMap.containsKey(index) && !mCellWinMap.get(index).isEmpty) {
            clearPlayer(index);
        }

        // 更新CellWindowInfo
        CellWindowInfo cellWindowInfo = mCellWinMap.get(index);
        PlayerWindowListener playerWindowListener = new PlayerWindowListener(this);
        if (cellWindowInfo != null) {
            cellWindowInfo.player = player;
            cellWindowInfo.cameraInfo = cameraInfo;
            cellWindowInfo.isEmpty = false;
            cellWindowInfo.isPlaceholder = isPlaceHolder;
            cellWindowInfo.listener = playerWindowListener;
        }
        player.setWindowListener(playerWindowListener);

        if (childPlayer != null && cellWindowInfo != null) {
            cellWindowInfo.childCameraInfo = childCameraInfo;
            cellWindowInfo.childPlayer = childPlayer;
            PlayerWindowListener childPlayerWindowListener = new PlayerWindowListener(this);
            cellWindowInfo.childListener = childPlayerWindowListener;
            childPlayer.setWindowListener(childPlayerWindowListener);
        }

        // The result is true whether or not a page was appended; growth follows the same rules as
        // in replacePlayer.
        if (mTotalCellNumber >= mMaxCellNumber && mMaxCellNumber != 0) {
            return true;
        }
        mTotalPageNumber++;
        mTotalCellNumber += mWinCountPerPage;

        PageInfo pageInfo = new PageInfo();
        pageInfo.pageIndex = mPageList.size();
        mPageList.add(pageInfo);

        if (mWinCountPerPage > 0) {
            int newWinIndex = (mTotalPageNumber - 1) * mWinCountPerPage;
            for (int i = 0; i < mWinCountPerPage; i++) {
                CellWindowInfo cellInfo = new CellWindowInfo();
                cellInfo.index = newWinIndex;
                cellInfo.player = null;
                cellInfo.isEmpty = true;
                if (mCellWinPosMap.get(newWinIndex) != null) { // 如果mCellWinPosMap缓存了这个窗口
                    int startPos = mCellWinPosMap.get(newWinIndex);
                    cellInfo.winPos = startPos;
                    mCellWinPosMap.remove(newWinIndex);
                } else {
                    cellInfo.winPos = newWinIndex;
                }
                mCellWinMap.put(newWinIndex, cellInfo);
                pageInfo.cellIndexList.add(newWinIndex);

                newWinIndex += 1;
            }
        }
        return true;
    }

    /**
     * 设置分屏个数
     *
     * @param maxNumber 最多显示多少窗口
     * @param winCount  窗口分割数
     */
    public boolean onPreSetSpllitWindow(int maxNumber, int winCount) {

        // Freeze mode rejects split changes outright.
        if (isFreezeMode()) return false;

        // The selected position is captured before a maximised cell is restored, so the new
        // current page is based on where the selection was.
        int lastCurSelectPos = getSelectPosition();
        if (isMaxingCell()) {
            doMaxCell(lastCurSelectPos, false);
        }

        // An unchanged split and cap return false, after any maximised cell has already been
        // restored.
        if (mWinCountPerPage == winCount && mMaxCellNumber == maxNumber) {
            return false;
        }

        mMaxCellNumber = maxNumber;
        mPreWinCountPerPage = mWinCountPerPage;
        mWinCountPerPage = winCount; // 设置

        mPrePageIndex = mCurPageIndex;
        if (mPreWinCountPerPage == 0) { // 首次设置分割数，从第一个窗口开始
            lastCurSelectPos = 0;
        }
        // The current page follows the selection: position 5 with a new split of 4 puts the view
        // on page 1. On the first call the previous split is 0, so position 0 is used.
        mCurPageIndex = lastCurSelectPos / mWinCountPerPage; // 根据选中的窗口设置当前窗口页
        // The cell count is capped by the maximum unless that is 0, then rounded up to whole
        // pages: 16 cells with a new split of 9 give (16 + 8) / 9 = 2 pages and 18 cells, and no
        // cells still give one page.
        int maxCameraCount = mTotalCellNumber <= mMaxCellNumber || mMaxCellNumber == 0 ? mTotalCellNumber : mMaxCellNumber;
        mTotalPageNumber = (maxCameraCount + mWinCountPerPage - 1) / mWinCountPerPage;
        mTotalPageNumber = mTotalPageNumber == 0 ? 1 : mTotalPageNumber;
        mTotalCellNumber = mTotalPageNumber * mWinCountPerPage;
        mPageList.clear();

        for (int i = 0; i < mTotalCellNumber; i++) {
            int iPageIndex = i / mWinCountPerPage;
            if (iPageIndex >= mPageList.size()) {
                PageInfo pageInfo = new PageInfo();
                pageInfo.pageIndex = iPageIndex;
                mPageList.add(pageInfo);
            }
            // Page lists are rebuilt by position: each slot receives the window index drawn there,
            // falling back to the position itself for a cell not yet created, which matches the
            // default winPos given just below.
            mPageList.get(iPageIndex).cellIndexList.add(getWinIndexByPostion(i));

            // Existing cells keep their players; only absent indices are created, picking up
            // cached positions.
            if (!mCellWinMap.containsKey(i)) {
                CellWindowInfo cellInfo = new CellWindowInfo();
                cellInfo.index = i;
                cellInfo.player = null;
                cellInfo.isEmpty = true;
                if (mCellWinPosMap.get(i) != null) { // 如果mCellWinPosMap缓存了这个窗口
                    int startPos = mCellWinPosMap.get(i);
                    cellInfo.winPos = startPos;

                    mCellWinPosMap.remove(i);
                } else {
                    cellInfo.winPos = i;
                }
                mCellWinMap.put(i, cellInfo);
            }
        }

        // Trailing empty pages beyond what the bound cells need are then trimmed.
        clearEmptyPage(false, false);

        return true;
    }

    /**
     * 分屏设置完成后通知
     */
    public boolean onAfterSetSpllitWindow(int maxNumber) {

        // Reports the new and previous split and page recorded by onPreSetSpllitWindow, so it
        // belongs after that call.
        if (mListener != null) {
            mListener.onSplitNumber(mWinCountPerPage, getCurrentPageIndex(), mPreWinCountPerPage, mPrePageIndex);
        }
        return true;
    }


    /**
     * 切换页
     */
    public boolean switchPage(int pageIndex) {
        switchToPage(pageIndex, true);
        return true;
    }


    /************** 工具功能接口 ****************/

    /**
     * 切换当前窗口最大化
     */
    public boolean onMaxWindow(int cellIndex) {
        return doMaxCell(cellIndex, false);
    }

    /**
     * Both this and onMaxWindow toggle through doMaxCell, so either one maximises or restores
     * depending on the current state; cellIndex is a position.
     */
    public boolean onResumeWindow(int cellIndex) {
        return doMaxCell(cellIndex, false);
    }

    public void onMaxWindow(int cellIndex, int pageIndex, int cellCountPerPage) {
        // Positions pageIndex * cellCountPerPage up to the next page are visited, e.g. page 1 at 4
        // per page covers 4 to 7; every cell other than cellIndex (a window index) goes to the
        // background keeping its last frame.
        int startIndex = pageIndex * cellCountPerPage;
        int endIndex = startIndex + cellCountPerPage;
        for (int i = startIndex; i < endIndex; i++) {
            int curCellIndex = getWinIndexByPostion(i);
            if (curCellIndex != cellIndex) {
                windowBackgroundAction(curCellIndex, true);
            }
        }
    }

    public void onResumeWindow(int cellIndex, int pageIndex, int cellCountPerPage) {
        int startIndex = pageIndex * cellCountPerPage;
        int endIndex = startIndex + cellCountPerPage;
        for (int i = startIndex; i < endIndex; i++) {
            int curCellIndex = getWinIndexByPostion(i);
            if (curCellIndex != cellIndex) {
                CellWindowInfo cellInfo = getCellInfo(curCellIndex);
                if (cellInfo == null) {
                    continue;
                }
                if (cellInfo.player != null) {
                    // Cells without a player or play info, asleep, or closed by the user stay as
                    // they are; playback resumes in place unless paused by the user, and live
                    // streams restart with UI notification.
                    if (TextUtils.isEmpty(getPlayInfo(curCellIndex)) || cellInfo.isSleepDevice || JsonNull.INSTANCE.toString().equals(getPlayInfo(curCellIndex))) {
                        continue;
                    }
                    if (!cellInfo.isCloseByUser) {
                        if (getPlayInfo(curCellIndex).contains("PBCamera")
                                || getPlayInfo(curCellIndex).contains("PbCamera")) {
                            if (!cellInfo.isPauseByUser) {
                                cellInfo.player.resume();
                            }
                        } else {
                            startPlayWithChild(curCellIndex, cellInfo, true);
                        }
                    }
                }
            }
        }
    }

    public void onChangePage(int newIndex, int oldIndex, int type) {
        if (type == 1 || type == 2) {
            // 窗口最大化、还原时，自处理播放
        } else {
            // Ranges are one position in maximised mode and a whole page otherwise: going from
            // page 1 to page 2 at 4 per page backgrounds positions 4 to 7 without keeping frames,
            // then considers 8 to 11.
            int oldStartIndex = mIsMaxCell ? oldIndex : oldIndex * mWinCountPerPage;
            int oldEndIndex = mIsMaxCell ? oldIndex + 1 : (oldIndex + 1) * mWinCountPerPage;
            for (int i = oldStartIndex; i < oldEndIndex; i++) {
                int curCellIndex = getWinIndexByPostion(i);
                windowBackgroundAction(curCellIndex, false);
            }

            int newIndexPage = mIsMaxCell ? newIndex : newIndex * mWinCountPerPage;
            int newEndIndexPage = mIsMaxCell ? newIndex + 1 : (newIndex + 1) * mWinCountPerPage;
            for (int i = newIndexPage; i < newEndIndexPage; i++) {
                int curCellIndex = getWinIndexByPostion(i);
                CellWindowInfo cellInfo = getCellInfo(curCellIndex);
                if (cellInfo == null) {
                    continue;
                }
                // Only cells whose player is not already streaming and whose play info is usable
                // are touched, so streams still running are not restarted.
                if (cellInfo.player != null &&
                        !cellInfo.player.isStreamPlayed() &&
                        !TextUtils.isEmpty(getPlayInfo(curCellIndex)) &&
                        !JsonNull.INSTANCE.toString().equals(getPlayInfo(curCellIndex))
                ) {
                    if (getPlayInfo(curCellIndex).contains("PBCamera")
                            || getPlayInfo(curCellIndex).contains("PbCamera")) {
                        if (!cellInfo.isPauseByUser) {
                            cellInfo.player.resume();
                        }
                    } else {
                        // For live streams resetStreamStartRequest precedes the new start request,
                        // and cells closed by the user are skipped.
                        if (!cellInfo.isCloseByUser) {
                            if (mListener != null) {
                                mListener.resetStreamStartRequest(curCellIndex);
                            }
                            startPlayWithChild(curCellIndex, cellInfo, true);
                        }
                    }
                }
            }
        }
    }

    public void onChangeSplit(int newSplit, int newPage, int oldSplit, int oldPage) {
        // A split that grows or stays the same only needs the new page's cells started; nothing is
        // backgrounded.
        if (newSplit >= oldSplit) {
            int newPageStart = mIsMaxCell ? newPage : newPage * mWinCountPerPage;
            int newPageEnd = mIsMaxCell ? newPage + 1 : (newPage + 1) * mWinCountPerPage;

            for (int i = newPageStart; i < newPageEnd; i++) {
                int curCellIndex = getWinIndexByPostion(i);
                CellWindowInfo cellInfo = getCellInfo(curCellIndex);
                if (cellInfo == null) {
                    continue;
                }
                if (cellInfo.player != null &&
                        !cellInfo.player.isStreamPlayed() &&
                        !cellInfo.isSleepDevice &&
                        !cellInfo.isCloseByUser &&
                        !TextUtils.isEmpty(cellInfo.cameraInfo)
                ) {
                    if (mListener != null) {
                        mListener.resetStreamStartRequest(curCellIndex);
                    }
                    startPlayWithChild(curCellIndex, cellInfo, true);
                }
            }
        } else {
            // The old range uses the old split while the new range uses the current one: going
            // from 9 per page on page 0 (positions 0 to 8) to 4 per page on page 1 (4 to 7),
            // positions 4 to 7 are restarted if idle and 0 to 3 and 8 are backgrounded keeping
            // their frames.
            int oldPageStart = mIsMaxCell ? oldPage : oldPage * oldSplit;
            int oldPageEnd = mIsMaxCell ? oldPage + 1 : (oldPage + 1) * oldSplit;

            int newPageStart = mIsMaxCell ? newPage : newPage * mWinCountPerPage;
            int newPageEnd = mIsMaxCell ? newPage + 1 : (newPage + 1) * mWinCountPerPage;

            for (int i = oldPageStart; i < oldPageEnd; i++) {
                int curCellIndex = getWinIndexByPostion(i);
                CellWindowInfo cellInfo = getCellInfo(curCellIndex);
                if (i >= newPageStart && i < newPageEnd) {
                    if (cellInfo == null) {
                        continue;
                    }
                    if (cellInfo.player != null &&
                            !cellInfo.player.isStreamPlayed() &&
                            !cellInfo.isSleepDevice &&
                            !cellInfo.isCloseByUser
                    ) {
                        if (mListener != null) {
                            mListener.resetStreamStartRequest(curCellIndex);
                        }
                        startPlayWithChild(curCellIndex, cellInfo, true);
                    }
                } else {
                    windowBackgroundAction(curCellIndex, true);
                }
            }

            for (int i = newPageStart; i < newPageEnd; i++) {
                int curCellIndex = getWinIndexByPostion(i);
                CellWindowInfo cellInfo = getCellInfo(curCellIndex);
                // Positions of the new page that were not on the old one are started too, under
                // the same conditions.
                if (i < oldPageStart || i >= oldPageEnd) {
                    if (cellInfo == null) {
                        continue;
                    }
                    if (cellInfo.player != null &&
                            !cellInfo.player.isStreamPlayed() &&
                            !cellInfo.isSleepDevice &&
                            !cellInfo.isCloseByUser
                    ) {
                        if (mListener != null) {
                            mListener.resetStreamStartRequest(curCellIndex);
                        }
                        startPlayWithChild(curCellIndex, cellInfo, true);
                    }
                }
            }
        }
    }

    public boolean onDBClick(int cellIndex) {
        return doMaxCell(cellIndex, false);
    }

    public boolean onLongClickBegin(int cellIndex, float x, float y) {

        // The listener may consume the gesture by returning true, and then no drag starts; the
        // listener has to be set.
        if (mListener.onLongClickMoveBegin(getWinIndexByPostion(cellIndex), x, y)) {
            return false;
        }

        // A drag starts only outside freeze mode, with moving allowed and no drag already running;
        // the pressed cell becomes the selected window.
        if (!isFreezeMode() && mIsMoveMode && !mIsDragMode) {
            mIsDragMode = true;
            setSelectWinIndex(getWinIndexByPostion(cellIndex));
            return true;
        } else {
            return false;
        }
    }

    public boolean onLongClickMoveEnd(int cellIndex, float x, float y) {

        // Ends the drag under the same conditions; a listener that consumes the release leaves
        // drag mode on.
        if (mListener.onLongClickMoveEnd(getWinIndexByPostion(cellIndex), x, y)) {
            return false;
        }

        if (!isFreezeMode() && mIsMoveMode && mIsDragMode) {
            mIsDragMode = false;
            return true;
        } else {
            return false;
        }
    }

    public boolean onLongClickMoving(int cellIndex, float x, float y) {
        // The result is the inverse of the listener's: true only when the listener did not consume
        // the move.
        boolean result = mListener.onLongClickMoving(getWinIndexByPostion(cellIndex), x, y);
        if (result) {
            return false;
        }
        return true;
    }

    /**
     * 切换最大化单个元素
     */
    private boolean doMaxCell(int index, boolean isFromDB) {

        // index is a position; freeze mode or an unused position end the toggle with false before
        // any state changes.
        if (isFreezeMode()) return false;

        int preIndex = mCurPageIndex;
        CellWindowInfo cellInfo = getCellInfoByPos(index);
        if (cellInfo == null) return false;

        // The selection moves first so doPageChange reports the new window; getCurrentPageIndex is
        // read after mIsMaxCell flips, so restoring reports a page number and maximising reports a
        // position.
        setSelectWinIndex(cellInfo.index);

        if (mIsMaxCell) {
            mIsMaxCell = false;
            mListener.doPageChange(getCurrentPageIndex(), preIndex, mSelectWinIndex, 2);
            return mListener.doResumeCell(index, isFromDB);
        } else {

            // 设置全屏
            mMaxCellIndex = cellInfo.index;
            mIsMaxCell = true;
            mListener.doPageChange(getCurrentPageIndex(), preIndex, mSelectWinIndex, 1);
            return mListener.doMaxCell(index, isFromDB);
        }
    }

    /**
     * 设置当前选中框
     */
    private boolean setSelectPosition(int newCellIndex, boolean isFromUser) {

        // Positions beyond the grid are refused; pages come from dividing by the split, e.g.
        // positions 5 and 2 at 4 per page lie on pages 1 and 0.
        if (newCellIndex >= mTotalCellNumber) {
            return false;
        }
        int curSelectPos = getSelectPosition();
        int newSelectPage = newCellIndex / mWinCountPerPage;
        int curSelectPage = curSelectPos / mWinCountPerPage;

        int winIndex = getWinIndexByPostion(newCellIndex);
        setSelectWinIndex(winIndex);
        // The focus frame is shown on the new position before any page switch.
        mListener.doShowFocusCell(newCellIndex);

        if (newSelectPage != curSelectPage && isFromUser) {  // 选中窗口跨页了，主动切换CurPageIndex，刷新UI
            switchToPage(newSelectPage, false);
        }

        // In the split view every other cell on the current page loses its focus frame, compared
        // by position; maximised or with one cell per page there is nothing else to hide.
        if (!isMaxingCell() && mWinCountPerPage != 1) {
            PageInfo pageInfo = getPageInfo(mCurPageIndex);
            if (pageInfo != null) {
                for (Integer cellIndex : pageInfo.cellIndexList) {
                    CellWindowInfo cellWindowInfo = getCellInfo(cellIndex);
                    if (cellWindowInfo != null) {
                        int pos = cellWindowInfo.winPos;
                        if (pos != newCellIndex) { // 将除了本次设置外的所有选中框取消
                            mListener.doHideFocusCell(pos);
                        }
                    }
                }
            }
        }

        return true;
    }

}
