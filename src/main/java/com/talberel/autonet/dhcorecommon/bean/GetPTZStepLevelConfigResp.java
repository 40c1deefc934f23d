package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Response of the PTZ step level query (GetPTZStepLevelConfigParam): the cloud's envelope and the
 * device's step level ("large", "medium" or "small") as its data.
 */
@Keep
public class GetPTZStepLevelConfigResp implements Serializable {
    public String code;
    public String errMsg;
    public boolean success;
    public DataBean data;

    @Keep
    public static class DataBean implements Serializable {
        public String stepLevel;
    }
}
