package com.mm.android.care.common.entity.user;

import java.io.Serializable;

/**
 * The result of uploading an image to the cloud.
 */
public class UploadImageBean implements Serializable {
    private String avatarUrl;
    private String smallPicUrl;

    /** The address of the uploaded image. */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /** The address of its thumbnail. */
    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }
}
