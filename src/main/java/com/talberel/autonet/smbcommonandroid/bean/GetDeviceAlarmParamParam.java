/*
 * Holds the device serial and channel number for a request about one channel's alarm parameters.
 * It renders them as newline-separated key=value lines for the request, or as a brace-wrapped
 * string for logs.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class GetDeviceAlarmParamParam implements Serializable {
   /**
    * 设备序列号
    */
   public String deviceId;
   /**
    * 通道号
    */
   public String channelId;

   public String getChannelId() {
      return channelId;
   }

   public String getDeviceId() {
      return deviceId;
   }

   /**
    * No percent-encoding happens here. Each field becomes a key=value line ending in a newline, so
    * deviceId D1 and channelId 0 give "deviceId=D1\nchannelId=0\n", and a null field appears as
    * the text null.
    */
   public String getUrlEncodedParam() {
      return "deviceId=" + deviceId +
            "\nchannelId=" + channelId +
            "\n";
   }

   public void setChannelId(String channelId) {
      this.channelId = channelId;
   }

   public void setDeviceId(String deviceId) {
      this.deviceId = deviceId;
   }

   @NonNull
   @Override
   public String toString() {
      return "{" +
            "deviceId:" + deviceId +
            ",channelId:" + channelId +
            "}";
   }

   public GetDeviceAlarmParamParam(String deviceId, String channelId) {
      this.deviceId = deviceId;
      this.channelId = channelId;
   }

   public GetDeviceAlarmParamParam() {
   }
}
