/*
 * Holds the one device ID for a request to sync or read a device's network details, rendered as a
 * key=value line or as a brace-wrapped log string.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class GetDeviceNetWorkBySyncParam implements Serializable {
   /**
    * 设备ID
    */
   public String deviceId;

   public String getDeviceId() {
      return deviceId;
   }

   /**
    * Produces one unescaped line with a trailing newline. D1 gives "deviceId=D1\n", and a null ID
    * gives "deviceId=null\n".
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

   public GetDeviceNetWorkBySyncParam(String deviceId) {
      this.deviceId = deviceId;
   }

   public GetDeviceNetWorkBySyncParam() {
   }
}
