package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import com.talberel.autonet.smbcommonandroid.bean.CommonResp;

import java.io.Serializable;

/**
 * Reply to the defrost status query: status 0 is idle, 1 is defrosting.
 */
@Keep
public class DefrostStatusResp extends CommonResp<DefrostStatusResp.DataBean> {

    public static class DataBean implements Serializable {
        public int status;
    }
}
