// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain description of a play source that keeps what is set on it and plays nothing.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.common.LoginExtInfo;
import com.android.dahua.dhplaycomponent.common.RecordFileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the playback settings set on it, but has getters for only some of them; addRecordFile
 * appends to the public recordFileList, which starts empty, and setPlayBackByTime writes the
 * public field isPlayBackByTime.
 */
public class DirectPBCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean isPlayBackByTime;
    public List<RecordFileInfo> recordFileList = new ArrayList<>();
    private int channelId;
    private LoginExtInfo loginExtInfo;
    private int startTime;
    private int endTime;
    private int needBeginTime;
    private int recordType;
    private int streamType;
    private int offsetTime;
    private boolean encrypt;
    private String psk;
    private String pwd;
    private String userName;

    public void addRecordFile(RecordFileInfo info) { recordFileList.add(info); }
    public int getChannelId() { return channelId; }
    public void setChannelId(int channelId) { this.channelId = channelId; }
    public LoginExtInfo getLoginExtInfo() { return loginExtInfo; }
    public void setLoginExtInfo(LoginExtInfo loginExtInfo) { this.loginExtInfo = loginExtInfo; }
    public int getStartTime() { return startTime; }
    public void setStartTime(int startTime) { this.startTime = startTime; }
    public int getEndTime() { return endTime; }
    public void setEndTime(int endTime) { this.endTime = endTime; }
    public void setNeedBeginTime(int needBeginTime) { this.needBeginTime = needBeginTime; }
    public void setPlayBackByTime(boolean playBackByTime) { isPlayBackByTime = playBackByTime; }
    public void setRecordType(int recordType) { this.recordType = recordType; }
    public int getStreamType() { return streamType; }
    public void setStreamType(int streamType) { this.streamType = streamType; }
    public void setOffsetTime(int offsetTime) { this.offsetTime = offsetTime; }
    public boolean isEncrypt() { return encrypt; }
    public void setEncrypt(boolean encrypt) { this.encrypt = encrypt; }
    public String getPsk() { return psk; }
    public void setPsk(String psk) { this.psk = psk; }
    public String getPwd() { return pwd; }
    public void setPwd(String pwd) { this.pwd = pwd; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
}
