/*
 * Serializable pair of a Date and a PBRecordType, letting both move together through Java
 * serialization; the setters store the given references directly, and both fields can be changed
 * after construction.
 */
package com.mm.android.chb.playmodule.base;

import java.io.Serializable;
import java.util.Date;

public class PBExtandInfo implements Serializable{

    Date date;

    PBRecordType pbRecordType;

    public PBExtandInfo(Date date, PBRecordType pbRecordType) {
        this.date = date;
        this.pbRecordType = pbRecordType;
    }

    public Date getDate() {
        return date;
    }

    public PBRecordType getPbRecordType() {
        return pbRecordType;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setPbRecordType(PBRecordType pbRecordType) {
        this.pbRecordType = pbRecordType;
    }
}
