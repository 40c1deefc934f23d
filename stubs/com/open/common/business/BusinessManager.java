// Stand-in for the device SDK class com.open.common.business.BusinessManager (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.open.common.business;

public class BusinessManager implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int checkHeartBeat() { return 0; }
    public void createBusiness(String arg0) {}
    public void destroyObject() {}
    public void hmacSha256Base64Encrypt(byte[] arg0, byte[] arg1, byte[] arg2, int[] arg3) {}
    public void initLongConnection(String arg0) {}
    public void uninitRestApi() {}
}
