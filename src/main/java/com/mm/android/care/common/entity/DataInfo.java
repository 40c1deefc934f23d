package com.mm.android.care.common.entity;

import java.io.Serializable;

/**
 * Base of the data records handed between the layers: a serializable record with an id (uuid)
 * that a subclass may derive from its own fields. A record can be copied (clone, shallow).
 */
public class DataInfo implements Serializable, Cloneable {
    protected String uuid;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
