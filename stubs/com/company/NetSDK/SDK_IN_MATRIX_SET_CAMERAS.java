// Stand-in for the device SDK class com.company.NetSDK.SDK_IN_MATRIX_SET_CAMERAS (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class SDK_IN_MATRIX_SET_CAMERAS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public SDK_MATRIX_CAMERA_INFO[] pstuCameras = new SDK_MATRIX_CAMERA_INFO[0];
    public int nCameraCount;
}
