package com.mm.android.chb.playphone.playback.download.param;

import java.io.Serializable;
import java.util.List;

/**
 * The request of one RTSP record download, as the RTSP builders fill it from the camera and the
 * task (times in seconds); the download SDK reads it as JSON.
 */
public class RtspDownload implements Serializable {
    private List<RecordFileList> recordFileList;
    private int speed;
    private String thumbnailPath;
    private boolean useCache;
    private String psk;
    private int encryptType;
    private ExtInfo rtspExtInfo;
    private String userName;
    private boolean encrypt;
    private String pwd;
    private boolean tls;
    private long needBeginTime;
    private long needEndTime;
    private String filePath;
    private int fileType;
    private boolean fastDownload;

    public List<RecordFileList> getRecordFileList() {
        return recordFileList;
    }

    public void setRecordFileList(List<RecordFileList> recordFileList) {
        this.recordFileList = recordFileList;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public String getPsk() {
        return psk;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public ExtInfo getRtspExtInfo() {
        return rtspExtInfo;
    }

    public void setRtspExtInfo(ExtInfo rtspExtInfo) {
        this.rtspExtInfo = rtspExtInfo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public boolean isTls() {
        return tls;
    }

    public void setTls(boolean tls) {
        this.tls = tls;
    }

    public long getNeedBeginTime() {
        return needBeginTime;
    }

    public void setNeedBeginTime(long needBeginTime) {
        this.needBeginTime = needBeginTime;
    }

    public long getNeedEndTime() {
        return needEndTime;
    }

    public void setNeedEndTime(long needEndTime) {
        this.needEndTime = needEndTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public boolean isFastDownload() {
        return fastDownload;
    }

    public void setFastDownload(boolean fastDownload) {
        this.fastDownload = fastDownload;
    }
}
