/*
 * A plain holder with public fields and no methods, so whatever fills or reads it works on the
 * fields directly. Every value is kept as a String except support, wifiConfigModeOptional and the
 * nested requestData, so values such as bindStatus or deviceExist stay as text for whoever reads
 * them. Both classes implement Serializable, so the whole object, requestData included, can go
 * through Java serialization.
 */
package com.ralrevel.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** A device that the cloud knows but that isn't bound to this account: what adding it needs. */
@Keep
public class SmbUnBindDeviceEntity implements Serializable {
    public String ability;
    public String addProcess;
    public String bindStatus;
    public String boundInfo;
    public String catalog;
    public String deviceCodeModel;
    public String deviceCodeModelBase;
    public String deviceExist;
    public String deviceId;
    public String deviceModel;
    public String deviceModelName;
    public String deviceType;
    public String hwId;
    public String initStatus;
    public String accessType;
    public String sourceType;
    public String status;
    public boolean support;
    public String type;
    public String wifiConfigMode;
    public boolean wifiConfigModeOptional;
    public String wifiTransferMode;
    public RequestDataBean requestData;

    @Keep
    public static class RequestDataBean implements Serializable {
        public String dt;
        public String sc;
        public String rc;
        public String cn;
        public String sn;
    }
}
