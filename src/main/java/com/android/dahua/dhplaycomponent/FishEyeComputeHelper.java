/*
 * Tracks the layout of a fisheye-corrected video view split into up to nine sub-windows. It turns
 * touch gestures into drag, rotate, move, zoom and VR calls on a PlayManagerProxy, and after most
 * of these it pushes a fresh WinCoordinateInfo back. setPlayManager must run before anything else,
 * and setFishEyeType must set the install type and correct mode, because each gesture handler
 * returns while either is -1. getChildWindowRect builds the layout by scaling play-window pixels
 * to screen pixels, and getFishEyeCoordinate builds the outline polygons, mapped into the main
 * window by changeFishEyeCoordinateLocal. A click chooses the selected window and child region,
 * later gestures act on them, and touch end clears the selection.
 */
package com.android.dahua.dhplaycomponent;

import android.graphics.Color;
import android.os.Handler;

import com.android.dahua.dhplaycomponent.common.CorrectMode;
import com.android.dahua.dhplaycomponent.common.InstallType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo;

import java.util.HashMap;
import java.util.Map;

public class FishEyeComputeHelper {
    /**
     * Used by nearly every method without a null check, so it must be set first.
     */
    private PlayManagerProxy mPlayManager;

    /**
     * Created on the constructing thread's looper; every deferred layout refresh runs there.
     */
    private Handler mHandler = new Handler();

    /**
     * One colour per sub-window, keys 0 to 8; getWinCoordinateInfo gives key 8 to the main window
     * and shifts the others down so no two windows share a colour.
     */
    private static final Map<Integer,Integer> ColorIDMap = new HashMap<Integer,Integer>(){
        {
            put(0,Color.argb(0xFF,0x25,0xfd,0x22));
            put(1,Color.argb(0xFF,0x15,0x07,0xa2));
            put(2,Color.argb(0xFF,0xee,0xf3,0x65));
            put(3,Color.argb(0xFF,0x94,0x2a,0xb0));
            put(4,Color.argb(0xFF,0x4d,0xc0,0xc7));
            put(5,Color.argb(0xFF,0x68,0x23,0x1c));
            put(6,Color.argb(0xFF,0x5d,0xd1,0xa4));
            put(7,Color.argb(0xFF,0x10,0x00,0x00));
            put(8,Color.argb(0xFF,0xaa,0x27,0x2c));
        }
    };

    /**
     * Row in mSubWinCoordinate hit by the last click, or -1; cleared by touch end and by mode
     * changes.
     */
    private int currentSelectWinID = -1;

    /**
     * Region that drag and zoom act on: inside the main window it is the region found by
     * getSelectWinIDInMainWindow, otherwise it equals currentSelectWinID.
     */
    private int childWinID = -1;



    /**
     * Both this and correctMode stay -1 until setFishEyeType, and each gesture handler returns
     * early while either is -1.
     */
    private int installType = -1;

    private int correctMode = -1;

    /**
     * Nine rows of five ints: column 0 window id, columns 1 and 2 left and top, columns 3 and 4
     * width and height, in screen pixels once getChildWindowRect has scaled them.
     */
    private int[][] mSubWinCoordinate = new int[9][5];

    /**
     * Polygons of 160 points in screen pixels, keyed by row index, or by childWinID after a drag.
     */
    private Map<Integer,int[][]> mFishEyeCoordinateMap = new HashMap<>();

    /**
     * Row of the main window, from getMainWindowID; while -1, polygons are neither built nor sent.
     */
    private int mainWinIndex = -1;

    /**
     * This and playWindowWidth are divisors in getChildWindowRect, so they must be non-zero before
     * a non-panorama refresh runs.
     */
    private int playWindowHeight;

    private int playWindowWidth;

    /**
     * Previous touch point; each move measures its offset from here.
     */
    private int preXTouch;

    private int preYTouch;

    private int preXClick;

    private int preYClick;

    /**
     * Target size for the layout; the double-panorama halves use screenResolutionH/2.
     */
    private int screenResolutionH;

    private int screenResolutionW;

    /**
     * When false, getWinCoordinateInfo leaves out the polygons.
     */
    private boolean isShowCoordinate = true;


