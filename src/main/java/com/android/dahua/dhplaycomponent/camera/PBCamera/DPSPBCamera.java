/*
 * Describes a playback camera built from a DPSPBCameraParam; isPlayback always returns true, and
 * the constructor derives uniqueCode from the parameter's camera ID.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 *  回放视频类
 */
public class DPSPBCamera extends Camera {

    /**
     * 是否使用大图放缩机制
     */
    private boolean isEnableLargePicAdjustment;

    /**
     * 相机链接需要的参数
     */
    private DPSPBCameraParam DPSPBCamera;

    public boolean isPlayback() {
        return true;
    }

    /**
     * param must not be null because its camera ID is read at once; camera ID "abc" gives
     * uniqueCode "DPSPBCamera-abc", and a null ID gives "DPSPBCamera-null" through string
     * concatenation.
     */
    public DPSPBCamera(DPSPBCameraParam param){
        className = "DPSPBCamera";
        this.DPSPBCamera = param;
        //回放类型摄像机赋值
        this.uniqueCode = "DPSPBCamera-"+this.DPSPBCamera.getCameraID();
        setRenderPrivateData(1);
    }

    public DPSPBCameraParam getCameraParam() {
        return DPSPBCamera;
    }
    public boolean isEnableLargePicAdjustment() {
        return isEnableLargePicAdjustment;
    }

    public void setEnableLargePicAdjustment(boolean enableLargePicAdjustment) {
        isEnableLargePicAdjustment = enableLargePicAdjustment;
    }
}
