// Stand-in for a device SDK data structure (outside code, not served): the face library groups of a device; no device behind it.
package com.company.NetSDK;

public class NET_OUT_FACE_GROUP_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nGroupNum;
    public NET_FACE_GROUP_INFO[] pGroupInfos = new NET_FACE_GROUP_INFO[0];
}
