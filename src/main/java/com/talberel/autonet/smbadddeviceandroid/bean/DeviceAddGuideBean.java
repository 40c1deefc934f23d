/*
 * Holds two independent lists, one of image name/URL pairs and one of introduction name/content
 * pairs, and nothing here ties an image to an introduction by index. The class has no toString, so
 * logging an instance prints only the default class-and-hash form.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Lists are kept by reference, and a default-constructed instance leaves both null, so readers
 * must null-check before iterating.
 */
@Keep
public class DeviceAddGuideBean implements Serializable {
    public List<ImagesBean> images;
    public List<IntroductionsBean> introductions;

    public DeviceAddGuideBean(List<ImagesBean> images, List<IntroductionsBean> introductions) {
        this.images = images;
        this.introductions = introductions;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public List<IntroductionsBean> getIntroductions() {
        return introductions;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public void setIntroductions(List<IntroductionsBean> introductions) {
        this.introductions = introductions;
    }

    public DeviceAddGuideBean() {
    }

    /**
     * imageUrl is stored exactly as given, with no validation or parsing.
     */
    public static class ImagesBean implements Serializable {
        public String imageName;
        public String imageUrl;


        public ImagesBean(String imageName, String imageUrl) {
            this.imageName = imageName;
            this.imageUrl = imageUrl;
        }

        public String getImageName() {
            return imageName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public ImagesBean() {
        }

    }

    public static class IntroductionsBean implements Serializable {
        public String introductionContent;
        public String introductionName;


        /**
         * Takes content first and name second, the reverse of the field order; both are Strings,
         * so swapped arguments compile silently.
         */
        public IntroductionsBean(String introductionContent, String introductionName) {
            this.introductionContent = introductionContent;
            this.introductionName = introductionName;
        }

        public String getIntroductionContent() {
            return introductionContent;
        }

        public String getIntroductionName() {
            return introductionName;
        }

        public void setIntroductionContent(String introductionContent) {
            this.introductionContent = introductionContent;
        }

        public void setIntroductionName(String introductionName) {
            this.introductionName = introductionName;
        }

        public IntroductionsBean() {
        }
    }
}
