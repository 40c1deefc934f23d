/*
 * Holds a response made of four parts: a list of flow groups, a single reset flow, a list of
 * images and a list of introductions. Each flow group pairs a mode string with its list of
 * SmbDeviceFlowList entries. The nested beans are plain holders, and no field is validated, so any
 * may be null, including after the no-argument constructor. The class implements Serializable
 * without a declared serialVersionUID, so Java derives the id from the class shape and any field
 * change alters it.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 获取设备流程信息返回参数.
 */
@Keep
public class GetDeviceFlowRes implements Serializable {
    /**
     * Each entry groups flow lists under one deviceFlowMode string; the getter hands back this
     * same list object, so changes a caller makes to it show up here.
     */
    public List<DeviceFlowFullListBean> deviceFlowFullList;
    /**
     * A single flow rather than a list, unlike deviceFlowFullList.
     */
    public SmbDeviceFlowList deviceResetFlow;
    public List<ImagesBean> images;
    public List<IntroductionsBean> introductions;

    public GetDeviceFlowRes(List<DeviceFlowFullListBean> deviceFlowFullList, SmbDeviceFlowList deviceResetFlow, List<ImagesBean> images, List<IntroductionsBean> introductions) {
        this.deviceFlowFullList = deviceFlowFullList;
        this.deviceResetFlow = deviceResetFlow;
        this.images = images;
        this.introductions = introductions;
    }

    public GetDeviceFlowRes() {
    }

    public List<DeviceFlowFullListBean> getDeviceFlowFullList() {
        return this.deviceFlowFullList;
    }

    public SmbDeviceFlowList getDeviceResetFlow() {
        return this.deviceResetFlow;
    }

    public List<ImagesBean> getImages() {
        return this.images;
    }

    public List<IntroductionsBean> getIntroductions() {
        return this.introductions;
    }

    public void setDeviceFlowFullList(List<DeviceFlowFullListBean> deviceFlowFullList) {
        this.deviceFlowFullList = deviceFlowFullList;
    }

    public void setDeviceResetFlow(SmbDeviceFlowList deviceResetFlow) {
        this.deviceResetFlow = deviceResetFlow;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public void setIntroductions(List<IntroductionsBean> introductions) {
        this.introductions = introductions;
    }

    /**
     * Pairs a mode string with its flows; the constructor takes the mode first, the reverse of the
     * field order, so positional calls must pass (mode, list).
     */
    public static class DeviceFlowFullListBean implements Serializable {
        public List<SmbDeviceFlowList> deviceFlowList;
        public String deviceFlowMode;

        public DeviceFlowFullListBean(String deviceFlowMode, List<SmbDeviceFlowList> deviceFlowList) {
            this.deviceFlowMode = deviceFlowMode;
            this.deviceFlowList = deviceFlowList;
        }

        public DeviceFlowFullListBean() {
        }

        public List<SmbDeviceFlowList> getDeviceFlowList() {
            return this.deviceFlowList;
        }

        public String getDeviceFlowMode() {
            return this.deviceFlowMode;
        }

        public void setDeviceFlowList(List<SmbDeviceFlowList> deviceFlowList) {
            this.deviceFlowList = deviceFlowList;
        }

        public void setDeviceFlowMode(String deviceFlowMode) {
            this.deviceFlowMode = deviceFlowMode;
        }
    }

    /**
     * Holds a named block of text; the constructor takes content before name.
     */
    public static class IntroductionsBean implements Serializable {
        public String introductionContent;
        public String introductionName;

        public IntroductionsBean(String introductionContent, String introductionName) {
            this.introductionContent = introductionContent;
            this.introductionName = introductionName;
        }

        public IntroductionsBean() {
        }

        public String getIntroductionContent() {
            return this.introductionContent;
        }

        public String getIntroductionName() {
            return this.introductionName;
        }

        public void setIntroductionContent(String introductionContent) {
            this.introductionContent = introductionContent;
        }

        public void setIntroductionName(String introductionName) {
            this.introductionName = introductionName;
        }
    }

    /**
     * Holds an image's name and URL string, taken by the constructor in that order; the URL is
     * stored as given, without parsing.
     */
    public static class ImagesBean implements Serializable {
        public String imageName;
        public String imageUrl;

        public ImagesBean(String imageName, String imageUrl) {
            this.imageName = imageName;
            this.imageUrl = imageUrl;
        }

        public ImagesBean() {
        }

        public String getImageName() {
            return this.imageName;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
