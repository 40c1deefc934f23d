package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import com.talberel.autonet.smbcommonandroid.bean.CommonResp;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to the defrost config query: the manual defrost duration and the automatic defrost
 * switch with its time sections.
 */
@Keep
public class DefrostQueryResp extends CommonResp<DefrostQueryResp.DataBean> {

    public static class DataBean implements Serializable {
        public ManualOperationBean manualOperation;
        public AutoOperationBean autoOperation;
    }

    public static class ManualOperationBean implements Serializable {
        public int time;
    }

    public static class AutoOperationBean implements Serializable {
        public boolean enable;
        public List<String> timeSectionList;
    }
}
