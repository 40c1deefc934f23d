package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import com.talberel.autonet.smbcommonandroid.bean.CommonResp;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to the ring query: one entry per ring the device has (localWirelessRing, wifiRing,
 * localMechanicalRing) with its switch.
 */
@Keep
public class QueryRingInfoResp extends CommonResp<QueryRingInfoResp.DataBean> {

    public static class DataBean implements Serializable {
        public List<RingInfoBean> ringInfo;

        public static class RingInfoBean implements Serializable {
            public String type;
            public boolean enable;
        }
    }
}
