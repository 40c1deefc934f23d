// Stand-in for a device SDK structure (outside code, not served): the PIR alarm parameters of one channel to write, with the fields the app sets; no device behind it.
package com.company.NetSDK;

public class NET_IN_SET_PIR_ALARM_PARAM implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nChannel;
    public Object[] stPirAlarmInfoEx = new Object[16];
}
