/*
 * Models the reply to a query for one device channel's cloud storage strategies. A success flag,
 * code and message wrap a DataBean, which names the device and channel and holds a list of
 * StrategiesBean records. All three levels are mutable beans with public fields, getters, setters
 * and a no-argument constructor. Each is Serializable and marked @Keep, which stops code shrinking
 * from removing or renaming it. Their toString methods nest: the outer one embeds data.toString(),
 * which renders the list through listToString, which calls each strategy's toString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetDevCloudStrategyListResp implements Serializable {
   /**
    * 是否成功
    */
   public boolean success;
   /**
    * 错误码
    */
   public String code;
   /**
    * 错误信息
    */
   public String msg;
   /**
    * 返回参数
    */
   public DataBean data;

   public String getCode() {
      return code;
   }

   public DataBean getData() {
      return data;
   }

   public String getMsg() {
      return msg;
   }

   /**
    * success is a primitive, so a reply made with the no-argument constructor reports false until
    * setSuccess runs or a deserializer fills the field.
    */
   public boolean getSuccess() {
      return success;
   }

   public void setCode(String code) {
      this.code = code;
   }

   public void setData(DataBean data) {
      this.data = data;
   }

   public void setMsg(String msg) {
      this.msg = msg;
   }

   public void setSuccess(boolean success) {
      this.success = success;
   }

   @NonNull
   @Override
   public String toString() {
      // String concatenation prints each null field as the word null. A null data gives
      // "data:null" instead of throwing, and a non-null data adds its own nested braces.
      return "{" +
            "success:" + success +
            ",code:" + code +
            ",msg:" + msg +
            ",data:" + data +
            "}";
   }

   @Keep
   public static class DataBean implements Serializable {
      /**
       * 策略列表
       */
      public List<StrategiesBean> strategies;
      /**
       * 设备序列号
       */
      public String deviceId;
      /**
       * 通道号
       */
      public String channelId;

      public String getChannelId() {
         return channelId;
      }

      public String getDeviceId() {
         return deviceId;
      }

      public List<StrategiesBean> getStrategies() {
         return strategies;
      }

      /**
       * Joins the elements' toString results with commas inside brackets. A null or empty list
       * gives "[]". For two strategies rendering as A and B, the buffer grows to "[A,B," and then
       * the trailing comma is cut before "]" is added, giving "[A,B]". The raw List type accepts
       * any element type, but each element must be non-null because toString is called on it
       * directly.
       */
      public String listToString(List list) {
         if (list == null || list.size() == 0) {
            return "[]";
         } else {
            // The empty case has already returned, so the loop adds at least one comma for the
            // delete to remove. Without that guard, an empty list would lose the opening bracket
            // instead.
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

      public void setStrategies(List<StrategiesBean> strategies) {
         this.strategies = strategies;
      }

      @NonNull
      @Override
      public String toString() {
         // strategies goes through listToString, not the list's own toString. The entries are
         // therefore joined without spaces, and a null list prints as [] instead of null.
         return "{" +
               "strategies:" + listToString(strategies) +
               ",deviceId:" + deviceId +
               ",channelId:" + channelId +
               "}";
      }

      @Keep
      public static class StrategiesBean implements Serializable {
         /**
          * The only constructor takes no arguments, so all thirteen fields start as null. Every
          * field, including day counts and start and end times, is kept as a String, and nothing
          * in this class parses or checks those values.
          */
         public StrategiesBean() {
         }

         /**
          * 设备服务ID
          */
         public String deviceCloudId;
         /**
          * 历史录像保存天数
          */
         public String recordSaveDays;
         /**
          * 套餐类型
          */
         public String strategyId;
         /**
          * 是否使用 Y是；N否
          */
         public String useStatus;
         /**
          * 服务状态（正常/过期）
          */
         public String cloudStatus;
         /**
          * 套餐类型名称
          */
         public String cloudType;
         /**
          * 服务开始的时间
          */
         public String startTime;
         /**
          * 服务到期的时间
          */
         public String endTime;
         /**
          * 待生效状态下该策略的有效天数
          */
         public String validDays;
         /**
          * 设备服务关联使用ID
          */
         public String uniqueId;
         /**
          * 策略分类ID
          */
         public String strategyCategoryId;
         /**
          * 策略分类类型 标准ABC
          */
         public String strategyCategoryType;
         /**
          * ext
          */
         public String extParam;

         public String getCloudStatus() {
            return cloudStatus;
         }

         public String getCloudType() {
            return cloudType;
         }

         public String getDeviceCloudId() {
            return deviceCloudId;
         }

         public String getEndTime() {
            return endTime;
         }

         public String getExtParam() {
            return extParam;
         }

         public String getRecordSaveDays() {
            return recordSaveDays;
         }

         public String getStartTime() {
            return startTime;
         }

         public String getStrategyCategoryId() {
            return strategyCategoryId;
         }

         public String getStrategyCategoryType() {
            return strategyCategoryType;
         }

         public String getStrategyId() {
            return strategyId;
         }

         public String getUniqueId() {
            return uniqueId;
         }

         public String getUseStatus() {
            return useStatus;
         }

         public String getValidDays() {
            return validDays;
         }

         public void setCloudStatus(String cloudStatus) {
            this.cloudStatus = cloudStatus;
         }

         public void setCloudType(String cloudType) {
            this.cloudType = cloudType;
         }

         public void setDeviceCloudId(String deviceCloudId) {
            this.deviceCloudId = deviceCloudId;
         }

         public void setEndTime(String endTime) {
            this.endTime = endTime;
         }

         public void setExtParam(String extParam) {
            this.extParam = extParam;
         }

         public void setRecordSaveDays(String recordSaveDays) {
            this.recordSaveDays = recordSaveDays;
         }

         public void setStartTime(String startTime) {
            this.startTime = startTime;
         }

         public void setStrategyCategoryId(String strategyCategoryId) {
            this.strategyCategoryId = strategyCategoryId;
         }

         public void setStrategyCategoryType(String strategyCategoryType) {
            this.strategyCategoryType = strategyCategoryType;
         }

         public void setStrategyId(String strategyId) {
            this.strategyId = strategyId;
         }

         public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
         }

         public void setUseStatus(String useStatus) {
            this.useStatus = useStatus;
         }

         public void setValidDays(String validDays) {
            this.validDays = validDays;
         }

         @NonNull
         @Override
         public String toString() {
            // Lists all thirteen fields in declaration order as name:value pairs. A field that was
            // never set prints as null.
            return "{" +
                  "deviceCloudId:" + deviceCloudId +
                  ",recordSaveDays:" + recordSaveDays +
                  ",strategyId:" + strategyId +
                  ",useStatus:" + useStatus +
                  ",cloudStatus:" + cloudStatus +
                  ",cloudType:" + cloudType +
                  ",startTime:" + startTime +
                  ",endTime:" + endTime +
                  ",validDays:" + validDays +
                  ",uniqueId:" + uniqueId +
                  ",strategyCategoryId:" + strategyCategoryId +
                  ",strategyCategoryType:" + strategyCategoryType +
                  ",extParam:" + extParam +
                  "}";
         }
      }

      /**
       * Stores the caller's list reference, not a copy. Later changes to that list show up through
       * getStrategies and toString.
       */
      public DataBean(List<StrategiesBean> strategies, String deviceId, String channelId) {
         this.strategies = strategies;
         this.deviceId = deviceId;
         this.channelId = channelId;
      }

      public DataBean() {
      }
   }

   /**
    * Arguments go in field order: success, code, msg, data. Each is stored as given, with no check
    * against the success flag.
    */
   public GetDevCloudStrategyListResp(boolean success, String code, String msg, DataBean data) {
      this.success = success;
      this.code = code;
      this.msg = msg;
      this.data = data;
   }

   /**
    * Leaves success false and every reference field null, for a deserializer or the setters to
    * fill.
    */
   public GetDevCloudStrategyListResp() {
   }
}
