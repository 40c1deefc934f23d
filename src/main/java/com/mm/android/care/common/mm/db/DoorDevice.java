package com.mm.android.care.common.mm.db;

import com.mm.android.care.common.entity.db.Device;

/**
 * A door station (device type 1): its room number, the room number it shows, whether its calls
 * are subscribed (1) and whether it calls with sound only (1).
 */
public class DoorDevice extends Device {
    private String mRoomNo;
    private String mShowRoomNo;
    private int subscribe;
    private int soundOnly;

    public DoorDevice() {
        setType(1);
    }

    public String getmRoomNo() {
        return mRoomNo;
    }

    public void setmRoomNo(String mRoomNo) {
        this.mRoomNo = mRoomNo;
    }

    public String getmShowRoomNo() {
        return mShowRoomNo;
    }

    public void setmShowRoomNo(String mShowRoomNo) {
        this.mShowRoomNo = mShowRoomNo;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public int getSoundOnly() {
        return soundOnly;
    }

    public void setSoundOnly(int soundOnly) {
        this.soundOnly = soundOnly;
    }
}
