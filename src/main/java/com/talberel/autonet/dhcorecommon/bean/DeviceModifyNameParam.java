/*
 * Holds the arguments for renaming a device or channel and renders them as text.
 * getUrlEncodedParam writes the four fields as key=value lines in a fixed order, appending each
 * value as it is.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DeviceModifyNameParam implements Serializable {
    /**
     * 是待修改名称的设备编号id
     */
    public String deviceId;
    /**
     * 通道编号
     */
    public String channelId;
    /**
     * 设备名称
     */
    public String name;

    /**
     * 是否需要透传
     */
    public int nameTransfer;

    /**
     * Every pair ends with a newline, including the last, and values are not percent-encoded; a
     * null String appears as null. For example, A1, 0, Hall and 1 give four lines: deviceId=A1,
     * channelId=0, name=Hall and nameTransfer=1.
     */
    public String getUrlEncodedParam(){
        StringBuilder sb = new StringBuilder();
        sb.append("deviceId=")
                .append(deviceId).append("\n")
                .append("channelId=")
                .append(channelId).append("\n")
                .append("name=")
                .append(name).append("\n")
                .append("nameTransfer=")
                .append(nameTransfer).append("\n");
        return sb.toString();
    }
    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public int getNameTransfer() {
        return nameTransfer;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameTransfer(int nameTransfer) {
        this.nameTransfer = nameTransfer;
    }

    @Override
    public String toString() {
        return "{deviceId:" + deviceId + ",channelId:" + channelId + ",name:" + name + ",nameTransfer:" + nameTransfer + "}";
    }

   /**
    * Assigns all four fields; the no-argument constructor instead leaves the Strings null and
    * nameTransfer at 0.
    */
   public DeviceModifyNameParam(String deviceId, String channelId, String name, int nameTransfer) {
      this.deviceId = deviceId;
      this.channelId = channelId;
      this.name = name;
      this.nameTransfer = nameTransfer;
    }

  public DeviceModifyNameParam() {
  }
}
