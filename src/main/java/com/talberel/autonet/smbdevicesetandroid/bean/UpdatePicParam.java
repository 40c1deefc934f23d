package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

/**
 * A face update: the face entry's fields as AddPicParam has them, with the id of the face.
 */
@Keep
public class UpdatePicParam extends AddPicParam {
    public String id;

    public UpdatePicParam(String id, String deviceId, String channelId, String url, String name, String relationship, boolean savePic) {
        super(deviceId, channelId, url, name, relationship, savePic);
        this.id = id;
    }
}
