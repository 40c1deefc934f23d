package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import com.talberel.autonet.smbcommonandroid.bean.CommonResp;

import java.io.Serializable;

/**
 * Reply to the preset calibration query: the selected calibration index.
 */
@Keep
public class QueryPresetCalibrationResp extends CommonResp<QueryPresetCalibrationResp.DataBean> {

    public static class DataBean implements Serializable {
        public int calibrationIndex;
    }
}
