// Stand-in for the device SDK class com.company.NetSDK.NET_OUT_AC_CAPS (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_OUT_AC_CAPS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public NET_AC_CAPS stuACCaps = new NET_AC_CAPS();
    public NET_AC_USER_CAPS stuUserCaps = new NET_AC_USER_CAPS();
    public NET_AC_FACE_CAPS stuFaceCaps = new NET_AC_FACE_CAPS();
    public NET_AC_CARD_CAPS stuCardCaps = new NET_AC_CARD_CAPS();
    public NET_AC_FINGERPRINT_CAPS stuFingerprintCaps = new NET_AC_FINGERPRINT_CAPS();
}
