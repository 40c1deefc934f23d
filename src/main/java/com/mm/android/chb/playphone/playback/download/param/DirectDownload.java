package com.mm.android.chb.playphone.playback.download.param;

import java.io.Serializable;
import java.util.List;

/**
 * The request of one direct (LAN) record download, as DirectDownloadBuilder fills it (times in
 * seconds); the download SDK reads it as JSON.
 */
public class DirectDownload implements Serializable {
    private List<DirectDownloadFile> recordFileList;
    private int speed;
    private String thumbnailPath;
    private boolean useCache;
    private boolean playBackByTime;
    private DirectExtInfo loginExtInfo;
    private String userName;
    private boolean encrypt;
    private String pwd;
    private long needBeginTime;
    private long needEndTime;
    private String filePath;
    private int fileType;

    public List<DirectDownloadFile> getRecordFileList() {
        return recordFileList;
    }

    public void setRecordFileList(List<DirectDownloadFile> recordFileList) {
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

    public boolean isPlayBackByTime() {
        return playBackByTime;
    }

    public void setPlayBackByTime(boolean playBackByTime) {
        this.playBackByTime = playBackByTime;
    }

    public DirectExtInfo getLoginExtInfo() {
        return loginExtInfo;
    }

    public void setLoginExtInfo(DirectExtInfo loginExtInfo) {
        this.loginExtInfo = loginExtInfo;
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
}
