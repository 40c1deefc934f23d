/*
 * Wraps HTTP live parameters as a live Camera. For uniqueCode, the constructor takes the serial
 * and channel from the parameters' own deviceSn when that is set, and otherwise from their HTTP
 * extension info. getDeviceSN and getChannelId read only the extension info, so they can differ
 * from what uniqueCode was built from.
 */
package com.android.dhsdk.play.camera.RTCamera;

import android.text.TextUtils;

import com.android.dhsdk.play.camera.inner.BaseCameraParam;
import com.android.dhsdk.play.camera.inner.Camera;

public class HttpRTCamera extends Camera {

    private HttpRTCameraParam HttpRTCamera;

    public HttpRTCamera(HttpRTCameraParam cameraParam){
        className = "HttpRTCamera";
        HttpRTCamera = cameraParam;

        // Defaults used when data is missing: null params, or no serial anywhere, give a
        // uniqueCode of "-0".
        String sn = "";
        int channel = 0;
        if (cameraParam != null) {
            // A non-empty deviceSn wins and brings the parameters' own channel. For example,
            // deviceSn "A1" on channel 2 gives "A1-2" whatever the extension info holds.
            if (!TextUtils.isEmpty(cameraParam.deviceSn)) {
                sn = HttpRTCamera.deviceSn;
                channel = HttpRTCamera.getChannelId();
            } else {
                // This fallback applies only when the extension info has a non-empty serial;
                // otherwise sn and channel keep their defaults.
                if (HttpRTCamera.getHttpExtInfo() != null && !TextUtils.isEmpty(HttpRTCamera.getHttpExtInfo().getDeviceSN())) {
                    sn = HttpRTCamera.getHttpExtInfo().getDeviceSN();
                    channel = HttpRTCamera.getHttpExtInfo().getChannelId();
                }
            }
        }

        // There is no className prefix. The parentheses only group, so the channel is appended as
        // its decimal number.
        uniqueCode =  sn + "-" + ( channel);
    }

    public HttpRTCameraParam getCameraParam() {
        return HttpRTCamera;
    }

    @Override
    public int getChannelId() {
        // Reads only the extension info, even when the constructor used deviceSn.
        if (HttpRTCamera != null && HttpRTCamera.getHttpExtInfo() != null) {
            return HttpRTCamera.getHttpExtInfo().getChannelId();
        }
        return 0;
    }

    @Override
    public String getDeviceSN() {
        if (HttpRTCamera != null && HttpRTCamera.getHttpExtInfo() != null) {
            return HttpRTCamera.getHttpExtInfo().getDeviceSN();
        }
        return null;
    }

    @Override
    public boolean isPlayback() {
        return false;
    }

    @Override
    public void setRequestId(String requestId) {
        super.setRequestId(requestId);

        // Holding the result as BaseCameraParam is enough, because only setRequestId is called on
        // it.
        BaseCameraParam baseCameraParam = getCameraParam();
        if (baseCameraParam != null) {
            baseCameraParam.setRequestId(requestId);
        }
    }
}
