/*
 * Carries a status reply whose DataBean holds two boolean switches and a list of
 * LightGlobalInfosBean entries, each a single boolean. toString walks down the nesting: the reply
 * prints its DataBean, which prints its list through listToString, which prints each entry. All
 * three classes are Serializable, but serializing the list field also needs the List object passed
 * in to be serializable.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetLightGlobalInfoAttenuationModeAreaArmModeResp implements Serializable {
   public String code;
   public DataBean data;
   public String desc;
   public boolean success;

   public GetLightGlobalInfoAttenuationModeAreaArmModeResp(String code, DataBean data, String desc, boolean success) {
      this.code = code;
      this.data = data;
      this.desc = desc;
      this.success = success;
   }

   public String getCode() {
      return this.code;
   }

   public DataBean getData() {
      return this.data;
   }

   public String getDesc() {
      return this.desc;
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

   public void setDesc(String desc) {
      this.desc = desc;
   }

   public void setSuccess(boolean success) {
      this.success = success;
   }

   public String toString() {
      return "{code:" + this.code + ",data:" + this.data + ",desc:" + this.desc + ",success:" + this.success + "}";
   }

   public GetLightGlobalInfoAttenuationModeAreaArmModeResp() {
   }

   public static class DataBean implements Serializable {
      public boolean attenuationMode;
      public List<DataBean.LightGlobalInfosBean> lightGlobalInfos;
      public boolean systemStatusCheckEnable;

      /**
       * Takes a raw List, so the compiler does not check that the elements are
       * LightGlobalInfosBean, and a wrong element type only shows up when an element is read as
       * that type. The list is stored by reference, so later changes to the caller's list appear
       * here.
       */
      public DataBean(boolean attenuationMode, List lightGlobalInfos, boolean systemStatusCheckEnable) {
         this.attenuationMode = attenuationMode;
         this.lightGlobalInfos = lightGlobalInfos;
         this.systemStatusCheckEnable = systemStatusCheckEnable;
      }

      public boolean getAttenuationMode() {
         return this.attenuationMode;
      }

      public List<DataBean.LightGlobalInfosBean> getLightGlobalInfos() {
         return this.lightGlobalInfos;
      }

      public boolean getSystemStatusCheckEnable() {
         return this.systemStatusCheckEnable;
      }

      /**
       * Builds bracketed, comma-separated text from each element's toString, e.g. two entries give
       * [{lightGlobalEnable:true},{lightGlobalEnable:false}], while a null or empty list gives []
       * without looping. It works on any list passed in, not only the field, and a null element
       * throws NullPointerException at o.toString().
       */
      public String listToString(List list) {
         if (list != null && list.size() != 0) {
            StringBuffer sb = new StringBuffer();
            sb.append("[");

            for(Object o : list) {
               sb.append(o.toString());
               sb.append(",");
            }

            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            // Closes the list only after the trailing comma is removed, so the text ends in ]
            // rather than ,].
            sb.append("]");
            return sb.toString();
         } else {
            return "[]";
         }
      }

      public void setAttenuationMode(boolean attenuationMode) {
         this.attenuationMode = attenuationMode;
      }

      public void setLightGlobalInfos(List lightGlobalInfos) {
         this.lightGlobalInfos = lightGlobalInfos;
      }

      public void setSystemStatusCheckEnable(boolean systemStatusCheckEnable) {
         this.systemStatusCheckEnable = systemStatusCheckEnable;
      }

      /**
       * Hands the list part to listToString, so a null list prints as [] rather than null.
       */
      public String toString() {
         return "{attenuationMode:"
            + this.attenuationMode
            + ",lightGlobalInfos:"
            + this.listToString(this.lightGlobalInfos)
            + ",systemStatusCheckEnable:"
            + this.systemStatusCheckEnable
            + "}";
      }

      public DataBean() {
      }

      public static class LightGlobalInfosBean implements Serializable {
         public boolean lightGlobalEnable;

         public LightGlobalInfosBean(boolean lightGlobalEnable) {
            this.lightGlobalEnable = lightGlobalEnable;
         }

         public boolean getLightGlobalEnable() {
            return this.lightGlobalEnable;
         }

         public void setLightGlobalEnable(boolean lightGlobalEnable) {
            this.lightGlobalEnable = lightGlobalEnable;
         }

         public String toString() {
            return "{lightGlobalEnable:" + this.lightGlobalEnable + "}";
         }

         public LightGlobalInfosBean() {
         }
      }
   }
}
