package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import com.talberel.autonet.smbcommonandroid.bean.CommonResp;

import java.io.Serializable;

/**
 * Reply to a picture upload: where the picture is stored.
 */
@Keep
public class UploadPicResp extends CommonResp<UploadPicResp.DataBean> {

    public static class DataBean implements Serializable {
        public String url;
    }
}
