/*
 * The list starts empty, so a new bean's getter returns an empty list rather than null.
 * setTempPwdList stores the given list itself, null included, in place of that default.
 */
package com.mm.android.mobilecommon.entity.doorAccess;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

/**
 * The temporary passwords of a door.
 */
public class DoorAccessTempPwdList implements Serializable {
    private List<DoorAccessTempPwdBean> tempPwdList = new ArrayList<>();

    public List<DoorAccessTempPwdBean> getTempPwdList() {
        return tempPwdList;
    }

    public void setTempPwdList(List<DoorAccessTempPwdBean> tempPwdList) {
        this.tempPwdList = tempPwdList;
    }
}