    /**
     * Unlike setFishEyeModeChange, this also drops mainWinIndex and pushes at once, so the data
     * sent has no polygons and colours keyed straight by row.
     */
    public void clearFishEyeModeChange(){
        mFishEyeCoordinateMap.clear();
        currentSelectWinID = -1;
        mainWinIndex = -1;
        childWinID = -1;
        mSubWinCoordinate = new int[9][5];
        mPlayManager.setCoordinateData(mPlayManager.getSelectedWindowIndex(), getWinCoordinateInfo());
    }

    public void setPlayManager(final PlayManagerProxy playManager){
        mPlayManager = playManager;
    }

    /**
     * Keeps mainWinIndex from setFishEyeType and clears the rest now; the rebuild and push run 200
     * ms later, so reads in between see an empty layout.
     */
    public void setFishEyeModeChange(){
        mFishEyeCoordinateMap.clear();
        currentSelectWinID = -1;
        childWinID = -1;
        mSubWinCoordinate = new int[9][5];
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getChildWindowRect();
                if (mainWinIndex >= 0){
                    getFishEyeCoordinate();
                }
                mPlayManager.setCoordinateData(mPlayManager.getSelectedWindowIndex(), getWinCoordinateInfo());
            }
        },200);
    }

    /**
     * Parameter order is height, then width.
     */
    public void setPlayWindowResolution(int sh,int sw){
        this.playWindowHeight = sh;
        this.playWindowWidth = sw;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getChildWindowRect();
                if (mainWinIndex >= 0){
                    getFishEyeCoordinate();
                }
                mPlayManager.setCoordinateData(mPlayManager.getSelectedWindowIndex(), getWinCoordinateInfo());
            }
        },200);
    }

    /**
     * Only stores the mode; the layout is rebuilt by setFishEyeModeChange or a resolution call.
     */
    public void setFishEyeType(int installType,int correctMode){
        this.installType = installType;

        this.correctMode = correctMode;

        this.mainWinIndex = getMainWindowID();

    }

    public void setScreenResolution(int screenResolutionH,int screenResolutionW,boolean isLand){

        this.screenResolutionH = screenResolutionH;
        this.screenResolutionW = screenResolutionW;

        // In portrait the values are only stored and no refresh is posted.
        if (isLand) {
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

    private boolean isFisheyeVR(){
        return correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PHONE);
    }

    /**
     * Colour example with mainWinIndex 4: rows 0 to 3 get colours 0 to 3, row 4 gets colour 8,
     * rows 5 to 8 get colours 4 to 7.
     */
    private WinCoordinateInfo getWinCoordinateInfo(){
        WinCoordinateInfo info = new WinCoordinateInfo();
        info.setChildID(childWinID);
        // Also true when nothing is selected and there is no main window, since both are then -1.
        info.setSelectMainWindow(currentSelectWinID == mainWinIndex);

        Map<Integer,Integer> map = new HashMap<>();
        for(int i = 0;i < mSubWinCoordinate.length;i++){
            if (mainWinIndex != -1) {
                if (i == mainWinIndex) {
                    map.put(i,ColorIDMap.get(8));
                }else if (i < mainWinIndex){
                    map.put(i,ColorIDMap.get(i));
                }else{
                    map.put(i,ColorIDMap.get(i-1));
                }
            }else{
                map.put(i,ColorIDMap.get(i));
            }

        }
        info.setColorIDMap(map);
        info.setSubWinCoordinateMap(mSubWinCoordinate);
        info.setMainWinID(mainWinIndex);
        if (mainWinIndex>=0 && isShowCoordinate) {
            info.setFishEyeCoordinate(mFishEyeCoordinateMap);
        }
        return info;
    }

    /**
     * Modes in which native calls get mode 0 instead of 1, polygons are hit-tested locally, and
     * drags outside a child region rotate.
     */
    private boolean isCircleType(){
        return correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_TWO_EPTZ_REGION)
                || correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION)
                || correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_FOUR_EPTZ_REGION)
                || correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_EIGHT_EPTZ_REGION);
    }


    private void getChildWindowRect(){
         // Two full-width windows stacked in halves; with height 1080, row 0 starts at y 0 and row
         // 1 at y 540, both 540 high. The native query is skipped.
         if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_DOUBLE_PANORAMA)){
             mSubWinCoordinate[0][0] = 0;
             mSubWinCoordinate[0][1] = 0;
             mSubWinCoordinate[0][2] = 0;
             mSubWinCoordinate[0][3] = screenResolutionW;
             mSubWinCoordinate[0][4] = screenResolutionH/2;

             mSubWinCoordinate[1][0] = 1;
             mSubWinCoordinate[1][1] = 0;
             mSubWinCoordinate[1][2] = screenResolutionH/2;
             mSubWinCoordinate[1][3] = screenResolutionW;
             mSubWinCoordinate[1][4] = screenResolutionH/2;
             return;
        }

        // One window covering the whole screen; the other rows keep whatever they held.
        if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PANORAMA)){
            mSubWinCoordinate[0][0] = 0;
            mSubWinCoordinate[0][1] = 0;
            mSubWinCoordinate[0][2] = 0;
            mSubWinCoordinate[0][3] = screenResolutionW;
            mSubWinCoordinate[0][4] = screenResolutionH;
            return;
        }

        int windowID = mPlayManager.getSelectedWindowIndex();
        int getMode = isCircleType() ? 0 : 1;
        int showMainWin = correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_ONE_EPTZ) ? 0 : 1;


        // Fills mSubWinCoordinate with the layout in play-window pixels; the point buffer is
        // thrown away.
        mPlayManager.fishEyeGetOptInfo(windowID,getMode,showMainWin,screenResolutionH,screenResolutionW,new int[160][2], mSubWinCoordinate);


        for (int i = 0;i < mSubWinCoordinate.length; i++){
            // Multiplying before dividing keeps precision: left 250 with play width 1000 and
            // screen width 2000 becomes 500.
            mSubWinCoordinate[i][1] = screenResolutionW*mSubWinCoordinate[i][1]/playWindowWidth;
            mSubWinCoordinate[i][2] = screenResolutionH*mSubWinCoordinate[i][2]/playWindowHeight;
            mSubWinCoordinate[i][3] = screenResolutionW*mSubWinCoordinate[i][3]/playWindowWidth;
            mSubWinCoordinate[i][4] = screenResolutionH*mSubWinCoordinate[i][4]/playWindowHeight;


        }

    }


    //设置用户移动并且不放手状态下的处理
    public void doUserTouchMoving(int x, int y){
        if (installType == -1 || correctMode == -1){
            return;
        }

        // Offset from the previous move event, or from touch begin, so each call sends only the
        // increment.
        int xOffset = x - preXTouch;
        int yOffset = y - preYTouch;

        // Drag of a child region. The offsets become 8192ths of the selected window's size, e.g.
        // 100 px over a width of 800 gives 1024. currentSelectWinID is always non-negative here,
        // since a non-negative childWinID comes only from a selected window.
        if (childWinID >=0 && mainWinIndex >= 0) {

            int[][] newCoordinate = new int[160][2];

            mPlayManager.fishEyeDragPic(
                    mPlayManager.getSelectedWindowIndex(),
                    isCircleType() ? 0 : 1,
                    childWinID,
                    xOffset * 8192 / mSubWinCoordinate[currentSelectWinID][3],
                    yOffset * 8192 / mSubWinCoordinate[currentSelectWinID][4],
                    newCoordinate);

            // The returned outline replaces only the dragged region's polygon.
            mFishEyeCoordinateMap.put(childWinID, changeFishEyeCoordinateLocal(newCoordinate));
            mPlayManager.setCoordinateData(mPlayManager.getSelectedWindowIndex(), getWinCoordinateInfo());
        }else if (isCircleType()){

            // Rotation is only sent while a window from 0 to 8 is selected.
            if (currentSelectWinID >= 0 && currentSelectWinID < 9) {
                // The angle comes from getCircleDirection and is measured about the centre of the
                // selected window.
                mPlayManager.fishEyeRotate(
                        mPlayManager.getSelectedWindowIndex(),
                        getCircleDirection(preXTouch,preYTouch,x,y),
                        mainWinIndex,
                        new int[160][2]
                        );
            }
            if (mainWinIndex >= 0) {
                getFishEyeCoordinate();
            }
            mPlayManager.setCoordinateData(mPlayManager.getSelectedWindowIndex(), getWinCoordinateInfo());
        }else if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_DOUBLE_PANORAMA)){
            // Both halves get the same direction and range; this branch and the panorama branch
            // push no coordinate data.
            mPlayManager.fishEyeMove(mPlayManager.getSelectedWindowIndex(),
                    getMoveDirection(xOffset,yOffset),
                    getMoveRange(xOffset,yOffset),
                    0,
                    new int[160][2]);

            mPlayManager.fishEyeMove(mPlayManager.getSelectedWindowIndex(),
                    getMoveDirection(xOffset,yOffset),
                    getMoveRange(xOffset,yOffset),
                    1,
                    new int[160][2]);
        }else if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PANORAMA)){
            mPlayManager.fishEyeMove(mPlayManager.getSelectedWindowIndex(),
                    getMoveDirection(xOffset,yOffset),
                    getMoveRange(xOffset,yOffset),
                    currentSelectWinID,
                    new int[160][2]
            );

        }else {

            // VR mode hands raw points to doingFishEye, between startFishEye on touch begin and
            // endFisEye on touch end.
            if (isFisheyeVR()){

                mPlayManager.doingFishEye(mPlayManager.getSelectedWindowIndex(),x,y);

            }else {

                // Moves the main window's view, then rebuilds all polygons.
                mPlayManager.fishEyeMove(mPlayManager.getSelectedWindowIndex(),
                        getMoveDirection(xOffset, yOffset),
                        getMoveRange(xOffset, yOffset),
                        mainWinIndex,
                        new int[160][2]);

                if (mainWinIndex >= 0) {
                    getFishEyeCoordinate();
                }

                mPlayManager.setCoordinateData(mPlayManager.getSelectedWindowIndex(), getWinCoordinateInfo());
            }


        }

        // Updated after every branch so the next offset stays incremental.
        preXTouch = x;
        preYTouch = y;
    }

    //手指按下时的处理
    public void doUserTouchBegin(int x, int y){

        if (installType == -1 || correctMode == -1){
            return;
        }

        if (isFisheyeVR()){

            mPlayManager.startFishEye(mPlayManager.getSelectedWindowIndex(),x,y);

        }

        preXTouch = x;
        preYTouch = y;

    }

    public void doUserTouchEnd(int x, int y){
        if (installType == -1 || correctMode == -1){
            return;
        }

        if (isFisheyeVR()){

            mPlayManager.endFisEye(mPlayManager.getSelectedWindowIndex());

        }

         // Clearing childWinID makes zoom a no-op until the next click.
         preXTouch = 0;
         preYTouch = 0;
         currentSelectWinID = -1;
         childWinID = -1;

    }

    //点击时的处理
    public void doUserTouchClick(int x, int y){
        if (installType == -1 || correctMode == -1){
            return;
        }

       preXClick = x;

       preYClick = y;

        // Hit-tests the layout first; a hit on the main window is then refined to a region inside
        // it.
        currentSelectWinID = getTouchInWindowID(x,y);

        if (currentSelectWinID == mainWinIndex && mainWinIndex >= 0){
            childWinID = getSelectWinIDInMainWindow(preXClick , preYClick);
        }else {
            childWinID = currentSelectWinID;
        }


        mPlayManager.setCoordinateData(mPlayManager.getSelectedWindowIndex(), getWinCoordinateInfo());



    }



    //缩放时的处理
    public void doUserZooming(float value){
        // Zoom needs a selected region, which is set only by a click.
        if (installType == -1 || correctMode == -1 || childWinID < 0){
            return;
        }

        // A value above 1.0 sends direction 0, anything else 1, always with step 4.
        mPlayManager.fishEyeExtend(mPlayManager.getSelectedWindowIndex(),value>1.0?0:1,4,childWinID,new int[160][2]);

        if (mainWinIndex >= 0) {
            getFishEyeCoordinate();
        }

        mPlayManager.setCoordinateData(mPlayManager.getSelectedWindowIndex(), getWinCoordinateInfo());


    }

    public void setShowCoordinateLine(boolean isShowCoordinate){
        this.isShowCoordinate = isShowCoordinate;
    }

    /**
     * Circle modes test the local polygons; other modes ask the native side about each non-main
     * window.
     */
    private int getSelectWinIDInMainWindow(int x, int y){
        if (isCircleType()) {

            // Circle modes test the polygons stored under every row key and return the first one
            // that contains the point.
            for ( int i = 0; i < mSubWinCoordinate.length; i++ ){

                // A row with no polygon yields null from the map, and IsWithIn returns false for
                // null.
                if (IsWithIn(x,y,mFishEyeCoordinateMap.get(i))){
                    return i;
                }

            }

            return -1;
        }
        for (int i = 0;i < mSubWinCoordinate.length;i++){
            int id = mSubWinCoordinate[i][0];
            if (id == mainWinIndex){
                continue;
            }
            // The point is made relative to the main window in 8192ths: x 300, left 100, width 800
            // gives 200*8192/800 = 2048. It is only reached when the click hit the main window, so
            // mainWinIndex is non-negative.
            if (mPlayManager.fishEyeCheckPointPosition(mPlayManager.getSelectedWindowIndex(),
                    id,
                    (x - mSubWinCoordinate[mainWinIndex][1]) * 8192 / mSubWinCoordinate[mainWinIndex][3],
                    (y - mSubWinCoordinate[mainWinIndex][2]) * 8192 / mSubWinCoordinate[mainWinIndex][4])){
                return id;
            }
        }
        return -1;
    }

    /**
     * Fewer than three vertices cannot enclose an area, so the result is false.
     */
    public boolean IsWithIn(int x, int y, int[][] points) {

        if (null == points || points.length == 0) {
            return false;
        }
        if (points.length < 3) {
            return false;
        }
        // ray casting: count edges crossed by a horizontal ray to the left of the point
        int crossings = 0;

        for (int i = 0; i < points.length; i++) {

            int[] start = points[i];
            // the last vertex closes the polygon with the first one
            int[] end = i == points.length - 1 ? points[0] : points[i + 1];

            double x1 = start[0];
            double y1 = start[1];
            double x2 = end[0];
            double y2 = end[1];

            // The half-open test counts a vertex shared by two edges only once, and horizontal
            // edges never pass it.
            if ((y >= y1 && y < y2) || (y >= y2 && y < y1)) {
                double dy = y1 - y2;
                // Where the edge meets height y. Square (0,0),(10,0),(10,10),(0,10) with point
                // (5,5): only the edge at x 0 lies left, one crossing, odd, so inside.
                if (Math.abs(dy) > 0.0 && x1 - (x1 - x2) * (y1 - y) / dy < x) {
                    crossings++;
                }
            }
        }

        return crossings % 2 != 0;
    }

    /**
     * Wall mount follows vertical motion: down gives 2, up gives 3. Other mounts follow horizontal
     * motion: left gives 0, right or none gives 1.
     */
    private int getMoveDirection(int xOffset, int yOffset){
        if (installType == InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_WALL)){
            return yOffset>0?2:3;
        }else {
            return xOffset<0?0:1;
        }
    }

    /**
     * Returns 0 with no selection. Wall mount: 8192*|dy| over the height. Otherwise the integer
     * division comes before the factor of 15: dx 50, width 800 gives 512, times 15 is 7680.
     */
    private int getMoveRange(int xOffset, int yOffset){
        if (currentSelectWinID < 0){
            return 0;
        }
        return installType == InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_WALL)
                ? 8192*Math.abs(yOffset)/mSubWinCoordinate[currentSelectWinID][4]
                : Math.abs(xOffset)*8192/mSubWinCoordinate[currentSelectWinID][3]*15;
    }

    /**
     * Angle between the vectors from the window centre to the old and new points, in degrees times
     * 128, so 90 degrees gives 11520. A positive cross product keeps the sign positive.
     */
    private int getCircleDirection(int xPre, int yPre, int xNext,int yNext){
        int x0 =  mSubWinCoordinate[currentSelectWinID][1] + mSubWinCoordinate[currentSelectWinID][3]/2;
        int y0 =  mSubWinCoordinate[currentSelectWinID][2] + mSubWinCoordinate[currentSelectWinID][4]/2;
        double cosVal = ((xPre -x0)*(xNext -x0) + (yPre -y0)*(yNext-y0))/(Math.sqrt((xPre -x0)*(xPre -x0) + (yPre -y0)*(yPre -y0))*Math.sqrt((xNext -x0)*(xNext -x0) + (yNext-y0)*(yNext-y0)));
        int c= (int)(Math.acos(cosVal)*180/Math.PI*128);
        return ((xPre -x0)*(yNext-y0) - (yPre -y0)*(xNext -x0)) > 0 ? c : -c;

    }

    /**
     * Strict bounds exclude edges and zero-size rows; the first matching row wins.
     */
    public int getTouchInWindowID(int x, int y){
        for (int i = 0;i < mSubWinCoordinate.length;i++){
            if (x>mSubWinCoordinate[i][1] && x<mSubWinCoordinate[i][1]+mSubWinCoordinate[i][3] &&
                    y>mSubWinCoordinate[i][2] && y<mSubWinCoordinate[i][2]+mSubWinCoordinate[i][4]){
                return i;
            }
        }
        return -1;
    }


    /**
     * 获取鱼眼坐标点
     */
    private void getFishEyeCoordinate(){
        // Rows with no size are skipped. Each query uses the window id in column 0 but stores the
        // result under row index i, and the layout buffer is thrown away.
        for(int i = 0;i < mSubWinCoordinate.length;i++){

            if (mSubWinCoordinate[i][3] <=0 || mSubWinCoordinate[i][4] <=0 ){
                continue;
            }

            int[][] coordinate = new int[160][2];

            mPlayManager.fishEyeGetOptInfo(mPlayManager.getSelectedWindowIndex(),
                    isCircleType() ? 0 : 1,
                    mSubWinCoordinate[i][0],
                    screenResolutionH,
                    screenResolutionW,
                    coordinate,
                    new int[9][5]);

            mFishEyeCoordinateMap.put(i,changeFishEyeCoordinateLocal(coordinate));

        }
    }

    /**
     * 将鱼眼坐标点，映射到预览窗口的坐标系
     *
     * @param  coordinate 鱼眼坐标
     * @return 鱼眼坐标点集合
     */
    private int[][] changeFishEyeCoordinateLocal(int[][] coordinate){
        // Maps 0..8192 into the main window: left 0, width 1000, x 4096 gives 500. Callers only
        // reach this with mainWinIndex non-negative, and the output always has 160 rows.
        int[][] newCoordinateLocal = new int[160][2];
        for (int i = 0; i< coordinate.length; i++){
            newCoordinateLocal[i][0] = mSubWinCoordinate[mainWinIndex][1] + mSubWinCoordinate[mainWinIndex][3]*coordinate[i][0]/8192;
            newCoordinateLocal[i][1] = mSubWinCoordinate[mainWinIndex][2] + mSubWinCoordinate[mainWinIndex][4]*coordinate[i][1]/8192;
        }
        return newCoordinateLocal;
    }

    /**
     * 获取主屏的ID
     * @return ID号
     */
    private int getMainWindowID(){
        // Fixed main-window row per mode; panorama, double panorama, VR and any other mode give
        // -1.
        if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_ONE_EPTZ)){
            return 1;
        }else if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_TWO_EPTZ_REGION)){
            return 0;
        }else if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION)){
            return 0;
        }else if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_FOUR_EPTZ_REGION)){
            return 0;
        }else if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_SIX_EPTZ_REGION)) {
            return 6;
        }else if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_EIGHT_EPTZ_REGION)){
            return 4;
        }else if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_THREE_EPTZ_REGION)){
            return 0;
        }else if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_FOUR_EPTZ_REGION)){
            return 0;
        }else if (correctMode == CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_EIGHT_EPTZ_REGION)){
            return 4;
        }else{
            return -1;
        }
    }


}
