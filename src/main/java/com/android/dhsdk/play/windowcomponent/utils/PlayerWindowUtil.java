package com.android.dhsdk.play.windowcomponent.utils;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.data.CameraInfo;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;

/** Helpers on the cell window modes and the window info of a camera. */
public class PlayerWindowUtil {

    /** The window info that shows the camera (and brother camera) of a camera info, in its cell mode. */
    public static PlayerWindowInfo convertPlayerWindowInfoByCameraInfo(CameraInfo cameraInfo, IPlayGlobalConfigGet playGlobalConfigGet) {
        PlayerWindowInfo info = new PlayerWindowInfo();
        info.setWinIndex(cameraInfo.getWinIndex());
        Camera camera = cameraInfo.getCamera();
        info.setCamera(camera);
        info.setBrotherCamera(cameraInfo.getBrotherCamera());
        if (camera != null) {
            info.setCellWindowMode(camera.getCellWindowMode());
            info.setCellWindowInfo(camera.getCellWindowInfo());
            info.setKeepPlay(camera.isKeepPlay());
            info.setShowChildCellInSingleMode(camera.isShowChildCellInSingleMode());
        }
        return info;
    }

    public static boolean isTopAndBottomCellMode(CellWindowMode mode) {
        return mode == CellWindowMode.TopBottom || mode == CellWindowMode.ReverseTopBottom;
    }

    public static boolean isPicInPicCellMode(CellWindowMode mode) {
        return mode == CellWindowMode.PicInPic || mode == CellWindowMode.ReversePicInPic;
    }
}
