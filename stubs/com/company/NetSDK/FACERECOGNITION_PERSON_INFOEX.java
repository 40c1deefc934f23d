// Stand-in for the device SDK class com.company.NetSDK.FACERECOGNITION_PERSON_INFOEX (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class FACERECOGNITION_PERSON_INFOEX implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
}
