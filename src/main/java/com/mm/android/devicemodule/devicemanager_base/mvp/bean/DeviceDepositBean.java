/*
 * Serializable holder for a device's deposit settings: arc common and high level values, two level
 * flags, a cancel-configure flag, and add and cancel permission strings. All of these are read and
 * written through plain accessors. The constructor seeds both arc level objects so their getters
 * return objects before any setter runs.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.bean;

import java.io.Serializable;

public class DeviceDepositBean implements Serializable {
    private VideoCommonLevel mVideoCommonLevel;
    private VideoHighLevel mVideoHighLevel;
    private ArcCommonLevel mArcCommonLevel;
    private ArcHighLevel mArcHighLevel;
    /**
     * Plain flags, independent of the level objects; both start false.
     */
    private boolean highLevel;
    private boolean commonLevel;
    /**
     * Starts true; only setCancelConfigure changes it.
     */
    private boolean cancelConfigure = true;

    private String addPermission;
    private String cancelPermission;

    /**
     * Defaults are common level value "-1" and high level value true. setArcCommonLevel and
     * setArcHighLevel replace these objects, and passing null makes the matching getter return
     * null.
     */
    public DeviceDepositBean() {
        mArcCommonLevel = new ArcCommonLevel();
        mArcCommonLevel.value = "-1";
        mArcHighLevel = new ArcHighLevel();
        mArcHighLevel.value = true;
    }

    public void setVideoCommonLevel(VideoCommonLevel videoCommonLevel) {
    }

    public void setVideoHighLevel(VideoHighLevel videoHighLevel) {
    }

    public void setArcCommonLevel(ArcCommonLevel arcCommonLevel) {
        this.mArcCommonLevel = arcCommonLevel;
    }

    public void setArcHighLevel(ArcHighLevel arcHighLevel) {
        this.mArcHighLevel = arcHighLevel;
    }

    public VideoCommonLevel getVideoCommonLevel() {
        return null;
    }

    public VideoHighLevel getVideoHighLevel() {
        return null;
    }

    public ArcCommonLevel getArcCommonLevel() {
        return mArcCommonLevel;
    }

    public ArcHighLevel getArcHighLevel() {
        return mArcHighLevel;
    }

    public void setCommonLevel(boolean commonLevel) {
        this.commonLevel = commonLevel;
    }

    public void setHighLevel(boolean highLevel) {
        this.highLevel = highLevel;
    }

    public boolean isCommonLevel() {
        return commonLevel;
    }

    public boolean isHighLevel() {
        return highLevel;
    }

    public boolean isCancelConfigure() {
        return cancelConfigure;
    }

    public void setCancelConfigure(boolean cancelConfigure) {
        this.cancelConfigure = cancelConfigure;
    }

    public void setAddPermission(String addPermission) {
        this.addPermission = addPermission;
    }

    public void setCancelPermission(String cancelPermission) {
        this.cancelPermission = cancelPermission;
    }

    public String getAddPermission() {
        return addPermission;
    }

    public String getCancelPermission() {
        return cancelPermission;
    }

    public static class VideoCommonLevel {
    }

    public static class VideoHighLevel {
    }

    /**
     * The bean's constructor starts this string at "-1".
     */
    public static class ArcCommonLevel {
        public String value;
    }

    /**
     * The bean's constructor starts this flag at true.
     */
    public static class ArcHighLevel {
        public boolean value;
    }
}
