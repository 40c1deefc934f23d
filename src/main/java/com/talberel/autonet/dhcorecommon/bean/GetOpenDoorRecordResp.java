/*
 * Holds one page of open-door records as public fields in three nested levels. The outer object
 * carries code and desc beside a DataBean, the DataBean carries paging values and a list of
 * _DataBean entries, and each _DataBean is one record of device, card and time strings. Beyond
 * getters and setters, the only logic is text output: the outer toString concatenates the
 * DataBean's toString, which renders its list through listToString, which calls each entry's
 * toString. Each nested type implements Serializable as well, which Java serialization of the
 * outer object needs because its fields hold them.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetOpenDoorRecordResp
        implements Serializable
{
    public String code;
    public DataBean data;
    public String desc;


    /**
     * Parameters run code, desc, data while the fields are declared code, data, desc, so
     * positional callers must follow this constructor order.
     */
    public GetOpenDoorRecordResp(String code, String desc, DataBean data)
    {
        this.code = code;
        this.desc = desc;

        this.data = data;
    }

    public String getCode()
    {
        return code;
    }

    public DataBean getData()
    {
        return data;
    }

    public String getDesc()
    {
        return desc;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setData(DataBean data)
    {
        this.data = data;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "{code:" + this.code + "," + "desc:" + this.desc + "," + "data:" + this.data + "}";
    }

    /**
     * Leaves code, data and desc null, and toString then prints "null" for each.
     */
    public GetOpenDoorRecordResp() {
        super();
    }

    /**
     * Paging wrapper: pageNum, pageSize and totalPages are kept as strings as received, while
     * total is a boxed Long that can be null and then prints as "null".
     */
    public static class DataBean implements Serializable {
        public List<_DataBean> data;
        public String pageNum;
        public String pageSize;
        public String totalPages;
        public Long total;

        /**
         * The raw List parameter is stored as given, without a copy or an element type check, so
         * whatever the caller passes is what get_Data later returns.
         */
        public DataBean(String pageNum, String pageSize, String totalPages, Long total, List data) {

            this.pageNum = pageNum;
            this.pageSize = pageSize;
            this.totalPages = totalPages;
            this.total = total;

            this.data = data;
        }

        public String getPageNum() {
            return this.pageNum;
        }

        public String getPageSize() {
            return this.pageSize;
        }

        public Long getTotal() {
            return this.total;
        }

        public String getTotalPages() {
            return this.totalPages;
        }

        public List<_DataBean> get_Data() {
            return this.data;
        }

        /**
         * Renders the list as bracketed, comma-joined toString values: for two entries A and B the
         * buffer grows to "[A,B," and deleting its last character before appending "]" yields
         * "[A,B]". A null or empty list takes the early branch and returns "[]", which also keeps
         * the delete from removing the opening bracket of an otherwise empty buffer.
         */
        public String listToString(List list) {
            StringBuffer result;
            if (list != null && list.size() != 0) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("[");
                for (Object item : list) {
                    buffer.append(item.toString());
                    buffer.append(",");
                }
                // drop the trailing separator
                result = buffer.delete(buffer.length() - 1, buffer.length());
                result.append("]");
                return result.toString();
            }

            return "[]";
        }

        public void setPageNum(String pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotal(Long total) {
            this.total = total;
        }

        public void setTotalPages(String totalPages) {
            this.totalPages = totalPages;
        }

        public void set_Data(List data) {
            this.data = data;
        }

        @Override
        public String toString() {
            // Fields print in constructor order, pageNum first, with the record list last and
            // rendered through listToString.
            return "{pageNum:" + this.pageNum + "," + "pageSize:" + this.pageSize + "," + "totalPages:" + this.totalPages + "," + "total:" + this.total + "," + "data:" + this.listToString(this.data) + "}";
        }

        public DataBean() {
            super();
        }


        /**
         * One open-door record in which every field is a string, recordTime and utcTime included,
         * so no time parsing or conversion happens in this class.
         */
        public static class _DataBean implements Serializable {
            public String cardNo;
            public String cardType;
            public String deviceId;
            public String openType;
            public String recordId;
            public String recordTime;
            public String status;
            public String utcTime;

            /**
             * Constructor order recordId, deviceId, status, openType, recordTime, utcTime,
             * cardType, cardNo differs from the field declaration order, and toString prints in
             * this constructor order.
             */
            public _DataBean(String recordId, String deviceId, String status, String openType, String recordTime, String utcTime, String cardType, String cardNo) {

                this.recordId = recordId;
                this.deviceId = deviceId;
                this.status = status;
                this.openType = openType;
                this.recordTime = recordTime;
                this.utcTime = utcTime;
                this.cardType = cardType;
                this.cardNo = cardNo;
            }

            public String getCardNo() {
                return this.cardNo;
            }

            public String getCardType() {
                return this.cardType;
            }

            public String getDeviceId() {
                return this.deviceId;
            }

            public String getOpenType() {
                return this.openType;
            }

            public String getRecordId() {
                return this.recordId;
            }

            public String getRecordTime() {
                return this.recordTime;
            }

            public String getStatus() {
                return this.status;
            }

            public String getUtcTime() {
                return this.utcTime;
            }

            public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
            }

            public void setCardType(String cardType) {
                this.cardType = cardType;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setOpenType(String openType) {
                this.openType = openType;
            }

            public void setRecordId(String recordId) {
                this.recordId = recordId;
            }

            public void setRecordTime(String recordTime) {
                this.recordTime = recordTime;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setUtcTime(String utcTime) {
                this.utcTime = utcTime;
            }

            @Override
            public String toString() {
                return "{recordId:" + this.recordId + "," + "deviceId:" + this.deviceId + "," + "status:" + this.status + "," + "openType:" + this.openType + "," + "recordTime:" + this.recordTime + "," + "utcTime:" + this.utcTime + "," + "cardType:" + this.cardType + "," + "cardNo:" + this.cardNo + "}";
            }

            /**
             * Leaves all eight fields null until the setters fill them.
             */
            public _DataBean() {
                super();
            }

        }

    }
}
