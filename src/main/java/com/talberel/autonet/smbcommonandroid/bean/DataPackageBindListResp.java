/*
 * Models a response envelope (code, msg and success flag) around an optional DataBean, whose
 * pageData list holds one PageDataBean per entry. All three levels are mutable serializable beans,
 * filled through constructors or setters with no checks. Their toString methods chain: the
 * envelope concatenates data, DataBean runs pageData through listToString, and that calls each
 * PageDataBean's toString, giving one nested brace text.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class DataPackageBindListResp implements Serializable {

    /**
     * code is text and is kept apart from the boolean success; nothing here derives one from the
     * other.
     */
    public String code;
    public String msg;
    public boolean success;
    public DataBean data;

    /**
     * Keeps the given DataBean by reference; data may be null, which toString prints as data:null.
     */
    public DataPackageBindListResp(String code, String msg, boolean success, DataBean data) {
        this.code = code;
        this.msg = msg;
        this.success = success;
        this.data = data;
    }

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

    @Override
    public String toString() {
        // Concatenating data calls DataBean.toString when it is present and yields null when it is
        // absent. For example, code 0, msg ok, success true and an empty page list give
        // {code:0,msg:ok,success:true,data:{pageData:[]}}.
        return "{code:" + code + "," + "msg:" + msg + "," + "success:" + success + "," + "data:" + data + "}";
    }

    public DataPackageBindListResp() {
    }

    /**
     * Holds only the pageData list; no count or page index is kept here.
     */
    public static class DataBean implements Serializable {
        public List<PageDataBean> pageData;

        public DataBean(List<PageDataBean> pageData) {
            this.pageData = pageData;
        }

        public List<PageDataBean> getPageData() {
            return pageData;
        }

        /**
         * Null or empty gives []; otherwise the result is each PageDataBean's toString joined by
         * commas, and a null entry throws NullPointerException at s.toString().
         */
        public String listToString(List<?> objList) {
            if (null == objList || objList.size() == 0) return "[]";

            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object s : objList) {
                sb.append(s.toString()).append(",");
            }

            // Drops the comma appended after the last element; the early return guarantees at
            // least one element is present.
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");

            return sb.toString();
        }

        public void setPageData(List<PageDataBean> pageData) {
            this.pageData = pageData;
        }

        @Override
        public String toString() {
            return "{pageData:" + listToString(pageData) + "}";
        }

        public DataBean() {
        }

        /**
         * One entry per row. Quantities and dates are longs, while status and remainingDay are
         * ints, and no field is derived from another here, so remainingDay is not computed from
         * expiryDate.
         */
        public static class PageDataBean implements Serializable {

            public String goodsId;
            public String deviceId;
            public String deviceName;
            public String deviceModel;
            /**
             * Stored independently of unusedQuantity; nothing enforces unusedQuantity <= total.
             */
            public long total;
            public long unusedQuantity;
            /**
             * Both dates are raw longs passed through unchanged and printed as plain decimal
             * numbers.
             */
            public long effectiveDate;
            public long expiryDate;
            /**
             * A numeric status printed as is; its values are not defined in this class.
             */
            public int status;
            public String comboId;
            public int remainingDay;
            public String iccId;

            /**
             * Twelve arguments in field order; longs and ints sit side by side, so swapped numeric
             * arguments still compile.
             */
            public PageDataBean(String goodsId, String deviceId, String deviceName, String deviceModel,
                                long total, long unusedQuantity, long effectiveDate, long expiryDate,
                                int status, String comboId, int remainingDay, String iccId) {
                this.goodsId = goodsId;
                this.deviceId = deviceId;
                this.deviceName = deviceName;
                this.deviceModel = deviceModel;
                this.total = total;
                this.unusedQuantity = unusedQuantity;
                this.effectiveDate = effectiveDate;
                this.expiryDate = expiryDate;
                this.status = status;
                this.comboId = comboId;
                this.remainingDay = remainingDay;
                this.iccId = iccId;
            }

            public String getComboId() {
                return comboId;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public String getDeviceModel() {
                return deviceModel;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public long getEffectiveDate() {
                return effectiveDate;
            }

            public long getExpiryDate() {
                return expiryDate;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getIccId() {
                return iccId;
            }

            public int getRemainingDay() {
                return remainingDay;
            }

            public int getStatus() {
                return status;
            }

            public long getTotal() {
                return total;
            }

            public long getUnusedQuantity() {
                return unusedQuantity;
            }

            public void setComboId(String comboId) {
                this.comboId = comboId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setDeviceModel(String deviceModel) {
                this.deviceModel = deviceModel;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public void setEffectiveDate(long effectiveDate) {
                this.effectiveDate = effectiveDate;
            }

            public void setExpiryDate(long expiryDate) {
                this.expiryDate = expiryDate;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setIccId(String iccId) {
                this.iccId = iccId;
            }

            public void setRemainingDay(int remainingDay) {
                this.remainingDay = remainingDay;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTotal(long total) {
                this.total = total;
            }

            public void setUnusedQuantity(long unusedQuantity) {
                this.unusedQuantity = unusedQuantity;
            }

            @Override
            public String toString() {
                // Prints every field in declaration order, with strings unquoted and null strings
                // shown as null.
                return "{goodsId:" + goodsId + "," + "deviceId:" + deviceId + "," + "deviceName:" + deviceName + "," + "deviceModel:" + deviceModel + "," + "total:" + total + "," + "unusedQuantity:" + unusedQuantity + "," + "effectiveDate:" + effectiveDate + "," + "expiryDate:" + expiryDate + "," + "status:" + status + "," + "comboId:" + comboId + "," + "remainingDay:" + remainingDay + "," + "iccId:" + iccId + "}";
            }

            /**
             * Leaves strings null and numbers zero until setters run.
             */
            public PageDataBean() {
            }
        }
    }
}
