/*
 * Holds five values for a paged lookup by site: a site id, a catalog, a search key, a page number
 * and a page size. getUrlEncodedParam and toString print them in the same order in two text
 * layouts.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetNetworkDeviceListBySiteParam implements Serializable {
   public String siteId;
   public String catalog;
   public String searchKey;
   public int pageNum;
   public int pageSize;

   /**
    * Stores the five arguments as given, without checks.
    */
   public GetNetworkDeviceListBySiteParam(String siteId, String catalog, String searchKey, int pageNum, int pageSize) {
      this.siteId = siteId;
      this.catalog = catalog;
      this.searchKey = searchKey;
      this.pageNum = pageNum;
      this.pageSize = pageSize;
   }

   public String getCatalog() {
      return this.catalog;
   }

   public int getPageNum() {
      return this.pageNum;
   }

   public int getPageSize() {
      return this.pageSize;
   }

   public String getSearchKey() {
      return this.searchKey;
   }

   public String getSiteId() {
      return this.siteId;
   }

   /**
    * Emits key=value lines that each end in \n, with no percent-encoding. For example, siteId s1,
    * a null catalog and searchKey, pageNum 1 and pageSize 10 give
    * siteId=s1\ncatalog=null\nsearchKey=null\npageNum=1\npageSize=10\n.
    */
   public String getUrlEncodedParam() {
      return "siteId="
         + this.siteId
         + "\ncatalog="
         + this.catalog
         + "\nsearchKey="
         + this.searchKey
         + "\npageNum="
         + this.pageNum
         + "\npageSize="
         + this.pageSize
         + "\n";
   }

   public void setCatalog(String catalog) {
      this.catalog = catalog;
   }

   public void setPageNum(int pageNum) {
      this.pageNum = pageNum;
   }

   public void setPageSize(int pageSize) {
      this.pageSize = pageSize;
   }

   public void setSearchKey(String searchKey) {
      this.searchKey = searchKey;
   }

   public void setSiteId(String siteId) {
      this.siteId = siteId;
   }

   @Override
   public String toString() {
      return "{siteId:"
         + this.siteId
         + ",catalog:"
         + this.catalog
         + ",searchKey:"
         + this.searchKey
         + ",pageNum:"
         + this.pageNum
         + ",pageSize:"
         + this.pageSize
         + "}";
   }

   /**
    * Leaves the three strings null and both page values at 0 until they are set.
    */
   public GetNetworkDeviceListBySiteParam() {
   }
}
