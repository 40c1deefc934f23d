/*
 * Holds the device serial, channel number and a status type that together ask for one state of a
 * channel's camera. It renders the three values as newline-separated key=value lines or as a
 * brace-wrapped log string.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class GetDeviceCameraStatusParam implements Serializable {
   /**
    * 设备序列号
    */
   public String deviceId;
   /**
    * 通道号
    */
   public String channelId;
   /**
    * 状态类型
    */
   public String enableType;

   public String getChannelId() {
      return channelId;
   }

   public String getDeviceId() {
      return deviceId;
   }

   public String getEnableType() {
      return enableType;
   }

   /**
    * Writes the three pairs in the order deviceId, channelId, enableType. Each pair ends in a
    * newline, and no value is escaped, so deviceId D1, channelId 0 and enableType T give
    * "deviceId=D1\nchannelId=0\nenableType=T\n".
    */
   public String getUrlEncodedParam() {
      return "deviceId=" + deviceId +
            "\nchannelId=" + channelId +
            "\nenableType=" + enableType +
            "\n";
   }

   public void setChannelId(String channelId) {
      this.channelId = channelId;
   }

   public void setDeviceId(String deviceId) {
      this.deviceId = deviceId;
   }

   public void setEnableType(String enableType) {
      this.enableType = enableType;
   }

   @NonNull
   @Override
   public String toString() {
      return "{" +
            "deviceId:" + deviceId +
            ",channelId:" + channelId +
            ",enableType:" + enableType +
            "}";
   }

   /**
    * Arguments follow the field order and are stored unchecked. A null enableType would appear as
    * the text null in both renderings.
    */
   public GetDeviceCameraStatusParam(String deviceId, String channelId, String enableType) {
      this.deviceId = deviceId;
      this.channelId = channelId;
      this.enableType = enableType;
   }

   public GetDeviceCameraStatusParam() {
   }
}
