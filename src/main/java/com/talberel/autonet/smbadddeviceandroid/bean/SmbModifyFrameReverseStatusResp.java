package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** The response of setting a channel's picture direction. */
@Keep
public class SmbModifyFrameReverseStatusResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;

    public boolean getSuccess() {
        return success;
    }
}
