// Stand-in for a device SDK data structure (outside code, not served): the face anti-fake level of a device (a bit mask); no device behind it.
package com.company.NetSDK;

public class NET_CFG_FACE_ANTIFAKE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nLevel;
}
