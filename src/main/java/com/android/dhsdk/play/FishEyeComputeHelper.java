/*
 * Turns touch gestures on a fisheye play window into fisheye correction calls on PlayManagerProxy
 * and keeps the on-screen layout of the corrected sub-windows. mSubWinCoordinate holds up to nine
 * sub-window rectangles, and mFishEyeCoordinateMap holds each region's outline projected into the
 * main sub-window. After a change, the current state goes back to the player through
 * setCoordinateData as a WinCoordinateInfo. setPlayManager and then setFishEyeType must be called
 * first, because every touch handler returns at once while installType or correctMode is still -1.
 * Resolution and mode-change calls rebuild the layout on the Handler thread, either after 200 ms
 * or right away.
 */
package com.android.dhsdk.play;

import android.graphics.Color;
import android.os.Handler;

import com.android.dhsdk.play.common.CorrectMode;
import com.android.dhsdk.play.common.InstallType;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.windowcomponent.entity.WinCoordinateInfo;

import java.util.HashMap;
import java.util.Map;

public class FishEyeComputeHelper {

    // 颜色表
    private static final Map<Integer, Integer> ColorIDMap = new HashMap<Integer, Integer>() {
        {
            put(0, Color.parseColor("#A52A2A"));
            put(1, Color.parseColor("#0000FF"));
            put(2, Color.parseColor("#008000"));
            put(3, Color.parseColor("#FF0000"));
            put(4, Color.parseColor("#FF00FF"));
            put(5, Color.parseColor("#FFA500"));
            put(6, Color.parseColor("#800080"));
            put(7, Color.parseColor("#00FFFF"));
            put(8, Color.parseColor("#FFFF00"));
        }
    };

    /**
     * Must be set before any touch, resolution or mode call, since all of them dereference it
     * without a null check.
     */
    private PlayManagerProxy mPlayManager;

    private int screenResolutionW; // 原始分辨率
    private int screenResolutionH;
    private int playWindowWidth; // 播放窗口分辨率
    private int playWindowHeight;

    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * builds this helper, and every layout rebuild posted below runs on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Last touch point; doUserTouchMoving subtracts it from the new point to get the drag delta
     * for each step.
     */
    private int preXTouch;
    private int preYTouch;

    private int preXClick;
    private int preYClick;

    /**
     * Index into mSubWinCoordinate of the rectangle last clicked; -1 means none, and
     * doUserTouchEnd resets it to -1.
     */
    private int currentSelectWinID = -1; // 当前选中窗口ID
    private int childWinID = -1; // mainWinIndex 窗口中，选中的子窗口ID
    private int installType = -1; // 鱼眼安装方式，壁装or顶装
    /**
     * Both installType and correctMode stay -1 until setFishEyeType; the touch handlers use -1 as
     * "not configured" and ignore input.
     */
    private int correctMode = -1; // 鱼眼矫正模式


    /**
     * 鱼眼上的区域，五个元素分别是 区域ID(0,1,2...8)，左上角x坐标，左上角y坐标，宽度，高度
     */
    private int[][] mSubWinCoordinate = new int[9][5]; // 最多有9个矩形区域

    /**
     * Keyed by the row index in mSubWinCoordinate; each value is a 160-point polygon in
     * play-window pixels, produced by changeFishEyeCoordinateLocal.
     */
    private Map<Integer, int[][]> mFishEyeCoordinateMap = new HashMap<>(); //数量不一定是9，要根据size函数来确定

    /**
     * Row index of the sub-window that shows the whole fisheye image; -1 for modes that have none
     * (see getMainWindowID).
     */
    private int mainWinIndex = -1;

    /**
     * When false, getWinCoordinateInfo leaves out the region outlines, while rectangles and colors
     * are still sent.
     */
    private boolean isShowCoordinate = true;

    public void setShowCoordinateLine(boolean isShow) {
        isShowCoordinate = isShow;
    }

    public FishEyeComputeHelper() {
    }

    public void setPlayManager(PlayManagerProxy playManager) {
        mPlayManager = playManager;
    }

