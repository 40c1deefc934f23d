/*
 * Describes a device by id, code model, model name and specId, all strings, and writes them as
 * newline-ended name=value lines. getUrlEncodedParam and toString both use the constructor order
 * deviceId, deviceCodeModel, deviceModelName, specId rather than the field declaration order.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetSceneTypeParam
        implements Serializable
{
    public String deviceCodeModel;
    public String deviceId;
    public String deviceModelName;
    public String specId;

    /**
     * deviceId comes first here though deviceCodeModel is declared first; callers passing values
     * positionally must follow this order, since all four are strings and swapped arguments still
     * compile.
     */
    public GetSceneTypeParam(String deviceId, String deviceCodeModel, String deviceModelName, String specId) {
        super();
        this.deviceId = deviceId;
        this.deviceCodeModel = deviceCodeModel;
        this.deviceModelName = deviceModelName;
        this.specId = specId;
    }

    public String getDeviceCodeModel() {
        return this.deviceCodeModel;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceModelName() {
        return this.deviceModelName;
    }

    public String getSpecId() {
        return this.specId;
    }

    /**
     * For values D1, C1, M1 and P1 the result is
     * "deviceId=D1\ndeviceCodeModel=C1\ndeviceModelName=M1\nspecId=P1\n"; values go in unchanged
     * and a null prints as "null".
     */
    public String getUrlEncodedParam() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("deviceId=");
        buffer.append(this.deviceId);
        buffer.append("\n");
        buffer.append("deviceCodeModel=");
        buffer.append(this.deviceCodeModel);
        buffer.append("\n");
        buffer.append("deviceModelName=");
        buffer.append(this.deviceModelName);
        buffer.append("\n");
        buffer.append("specId=");
        buffer.append(this.specId);
        buffer.append("\n");
        return buffer.toString();
    }

    public void setDeviceCodeModel(String deviceCodeModel) {
        this.deviceCodeModel = deviceCodeModel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    @Override
    public String toString() {
        return "{deviceId:" + this.deviceId + "," + "deviceCodeModel:" + this.deviceCodeModel + "," + "deviceModelName:" + this.deviceModelName + "," + "specId:" + this.specId + "}";
    }

    /**
     * Leaves all four fields null.
     */
    public GetSceneTypeParam() {
        super();
    }
}
