// Stand-in for the device SDK class com.lorreno.opensdk.api.bean.BindDevice_DATA (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.lorreno.opensdk.api.bean;

public class BindDevice_DATA implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public String code;
    public String deviceId;
    public String deviceUserName;
    public long siteId;
    public String token;
}
