// Stand-in for a device SDK data structure (outside code, not served): the face snapshot timing of a device; no device behind it.
package com.company.NetSDK;

public class NET_CFG_FACE_SNAPSHOT implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nOptimalTime;
    public int nRecognizeTimeout;
}
