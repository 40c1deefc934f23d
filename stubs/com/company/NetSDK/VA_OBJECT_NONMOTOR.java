// Stand-in for the device SDK class com.company.NetSDK.VA_OBJECT_NONMOTOR (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class VA_OBJECT_NONMOTOR implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
}
