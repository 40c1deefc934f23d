/*
 * Holds the settings for HTTP playback: URL, credential and key fields, encryption and TLS flags,
 * transport and auth codes, by-time or by-file mode with begin, end and offset times, speed, and
 * the HttpExtInfo that HttpPBCamera reads for serial and channel. A record file list starts empty
 * and is edited in place by the addRecordFile overloads; every other member reads or writes one
 * field.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.RTCamera.BaseCameraParam;
import com.android.dhsdk.play.camera.inner.HttpExtInfo;
import com.android.dhsdk.play.camera.inner.PskNew;
import com.android.dhsdk.play.common.RecordFileInfo;

import java.util.ArrayList;
import java.util.List;

public class HttpPBCameraParam extends BaseCameraParam {
    /**
     * Package-private, like connTimeout, so classes in this package can reach both fields
     * directly.
     */
    int fileIndex;
    int connTimeout;
    private boolean isPlayBackByTime;//是否按时间回放
    private String httpURL;
    private PskNew pskNew;
    private String psk;
    private String pwd;
    private boolean isEncrypt;
    private int encryptType;
    private String userName;
    private boolean isCrossFileMode;
    private String location;
    private int needBeginTime;
    private int needEndTime;
    private int offsetTime;
    private boolean isReverse;//是否倒序

    private int transportProtocol;
    /**
     * An int flag rather than a boolean; the constructor sets it to 1.
     */
    private int isAuth;
    private int sharedLinkMode;

    private boolean isTls;//是否TLS协议回放
    private int speed;//回放速度
    private String handleKey;
    private HttpExtInfo httpExtInfo;
    /**
     * Public and also settable, so the list held here can be swapped by direct assignment or
     * through setRecordFileList.
     */
    public List<RecordFileInfo> recordFileList;

    /**
     * Defaults are auth 1, encryptType 2, file index 0 and a connect timeout of 20. The other
     * fields keep their Java defaults, so TLS, reverse and by-time playback are off and speed is
     * 0.
     */
    public HttpPBCameraParam() {
        recordFileList = new ArrayList<RecordFileInfo>();
        isAuth = 1;
        encryptType = 2;
        fileIndex = 0;
        connTimeout = 20;
    }

    public void addRecordFile(RecordFileInfo recordFileInfo) {
        recordFileList.add(recordFileInfo);
    }

    /**
     * Appends in the iteration order of the given collection; an empty collection leaves the list
     * unchanged.
     */
    public void addRecordFile(List<RecordFileInfo> recordFileInfos) {
        recordFileList.addAll(recordFileInfos);
    }

    /**
     * index must lie in 0..size, otherwise IndexOutOfBoundsException is thrown; later files shift
     * up by one.
     */
    public void addRecordFile(int index, RecordFileInfo recordFileInfo) {
        recordFileList.add(index, recordFileInfo);
    }

    /**
     * Inserts the whole batch at index: two files at index 1 of a three-file list give five files,
     * with the new ones in slots 1 and 2.
     */
    public void addRecordFile(int index, List<RecordFileInfo> recordFileInfos) {
        recordFileList.addAll(index, recordFileInfos);
    }

    /**
     * Returns the held list itself, so caller edits change this param.
     */
    public List<RecordFileInfo> getRecordFileList() {
        return recordFileList;
    }

    /**
     * Passing null here makes every addRecordFile overload throw NullPointerException.
     */
    public void setRecordFileList(List<RecordFileInfo> recordFileList) {
        this.recordFileList = recordFileList;
    }

    /**
     * May be null, in which case HttpPBCamera reports channel 0 and a null serial.
     */
    public HttpExtInfo getHttpExtInfo() {
        return httpExtInfo;
    }

    public void setHttpExtInfo(HttpExtInfo httpExtInfo) {
        this.httpExtInfo = httpExtInfo;
    }

    public String getHttpURL() {
        return httpURL;
    }

    public void setHttpURL(String httpURL) {
        this.httpURL = httpURL;
    }

    public String getPsk() {
        return psk;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    public void setEncrypt(boolean encrypt) {
        isEncrypt = encrypt;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isCrossFileMode() {
        return isCrossFileMode;
    }

    public void setCrossFileMode(boolean crossFileMode) {
        isCrossFileMode = crossFileMode;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getNeedBeginTime() {
        return needBeginTime;
    }

    public void setNeedBeginTime(int needBeginTime) {
        this.needBeginTime = needBeginTime;
    }

    public int getNeedEndTime() {
        return needEndTime;
    }

    public void setNeedEndTime(int needEndTime) {
        this.needEndTime = needEndTime;
    }

    public boolean isReverse() {
        return isReverse;
    }

    public void setReverse(boolean reverse) {
        isReverse = reverse;
    }

    public int getFileIndex() {
        return fileIndex;
    }

    public void setFileIndex(int fileIndex) {
        this.fileIndex = fileIndex;
    }

    public int getOffsetTime() {
        return offsetTime;
    }

    public void setOffsetTime(int offsetTime) {
        this.offsetTime = offsetTime;
    }

    public int getTransportProtocol() {
        return transportProtocol;
    }

    public void setTransportProtocol(int transportProtocol) {
        this.transportProtocol = transportProtocol;
    }

    /**
     * Returns 1 unless it has been set otherwise.
     */
    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public int getSharedLinkMode() {
        return sharedLinkMode;
    }

    public void setSharedLinkMode(int sharedLinkMode) {
        this.sharedLinkMode = sharedLinkMode;
    }

    public PskNew getPskNew() {
        return pskNew;
    }

    public void setPskNew(PskNew pskNew) {
        this.pskNew = pskNew;
    }

    public boolean isPlayBackByTime() {
        return isPlayBackByTime;
    }

    public void setPlayBackByTime(boolean playBackByTime) {
        isPlayBackByTime = playBackByTime;
    }

    public boolean isTls() {
        return isTls;
    }

    public void setTls(boolean tls) {
        isTls = tls;
    }

    /**
     * Stored as given; the constructor leaves it at 0.
     */
    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public String getHandleKey() {
        return handleKey;
    }

    public void setHandleKey(String handleKey) {
        this.handleKey = handleKey;
    }

    /**
     * Stays 20 unless changed through setConnTimeout or the package-private field.
     */
    public int getConnTimeout() {
        return connTimeout;
    }

    public void setConnTimeout(int connTimeout) {
        this.connTimeout = connTimeout;
    }
}
