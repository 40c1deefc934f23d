/*
 * Serializable record type made of a display string, an integer type code and an icon resource id;
 * every field has a getter and a setter.
 */
package com.mm.android.chb.playmodule.base;

import java.io.Serializable;

public class PBRecordType implements Serializable {
    String recordTypeStr;
    int recordType;
    /**
     * Stays 0 when the two-argument constructor is used, until setDrawableIcon assigns a value.
     */
    int drawableIcon;

    public PBRecordType(String recordTypeStr, int recordType) {
        this.recordTypeStr = recordTypeStr;
        this.recordType = recordType;
    }

    public PBRecordType(String recordTypeStr, int recordType, int drawableIcon) {
        this.recordTypeStr = recordTypeStr;
        this.recordType = recordType;
        this.drawableIcon = drawableIcon;
    }

    public int getDrawableIcon() {
        return drawableIcon;
    }

    public int getRecordType() {
        return recordType;
    }

    public String getRecordTypeStr() {
        return recordTypeStr;
    }

    public void setDrawableIcon(int drawableIcon) {
        this.drawableIcon = drawableIcon;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setRecordTypeStr(String recordTypeStr) {
        this.recordTypeStr = recordTypeStr;
    }

}
