/*
 * Models a paged result of appeal records: a top-level long code and string desc, plus a DataBean
 * holding paging counters as strings and a list of PageDataBean rows with id, serialNo,
 * devicePicUrl, updateTime and status. The beans only store and return values and do no paging
 * arithmetic, so currentPage, totalPage and totalRows are taken as given. toString nests downward:
 * the outer bean prints DataBean.toString(), which prints each row through listToString. All three
 * classes implement Serializable, so a non-null pageData must be a serializable List for the outer
 * bean to serialize.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 申诉记录接口
 */
@Keep
public class AppealDeviceUnbindHistoryResp implements Serializable {

    /**
     * code
     */
    public long code;

    /**
     * desc
     */
    public String desc;

    /**
     * data
     */
    public DataBean data;

    /**
     * 构造方法
     * @param code  code
     * @param desc  desc
     * @param data  data
     */
    public AppealDeviceUnbindHistoryResp(long code, String desc, DataBean data) {
        // Stores the three values directly; because code is a long, the no-arg constructor leaves
        // it at 0 while desc and data stay null.
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    /**
     * @return code
     */
    public long getCode() {
        return this.code;
    }

    /**
     * @return data
     */
    public DataBean getData() {
        // Returns the nested bean directly; it is null when the no-arg constructor was used and no
        // data was set.
        return this.data;
    }

    /**
     * @return desc
     */
    public String getDesc() {
        return this.desc;
    }

    /**
     * @param code 要设置的 code
     */
    public void setCode(long code) {
        this.code = code;
    }

    /**
     * @param data 要设置的 data
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * @param desc 要设置的 desc
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * @return String
     */
    @Override
    public String toString() {
        // data is printed through DataBean.toString(), so the whole tree of paging fields and rows
        // appears nested in one line.
        return "{"
                + "code:" + code
                + ",desc:" + desc
                + ",data:" + data
                + "}";
    }

    /**
     * 构造方法
     */
    public AppealDeviceUnbindHistoryResp() {
    }

    /**
     * Databean
     */
    public static class DataBean implements Serializable {

        /**
         * currentPage
         */
        public String currentPage;

        /**
         * totalPage
         */
        public String totalPage;

        /**
         * pageSize
         */
        public String pageSize;

        /**
         * totalRows
         */
        public String totalRows;

        /**
         * pageData
         */
        public List<PageDataBean> pageData;

        /**
         * 构造方法
         * @param currentPage  currentPage
         * @param totalPage  totalPage
         * @param pageSize  pageSize
         * @param totalRows  totalRows
         * @param pageData  pageData
         */
        public DataBean(String currentPage, String totalPage, String pageSize, String totalRows, List pageData) {
            // pageData is taken as a raw List and assigned without a check, so the compiler does
            // not verify that its elements are PageDataBean; the caller's reference is kept, not
            // copied.
            this.currentPage = currentPage;
            this.totalPage = totalPage;
            this.pageSize = pageSize;
            this.totalRows = totalRows;
            this.pageData = pageData;
        }

        /**
         * @return currentPage
         */
        public String getCurrentPage() {
            return this.currentPage;
        }

        /**
         * @return pageData
         */
        public List<PageDataBean> getPageData() {
            // Returns the stored list itself, so changes made through it show up in this bean and
            // in its toString.
            return this.pageData;
        }

        /**
         * @return pageSize
         */
        public String getPageSize() {
            return this.pageSize;
        }

        /**
         * @return totalPage
         */
        public String getTotalPage() {
            return this.totalPage;
        }

        /**
         * @return totalRows
         */
        public String getTotalRows() {
            return this.totalRows;
        }

        /**
         * listToString
         * @param list  list
         * @return String
         */
        public String listToString(List list) {
            // A null or empty list prints as [] without touching the buffer, which also keeps the
            // later delete from removing the opening bracket.
            if (list == null || list.size() == 0) {
                return "[]";
            }
            // The method reads only its argument, not this bean's fields, so it can print any list
            // handed to it.
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object listItem : list) {
                // Each element must be non-null, because toString is called on it directly.
                sb.append(listItem.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            // With two rows printing {a} and {b}, the buffer grows to [{a},{b}, the trailing comma
            // is dropped, and this bracket closes it as [{a},{b}].
            sb.append("]");
            return sb.toString();
        }

        /**
         * @param currentPage 要设置的 currentPage
         */
        public void setCurrentPage(String currentPage) {
            this.currentPage = currentPage;
        }

        /**
         * @param pageData 要设置的 pageData
         */
        public void setPageData(List pageData) {
            // Like the constructor, this takes a raw List and keeps the caller's reference.
            this.pageData = pageData;
        }

        /**
         * @param pageSize 要设置的 pageSize
         */
        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * @param totalPage 要设置的 totalPage
         */
        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * @param totalRows 要设置的 totalRows
         */
        public void setTotalRows(String totalRows) {
            this.totalRows = totalRows;
        }

        /**
         * @return String
         */
        @Override
        public String toString() {
            // Scalar fields print through string concatenation, so nulls appear as null; pageData
            // goes through listToString rather than the list's own toString, so entries are
            // separated by a bare comma and a null list shows as [].
            return "{"
                    + "currentPage:" + currentPage
                    + ",totalPage:" + totalPage
                    + ",pageSize:" + pageSize
                    + ",totalRows:" + totalRows
                    + ",pageData:" + listToString(pageData)
                    + "}";
        }

        /**
         * 构造方法
         */
        public DataBean() {
        }

        /**
         * PageData
         */
        public static class PageDataBean implements Serializable {

            /**
             * id
             */
            public String id;

            /**
             * serialNo
             */
            public String serialNo;

            /**
             * devicePicUrl
             */
            public String devicePicUrl;

            /**
             * updateTime
             */
            public String updateTime;

            /**
             * status
             */
            public String status;

            /**
             * 构造方法
             * @param id  id
             * @param serialNo  serialNo
             * @param devicePicUrl  devicePicUrl
             * @param updateTime  updateTime
             * @param status  status
             */
            public PageDataBean(String id, String serialNo, String devicePicUrl, String updateTime, String status) {
                // All five row fields are strings stored as given; updateTime and status are not
                // parsed or checked here.
                this.id = id;
                this.serialNo = serialNo;
                this.devicePicUrl = devicePicUrl;
                this.updateTime = updateTime;
                this.status = status;
            }

            /**
             * @return devicePicUrl
             */
            public String getDevicePicUrl() {
                return this.devicePicUrl;
            }

            /**
             * @return id
             */
            public String getId() {
                return this.id;
            }

            /**
             * @return serialNo
             */
            public String getSerialNo() {
                return this.serialNo;
            }

            /**
             * @return status
             */
            public String getStatus() {
                return this.status;
            }

            /**
             * @return updateTime
             */
            public String getUpdateTime() {
                return this.updateTime;
            }

            /**
             * @param devicePicUrl 要设置的 devicePicUrl
             */
            public void setDevicePicUrl(String devicePicUrl) {
                this.devicePicUrl = devicePicUrl;
            }

            /**
             * @param id 要设置的 id
             */
            public void setId(String id) {
                this.id = id;
            }

            /**
             * @param serialNo 要设置的 serialNo
             */
            public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
            }

            /**
             * @param status 要设置的 status
             */
            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * @param updateTime 要设置的 updateTime
             */
            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * @return String
             */
            @Override
            public String toString() {
                // Prints the five fields in declaration order inside braces; this is the text each
                // row contributes to DataBean.listToString.
                return "{"
                        + "id:" + id
                        + ",serialNo:" + serialNo
                        + ",devicePicUrl:" + devicePicUrl
                        + ",updateTime:" + updateTime
                        + ",status:" + status
                        + "}";
            }

            /**
             * 构造方法
             */
            public PageDataBean() {
            }

        }

    }

}
