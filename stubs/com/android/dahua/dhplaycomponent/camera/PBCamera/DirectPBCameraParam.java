// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.common.LoginExtInfo;
import com.android.dahua.dhplaycomponent.common.RecordFileInfo;

public class DirectPBCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean isPlayBackByTime;
    public DirectPBCameraParam_RECORDFILELIST recordFileList = new DirectPBCameraParam_RECORDFILELIST();
    public void addRecordFile(RecordFileInfo arg0) {}
    public void getChannelId() {}
    public boolean getLoginExtInfo() { return false; }
    public Object getStartTime() { return null; }
    public void setChannelId(Object arg0) {}
    public void setEncrypt(boolean arg0) {}
    public void setEndTime(int arg0) {}
    public void setLoginExtInfo(LoginExtInfo arg0) {}
    public void setNeedBeginTime(int arg0) {}
    public void setPlayBackByTime(boolean arg0) {}
    public void setPsk(String arg0) {}
    public void setPwd(String arg0) {}
    public void setRecordType(int arg0) {}
    public void setStartTime(int arg0) {}
    public void setStreamType(int arg0) {}
}
