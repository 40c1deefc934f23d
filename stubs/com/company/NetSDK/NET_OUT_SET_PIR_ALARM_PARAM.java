// Stand-in for a device SDK structure (outside code, not served): the reply of a PIR alarm parameter write; no device behind it.
package com.company.NetSDK;

public class NET_OUT_SET_PIR_ALARM_PARAM implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
}
