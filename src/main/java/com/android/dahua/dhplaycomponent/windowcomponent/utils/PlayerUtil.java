/*
 * Static helpers for the player window code. They rename files for sub-streams, check numeric
 * strings, and pack a parent window index and a sub-stream index into one int above 1000. A
 * process-wide keep-frame flag is also held here. Two mappers turn a native result code into a
 * PlayStatusType, choosing the RTSP, HTTP, DSS or HLS translator by camera type. One mapper takes
 * a class-name string, the other the camera object in a WindowChannelInfo.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudBasePBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DPSPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FinanceCloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.ICCPbCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CommunityCloudRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DPSRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.FinanceCloudRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ICCRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.LCRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.playManagerInner.DssUtil;
import com.android.dahua.dhplaycomponent.playManagerInner.HlsUtil;
import com.android.dahua.dhplaycomponent.playManagerInner.HttpUtil;
import com.android.dahua.dhplaycomponent.playManagerInner.RtspUtil;
import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;

import java.io.File;

public class PlayerUtil {
    /**
     * Window w with sub-stream s is encoded as (w+1)*1000+s, so window 0 sub 1 is 1001 and window
     * 2 sub 1 is 3001. Any value up to 1000 is treated as a plain window index.
     */
    private static final int INDEX_BASE=1000;

    /**
     * Static, so one value is shared by every window in the process; it is read and written only
     * through the two accessors below.
     */
    private static boolean GlobalKeepFrame = false;
    public static final int FIRST_SUB_INDEX=1;//第一个辅码流是1
    public static final int PARENT_SUB_INDEX=0;//主码流ONLY固定是0

    /**
     * Both status mappers return eStatusTimeOut for this code before any camera-specific lookup.
     */
    public static final int CODE_PLAYER_TIMEOUT = 91000;
    public static final int MAX_WINDOW_COUNT = 2;

    // "a/b/c/d.jpg"  --> "d.jpg"
    private static String getFileNameByPath(String fullPath) {
        return fullPath.substring(fullPath.lastIndexOf("/") + 1);
    }

    // "a/b/c/d.jpg"  --> "a/b/c"
    private static String getFileDirByPath(String fullPath) {
        // The path must contain a '/'; otherwise lastIndexOf gives -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        return fullPath.substring(0, fullPath.lastIndexOf("/"));
    }


    // index=1,pic="a/b/c/d.jpg" -->"a/b/c/d_1.jpg"
    // index=2,pic="a/b/c/s.mp4" -->"a/b/c/s_2.mp4"
    // index=3,pic="a/b/c/s" --> throw filename has no ext name
    public static String getNewFileNameBySubIndex(int subIndex,String pic){
        // Splits on '/' but joins with File.separator, which is '/' on Android. The extension is
        // taken after the last dot of the file name only, so dots in folders do not matter:
        // "a.b/c/d.jpg" with 1 gives "a.b/c/d_1.jpg".
        String dir=getFileDirByPath(pic);
        String fileName=getFileNameByPath(pic);
        String ext=fileName.substring(fileName.lastIndexOf(".")+1);
        String newFileName=fileName.substring(0,fileName.lastIndexOf("."));
        newFileName+="_"+subIndex;
        return dir+File.separator+newFileName+"."+ext;
    }

    /**
     * 判断一个字符串是否都为数字
     *
     * @param strNum
     * @return true:都为数字,false:不都为数字
     */
    public static boolean isAllDigits(String strNum) {
        // matches needs the whole string to fit, so "12" and "-7" pass while "", "1.5" and "+3"
        // fail; a null argument throws NullPointerException.
        return strNum.matches("-?\\d+");
    }
    /**
     * 根据窗口id判断是主窗口还是副窗口
     *
     * @param winIndex
     * @return true：副窗口。false：主窗口
     */
    public static boolean isChildWindow(int winIndex) {
        // Any non-zero value, including negatives and inner sub indices such as 1001, counts as a
        // child.
        return winIndex != 0;
    }
    /**
     * Decodes an inner sub index to its window: 2001 gives 2001/1000-1 = 1. Values up to 1000 are
     * returned unchanged.
     */
    public static int getParentIndexByWinIndex(int winIndex){
        if (winIndex>INDEX_BASE){
            return (winIndex/INDEX_BASE)-1;
        }
        return winIndex;
    }
    /**
     * The remainder is the sub-stream, so 2001 % 1000 = 1; plain window indices give
     * PARENT_SUB_INDEX, which is 0.
     */
    public static int getSubIndexByWinIndex(int winIndex){
        if (winIndex>INDEX_BASE){
            return winIndex%INDEX_BASE;
        }
        return 0;
    }
    /**
     * A subIndex of 0 keeps the window's own index. Any other value maps to the first sub-stream,
     * so (1, 3) gives 2001, the same as (1, 1).
     */
    public static int getInnerSubIndexBySubIndex(int winIndex, int subIndex){
        if (subIndex==PARENT_SUB_INDEX){
            return winIndex;
        }
        return getInnerSubIndexByWinIndex(winIndex);
    }
    /**
     * Window 0 becomes 1001 and window 1 becomes 2001. The +1 keeps window 0's result above
     * INDEX_BASE, so isInnerSubIndex can tell it apart from a window index.
     */
    public static int getInnerSubIndexByWinIndex(int winIndex){
        if (winIndex>INDEX_BASE){
            throw new RuntimeException("winIndex>1000,is may be subIndex,Please check!");
        }
        return (winIndex+1)*INDEX_BASE+FIRST_SUB_INDEX;
    }
    /**
     * Inverse of getInnerSubIndexByWinIndex: 1001 gives 0. Values up to 1000 throw instead of
     * being passed through.
     */
    public static int getWinIndexByInnerSubIndex(int subIndex){
        if (subIndex>INDEX_BASE){
            return (subIndex/INDEX_BASE)-1;
        }else{
            throw new RuntimeException("innerSubIndex<=1000,is may be winIndex,Please check!");
        }
    }
    public static boolean isInnerSubIndex(int innerSubIndex){
        return innerSubIndex>INDEX_BASE;
    }

    public static void setGlobalKeepFrame(boolean keepFrame) {
        GlobalKeepFrame = keepFrame;
    }

    public static boolean getGlobalKeepFrame(){
        return GlobalKeepFrame;
    }

    /**
     * Matches on substrings of the camera class name; later checks can overwrite earlier ones, so
     * their order matters. For example, "CommunityCloudRTCamera" contains "CloudRTCamera", gets
     * HLS first, and is then overwritten by the RTSP check below. A null name skips everything,
     * including the timeout check, and returns eStatusUnknown. playType 99 is applied last and
     * forces ePlayFailed.
     */
    public static PlayStatusType getPlayStatusByCameraInfo(String playerName,int playType, int resultCode){
        PlayStatusType curStatus= PlayStatusType.eStatusUnknown;
        if (playerName!= null) {
            if (resultCode == PlayerUtil.CODE_PLAYER_TIMEOUT) {
                return PlayStatusType.eStatusTimeOut;
            }
            if (playerName.contains("RTSPRTCamera")||playerName.contains("RTSPPBCamera")) {
                curStatus=RtspUtil.changePlayStatus(resultCode);
            }
            if (playerName.contains("HttpRTCamera")||playerName.contains("HttpPBCamera")) {
                if (playType == 5) {
                    curStatus=HttpUtil.changePlayStatus(resultCode);
                } else {
                    curStatus=RtspUtil.changePlayStatus(resultCode);
                }
            }
            // This if/else-if chain runs after the RTSP and HTTP checks. For an LC real-time
            // camera, playType 5 uses the HTTP mapper and anything else uses RTSP.
            if (playerName.contains("LCRTCamera")) {
                if (playType == 5) {
                    curStatus=HttpUtil.changePlayStatus(resultCode);
                } else {
                    curStatus=RtspUtil.changePlayStatus(resultCode);
                }
            } else if (playerName.contains("ExpressRTCamera")
                    || playerName.contains("ExpressPbCamera") || playerName.contains("DPSRTCamera")
                    || playerName.contains("DPSPBCamera")
                    || playerName.contains("CloudBaseRTCamera")
                    || playerName.contains("CloudBasePBCamera")
                    || playerName.contains("FinanceCloudRTCamera")
                    || playerName.contains("FinanceCloudPBCamera")) {
                // The FinanceCloud names also contain "CloudRTCamera" or "CloudPBCamera", so only
                // this earlier branch keeps them on DSS rather than HLS.
                curStatus=DssUtil.changePlayStatus(resultCode);
            } else if (playerName.contains("CloudRTCamera")||playerName.contains("CloudPBCamera")) {
                curStatus=HlsUtil.changePlayStatus(resultCode);
            }
            // For these two playback names, playType 1 replaces whatever was chosen above with the
            // HLS mapping.
            if ((playerName.contains("LCPBCamera")||playerName.contains("CloudPBCamera")) && playType == 1) {
                curStatus=HlsUtil.changePlayStatus(resultCode);
            }
            if (playerName.contains("CommunityCloudRTCamera")) {
                curStatus=RtspUtil.changePlayStatus(resultCode);
            }
            if (playType == 99) {
                curStatus = PlayStatusType.ePlayFailed;
            }
        }
        return curStatus;
    }
    /**
     * Follows the same decision sequence as getPlayStatusByCameraInfo, but tests the camera object
     * from windowChannelInfo with instanceof. A null info or null camera parameter returns
     * eStatusUnknown without the timeout check. Here the DSS branch lists ICC camera classes where
     * the string version lists Express names.
     */
    public static PlayStatusType getPlayStatusByResult(WindowChannelInfo windowChannelInfo, int playType, int resultCode){
        PlayStatusType curStatus= PlayStatusType.eStatusUnknown;
        if (windowChannelInfo!=null&&windowChannelInfo.getCameraParam()!=null) {
            if (resultCode == PlayerUtil.CODE_PLAYER_TIMEOUT) {
                return PlayStatusType.eStatusTimeOut;
            }
            if (windowChannelInfo.getCameraParam() instanceof RTSPRTCamera||windowChannelInfo.getCameraParam() instanceof RTSPPBCamera) {
                curStatus=RtspUtil.changePlayStatus(resultCode);
            }
            if (windowChannelInfo.getCameraParam() instanceof HttpRTCamera||windowChannelInfo.getCameraParam() instanceof HttpPBCamera) {
                if (playType == 5) {
                    curStatus=HttpUtil.changePlayStatus(resultCode);
                } else {
                    curStatus=RtspUtil.changePlayStatus(resultCode);
                }
            }
            if (windowChannelInfo.getCameraParam() instanceof LCRTCamera) {
                if (playType == 5) {
                    curStatus=HttpUtil.changePlayStatus(resultCode);
                } else {
                    curStatus=RtspUtil.changePlayStatus(resultCode);
                }
            } else if (windowChannelInfo.getCameraParam() instanceof ICCRTCamera
                    || windowChannelInfo.getCameraParam() instanceof ICCPbCamera || windowChannelInfo.getCameraParam() instanceof DPSRTCamera
                    || windowChannelInfo.getCameraParam() instanceof DPSPBCamera
                    || windowChannelInfo.getCameraParam() instanceof CloudBaseRTCamera ||windowChannelInfo.getCameraParam() instanceof CloudBasePBCamera
                    || windowChannelInfo.getCameraParam() instanceof FinanceCloudRTCamera
                    || windowChannelInfo.getCameraParam() instanceof FinanceCloudPBCamera) {
                curStatus=DssUtil.changePlayStatus(resultCode);
            } else if (windowChannelInfo.getCameraParam() instanceof CloudRTCamera||windowChannelInfo.getCameraParam() instanceof CloudPBCamera) {
                curStatus=HlsUtil.changePlayStatus(resultCode);
            }
            if ((windowChannelInfo.getCameraParam() instanceof LCPBCamera||windowChannelInfo.getCameraParam() instanceof CloudPBCamera) && playType == 1) {
                curStatus=HlsUtil.changePlayStatus(resultCode);
            }
            if (windowChannelInfo.getCameraParam() instanceof CommunityCloudRTCamera) {
                curStatus=RtspUtil.changePlayStatus(resultCode);
            }
            if (playType == 99) {
                curStatus = PlayStatusType.ePlayFailed;
            }
        }
        return curStatus;
    }
}
