package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import com.talberel.autonet.smbcommonandroid.bean.CommonResp;

import java.io.Serializable;

/**
 * Reply to the gesture detection query: the switch and the gesture mode.
 */
@Keep
public class GetGestureDetectionResp extends CommonResp<GetGestureDetectionResp.DataBean> {

    public static class DataBean implements Serializable {
        public boolean enable;
        public String mode;
    }
}
