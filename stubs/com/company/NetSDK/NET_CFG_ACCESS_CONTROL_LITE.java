// Stand-in for a device SDK data structure (outside code, not served): the door settings of an access-control device: state, open method, unlock hold time, door sensor; no device behind it.
package com.company.NetSDK;

public class NET_CFG_ACCESS_CONTROL_LITE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int emState;
    public int emDoorOpenMethod;
    public int nUnlockHoldInterval;
    public boolean bSensorEnable;
    public int nSensorType;
}