    /**
     * Fills mSubWinCoordinate for the current correctMode. Double panorama splits the screen into
     * two stacked halves, so 1920x1080 gives {0,0,0,1920,540} and {1,0,540,1920,540}. Single
     * panorama uses one full rectangle. In these two branches the other rows are not written, so
     * after a mode change resets the array they stay zero-sized.
     */
    private void getChildWindowRect() {
        if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_DOUBLE_PANORAMA)) {
            mSubWinCoordinate[0][0] = 0;
            mSubWinCoordinate[0][1] = 0;
            mSubWinCoordinate[0][2] = 0;
            mSubWinCoordinate[0][3] = screenResolutionW;
            mSubWinCoordinate[0][4] = screenResolutionH / 2;

            mSubWinCoordinate[1][0] = 1;
            mSubWinCoordinate[1][1] = 0;
            mSubWinCoordinate[1][2] = screenResolutionH / 2;
            mSubWinCoordinate[1][3] = screenResolutionW;
            mSubWinCoordinate[1][4] = screenResolutionH / 2;
        } else if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PANORAMA)) {
            mSubWinCoordinate[0][0] = 0;
            mSubWinCoordinate[0][1] = 0;
            mSubWinCoordinate[0][2] = 0;
            mSubWinCoordinate[0][3] = screenResolutionW;
            mSubWinCoordinate[0][4] = screenResolutionH;
        } else {
            // Other modes ask the native layer to write the rectangles into mSubWinCoordinate;
            // areaCoordinates is only scratch here.
            int winId = mPlayManager.getSelectedWindowIndex();
            int nonCircle = !isCircleType() ? 1 : 0;
            int correctMode2 = correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_ONE_EPTZ) ? 0 : 1;
            int[][] areaCoordinates = new int[160][2];
            mPlayManager.fishEyeGetOptInfo(winId, nonCircle, correctMode2, screenResolutionH, screenResolutionW, areaCoordinates, mSubWinCoordinate);


            // 转换为窗口坐标信息
            for (int i = 0; i < mSubWinCoordinate.length; i++) {
                // Rescales each rectangle by screenResolution/playWindow, so with width 1920 and
                // play window 960, x=100 becomes 200. playWindowWidth and playWindowHeight must be
                // nonzero here, or the integer division throws ArithmeticException.
                mSubWinCoordinate[i][1] = mSubWinCoordinate[i][1] * screenResolutionW / playWindowWidth;
                mSubWinCoordinate[i][2] = mSubWinCoordinate[i][2] * screenResolutionH / playWindowHeight;
                mSubWinCoordinate[i][3] = mSubWinCoordinate[i][3] * screenResolutionW / playWindowWidth;
                mSubWinCoordinate[i][4] = mSubWinCoordinate[i][4] * screenResolutionH / playWindowHeight;
            }
        }
    }


    /**
     * Maps points in the native 0..8192 range into the main sub-window's rectangle. With main x=0
     * and width 1920, a value of 4096 becomes 960. mainWinIndex must be >= 0; every caller shown
     * checks this first. The result always has 160 rows, and rows past the input length stay at
     * zero.
     */
    private int[][] changeFishEyeCoordinateLocal(int[][] fishCoordinate) {
        int[][] local = new int[160][2];
        for (int i = 0; i < fishCoordinate.length; i++) {
            local[i][0] = mSubWinCoordinate[mainWinIndex][1] + mSubWinCoordinate[mainWinIndex][3] * fishCoordinate[i][0] / 8192;
            local[i][1] = mSubWinCoordinate[mainWinIndex][2] + mSubWinCoordinate[mainWinIndex][4] * fishCoordinate[i][1] / 8192;
        }
        return local;
    }

    /**
     * Asks the native layer for the outline of every non-empty rectangle, using the region ID in
     * column 0. A throwaway 9x5 array goes in as the last argument so that the real rectangles are
     * not overwritten. Zero-width or zero-height rows are skipped, and any older map entry for
     * them stays as it was.
     */
    private void getFishEyeCoordinate() {
        for (int i = 0; i < mSubWinCoordinate.length; i++) {
            if (mSubWinCoordinate[i][3] <= 0 || mSubWinCoordinate[i][4] <= 0) {
                continue;
            }
            int[][] areaCoordinates = new int[160][2];
            int winId = mPlayManager.getSelectedWindowIndex();
            int nonCircle = !isCircleType() ? 1 : 0;
            mPlayManager.fishEyeGetOptInfo(winId, nonCircle, mSubWinCoordinate[i][0], screenResolutionH, screenResolutionW, areaCoordinates, new int[9][5]);
            mFishEyeCoordinateMap.put(i, changeFishEyeCoordinateLocal(areaCoordinates));
        }
    }

    /**
     * Chooses the row that holds the overview image for each mixed mode; panorama, double
     * panorama, VR and unknown modes return -1.
     */
    private int getMainWindowID() {
        if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_ONE_EPTZ)) {
            return 1;
        } else if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_TWO_EPTZ_REGION)) {
            return 0;
        } else if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION)) {
            return 0;
        } else if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_FOUR_EPTZ_REGION)) {
            return 0;
        } else if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_SIX_EPTZ_REGION)) {
            return 6;
        } else if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_EIGHT_EPTZ_REGION)) {
            return 4;
        } else if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_THREE_EPTZ_REGION)) {
            return 0;
        } else if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_FOUR_EPTZ_REGION)) {
            return 0;
        } else if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_EIGHT_EPTZ_REGION)) {
            return 4;
        }
        return -1;
    }

    /**
     * A VR-mode drag starts natively here. Every mode records the start point so the first move
     * has a correct delta.
     */
    public void doUserTouchBegin(int x, int y) {
        if (installType == -1 || correctMode == -1) {
            return;
        }
        if (isFisheyeVR()) {
            mPlayManager.startFishEye(mPlayManager.getSelectedWindowIndex(), x, y);
        }
        preXTouch = x;
        preYTouch = y;
    }

    /**
     * The direction code depends only on the sign of the delta. Wall mounts use y, where y > 0
     * gives 2 and anything else (including 0) gives 3. Other mounts use x, where x < 0 gives 0 and
     * anything else gives 1.
     */
    private int getMoveDirection(int x, int y) {
        int direction = 1;
        if (installType == InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_WALL)) {
            // 壁装
            if (y > 0) {
                direction = 2;
            } else {
                direction = 3;
            }
        } else {
            // 顶装
            if (x < 0) {
                direction = 0;
            } else {
                direction = 1;
            }
        }

        return direction;
    }

    /**
     * Converts the drag distance into 8192-scaled units of the selected rectangle. Wall mount,
     * |y|=54 over height 540: 54*8192/540 = 819. Other mounts divide before multiplying by 15, so
     * |x|=96 over width 1920 gives 409*15 = 6135. Returns 0 while no rectangle is selected.
     */
    private int getMoveRange(int x, int y) {
        if (currentSelectWinID < 0) {
            return 0;
        }
        int moveRange = 0; // 移动范围
        if (installType == InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_WALL)) {
            // 壁装，y在拖动
            moveRange = Math.abs(y) * 8192 / mSubWinCoordinate[currentSelectWinID][4];
        } else {
            // 顶装，x在拖动
            moveRange = Math.abs(x) * 8192 / mSubWinCoordinate[currentSelectWinID][3] * 15;
        }

        return moveRange;
    }

    /**
     * The branches are tried in order: dragging a selected child region, circle modes, double
     * panorama, panorama, VR, and finally the overlay modes, which move the main region. Only the
     * first matching branch runs for each move.
     */
    public void doUserTouchMoving(int x, int y) {
        if (installType == -1 || correctMode == -1) {
            return;
        }
        int xSpace = x - preXTouch;
        int ySpace = y - preYTouch;

        // childWinID >= 0 can only come from a click that hit a rectangle, so currentSelectWinID
        // is a valid row for the width and height divisors below.
        if (childWinID >= 0 && mainWinIndex >= 0) {
            int[][] newCoordinate = new int[160][2];
            mPlayManager.fishEyeDragPic(mPlayManager.getSelectedWindowIndex(),
                    !isCircleType() ? 1 : 0, childWinID,
                    xSpace * 8192 / mSubWinCoordinate[currentSelectWinID][3], ySpace * 8192 / mSubWinCoordinate[currentSelectWinID][4],
                    newCoordinate);

            // Only the dragged region's outline is replaced; the other outlines are kept.
            mFishEyeCoordinateMap.put(childWinID, changeFishEyeCoordinateLocal(newCoordinate));

            mPlayManager.setCoordinateData(mPlayManager.getSelectedWindowIndex(), getWinCoordinateInfo());
        } else if (isCircleType()) {
            if (mainWinIndex >= 0) {
                getFishEyeCoordinate();
            }
            mPlayManager.setCoordinateData(mPlayManager.getSelectedWindowIndex(), getWinCoordinateInfo());
        } else if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_DOUBLE_PANORAMA)) {
            //2种展开，移动所有子窗口
            mPlayManager.fishEyeMove(mPlayManager.getSelectedWindowIndex(), getMoveDirection(xSpace, ySpace),
                    getMoveRange(xSpace, ySpace), 0, new int[160][2]);
            mPlayManager.fishEyeMove(mPlayManager.getSelectedWindowIndex(), getMoveDirection(xSpace, ySpace),
                    getMoveRange(xSpace, ySpace), 1, new int[160][2]);
        } else if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PANORAMA)) {
            // 1展开
            mPlayManager.fishEyeMove(mPlayManager.getSelectedWindowIndex(), getMoveDirection(xSpace, ySpace),
                    getMoveRange(xSpace, ySpace), currentSelectWinID, new int[160][2]);
        } else if (isFisheyeVR()) {
            // VR mode sends absolute touch coordinates rather than deltas.
            mPlayManager.doingFishEye(mPlayManager.getSelectedWindowIndex(), x, y);
        } else {
            // 叠加模式,移动主窗口，子窗口更新坐标信息
            mPlayManager.fishEyeMove(mPlayManager.getSelectedWindowIndex(), getMoveDirection(xSpace, ySpace),
                    getMoveRange(xSpace, ySpace), mainWinIndex, new int[160][2]);
            if (mainWinIndex >= 0) {
                getFishEyeCoordinate();
            }

            mPlayManager.setCoordinateData(mPlayManager.getSelectedWindowIndex(), getWinCoordinateInfo());

        }

        // Storing the current point makes each later move send only the step since the previous
        // event.
        preXTouch = x;
        preYTouch = y;
    }

    /**
     * Clearing the selection means moves and zooms after the finger lifts affect nothing until the
     * next click picks a region.
     */
    public void doUserTouchEnd(int x, int y) {
        if (installType == -1 || correctMode == -1) {
            return;
        }
        if (isFisheyeVR()) {
            mPlayManager.endFisEye(mPlayManager.getSelectedWindowIndex());
        }
        preXTouch = 0;
        preYTouch = 0;
        currentSelectWinID = -1;
        childWinID = -1;
    }

    /**
     * First finds the rectangle under the point. If it is the main sub-window, it then finds the
     * region inside it; otherwise the child is that rectangle's own row. The state is pushed so
     * the selection highlight updates.
     */
    public void doUserTouchClick(int xPos, int yPos) {
        if (installType == -1 || correctMode == -1) {
            return;
        }
        preXClick = xPos;
        preYClick = yPos;
        // 获取当前窗口ID
        currentSelectWinID = getTouchInWindowID(preXClick, preYClick);
        childWinID = (currentSelectWinID == mainWinIndex && mainWinIndex >= 0) ? getSelectWinIDInMainWindow(preXClick, preYClick) : currentSelectWinID;
        mPlayManager.setCoordinateData(mPlayManager.getSelectedWindowIndex(), getWinCoordinateInfo());


    }

    /**
     * Ignored until a click has picked a child. Any scale above 1 sends 0 and anything else (1
     * included) sends 1, with a fixed step of 4. Outlines are then refreshed because the region's
     * footprint changes.
     */
    public void doUserZooming(float scale) {
        if (installType == -1 || correctMode == -1 || childWinID < 0) {
            return;
        }

        mPlayManager.fishEyeExtend(mPlayManager.getSelectedWindowIndex(), scale > 1 ? 0 : 1, 4, childWinID, new int[160][2]);
        if (mainWinIndex >= 0) {
            getFishEyeCoordinate();
        }

        mPlayManager.setCoordinateData(mPlayManager.getSelectedWindowIndex(), getWinCoordinateInfo());
    }

    /**
     * True for the four "original plus N EPTZ" modes, which keep the unwarped circle and select
     * regions by polygon hit tests.
     */
    private boolean isCircleType() {
        return correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_TWO_EPTZ_REGION) ||
                correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION) ||
                correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_FOUR_EPTZ_REGION) ||
                correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_EIGHT_EPTZ_REGION);
    }

    private boolean isFisheyeVR() {
        return correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PHONE);
    }

    // 两点相对当前选中窗口中心的旋转角度（角度值×128），带方向
    private int getCircleDirection(int xNew, int yNew, int xPre, int yPre) {
        if (currentSelectWinID < 0) {
            return 0;
        }
        int centerX = (mSubWinCoordinate[currentSelectWinID][1] + mSubWinCoordinate[currentSelectWinID][3]) / 2;
        int centerY = (mSubWinCoordinate[currentSelectWinID][2] + mSubWinCoordinate[currentSelectWinID][4]) / 2;

        double rectLen1 = xNew - centerX;
        double rectHei1 = yNew - centerY;

        double rectLen2 = xPre - centerX;
        double rectHei2 = yPre - centerY;

        double ang = Math.acos((rectLen1 * rectLen2 + rectHei1 * rectHei2) /
                (Math.sqrt(rectLen1 * rectLen1 + rectHei1 * rectHei1) * Math.sqrt(rectLen2 * rectLen2 + rectHei2 * rectHei2))) * 180 / Math.PI;

        ang *= 128;

        if (rectLen1 * rectHei2 - rectHei1 * rectLen2 > 0) {
            return (int) ang;
        }

        return -(int) ang;
    }


    // 某一点在多边形内
    public boolean IsWithIn(int checkPoint_x, int checkPoint_y, int[][] points) {
        if (points == null || points.length == 0)
            return false;

        if (points.length < 3)
            return false;

        int j = 0;
        boolean oddNodes = false;
        double x, y, x1, y1, x2, y2;

        int pointCount = points.length;

        for (int i = 0; i < pointCount; i++) {
            if (j == pointCount - 1) {
                x1 = points[j][0];
                x2 = points[0][0];
                y1 = points[j][1];
                y2 = points[0][1];
            } else {
                x1 = points[j][0];
                x2 = points[j + 1][0];
                y1 = points[j][1];
                y2 = points[j + 1][1];
            }
            // The half-open comparison counts a vertex on the ray once, not twice, and excludes
            // horizontal edges.
            if (((checkPoint_y >= y1) && (checkPoint_y < y2))
                    || ((checkPoint_y >= y2) && (checkPoint_y < y1))) {
                if (Math.abs(y1 - y2) > 0) {
                    x = x1 - ((x1 - x2) * (y1 - checkPoint_y)) / (y1 - y2);
                    if (x < checkPoint_x)
                        oddNodes = !oddNodes;
                }
            }
            j++;
        }
        return oddNodes;
    }

    // 检测在某个区域内
    private int getSelectWinIDInMainWindow(int xPos, int yPos) {
        if (isCircleType()) {
            for (int i = 0; i < mSubWinCoordinate.length; i++) {
                if (IsWithIn(xPos, yPos, mFishEyeCoordinateMap.get(i))) {
                    return i;
                }
            }
        } else {
            for (int i = 0; i < mSubWinCoordinate.length; i++) {
                if (mSubWinCoordinate[i][0] == mainWinIndex) {
                    continue;
                }

                // Re-expresses the touch in 8192-scaled coordinates relative to the main
                // rectangle, the space fishEyeCheckPointPosition works in.
                int xSphere = (xPos - mSubWinCoordinate[mainWinIndex][1]) * 8192 / mSubWinCoordinate[mainWinIndex][3];
                int ySphere = (yPos - mSubWinCoordinate[mainWinIndex][2]) * 8192 / mSubWinCoordinate[mainWinIndex][4];
                if (mPlayManager.fishEyeCheckPointPosition(mPlayManager.getSelectedWindowIndex(), mSubWinCoordinate[i][0], xSphere, ySphere)) {
                    return mSubWinCoordinate[i][0];
                }
            }
        }

        return -1;
    }

    /**
     * Returns the first row in index order whose rectangle strictly contains the point. Points on
     * an edge miss, and zero-sized rows can never match.
     */
    public int getTouchInWindowID(int xTouch, int yTouch) {
        for (int i = 0; i < mSubWinCoordinate.length; i++) {
            if (xTouch > mSubWinCoordinate[i][1] && xTouch < (mSubWinCoordinate[i][1] + mSubWinCoordinate[i][3]) &&
                    yTouch > mSubWinCoordinate[i][2] && yTouch < (mSubWinCoordinate[i][2] + mSubWinCoordinate[i][4])) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Builds the snapshot sent to the player. With a main sub-window, that row gets color 8 and
     * later rows shift down by one; with mainWinIndex 4, rows 0..3 get 0..3, row 4 gets 8, and
     * rows 5..8 get 4..7. Without one, row i gets color i.
     */
    private WinCoordinateInfo getWinCoordinateInfo() {
        WinCoordinateInfo coordinateInfo = new WinCoordinateInfo();
        coordinateInfo.setChildID(childWinID);
        coordinateInfo.setSelectMainWindow(currentSelectWinID == mainWinIndex);

        Map<Integer, Integer> IDMap = new HashMap<>();
        for (int i = 0; i < mSubWinCoordinate.length; i++) {
            int colorID = i;
            if (mainWinIndex != -1) {
                // 有主窗口时,主窗口使用颜色表最后一个颜色
                if (i == mainWinIndex) {
                    colorID = 8;
                } else if (i < mainWinIndex) {
                    colorID = i;
                } else {
                    colorID = i - 1;
                }
            }

            IDMap.put(i, ColorIDMap.get(colorID));
        }

        coordinateInfo.setColorIDMap(IDMap);
        coordinateInfo.setSubWinCoordinateMap(mSubWinCoordinate);
        coordinateInfo.setMainWinID(mainWinIndex);
        if (mainWinIndex >= 0 && isShowCoordinate) {
            coordinateInfo.setFishEyeCoordinate(mFishEyeCoordinateMap);
        }
        return coordinateInfo;
    }

    /**
     * Only works out mainWinIndex; the rectangles are rebuilt by a later setFishEyeModeChange or
     * resolution call.
     */
    public void setFishEyeType(int installType, int correctMode) {
        this.installType = installType;
        this.correctMode = correctMode;
        this.mainWinIndex = getMainWindowID();
    }

    /**
     * Also resets mainWinIndex, so outlines stay hidden until setFishEyeType runs again.
     * installType and correctMode are kept, so touches are still handled. The emptied state is
     * pushed at once.
     */
    public void clearFishEyeModeChange() {
        mFishEyeCoordinateMap.clear();
        currentSelectWinID = -1;
        mainWinIndex = -1;
        childWinID = -1;
        mSubWinCoordinate = new int[9][5];
        mPlayManager.setCoordinateData(mPlayManager.getSelectedWindowIndex(), getWinCoordinateInfo());
    }

    /**
     * Keeps mainWinIndex from setFishEyeType, clears the selection and layout right away, and
     * rebuilds everything on the Handler thread 200 ms later.
     */
    public void setFishEyeModeChange() {
        mFishEyeCoordinateMap.clear();
        currentSelectWinID = -1;
        childWinID = -1;
        mSubWinCoordinate = new int[9][5];

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getChildWindowRect();
                if (mainWinIndex >= 0) {
                    getFishEyeCoordinate();
                }

                mPlayManager.setCoordinateData(mPlayManager.getSelectedWindowIndex(), getWinCoordinateInfo());
            }
        }, 200);
    }

    /**
     * Arguments come height first. The stored size feeds the rescale in getChildWindowRect, which
     * runs 200 ms later.
     */
    public void setPlayWindowResolution(int height, int width) {
        DHPlayerLog.debug("FishEye setPlayWindowResolution h=" + height + " w=" + width);
        this.playWindowHeight = height;
        this.playWindowWidth = width;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getChildWindowRect();
                if (mainWinIndex >= 0) {
                    getFishEyeCoordinate();
                }
                mPlayManager.setCoordinateData(mPlayManager.getSelectedWindowIndex(), getWinCoordinateInfo());
            }
        }, 200);
    }


    /**
     * Stores the source size, and rebuilds the layout only when isChange is true; that rebuild is
     * posted with no delay.
     */
    public void setScreenResolution(int height, int width, boolean isChange) {
        DHPlayerLog.debug("FishEye setScreenResolution h=" + height + " w=" + width + " isChange=" + isChange);
        this.screenResolutionH = height;
        this.screenResolutionW = width;

        if (isChange) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    getChildWindowRect();
                    if (mainWinIndex >= 0) {
                        getFishEyeCoordinate();
                    }
                    mPlayManager.setCoordinateData(mPlayManager.getSelectedWindowIndex(), getWinCoordinateInfo());
                }
            });
        }
    }

}
