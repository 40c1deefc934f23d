/*
 * Collects paging and time-range values for a lookup, keeping each time boundary twice, once as a
 * string and once as a long. Each setter changes only its own form, so keeping the string and
 * numeric times consistent is up to the caller. getUrlEncodedParam and toString print the eight
 * fields in the same order.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetLocalRecordsParam implements Serializable {
   public String beginTimeStr;
   public String endTimeStr;
   public long beginTime;
   public long endTime;
   public String deviceId;
   public String channelId;
   public int pageNum;
   public int pageSize;

   /**
    * Stores all eight arguments as given. Begin and end are never compared, so a range whose begin
    * is after its end is kept unchanged.
    */
   public GetLocalRecordsParam(String beginTimeStr, String endTimeStr, long beginTime, long endTime, String deviceId, String channelId, int pageNum, int pageSize) {
      this.beginTimeStr = beginTimeStr;
      this.endTimeStr = endTimeStr;
      this.beginTime = beginTime;
      this.endTime = endTime;
      this.deviceId = deviceId;
      this.channelId = channelId;
      this.pageNum = pageNum;
      this.pageSize = pageSize;
   }

   public long getBeginTime() {
      return this.beginTime;
   }

   public String getBeginTimeStr() {
      return this.beginTimeStr;
   }

   public String getChannelId() {
      return this.channelId;
   }

   public String getDeviceId() {
      return this.deviceId;
   }

   public long getEndTime() {
      return this.endTime;
   }

   public String getEndTimeStr() {
      return this.endTimeStr;
   }

   public int getPageNum() {
      return this.pageNum;
   }

   public int getPageSize() {
      return this.pageSize;
   }

   /**
    * Builds newline-terminated key=value lines with the values inserted unencoded. The long times
    * print as plain decimal digits, e.g. a beginTime of 0 gives beginTime=0 on its own line.
    */
   public String getUrlEncodedParam() {
      return "beginTimeStr="
         + this.beginTimeStr
         + "\nendTimeStr="
         + this.endTimeStr
         + "\nbeginTime="
         + this.beginTime
         + "\nendTime="
         + this.endTime
         + "\ndeviceId="
         + this.deviceId
         + "\nchannelId="
         + this.channelId
         + "\npageNum="
         + this.pageNum
         + "\npageSize="
         + this.pageSize
         + "\n";
   }

   public void setBeginTime(long beginTime) {
      this.beginTime = beginTime;
   }

   public void setBeginTimeStr(String beginTimeStr) {
      this.beginTimeStr = beginTimeStr;
   }

   public void setChannelId(String channelId) {
      this.channelId = channelId;
   }

   public void setDeviceId(String deviceId) {
      this.deviceId = deviceId;
   }

   public void setEndTime(long endTime) {
      this.endTime = endTime;
   }

   public void setEndTimeStr(String endTimeStr) {
      this.endTimeStr = endTimeStr;
   }

   public void setPageNum(int pageNum) {
      this.pageNum = pageNum;
   }

   public void setPageSize(int pageSize) {
      this.pageSize = pageSize;
   }

   /**
    * Prints the same eight fields in brace form, as name:value pairs separated by commas.
    */
   @Override
   public String toString() {
      return "{beginTimeStr:"
         + this.beginTimeStr
         + ",endTimeStr:"
         + this.endTimeStr
         + ",beginTime:"
         + this.beginTime
         + ",endTime:"
         + this.endTime
         + ",deviceId:"
         + this.deviceId
         + ",channelId:"
         + this.channelId
         + ",pageNum:"
         + this.pageNum
         + ",pageSize:"
         + this.pageSize
         + "}";
   }

   /**
    * Leaves the strings null and both times and both page values at 0.
    */
   public GetLocalRecordsParam() {
   }
}
