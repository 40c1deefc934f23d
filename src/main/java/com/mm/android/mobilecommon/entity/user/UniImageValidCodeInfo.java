package com.mm.android.mobilecommon.entity.user;

import java.io.Serializable;

/**
 * An image validation code: its id and the image as Base64 text.
 */
public class UniImageValidCodeInfo implements Serializable {
    private String codeId;
    private String image;

    public String getCodeId() {
        return codeId;
    }

    public String getImage() {
        return image;
    }
}
