/*
 * Holds the one device ID used to ask for a device's intelligence capabilities, rendered as a
 * key=value line or as a brace-wrapped log string.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class GetDeviceIntelligenceCapsParam implements Serializable {
   /**
    * 设备Id
    */
   public String deviceId;

   public String getDeviceId() {
      return deviceId;
   }

   /**
    * Produces a single unescaped line with a trailing newline. D1 gives "deviceId=D1\n".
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

   public GetDeviceIntelligenceCapsParam(String deviceId) {
      this.deviceId = deviceId;
   }

   public GetDeviceIntelligenceCapsParam() {
   }
}
