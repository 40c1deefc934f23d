/*
 * Carries a status reply whose DataBean holds one page of results: the current page index, the
 * total page count and a list of PageDataBean entries. Each entry has a channel id, a record id,
 * an int encryption mode, a type, a file length kept as a string, and begin and end times stored
 * both as long values and as strings. toString descends through the three levels, and listToString
 * turns the entry list into bracketed text. Nothing checks that currentPage lies within totalPage.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetLocalRecordsResp implements Serializable {
   public String code;
   public DataBean data;
   public String errMsg;
   public boolean success;

   /**
    * Stores the four values as given, and a null data makes toString print data:null.
    */
   public GetLocalRecordsResp(String code, DataBean data, String errMsg, boolean success) {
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

   public String toString() {
      return "{code:" + this.code + ",data:" + this.data + ",errMsg:" + this.errMsg + ",success:" + this.success + "}";
   }

   public GetLocalRecordsResp() {
   }

   /**
    * currentPage and totalPage are plain int values with no range check, so an instance built
    * empty reports page 0 of 0.
    */
   public static class DataBean implements Serializable {
      public int currentPage;
      public int totalPage;
      public List<DataBean.PageDataBean> pageData;

      /**
       * Accepts a raw List and keeps the caller's list object itself. The element type is not
       * checked at compile time, and later changes to that list show through getPageData.
       */
      public DataBean(int currentPage, int totalPage, List pageData) {
         this.currentPage = currentPage;
         this.totalPage = totalPage;
         this.pageData = pageData;
      }

      public int getCurrentPage() {
         return this.currentPage;
      }

      public List<DataBean.PageDataBean> getPageData() {
         return this.pageData;
      }

      public int getTotalPage() {
         return this.totalPage;
      }

      /**
       * Returns [] for a null or empty list. Otherwise it appends each element's toString and a
       * comma, then removes the last comma, e.g. entries p1 and p2 become [p1,p2]. A null element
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
            // Runs after the trailing comma is removed, and the non-empty check guarantees that
            // comma exists.
            sb.append("]");
            return sb.toString();
         } else {
            return "[]";
         }
      }

      public void setCurrentPage(int currentPage) {
         this.currentPage = currentPage;
      }

      public void setPageData(List pageData) {
         this.pageData = pageData;
      }

      public void setTotalPage(int totalPage) {
         this.totalPage = totalPage;
      }

      /**
       * Uses listToString for the entries, so a null pageData prints as [] rather than null.
       */
      public String toString() {
         return "{currentPage:" + this.currentPage + ",totalPage:" + this.totalPage + ",pageData:" + this.listToString(this.pageData) + "}";
      }

      public DataBean() {
      }

      /**
       * Times appear twice, as longs and as strings, and each setter updates only its own field,
       * so the two forms stay in step only if the caller sets both. fileLength is held as text,
       * not as a number.
       */
      public static class PageDataBean implements Serializable {
         public String channelId;
         public String recordId;
         public int encryptMode;
         public String type;
         public String fileLength;
         public long beginTime;
         public long endTime;
         public String beginTimeStr;
         public String endTimeStr;

         public PageDataBean(
            String channelId, String recordId, int encryptMode, String type, String fileLength, long beginTime, long endTime, String beginTimeStr, String endTimeStr
         ) {
            this.channelId = channelId;
            this.recordId = recordId;
            this.encryptMode = encryptMode;
            this.type = type;
            this.fileLength = fileLength;
            this.beginTime = beginTime;
            this.endTime = endTime;
            this.beginTimeStr = beginTimeStr;
            this.endTimeStr = endTimeStr;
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

         public int getEncryptMode() {
            return this.encryptMode;
         }

         public long getEndTime() {
            return this.endTime;
         }

         public String getEndTimeStr() {
            return this.endTimeStr;
         }

         public String getFileLength() {
            return this.fileLength;
         }

         public String getRecordId() {
            return this.recordId;
         }

         public String getType() {
            return this.type;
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

         public void setEncryptMode(int encryptMode) {
            this.encryptMode = encryptMode;
         }

         public void setEndTime(long endTime) {
            this.endTime = endTime;
         }

         public void setEndTimeStr(String endTimeStr) {
            this.endTimeStr = endTimeStr;
         }

         public void setFileLength(String fileLength) {
            this.fileLength = fileLength;
         }

         public void setRecordId(String recordId) {
            this.recordId = recordId;
         }

         public void setType(String type) {
            this.type = type;
         }

         public String toString() {
            return "{channelId:"
               + this.channelId
               + ",recordId:"
               + this.recordId
               + ",encryptMode:"
               + this.encryptMode
               + ",type:"
               + this.type
               + ",fileLength:"
               + this.fileLength
               + ",beginTime:"
               + this.beginTime
               + ",endTime:"
               + this.endTime
               + ",beginTimeStr:"
               + this.beginTimeStr
               + ",endTimeStr:"
               + this.endTimeStr
               + "}";
         }

         /**
          * Leaves the strings null and encryptMode and both times at 0.
          */
         public PageDataBean() {
         }
      }
   }
}
