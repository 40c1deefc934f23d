/*
 * Describes detection regions for one device channel: a type string, a list of named polygons
 * built from integer x/y points, and lists of colour integers and encode-blend flags. Printing
 * runs outward: RegionBean renders one point, RegionInfoBean renders its point list, and the outer
 * class renders everything, so the outer text embeds the inner forms. There are two renderers:
 * getUrlEncodedParam writes one key=value line per field, and toString writes a brace-wrapped form
 * through listToString.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

@Keep
public class SetDetectionRegionParam implements Serializable {
    public String deviceId;
    public String channelId;
    public String type;
    /**
     * Each element is rendered by RegionInfoBean.toString when the outer toString runs.
     */
    public List<RegionInfoBean> regionInfo;
    public List<Integer> color;
    public List<Boolean> encodeBlend;

    public SetDetectionRegionParam(String deviceId, String channelId, String type, List<RegionInfoBean> regionInfo, List<Integer> color, List<Boolean> encodeBlend) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.type = type;
        this.regionInfo = regionInfo;
        this.color = color;
        this.encodeBlend = encodeBlend;
    }

    public String getChannelId() {
        return channelId;
    }

    public List<Integer> getColor() {
        return color;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<Boolean> getEncodeBlend() {
        return encodeBlend;
    }

    public List<RegionInfoBean> getRegionInfo() {
        return regionInfo;
    }

    public String getType() {
        return type;
    }

    /**
     * Fields are written in declaration order, each line ending in a newline. Lists go through the
     * list's own toString, not listToString, so a null list prints null here but [] in toString.
     * For java.util lists, items are separated by a comma and a space.
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("deviceId=").append(deviceId);
        sb.append("\n");
        sb.append("channelId=").append(channelId);
        sb.append("\n");
        sb.append("type=").append(type);
        sb.append("\n");
        sb.append("regionInfo=").append(regionInfo);
        sb.append("\n");
        sb.append("color=").append(color);
        sb.append("\n");
        sb.append("encodeBlend=").append(encodeBlend);
        sb.append("\n");

        return sb.toString();
    }

    public SetDetectionRegionParam() {
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setColor(List<Integer> color) {
        this.color = color;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEncodeBlend(List<Boolean> encodeBlend) {
        this.encodeBlend = encodeBlend;
    }

    public void setRegionInfo(List<RegionInfoBean> regionInfo) {
        this.regionInfo = regionInfo;
    }

    public void setType(String type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        return "{deviceId:" + deviceId + ",channelId:" + channelId + ",type:" + type + ",regionInfo:" + listToString(regionInfo) + ",color:" + listToString(color) + ",encodeBlend:" + listToString(encodeBlend) + "}";
    }

    /**
     * Joins elements with bare commas inside brackets; null or empty input returns []. Each
     * element is rendered with o.toString(), so a null element throws NullPointerException.
     * Example: two points first build [{x:3,y:4},{x:5,y:6}, and then the last comma is cut.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object o : list) {
            sb.append(o.toString());
            sb.append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    /**
     * A named region holding its points in order. It is a static nested class with no enclosing
     * instance, so it carries its own copy of listToString instead of calling the outer one.
     */
    public static class RegionInfoBean implements Serializable {
        public List<RegionBean> region;
        public String regionName;

        public RegionInfoBean(List<RegionBean> region, String regionName) {
            this.region = region;
            this.regionName = regionName;
        }

        public List<RegionBean> getRegion() {
            return region;
        }

        public String getRegionName() {
            return regionName;
        }

        public RegionInfoBean() {
        }

        public void setRegion(List<RegionBean> region) {
            this.region = region;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        @NonNull
        @Override
        public String toString() {
            // With points (3,4) and (5,6) and regionName r, this yields
            // {region:[{x:3,y:4},{x:5,y:6}],regionName:r}.
            return "{region:" + listToString(region) + ",regionName:" + regionName + "}";
        }

        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object o : list) {
                sb.append(o.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        /**
         * One integer vertex; a no-arg instance sits at 0,0 until the setters run.
         */
        public static class RegionBean implements Serializable{
            public int x;
            public int y;

            public RegionBean(int x, int y) {
                this.x = x;
                this.y = y;
            }

            public int getX() {
                return x;
            }

            public int getY() {
                return y;
            }

            public RegionBean() {
            }

            public void setX(int x) {
                this.x = x;
            }

            public void setY(int y) {
                this.y = y;
            }

            @NonNull
            @Override
            public String toString() {
                return "{x:" + x + ",y:" + y + "}";
            }
        }
    }
}
