// Stand-in for a device SDK data structure (outside code, not served): the face analysis rule of a device: its recognize distance; no device behind it.
package com.company.NetSDK;

public class NET_CFG_FACE_ANALYSIS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nRecognizeDistance;
}
