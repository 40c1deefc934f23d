/*
 * Response for a device permission query: the envelope holds code, success, errMsg and a list of
 * DataBean entries, each linking a deviceId to two permission views. DevicePermissionVOBean keeps
 * its share times as Strings and holds PermissionTypeListBean entries, while
 * SiteSharePermissionVOBean keeps millisecond longs and holds SiteOptPermissionsBean entries.
 * Printing walks the tree top-down: each toString appends its scalars and hands its list to its
 * own copy of listToString, which calls toString on every element. Each nested class is static, so
 * it can be built without an outer instance.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetDeviceOperatePermissionResp implements Serializable {
    public String code;

    public boolean success;

    public String errMsg;

    /**
     * A list rather than the single data object used by the other envelopes here; a null or empty
     * list prints as [].
     */
    public List<DataBean> data;

    /**
     * Arguments run code, success, errMsg, data, a different order from the message list and
     * camera status envelopes, so positional calls cannot be copied between them.
     */
    public GetDeviceOperatePermissionResp(String code, boolean success, String errMsg, List data) {
        this.code = code;
        this.success = success;
        this.errMsg = errMsg;
        this.data = data;
    }

    public GetDeviceOperatePermissionResp() {
    }

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public boolean getSuccess() {
        return success;
    }

    /**
     * Adds each element's toString plus a comma, then trims the last comma: two items x and y give
     * [x,y]. The empty guard keeps the trim from removing the opening bracket, and every element
     * must be non-null.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) return "[]";
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object item : list) {
            sb.append(item.toString() + ",");
        }
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    public void setCode(String value) {
        this.code = value;
    }

    /**
     * The raw List is stored unchecked, so wrongly typed elements only fail when read as DataBean.
     */
    public void setData(List value) {
        this.data = value;
    }

    public void setErrMsg(String value) {
        this.errMsg = value;
    }

    public void setSuccess(boolean value) {
        this.success = value;
    }

    @Override
    public String toString() {
        String disStr = "";
        disStr += ("{code:" + code);
        disStr += ",success:" + success;
        disStr += ",errMsg:" + errMsg;
        // Uses listToString so a null list prints [] rather than null.
        disStr += ",data:" + listToString(data);
        disStr += "}";
        return disStr;
    }

    /**
     * One entry per device; either permission view may be left null, and toString then prints null
     * in its place.
     */
    public static class DataBean implements Serializable {

        public String deviceId;
        /**
         * The two views are independent references, and nothing here keeps them consistent with
         * each other or with deviceId.
         */
        public DevicePermissionVOBean devicePermissionVO;
        public SiteSharePermissionVOBean siteSharePermissionVO;

        public DataBean(String deviceId, DevicePermissionVOBean devicePermissionVO, SiteSharePermissionVOBean siteSharePermissionVO) {
            this.deviceId = deviceId;
            this.devicePermissionVO = devicePermissionVO;
            this.siteSharePermissionVO = siteSharePermissionVO;
        }

        public DataBean() {
        }

        public String getDeviceId() {
            return deviceId;
        }

        public DevicePermissionVOBean getDevicePermissionVO() {
            return devicePermissionVO;
        }

        public SiteSharePermissionVOBean getSiteSharePermissionVO() {
            return siteSharePermissionVO;
        }

        public void setDeviceId(String value) {
            this.deviceId = value;
        }

        public void setDevicePermissionVO(DevicePermissionVOBean value) {
            this.devicePermissionVO = value;
        }

        public void setSiteSharePermissionVO(SiteSharePermissionVOBean value) {
            this.siteSharePermissionVO = value;
        }

        @Override
        public String toString() {
            String disStr = "";
            disStr += ("{deviceId:" + deviceId);
            disStr += ",devicePermissionVO:" + devicePermissionVO;
            disStr += ",siteSharePermissionVO:" + siteSharePermissionVO;
            disStr += "}";
            return disStr;
        }
    }

    /**
     * Here shareStartTime and shareEndTime are Strings, while SiteSharePermissionVOBean holds
     * millisecond longs under the same names, so moving a value from one class to the other needs
     * an explicit conversion.
     */
    public static class DevicePermissionVOBean implements Serializable {
        public String shareStartTime;

        public String shareEndTime;

        /**
         * sharePeriod and isRecover are plain ints; any value is accepted, and both read 0 after
         * the no-argument constructor.
         */
        public int sharePeriod;
        public String deviceAuthType;
        public List<PermissionTypeListBean> permissionTypeList;

        public int isRecover;

        /**
         * Parameters follow the field order; the two leading Strings can be swapped without a
         * compile error.
         */
        public DevicePermissionVOBean(String shareStartTime, String shareEndTime, int sharePeriod, String deviceAuthType, List permissionTypeList, int isRecover) {
            this.shareStartTime = shareStartTime;
            this.shareEndTime = shareEndTime;
            this.sharePeriod = sharePeriod;
            this.deviceAuthType = deviceAuthType;
            this.permissionTypeList = permissionTypeList;
            this.isRecover = isRecover;
        }

        public DevicePermissionVOBean() {
        }

        public String getDeviceAuthType() {
            return deviceAuthType;
        }

        public int getIsRecover() {
            return isRecover;
        }

        public List<PermissionTypeListBean> getPermissionTypeList() {
            return permissionTypeList;
        }

        public String getShareEndTime() {
            return shareEndTime;
        }

        public int getSharePeriod() {
            return sharePeriod;
        }

        public String getShareStartTime() {
            return shareStartTime;
        }

        /**
         * Each class in this response carries its own copy of this method, so a change to the list
         * format has to be repeated in every copy to keep the printed output uniform.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) return "[]";
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object item : list) {
                sb.append(item.toString() + ",");
            }
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setDeviceAuthType(String value) {
            this.deviceAuthType = value;
        }

        public void setIsRecover(int value) {
            this.isRecover = value;
        }

        public void setPermissionTypeList(List value) {
            this.permissionTypeList = value;
        }

        public void setShareEndTime(String value) {
            this.shareEndTime = value;
        }

        public void setSharePeriod(int value) {
            this.sharePeriod = value;
        }

        public void setShareStartTime(String value) {
            this.shareStartTime = value;
        }

        @Override
        public String toString() {
            String disStr = "";
            disStr += ("{shareStartTime:" + shareStartTime);
            disStr += ",shareEndTime:" + shareEndTime;
            disStr += ",sharePeriod:" + sharePeriod;
            disStr += ",deviceAuthType:" + deviceAuthType;
            // Passed through listToString, so a missing list prints as [] and not null.
            disStr += ",permissionTypeList:" + listToString(permissionTypeList);
            disStr += ",isRecover:" + isRecover;
            disStr += "}";
            return disStr;
        }

        /**
         * Holds one permission type with two int durations, permissionTime and remainTime; no unit
         * is fixed here and nothing relates one to the other.
         */
        public static class PermissionTypeListBean implements Serializable {

            public String permissionType;
            public int permissionTime;
            public int remainTime;

            /**
             * The two trailing ints are adjacent and swap silently if misordered.
             */
            public PermissionTypeListBean(String permissionType, int permissionTime, int remainTime) {
                this.permissionType = permissionType;
                this.permissionTime = permissionTime;
                this.remainTime = remainTime;
            }

            public PermissionTypeListBean() {
            }

            public int getPermissionTime() {
                return permissionTime;
            }

            public String getPermissionType() {
                return permissionType;
            }

            public int getRemainTime() {
                return remainTime;
            }

            public void setPermissionTime(int value) {
                this.permissionTime = value;
            }

            public void setPermissionType(String value) {
                this.permissionType = value;
            }

            public void setRemainTime(int value) {
                this.remainTime = value;
            }

            @Override
            public String toString() {
                String disStr = "";
                disStr += ("{permissionType:" + permissionType);
                disStr += ",permissionTime:" + permissionTime;
                disStr += ",remainTime:" + remainTime;
                disStr += "}";
                return disStr;
            }
        }
    }

    /**
     * Time fields here are primitive longs, so an unset start or end reads 0 rather than null.
     */
    public static class SiteSharePermissionVOBean implements Serializable {
        /***毫秒时间戳;
         * */
        public long shareStartTime;
        /***毫秒时间戳;
         * */
        public long shareEndTime;

        /**
         * Any int is accepted; nothing derives it from the start and end times.
         */
        public int sharePeriod;

        public List<SiteOptPermissionsBean> siteOptPermissions;

        /**
         * The two leading longs can be swapped without a compile error.
         */
        public SiteSharePermissionVOBean(long shareStartTime, long shareEndTime, int sharePeriod, List siteOptPermissions) {
            this.shareStartTime = shareStartTime;
            this.shareEndTime = shareEndTime;
            this.sharePeriod = sharePeriod;
            this.siteOptPermissions = siteOptPermissions;
        }

        public SiteSharePermissionVOBean() {
        }

        public long getShareEndTime() {
            return shareEndTime;
        }

        public int getSharePeriod() {
            return sharePeriod;
        }

        public long getShareStartTime() {
            return shareStartTime;
        }

        public List<SiteOptPermissionsBean> getSiteOptPermissions() {
            return siteOptPermissions;
        }

        /**
         * Same join-and-trim logic as the other copies: null or empty gives [], and one item z
         * gives [z].
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) return "[]";
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object item : list) {
                sb.append(item.toString() + ",");
            }
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setShareEndTime(long value) {
            this.shareEndTime = value;
        }

        public void setSharePeriod(int value) {
            this.sharePeriod = value;
        }

        public void setShareStartTime(long value) {
            this.shareStartTime = value;
        }

        public void setSiteOptPermissions(List value) {
            this.siteOptPermissions = value;
        }

        @Override
        public String toString() {
            String disStr = "";
            disStr += ("{shareStartTime:" + shareStartTime);
            disStr += ",shareEndTime:" + shareEndTime;
            disStr += ",sharePeriod:" + sharePeriod;
            // siteOptPermissions goes through listToString, so its entries print inline with bare
            // commas.
            disStr += ",siteOptPermissions:" + listToString(siteOptPermissions);
            disStr += "}";
            return disStr;
        }

        /**
         * Describes one permitted operation with a start and end time and two ints, duration and
         * remainTime; none of them is computed from the others here, so duration is not derived
         * from endTime minus startTime.
         */
        public static class SiteOptPermissionsBean implements Serializable {

            public int duration;

            public String permissionType;
            /***毫秒时间戳;
             * */
            public long startTime;
            /***毫秒时间戳;
             * */
            public long endTime;

            public int remainTime;

            /**
             * The two longs, startTime and endTime, sit side by side and swap silently if
             * misordered.
             */
            public SiteOptPermissionsBean(int duration, String permissionType, long startTime, long endTime, int remainTime) {
                this.duration = duration;
                this.permissionType = permissionType;
                this.startTime = startTime;
                this.endTime = endTime;
                this.remainTime = remainTime;
            }

            public SiteOptPermissionsBean() {
            }

            public int getDuration() {
                return duration;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getPermissionType() {
                return permissionType;
            }

            public int getRemainTime() {
                return remainTime;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setDuration(int value) {
                this.duration = value;
            }

            public void setEndTime(long value) {
                this.endTime = value;
            }

            public void setPermissionType(String value) {
                this.permissionType = value;
            }

            public void setRemainTime(int value) {
                this.remainTime = value;
            }

            public void setStartTime(long value) {
                this.startTime = value;
            }

            @Override
            public String toString() {
                // Longs are printed as raw numbers, with no conversion to dates.
                String disStr = "";
                disStr += ("{duration:" + duration);
                disStr += ",permissionType:" + permissionType;
                disStr += ",startTime:" + startTime;
                disStr += ",endTime:" + endTime;
                disStr += ",remainTime:" + remainTime;
                disStr += "}";
                return disStr;
            }
        }
    }
}
