package com.mm.android.mobilecommon.entity.wifi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** An item of a POS event (its merchandise name). */
public class PosItemListDTO implements Serializable {

    @SerializedName("Name")
    private String name;

    public String getName() {
        return name;
    }
}
