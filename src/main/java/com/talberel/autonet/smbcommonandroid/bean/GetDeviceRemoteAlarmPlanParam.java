/*
 * Holds the device ID and channel number for a request about one channel's remote alarm plan. It
 * renders them as newline-separated key=value lines or as a brace-wrapped log string.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class GetDeviceRemoteAlarmPlanParam implements Serializable {
   /**
    * 设备 ID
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
    * No encoding is applied. D1 and 2 give "deviceId=D1\nchannelId=2\n", each pair ends in a
    * newline, and a null field appears as the text null.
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

   public GetDeviceRemoteAlarmPlanParam(String deviceId, String channelId) {
      this.deviceId = deviceId;
      this.channelId = channelId;
   }

   public GetDeviceRemoteAlarmPlanParam() {
   }
}
