package com.mm.android.care.common.mm.bean;

/**
 * Row of the doordetail table. The COL_ strings are the column names the database sees.
 */
public class DoorDetail
{
    public final static String TABLE = "doordetail";
    
    public final static String COL_ID = "id";
    public final static String COL_DEVICEID = "deivceid";
    public final static String COL_SUBSCRIBE = "subscribe";
    public final static String COL_SOUNDONLY = "soundonly";
    public final static String COL_ROOMNO = "roomno";
    public final static String COL_SHOWROOMNO = "showroomno";

    /**
     * No field corresponds to COL_ID; an instance carries only deviceId.
     */
    private int deviceId;
    private int subscribe;
    private int soundonly;
    private String roomno;
    private String showroomno;

    public DoorDetail(int deviceId, int subscribe, int soundonly, String roomno, String showroomno)
    {
        super();
        this.deviceId = deviceId;
        this.subscribe = subscribe;
        this.soundonly = soundonly;
        this.roomno = roomno;
        this.showroomno = showroomno;
    }

    /**
     * @return the deviceId
     */
    public int getDeviceId()
    {
        return deviceId;
    }

    /**
     * @return the roomno
     */
    public String getRoomno()
    {
        return roomno;
    }

    /**
     * @return the showroomno
     */
    public String getShowroomno()
    {
        return showroomno;
    }

    /**
     * @return the soundonly
     */
    public int getSoundonly()
    {
        return soundonly;
    }

    /**
     * @return the subscribe
     */
    public int getSubscribe()
    {
        return subscribe;
    }

    /**
     * @param deviceId the deviceId to set
     */
    public void setDeviceId(int deviceId)
    {
        this.deviceId = deviceId;
    }

    /**
     * @param roomno the roomno to set
     */
    public void setRoomno(String roomno)
    {
        this.roomno = roomno;
    }

    /**
     * @param showroomno the showroomno to set
     */
    public void setShowroomno(String showroomno)
    {
        this.showroomno = showroomno;
    }

    /**
     * @param soundonly the soundonly to set
     */
    public void setSoundonly(int soundonly)
    {
        this.soundonly = soundonly;
    }

    /**
     * @param subscribe the subscribe to set
     */
    public void setSubscribe(int subscribe)
    {
        this.subscribe = subscribe;
    }

    /**
     * Leaves the ints at 0 and the strings null until the setters are called.
     */
    public DoorDetail() {}
}
