package com.mm.android.care.common.entity;

import java.io.Serializable;

/**
 * Base of the data records handed between the layers: a serializable record with an id (uuid)
 * that a subclass may derive from its own fields.
 */
public class DataInfo implements Serializable {
    protected String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
