/*
 * Models the reply to an alarm parameter query. A code, success flag and message wrap a DataBean
 * that describes a detection grid by column count, row count and total cells, with its
 * distribution, sensitivity and threshold settings. Both levels are Serializable beans marked
 * @Keep with public fields, so a deserializer can fill them through the no-argument constructors.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class GetDeviceAlarmParamResp implements Serializable {
   /**
    * 错误码
    */
   public String code;
   /**
    * 是否成功
    */
   public boolean success;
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
      // Prints code before success, the order in which this class declares them. A null data
      // prints as data:null.
      return "{" +
            "code:" + code +
            ",success:" + success +
            ",msg:" + msg +
            ",data:" + data +
            "}";
   }

   @Keep
   public static class DataBean implements Serializable {
      /**
       * 检测格子列数
       */
      public int column;
      /**
       * 检测格子总数
       */
      public int stall;
      /**
       * 检测格子行数
       */
      public int row;
      /**
       * 检测格子分布
       */
      public String region;
      /**
       * 检测灵敏度
       */
      public String sensitive;
      /**
       * 占比阈值
       */
      public String threshold;

      public int getColumn() {
         return column;
      }

      public String getRegion() {
         return region;
      }

      public int getRow() {
         return row;
      }

      public String getSensitive() {
         return sensitive;
      }

      public int getStall() {
         return stall;
      }

      public String getThreshold() {
         return threshold;
      }

      public void setColumn(int column) {
         this.column = column;
      }

      public void setRegion(String region) {
         this.region = region;
      }

      public void setRow(int row) {
         this.row = row;
      }

      public void setSensitive(String sensitive) {
         this.sensitive = sensitive;
      }

      public void setStall(int stall) {
         this.stall = stall;
      }

      public void setThreshold(String threshold) {
         this.threshold = threshold;
      }

      @NonNull
      @Override
      public String toString() {
         // The three counts print as plain numbers. region, sensitive and threshold print exactly
         // as received, because this class never parses them.
         return "{" +
               "column:" + column +
               ",stall:" + stall +
               ",row:" + row +
               ",region:" + region +
               ",sensitive:" + sensitive +
               ",threshold:" + threshold +
               "}";
      }

      /**
       * The argument order is column, stall, row, so callers must not assume row comes before
       * column. The three counts are stored independently, and nothing here derives the total from
       * the row and column counts.
       */
      public DataBean(int column, int stall, int row, String region, String sensitive, String threshold) {
         this.column = column;
         this.stall = stall;
         this.row = row;
         this.region = region;
         this.sensitive = sensitive;
         this.threshold = threshold;
      }

      /**
       * Leaves column, stall and row at 0 and the three strings null. Until it is filled, a grid
       * from this constructor reports zero cells.
       */
      public DataBean() {
      }
   }

   /**
    * Arguments follow declaration order, with code first and success second.
    */
   public GetDeviceAlarmParamResp(String code, boolean success, String msg, DataBean data) {
      this.code = code;
      this.success = success;
      this.msg = msg;
      this.data = data;
   }

   public GetDeviceAlarmParamResp() {
   }
}
