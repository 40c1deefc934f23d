package com.mm.android.mobilecommon.entity.alarmbox;

import com.company.NetSDK.CFG_EXALARMOUTPUT_INFO;

import java.io.Serializable;

/**
 * An alarm output of an alarm box: its channel number and the device's output config.
 */
public class AlarmboxAlarmOutInfo implements Serializable {
    private int num;
    private CFG_EXALARMOUTPUT_INFO exalarmoutput_info;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public CFG_EXALARMOUTPUT_INFO getExalarmoutput_info() {
        return exalarmoutput_info;
    }

    public void setExalarmoutput_info(CFG_EXALARMOUTPUT_INFO exalarmoutput_info) {
        this.exalarmoutput_info = exalarmoutput_info;
    }
}
