// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.HttpExtInfo;
import com.android.dahua.dhplaycomponent.common.RecordFileInfo;

public class HttpPBCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public void addRecordFile(RecordFileInfo arg0) {}
    public static HttpExtInfo getHttpExtInfo() { return null; }
    public CharSequence getHttpURL() { return null; }
    public static boolean setEncrypt(boolean arg0) { return false; }
    public void setEncryptType(int arg0) {}
    public void setHttpExtInfo(HttpExtInfo arg0) {}
    public void setHttpURL(String arg0) {}
    public void setIsAuth(int arg0) {}
    public void setNeedBeginTime(int arg0) {}
    public Object setOffsetTime(int arg0) { return null; }
    public void setPlayBackByTime(boolean arg0) {}
    public static boolean setPsk(String arg0) { return false; }
    public static boolean setPwd(String arg0) { return false; }
    public void setRequestId(String arg0) {}
    public void setSharedLinkMode(int arg0) {}
    public void setSpeed(int arg0) {}
    public void setTls(boolean arg0) {}
}
