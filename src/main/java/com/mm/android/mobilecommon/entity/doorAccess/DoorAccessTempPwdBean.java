/*
 * Three strings set and read unchanged. beginTime and endTime are text that is never parsed, so
 * nothing here checks their format or that begin comes before end.
 */
package com.mm.android.mobilecommon.entity.doorAccess;

import java.io.Serializable;

/**
 * A temporary password of a door and the times it is valid between.
 */
public class DoorAccessTempPwdBean implements Serializable {
    private String password;
    private String beginTime;
    private String endTime;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
