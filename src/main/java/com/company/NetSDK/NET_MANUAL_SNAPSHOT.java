/*
 * A single flag chooses whether the device or the platform takes the snapshot. It defaults to
 * false, which selects the platform.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_MANUAL_SNAPSHOT implements Serializable {
    private static final long serialVersionUID = 1L;
    /** trues:设备抓图,false:平台抓图  */
    public boolean                                               bDeviceSnapshot;
    
    public NET_MANUAL_SNAPSHOT(){
    }
}
