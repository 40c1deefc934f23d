/*
 * Request holder that pairs a device identifier with an int calibration index, offered as public
 * fields, getters and setters, plus two text forms.
 */
package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ConfigPresetCalibrationParam implements Serializable {
    public ConfigPresetCalibrationParam(String deviceId, int calibrationIndex) {
        this.deviceId = deviceId;
        this.calibrationIndex = calibrationIndex;
    }

    public ConfigPresetCalibrationParam() {
    }

    /**
     * calibrationIndex is an int, so the no-argument constructor leaves it at 0; a deliberate
     * index 0 cannot be told apart from one that was never set.
     */
    public int calibrationIndex;
    public String deviceId;

    public int getCalibrationIndex() {
        return calibrationIndex;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setCalibrationIndex(int calibrationIndex) {
        this.calibrationIndex = calibrationIndex;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Renders {deviceId:d1,calibrationIndex:3}; the index prints in decimal and a null deviceId
     * prints as null.
     */
    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{");
        stringBuffer.append("deviceId:");
        stringBuffer.append(deviceId);
        stringBuffer.append(",");
        stringBuffer.append("calibrationIndex:");
        stringBuffer.append(calibrationIndex);
        stringBuffer.append("}");

        return stringBuffer.toString();
    }

    /**
     * Emits deviceId and calibrationIndex as two newline-terminated name=value lines, with values
     * appended without percent-encoding.
     */
    public String getUrlEncodedParam() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("deviceId=");
        stringBuffer.append(deviceId);
        stringBuffer.append("\n");
        stringBuffer.append("calibrationIndex=");
        stringBuffer.append(calibrationIndex);
        stringBuffer.append("\n");

        return stringBuffer.toString();
    }
}
