// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.common.RecordFileInfo;
import com.android.dahua.dhplaycomponent.camera.inner.RTSPBaseCameraParam;

public class RTSPPBCameraParam extends RTSPBaseCameraParam {
    private static final long serialVersionUID = 1L;
    public void addRecordFile(RecordFileInfo arg0) {}
    public void setNeedBeginTime(int arg0) {}
    public Object setOffsetTime(int arg0) { return null; }
    public void setPlayBackByTime(boolean arg0) {}
    public void setRtspURL(String arg0) {}
    public void setSpeed(int arg0) {}
}
