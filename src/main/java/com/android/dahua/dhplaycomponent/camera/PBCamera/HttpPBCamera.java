/*
 * Describes a playback camera built from an HttpPBCameraParam, keying uniqueCode on the URL when
 * one is present and on the device serial number otherwise; isPlayback always returns true.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 *  回放视频类
 */
public class HttpPBCamera extends Camera {

    /**
     * 是否使用大图放缩机制
     */
    private boolean isEnableLargePicAdjustment;

    /**
     * 相机链接需要的参数
     */
    private HttpPBCameraParam HttpPBCamera;

    public boolean isPlayback() {
        return true;
    }

    public HttpPBCamera(HttpPBCameraParam param){
        className = "HttpPBCamera";
        this.HttpPBCamera = param;
        //回放类型摄像机赋值：优先使用URL，否则使用设备序列号
        if(!TextUtils.isEmpty(param.getHttpURL())){
            // TextUtils.isEmpty is true for null as well as zero-length text, so either case falls
            // through to the serial-number branch.
            this.uniqueCode = "HttpPBCamera-"+this.HttpPBCamera.getHttpURL();
        }else{
            // With neither a URL nor an HttpExtInfo the constructor returns early, so uniqueCode
            // keeps whatever Camera set.
            if(HttpPBCamera.getHttpExtInfo() == null){
                return;
            }
            // Example: no URL and serial number "SN01" give uniqueCode "HttpPBCamera-SN01".
            this.uniqueCode = "HttpPBCamera-"+this.HttpPBCamera.getHttpExtInfo().getDeviceSN();
        }

    }

    public HttpPBCameraParam getCameraParam() {
        return HttpPBCamera;
    }
    public boolean isEnableLargePicAdjustment() {
        return isEnableLargePicAdjustment;
    }

    public void setEnableLargePicAdjustment(boolean enableLargePicAdjustment) {
        isEnableLargePicAdjustment = enableLargePicAdjustment;
    }
}
