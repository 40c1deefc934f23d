// Stand-in for a device SDK data structure (outside code, not served): one face library group with its similarity thresholds; no device behind it.
package com.company.NetSDK;

public class NET_FACE_GROUP_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szGroupName = new byte[128];
    public int[] nSimilarity = new int[8];
}
