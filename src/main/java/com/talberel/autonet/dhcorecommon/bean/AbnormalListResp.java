/*
 * Holds the response to the abnormal-list request: a numeric code, a desc text and a DataBean page
 * of results. The page carries the total page and row counts, the current page, the page size and
 * the rows as a list of strings. The outer toString nests the page's toString, which prints the
 * list through listToString as bracketed, comma-separated items without quotes or spaces.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 异常列表接口
 */
@Keep
public class AbnormalListResp implements Serializable {


    public long code;
    public String desc;
    public DataBean data;

    public AbnormalListResp(long code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public AbnormalListResp() {}

    public static class DataBean implements Serializable {


        /**
         * Page counters are longs, so values beyond int range are held as received.
         */
        public long totalPage;
        public long pageSize;
        public List<String> pageData;
        public long totalRows;
        public long currentPage;

        public DataBean(long totalPage, long pageSize, List<String> pageData, long totalRows, long currentPage) {
            this.totalPage = totalPage;
            this.pageSize = pageSize;
            this.pageData = pageData;
            this.totalRows = totalRows;
            this.currentPage = currentPage;
        }

        public DataBean() {}

        public long getCurrentPage() {
            return currentPage;
        }

        public List<String> getPageData() {
            return pageData;
        }

        public long getPageSize() {
            return pageSize;
        }

        public long getTotalPage() {
            return totalPage;
        }

        public long getTotalRows() {
            return totalRows;
        }

        /**
         * Appends each item's toString and a comma, then deletes the last character to drop the
         * trailing comma. The early return matters: for an empty list the delete would remove the
         * opening bracket and give ] instead of []. Example: items a and b give [a,b]; a null or
         * empty list gives [].
         */
        public String listToString(List<?> list) {
            if(list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for(Object item : list) {
                // Each item's toString is called directly, so every item must be non-null.
                sb.append(item.toString());
                sb.append(",");
            }
            // 去掉末尾多余的逗号
            sb.delete(sb.length()-1,sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setCurrentPage(long currentPage) {
            this.currentPage = currentPage;
        }

        public void setPageData(List<String> pageData) {
            this.pageData = pageData;
        }

        public void setPageSize(long pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalPage(long totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotalRows(long totalRows) {
            this.totalRows = totalRows;
        }

        @Override
        public String toString() {
            // pageData goes through listToString rather than the list's own toString, so the
            // output has no space after each comma.
            return "{" +
                    "totalPage:" + totalPage +
                    ",pageSize:" + pageSize +
                    ",pageData:" + listToString(pageData) +
                    ",totalRows:" + totalRows +
                    ",currentPage:" + currentPage +
                    "}";
        }
    }



    public long getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "{" +
                "code:" + code +
                ",desc:" + desc +
                ",data:" + data +
                "}";
    }
}
