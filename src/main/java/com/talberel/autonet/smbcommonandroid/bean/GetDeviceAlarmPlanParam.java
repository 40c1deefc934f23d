/*
 * Holds the device serial and channel number for a request about one channel's alarm plan. It
 * renders them as newline-separated key=value lines or as a brace-wrapped log string.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class GetDeviceAlarmPlanParam implements Serializable {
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
    * No encoding is applied. deviceId D1 and channelId 3 give "deviceId=D1\nchannelId=3\n", with a
    * newline after every pair including the last one, and a null field appears as null.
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

   public GetDeviceAlarmPlanParam(String deviceId, String channelId) {
      this.deviceId = deviceId;
      this.channelId = channelId;
   }

   public GetDeviceAlarmPlanParam() {
   }
}
