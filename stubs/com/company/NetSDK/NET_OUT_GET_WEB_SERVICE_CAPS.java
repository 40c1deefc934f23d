// Stand-in for a device SDK data structure (outside code, not served): the web service capabilities of a device; no device behind it.
package com.company.NetSDK;

public class NET_OUT_GET_WEB_SERVICE_CAPS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bSupportWebService;
    public boolean bSupportWebServiceVaild;
}
