/*
 * Holds the one device ID used to ask for a device's channel list, rendered as a single key=value
 * line or as a brace-wrapped log string.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class GetDeviceChannelListParam implements Serializable {
   /**
    * 设备ID
    */
   public String deviceId;

   public String getDeviceId() {
      return deviceId;
   }

   /**
    * Produces one unescaped line with a trailing newline. For example, D1 gives "deviceId=D1\n",
    * and a null ID gives "deviceId=null\n".
    */
   public String getUrlEncodedParam() {
      return "deviceId=" + deviceId +
            "\n";
   }

   public void setDeviceId(String deviceId) {
      this.deviceId = deviceId;
   }

   @NonNull
   @Override
   public String toString() {
      return "{" +
            "deviceId:" + deviceId +
            "}";
   }

   public GetDeviceChannelListParam(String deviceId) {
      this.deviceId = deviceId;
   }

   public GetDeviceChannelListParam() {
   }
}
