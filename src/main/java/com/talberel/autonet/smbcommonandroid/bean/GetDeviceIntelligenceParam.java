/*
 * Holds a device serial, channel number and a list of intelligence types for a query about one
 * channel. It renders them as key=value lines or as a brace-wrapped log string. The two renderings
 * format the type list differently.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetDeviceIntelligenceParam implements Serializable {
   /**
    * 设备序列号
    */
   public String deviceId;
   /**
    * 通道号
    */
   public String channelId;
   /**
    * 智能类型
    */
   public List<String> type;

   public String getChannelId() {
      return channelId;
   }

   public String getDeviceId() {
      return deviceId;
   }

   public List<String> getType() {
      return type;
   }

   /**
    * type is joined through the list's own toString, not listToString. Its text therefore follows
    * the List implementation, and a null list prints as null. For an ArrayList of A and B, it
    * gives "type=[A, B]" with a space after the comma.
    */
   public String getUrlEncodedParam() {
      return "deviceId=" + deviceId +
            "\nchannelId=" + channelId +
            "\ntype=" + type +
            "\n";
   }

   /**
    * A null or empty list gives "[]". Otherwise each element is followed by a comma, and the last
    * comma is cut before "]", so A and B give "[A,B]". Each element must be non-null because
    * toString is called on it directly.
    */
   public String listToString(List list) {
      if (list == null || list.size() == 0) {
         return "[]";
      } else {
         StringBuffer buffer = new StringBuffer();
         buffer.append("[");
         for (Object b : list) {
            buffer.append(b.toString());
            buffer.append(",");
         }
         // drop the trailing comma
         buffer.delete(buffer.length() - 1, buffer.length());
         buffer.append("]");
         return buffer.toString();
      }
   }

   public void setChannelId(String channelId) {
      this.channelId = channelId;
   }

   public void setDeviceId(String deviceId) {
      this.deviceId = deviceId;
   }

   public void setType(List<String> type) {
      this.type = type;
   }

   @NonNull
   @Override
   public String toString() {
      // Uses listToString, so the log form shows "[A,B]" without spaces and shows [] for a null or
      // empty type list.
      return "{" +
            "deviceId:" + deviceId +
            ",channelId:" + channelId +
            ",type:" + listToString(type) +
            "}";
   }

   /**
    * Keeps the caller's type list by reference, so later edits to it change both renderings.
    */
   public GetDeviceIntelligenceParam(String deviceId, String channelId, List<String> type) {
      this.deviceId = deviceId;
      this.channelId = channelId;
      this.type = type;
   }

   public GetDeviceIntelligenceParam() {
   }
}
