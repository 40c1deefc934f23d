/*
 * Carries a status reply whose DataBean holds eleven descriptive values. Eight are strings,
 * including start and end times kept as text, and three are int values for a message type, a
 * device count and an employee count. Nothing here parses or compares the time strings and no
 * field is validated, so formats and ranges are whatever the values were set to. Each class offers
 * public fields plus matching getters and setters, and its toString prints the fields in
 * declaration order.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetLimitFreeServicePackageInfoResp implements Serializable {
   public String code;
   public DataBean data;
   public String errMsg;
   public boolean success;

   /**
    * Stores its arguments as given, and a null data is kept and later prints as null in toString.
    */
   public GetLimitFreeServicePackageInfoResp(String code, DataBean data, String errMsg, boolean success) {
      this.code = code;
      this.data = data;
      this.errMsg = errMsg;
      this.success = success;
   }

   public String getCode() {
      return this.code;
   }

   public DataBean getData() {
      return this.data;
   }

   public String getErrMsg() {
      return this.errMsg;
   }

   public boolean getSuccess() {
      return this.success;
   }

   public void setCode(String code) {
      this.code = code;
   }

   public void setData(DataBean data) {
      this.data = data;
   }

   public void setErrMsg(String errMsg) {
      this.errMsg = errMsg;
   }

   public void setSuccess(boolean success) {
      this.success = success;
   }

   /**
    * Nests DataBean.toString inside the braces, so one call gives the whole reply on a single
    * line.
    */
   public String toString() {
      return "{code:" + this.code + ",data:" + this.data + ",errMsg:" + this.errMsg + ",success:" + this.success + "}";
   }

   /**
    * Leaves code, data and errMsg null and success false.
    */
   public GetLimitFreeServicePackageInfoResp() {
   }

   /**
    * The start and end times are separate strings that are never compared, so start is not
    * required to come before end. The three counts are plain int values and may be zero or
    * negative if set that way.
    */
   public static class DataBean implements Serializable {
      public String messageId;
      public String title;
      public String id;
      public int msgType;
      public String servicePackageId;
      public int deviceCount;
      public int employeeNum;
      public String content;
      public String limitFreeEffectiveStartTime;
      public String limitFreeEffectiveEndTime;
      public String specification;

      /**
       * Argument order matches field order and toString order, so a positional call passes msgType
       * fourth and deviceCount and employeeNum sixth and seventh.
       */
      public DataBean(
         String messageId,
         String title,
         String id,
         int msgType,
         String servicePackageId,
         int deviceCount,
         int employeeNum,
         String content,
         String limitFreeEffectiveStartTime,
         String limitFreeEffectiveEndTime,
         String specification
      ) {
         this.messageId = messageId;
         this.title = title;
         this.id = id;
         this.msgType = msgType;
         this.servicePackageId = servicePackageId;
         this.deviceCount = deviceCount;
         this.employeeNum = employeeNum;
         this.content = content;
         this.limitFreeEffectiveStartTime = limitFreeEffectiveStartTime;
         this.limitFreeEffectiveEndTime = limitFreeEffectiveEndTime;
         this.specification = specification;
      }

      public String getContent() {
         return this.content;
      }

      public int getDeviceCount() {
         return this.deviceCount;
      }

      public int getEmployeeNum() {
         return this.employeeNum;
      }

      public String getId() {
         return this.id;
      }

      public String getLimitFreeEffectiveEndTime() {
         return this.limitFreeEffectiveEndTime;
      }

      public String getLimitFreeEffectiveStartTime() {
         return this.limitFreeEffectiveStartTime;
      }

      public String getMessageId() {
         return this.messageId;
      }

      public int getMsgType() {
         return this.msgType;
      }

      public String getServicePackageId() {
         return this.servicePackageId;
      }

      public String getSpecification() {
         return this.specification;
      }

      public String getTitle() {
         return this.title;
      }

      public void setContent(String content) {
         this.content = content;
      }

      public void setDeviceCount(int deviceCount) {
         this.deviceCount = deviceCount;
      }

      public void setEmployeeNum(int employeeNum) {
         this.employeeNum = employeeNum;
      }

      public void setId(String id) {
         this.id = id;
      }

      public void setLimitFreeEffectiveEndTime(String limitFreeEffectiveEndTime) {
         this.limitFreeEffectiveEndTime = limitFreeEffectiveEndTime;
      }

      public void setLimitFreeEffectiveStartTime(String limitFreeEffectiveStartTime) {
         this.limitFreeEffectiveStartTime = limitFreeEffectiveStartTime;
      }

      public void setMessageId(String messageId) {
         this.messageId = messageId;
      }

      public void setMsgType(int msgType) {
         this.msgType = msgType;
      }

      public void setServicePackageId(String servicePackageId) {
         this.servicePackageId = servicePackageId;
      }

      public void setSpecification(String specification) {
         this.specification = specification;
      }

      public void setTitle(String title) {
         this.title = title;
      }

      /**
       * Prints every field as name:value in declaration order with no quoting, so a string holding
       * a comma or brace makes the output hard to split. The int fields print in decimal, e.g.
       * msgType:0 when unset.
       */
      public String toString() {
         return "{messageId:"
            + this.messageId
            + ",title:"
            + this.title
            + ",id:"
            + this.id
            + ",msgType:"
            + this.msgType
            + ",servicePackageId:"
            + this.servicePackageId
            + ",deviceCount:"
            + this.deviceCount
            + ",employeeNum:"
            + this.employeeNum
            + ",content:"
            + this.content
            + ",limitFreeEffectiveStartTime:"
            + this.limitFreeEffectiveStartTime
            + ",limitFreeEffectiveEndTime:"
            + this.limitFreeEffectiveEndTime
            + ",specification:"
            + this.specification
            + "}";
      }

      /**
       * Leaves all strings null and the three counts at 0.
       */
      public DataBean() {
      }
   }
}
