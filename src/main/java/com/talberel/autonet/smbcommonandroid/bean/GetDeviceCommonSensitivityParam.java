/*
 * Holds a device ID, channel ID and type that select which sensitivity setting to read for a
 * channel. It renders them as newline-separated key=value lines or as a brace-wrapped log string.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class GetDeviceCommonSensitivityParam implements Serializable {
   /**
    * 设备id
    */
   public String deviceId;
   /**
    * 通道id
    */
   public String channelId;
   /**
    * 类型
    */
   public String type;

   public String getChannelId() {
      return channelId;
   }

   public String getDeviceId() {
      return deviceId;
   }

   public String getType() {
      return type;
   }

   /**
    * Emits deviceId, channelId and type as unescaped lines, each ending in a newline. D1, 0 and T
    * give "deviceId=D1\nchannelId=0\ntype=T\n", and a null field appears as null.
    */
   public String getUrlEncodedParam() {
      return "deviceId=" + deviceId +
            "\nchannelId=" + channelId +
            "\ntype=" + type +
            "\n";
   }

   public void setChannelId(String channelId) {
      this.channelId = channelId;
   }

   public void setDeviceId(String deviceId) {
      this.deviceId = deviceId;
   }

   public void setType(String type) {
      this.type = type;
   }

   @NonNull
   @Override
   public String toString() {
      return "{" +
            "deviceId:" + deviceId +
            ",channelId:" + channelId +
            ",type:" + type +
            "}";
   }

   /**
    * Arguments follow the field order and are stored without checks.
    */
   public GetDeviceCommonSensitivityParam(String deviceId, String channelId, String type) {
      this.deviceId = deviceId;
      this.channelId = channelId;
      this.type = type;
   }

   public GetDeviceCommonSensitivityParam() {
   }
}
