// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.HttpExtInfo;
import com.android.dahua.dhplaycomponent.common.RecordFileInfo;

/**
 * Keeps only httpExtInfo, the user name, pwd, psk, encrypt flag and handle key; every other setter
 * and addRecordFile ignore their argument, and getHttpURL and setOffsetTime return null.
 */
public class HttpPBCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public void addRecordFile(RecordFileInfo arg0) {}
    private HttpExtInfo httpExtInfo;
    private String userName;
    private String pwd;
    private String psk;
    private boolean encrypt;
    private String handleKey;

    public HttpExtInfo getHttpExtInfo() { return httpExtInfo; }
    public CharSequence getHttpURL() { return null; }
    public void setEncrypt(boolean encrypt) { this.encrypt = encrypt; }
    public void setEncryptType(int arg0) {}
    public void setHttpExtInfo(HttpExtInfo httpExtInfo) { this.httpExtInfo = httpExtInfo; }
    public String getHandleKey() { return handleKey; }
    public void setHandleKey(String handleKey) { this.handleKey = handleKey; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setHttpURL(String arg0) {}
    public void setIsAuth(int arg0) {}
    public void setNeedBeginTime(int arg0) {}
    public Object setOffsetTime(int arg0) { return null; }
    public void setPlayBackByTime(boolean arg0) {}
    public String getPsk() { return psk; }
    public void setPsk(String psk) { this.psk = psk; }
    public String getPwd() { return pwd; }
    public void setPwd(String pwd) { this.pwd = pwd; }
    public void setRequestId(String arg0) {}
    public void setSharedLinkMode(int arg0) {}
    public void setSpeed(int arg0) {}
    public void setTls(boolean arg0) {}
}
