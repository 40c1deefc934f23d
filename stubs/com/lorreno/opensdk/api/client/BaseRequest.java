// Stand-in for the device SDK class com.lorreno.opensdk.api.client.BaseRequest (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.lorreno.opensdk.api.client;

import java.net.HttpURLConnection;

public class BaseRequest implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public String accessSource;
    public BaseRequest_HOST host = new BaseRequest_HOST();
    public CharSequence iotAccessToken;
    public int[] paasAccessToken = new int[64];
    public int paasChannelId;
    public int paasDeviceId;
    public String port;
    public String protoType;
    public CharSequence uriPrefix;
    public boolean build(int id) { return false; }
    public BaseResponse createResponse() { return null; }
    public Object getApiId() { return null; }
    public String getBody() { return null; }
    public String getContentType() { return null; }
    public String getHeadvalue() { return null; }
    public int getIndex() { return 0; }
    public int getKeepAlive() { return 0; }
    public String getMethod() { return null; }
    public String getPaasHeadvalue(int[] arg0) { return null; }
    public int getPriority() { return 0; }
    public Object getUri() { return null; }
    public void setBody(String arg0) {}
    public void setHeadvalue(HttpURLConnection arg0, String arg1, String arg2, String arg3, String arg4) {}
    public void setMethod(String arg0) {}
}
