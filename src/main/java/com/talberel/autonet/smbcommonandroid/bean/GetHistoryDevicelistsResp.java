/*
 * Holds a response of a string code, a success flag and a list of device records. Each record is a
 * DataBean of twelve fields that mixes ints, strings and a list of channel strings. Both levels
 * expose public fields with getters and setters, and each has a no-argument constructor next to
 * the all-fields one. The response's toString prints the code and flag, then hands the record list
 * to listToString. That calls each record's own toString, which uses its own listToString for the
 * channel list, so the whole tree comes out on one line.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetHistoryDevicelistsResp implements Serializable {
    public String code;

    public boolean success;

    public List<DataBean> data;

    /**
     * data is a raw List, so elements are not checked to be DataBean when stored; a wrong element
     * only fails when it is read as a DataBean.
     */
    public GetHistoryDevicelistsResp(String code, boolean success, List data) {
        this.code = code;
        this.success = success;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public boolean getSuccess() {
        return success;
    }

    /**
     * Follows the same joining rule as the nested listToString: "[]" for null or empty, otherwise
     * elements joined by commas with no space. Each element must be non-null, because
     * elem.toString() is called on it.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer __result = new StringBuffer();
        __result.append("[");
        for (Object elem : list) {
            __result.append(elem.toString());
            __result.append(",");
        }
        // drop the trailing separator
        __result.delete(__result.length() - 1, __result.length());
        __result.append("]");
        return __result.toString();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * The data list is printed through listToString, so a null list and an empty one both show as
     * data:[]. Other fields print unquoted, and a null code prints as null.
     */
    @Override
    public String toString() {
        StringBuilder __sb = new StringBuilder();
        __sb.append("{");
        __sb.append("code:");
        __sb.append(this.code);
        __sb.append(",");
        __sb.append("success:");
        __sb.append(this.success);
        __sb.append(",");
        __sb.append("data:");
        __sb.append(this.listToString(this.data));
        __sb.append("}");
        return __sb.toString();
    }

    public GetHistoryDevicelistsResp() {
    }

    /**
     * One device record. With the no-argument constructor the int fields id, devType and
     * devSubType start at 0, while the string and list fields start as null.
     */
    public static class DataBean implements Serializable {
        public int id;

        public String deviceId;

        public List<String> channels;

        public String deviceName;

        public String deviceImageUrl;

        public String sourceType;

        public String ability;

        public int devType;

        public int devSubType;

        public String deviceModel;

        public String hwId;

        public String playInfo;

        /**
         * Arguments map to fields in declaration order; channels is a raw List, so its elements
         * are not checked to be strings here.
         */
        public DataBean(int id, String deviceId, List channels, String deviceName, String deviceImageUrl, String sourceType, String ability, int devType, int devSubType, String deviceModel, String hwId, String playInfo) {
            this.id = id;
            this.deviceId = deviceId;
            this.channels = channels;
            this.deviceName = deviceName;
            this.deviceImageUrl = deviceImageUrl;
            this.sourceType = sourceType;
            this.ability = ability;
            this.devType = devType;
            this.devSubType = devSubType;
            this.deviceModel = deviceModel;
            this.hwId = hwId;
            this.playInfo = playInfo;
        }

        public String getAbility() {
            return ability;
        }

        public List<String> getChannels() {
            return channels;
        }

        public int getDevSubType() {
            return devSubType;
        }

        public int getDevType() {
            return devType;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceImageUrl() {
            return deviceImageUrl;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getHwId() {
            return hwId;
        }

        public int getId() {
            return id;
        }

        public String getPlayInfo() {
            return playInfo;
        }

        public String getSourceType() {
            return sourceType;
        }

        /**
         * For channels ["1","2"] the loop leaves "[1,2," and the delete trims it to "[1,2]". The
         * early return for null or empty input keeps that delete from cutting the opening bracket.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer __result = new StringBuffer();
            __result.append("[");
            for (Object elem : list) {
                __result.append(elem.toString());
                __result.append(",");
            }
            // drop the trailing separator
            __result.delete(__result.length() - 1, __result.length());
            __result.append("]");
            return __result.toString();
        }

        public void setAbility(String ability) {
            this.ability = ability;
        }

        public void setChannels(List channels) {
            this.channels = channels;
        }

        public void setDevSubType(int devSubType) {
            this.devSubType = devSubType;
        }

        public void setDevType(int devType) {
            this.devType = devType;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceImageUrl(String deviceImageUrl) {
            this.deviceImageUrl = deviceImageUrl;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setHwId(String hwId) {
            this.hwId = hwId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPlayInfo(String playInfo) {
            this.playInfo = playInfo;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        /**
         * Prints all twelve fields in declaration order, with ints as decimal numbers. Channels go
         * through listToString, so null and empty both print as [].
         */
        @Override
        public String toString() {
            StringBuilder __sb = new StringBuilder();
            __sb.append("{");
            __sb.append("id:");
            __sb.append(this.id);
            __sb.append(",");
            __sb.append("deviceId:");
            __sb.append(this.deviceId);
            __sb.append(",");
            __sb.append("channels:");
            __sb.append(this.listToString(this.channels));
            __sb.append(",");
            __sb.append("deviceName:");
            __sb.append(this.deviceName);
            __sb.append(",");
            __sb.append("deviceImageUrl:");
            __sb.append(this.deviceImageUrl);
            __sb.append(",");
            __sb.append("sourceType:");
            __sb.append(this.sourceType);
            __sb.append(",");
            __sb.append("ability:");
            __sb.append(this.ability);
            __sb.append(",");
            __sb.append("devType:");
            __sb.append(this.devType);
            __sb.append(",");
            __sb.append("devSubType:");
            __sb.append(this.devSubType);
            __sb.append(",");
            __sb.append("deviceModel:");
            __sb.append(this.deviceModel);
            __sb.append(",");
            __sb.append("hwId:");
            __sb.append(this.hwId);
            __sb.append(",");
            __sb.append("playInfo:");
            __sb.append(this.playInfo);
            __sb.append("}");
            return __sb.toString();
        }

        public DataBean() {
        }
    }
}
