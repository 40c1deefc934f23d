/*
 * Holds a request payload made of one nested DataBean with a device id and a list of Boolean
 * switches. The outer getUrlEncodedParam and toString both embed DataBean.toString. That method
 * prints the list through listToString, so a null or empty list shows as [] rather than null.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class UpdateLightGlobalParam implements Serializable {
    public UpdateLightGlobalParam() {
    }

    public UpdateLightGlobalParam(DataBean data) {
        this.data = data;
    }

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns a single "data=" line ended by a newline, for example
     * "data={deviceId:d1,enables:[true,false]}\n".
     */
    public String getUrlEncodedParam() {
        return new StringBuilder()
                .append("data=" + data + "\n")
                .toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("data:" + data);
        sb.append("}");
        return sb.toString();
    }

    public static class DataBean implements Serializable {
        public DataBean() {
        }

        /**
         * Takes a raw List, so the compiler does not check that the elements are Booleans before
         * they are stored in the typed field.
         */
        public DataBean(String deviceId, List enables) {
            this.deviceId = deviceId;
            this.enables = enables;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public List<Boolean> getEnables() {
            return enables;
        }

        /**
         * Returns "[]" for a null or empty list. Otherwise it appends each element's toString
         * followed by a comma, then removes the last comma. For [true, false] this builds
         * "[true,false," and returns "[true,false]". A null element throws NullPointerException at
         * the toString call.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i).toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }



        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setEnables(List enables) {
            this.enables = enables;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("deviceId:" + deviceId);
            // Uses listToString instead of plain concatenation so that a missing list prints as []
            // and not as null.
            sb.append(",enables:" + listToString(enables));
            sb.append("}");
            return sb.toString();
        }

        public String deviceId;
        public List<Boolean> enables;
    }

}
