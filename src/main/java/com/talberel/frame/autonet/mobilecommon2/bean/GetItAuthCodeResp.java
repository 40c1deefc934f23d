/*
 * Holds a status reply made of a code string, a success flag, an error message and a nested
 * DataBean with two strings. Every field is public and also has a getter and setter, so both
 * routes read and change the same state. Both classes are Serializable, so serializing a reply
 * carries its DataBean with it.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetItAuthCodeResp implements Serializable {
   public String code;
   public DataBean data;
   public String errMsg;
   public boolean success;

   /**
    * Stores the four arguments as given, with no checks, so null strings or a null data stay null.
    */
   public GetItAuthCodeResp(String code, DataBean data, String errMsg, boolean success) {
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
    * Null fields print as null, and the data part uses DataBean.toString, e.g.
    * {code:0,data:{authorizeCode:a,countryCode:b},errMsg:null,success:true}.
    */
   public String toString() {
      return "{code:" + this.code + ",data:" + this.data + ",errMsg:" + this.errMsg + ",success:" + this.success + "}";
   }

   /**
    * Leaves the strings and data null and success false until they are set.
    */
   public GetItAuthCodeResp() {
   }

   public static class DataBean implements Serializable {
      public String authorizeCode;
      public String countryCode;

      public DataBean(String authorizeCode, String countryCode) {
         this.authorizeCode = authorizeCode;
         this.countryCode = countryCode;
      }

      public String getAuthorizeCode() {
         return this.authorizeCode;
      }

      public String getCountryCode() {
         return this.countryCode;
      }

      public void setAuthorizeCode(String authorizeCode) {
         this.authorizeCode = authorizeCode;
      }

      public void setCountryCode(String countryCode) {
         this.countryCode = countryCode;
      }

      public String toString() {
         return "{authorizeCode:" + this.authorizeCode + ",countryCode:" + this.countryCode + "}";
      }

      public DataBean() {
      }
   }
}
