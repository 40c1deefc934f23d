/*
 * Wraps a deletion request whose only field is a nested DataBean carrying a product id, a device
 * id and a list of integer area ids. Both text forms of the outer object go through
 * DataBean.toString, which formats the list with listToString. As a result, the area ids appear as
 * a compact bracketed list such as [4,9].
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class DeleteAreaParam implements Serializable {
    public DataBean data;

    public DeleteAreaParam(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The single line is "data=" followed by DataBean.toString, or "data=null" when no DataBean is
     * set; the nested fields stay inside one line rather than being split into separate key=value
     * lines.
     */
    public String getUrlEncodedParam() {
return "data=" + data +
"\n";
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    
    @Override
    public String toString() {
        return "{data:" + data + "}";
    }

    public DeleteAreaParam() {
        
    }

    
    public static class DataBean implements Serializable {
        public String productId;
        public List<Integer> areaIds;
        public String deviceId;

        /**
         * The raw List is assigned without element checks, so the List<Integer> type of areaIds is
         * not enforced at runtime.
         */
        public DataBean(String productId, List areaIds, String deviceId) {
            this.productId = productId;
            this.areaIds = areaIds;
            this.deviceId = deviceId;
        }

        public List<Integer> getAreaIds() {
            return areaIds;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getProductId() {
            return productId;
        }

        /**
         * Returns "[]" for null or empty input; otherwise appends each element followed by a
         * comma. Example: [4, 9] builds "[4,9," and ends as "[4,9]" once the last comma is
         * removed. Each element must be non-null, since s.toString() is called on it.
         */
        public String listToString(List areaIds) {
            if (areaIds == null || areaIds.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object s : areaIds) {
                sb.append(s.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            return sb.append("]").toString();
        }

        public void setAreaIds(List areaIds) {
            this.areaIds = areaIds;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

    
        @Override
        public String toString() {
            return "{productId:" + productId + ",areaIds:" + listToString(areaIds) + ",deviceId:" + deviceId + "}";
        }

        public DataBean() {
        
        }

    }
}
