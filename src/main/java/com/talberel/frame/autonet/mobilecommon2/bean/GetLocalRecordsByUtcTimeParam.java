/*
 * Collects nine values for a paged lookup: a plain pair and a utc pair of time strings, a device
 * id, a channel id, a page number, a count and a type string. getUrlEncodedParam and toString
 * render the same nine fields in the same order, the first as newline-separated key=value lines
 * and the second as a braced list.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetLocalRecordsByUtcTimeParam implements Serializable {
   public String beginTime;
   public String endTime;
   public String utcBeginTime;
   public String utcEndTime;
   public String deviceId;
   public String channelId;
   public int pageNo;
   public int count;
   public String type;

   /**
    * Stores all nine arguments without checks. Nothing ties the utc pair to the plain pair, so
    * each pair holds whatever the caller supplies.
    */
   public GetLocalRecordsByUtcTimeParam(
      String beginTime, String endTime, String utcBeginTime, String utcEndTime, String deviceId, String channelId, int pageNo, int count, String type
   ) {
      this.beginTime = beginTime;
      this.endTime = endTime;
      this.utcBeginTime = utcBeginTime;
      this.utcEndTime = utcEndTime;
      this.deviceId = deviceId;
      this.channelId = channelId;
      this.pageNo = pageNo;
      this.count = count;
      this.type = type;
   }

   public String getBeginTime() {
      return this.beginTime;
   }

   public String getChannelId() {
      return this.channelId;
   }

   public int getCount() {
      return this.count;
   }

   public String getDeviceId() {
      return this.deviceId;
   }

   public String getEndTime() {
      return this.endTime;
   }

   public int getPageNo() {
      return this.pageNo;
   }

   public String getType() {
      return this.type;
   }

   /**
    * Joins the fields as key=value with a newline after each pair, including the last, and applies
    * no percent-encoding. Values go in exactly as stored and a null prints as null, e.g. pageNo 1
    * and count 20 yield ...pageNo=1\ncount=20\ntype=... ending in \n.
    */
   public String getUrlEncodedParam() {
      return "beginTime="
         + this.beginTime
         + "\nendTime="
         + this.endTime
         + "\nutcBeginTime="
         + this.utcBeginTime
         + "\nutcEndTime="
         + this.utcEndTime
         + "\ndeviceId="
         + this.deviceId
         + "\nchannelId="
         + this.channelId
         + "\npageNo="
         + this.pageNo
         + "\ncount="
         + this.count
         + "\ntype="
         + this.type
         + "\n";
   }

   public String getUtcBeginTime() {
      return this.utcBeginTime;
   }

   public String getUtcEndTime() {
      return this.utcEndTime;
   }

   public void setBeginTime(String beginTime) {
      this.beginTime = beginTime;
   }

   public void setChannelId(String channelId) {
      this.channelId = channelId;
   }

   public void setCount(int count) {
      this.count = count;
   }

   public void setDeviceId(String deviceId) {
      this.deviceId = deviceId;
   }

   public void setEndTime(String endTime) {
      this.endTime = endTime;
   }

   public void setPageNo(int pageNo) {
      this.pageNo = pageNo;
   }

   public void setType(String type) {
      this.type = type;
   }

   public void setUtcBeginTime(String utcBeginTime) {
      this.utcBeginTime = utcBeginTime;
   }

   public void setUtcEndTime(String utcEndTime) {
      this.utcEndTime = utcEndTime;
   }

   /**
    * Uses the same fields and order as getUrlEncodedParam, but as comma-separated name:value pairs
    * inside braces.
    */
   @Override
   public String toString() {
      return "{beginTime:"
         + this.beginTime
         + ",endTime:"
         + this.endTime
         + ",utcBeginTime:"
         + this.utcBeginTime
         + ",utcEndTime:"
         + this.utcEndTime
         + ",deviceId:"
         + this.deviceId
         + ",channelId:"
         + this.channelId
         + ",pageNo:"
         + this.pageNo
         + ",count:"
         + this.count
         + ",type:"
         + this.type
         + "}";
   }

   /**
    * Leaves the strings null and pageNo and count at 0.
    */
   public GetLocalRecordsByUtcTimeParam() {
   }
}
