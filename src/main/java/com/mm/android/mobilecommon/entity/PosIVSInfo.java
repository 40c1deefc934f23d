package com.mm.android.mobilecommon.entity;

import com.google.gson.annotations.SerializedName;
import com.mm.android.mobilecommon.entity.wifi.PosEventDTO;

import java.io.Serializable;
import java.util.List;

/** A POS terminal's events that the play SDK hands over as IVS JSON ("Event"). */
public class PosIVSInfo implements Serializable {

    @SerializedName("Event")
    private List<PosEventDTO> event;

    public List<PosEventDTO> getEvent() {
        return event;
    }
}
