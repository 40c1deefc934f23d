/*
 * Holds the request parameters for an image search on a device: a device id, two start/end time
 * pairs, channel ids, a find mode with its image details, an object type and options. Nested
 * static beans carry the image details and the search options. FindModeInfoBean holds a
 * DetectInfoBean of small-picture ids and a list of UrlInfoBean path and box entries, and
 * OptionsBean holds the similarity range, order, advanced flag and result limit. Fields are public
 * and also have getters and setters, so direct assignment and setters have the same effect.
 * getUrlEncodedParam and toString turn the top-level object into text, and toString descends into
 * each nested bean's own toString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class QueryImageSearchParam implements Serializable {

    /**
     * 设备id
     */
    public String deviceId;
    /**
     * 起始时间，带时区，值为设备UTC时间
     */
    public String startTimeRealUTC;
    /**
     * 截止时间，带时区，值为设备UTC时间
     */
    public String endTimeRealUTC;
    /**
     * 通道id
     */
    public List<Integer> channelIds;
    /**
     * 查找模式
     */
    public Integer findMode;
    /**
     * 图片信息
     */
    public FindModeInfoBean findModeInfo;
    /**
     * 报警对象类型
     */
    public Integer objectType;
    /**
     * 一些可选参数
     */
    public OptionsBean options;
    /**
     * 起始时间
     */
    public String startTime;
    /**
     * 截止时间
     */
    public String endTime;

    /**
     * Stores each argument by reference with no null checks or copies, so a list the caller later
     * changes also changes here. channelIds takes a raw List, and getChannelIds returns it typed
     * as List<Integer>.
     */
    public QueryImageSearchParam(String deviceId, String startTimeRealUTC, String endTimeRealUTC, List channelIds, Integer findMode, FindModeInfoBean findModeInfo, Integer objectType, OptionsBean options, String startTime, String endTime) {
        this.deviceId = deviceId;
        this.startTimeRealUTC = startTimeRealUTC;
        this.endTimeRealUTC = endTimeRealUTC;
        this.channelIds = channelIds;
        this.findMode = findMode;
        this.findModeInfo = findModeInfo;
        this.objectType = objectType;
        this.options = options;
        this.startTime = startTime;
        this.endTime = endTime;
    }
    /**
     * Returns the stored list itself, so edits made through it alter this request.
     */
    public List<Integer> getChannelIds() {
        return channelIds;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndTimeRealUTC() {
        return endTimeRealUTC;
    }

    public Integer getFindMode() {
        return findMode;
    }

    public FindModeInfoBean getFindModeInfo() {
        return findModeInfo;
    }

    public Integer getObjectType() {
        return objectType;
    }

    public OptionsBean getOptions() {
        return options;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartTimeRealUTC() {
        return startTimeRealUTC;
    }
    /**
     * Despite the name, this writes one key=value line per field, each ending in a newline, in
     * constructor order, with no percent-encoding and no & separators.
     * StringBuilder.append(Object) uses String.valueOf, so a null field gives the text null. With
     * deviceId "d1" and every other field null, the result starts
     * "deviceId=d1\nstartTimeRealUTC=null\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder paramStringBuilder = new StringBuilder();
        paramStringBuilder.append("deviceId=");
        paramStringBuilder.append(deviceId);
        paramStringBuilder.append("\n");

        paramStringBuilder.append("startTimeRealUTC=");
        paramStringBuilder.append(startTimeRealUTC);
        paramStringBuilder.append("\n");

        paramStringBuilder.append("endTimeRealUTC=");
        paramStringBuilder.append(endTimeRealUTC);
        paramStringBuilder.append("\n");

        paramStringBuilder.append("channelIds=");
        // The list is appended through the List's own toString, not listToString, so its format
        // depends on the list class. An ArrayList of 1 and 2 gives "[1, 2]" here, but toString
        // gives "[1,2]".
        paramStringBuilder.append(channelIds);
        paramStringBuilder.append("\n");

        paramStringBuilder.append("findMode=");
        paramStringBuilder.append(findMode);
        paramStringBuilder.append("\n");

        paramStringBuilder.append("findModeInfo=");
        // The nested beans print through their own toString, in the brace form, or as null.
        paramStringBuilder.append(findModeInfo);
        paramStringBuilder.append("\n");

        paramStringBuilder.append("objectType=");
        paramStringBuilder.append(objectType);
        paramStringBuilder.append("\n");

        paramStringBuilder.append("options=");
        paramStringBuilder.append(options);
        paramStringBuilder.append("\n");

        paramStringBuilder.append("startTime=");
        paramStringBuilder.append(startTime);
        paramStringBuilder.append("\n");

        paramStringBuilder.append("endTime=");
        paramStringBuilder.append(endTime);
        paramStringBuilder.append("\n");
        return paramStringBuilder.toString();
    }
    /**
     * Returns "[]" for a null or empty list. Otherwise it writes each element's toString followed
     * by a comma, deletes the last character, and closes the bracket. For elements 3 and 7:
     * "[3,7," becomes "[3,7" and then "[3,7]". A null element throws NullPointerException at
     * o.toString().
     */
    public String listToString(List list) {
        // The early return is needed because the delete below assumes at least one comma was
        // written. On an empty list it would remove the opening bracket instead.
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");

        for(Object o : list) {
            buffer.append(o.toString());
            buffer.append(",");
        }
        // Removes only the final trailing comma; the commas between elements stay.
        buffer.delete(buffer.length()-1, buffer.length());
        buffer.append("]");
        return buffer.toString();
    }

    public void setChannelIds(List channelIds) {
        this.channelIds = channelIds;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeRealUTC(String endTimeRealUTC) {
        this.endTimeRealUTC = endTimeRealUTC;
    }

    public void setFindMode(Integer findMode) {
        this.findMode = findMode;
    }

    public void setFindModeInfo(FindModeInfoBean findModeInfo) {
        this.findModeInfo = findModeInfo;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
    }

    public void setOptions(OptionsBean options) {
        this.options = options;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeRealUTC(String startTimeRealUTC) {
        this.startTimeRealUTC = startTimeRealUTC;
    }

    /**
     * Builds a brace-wrapped, comma-separated name:value text in field order, such as
     * "{deviceId:d1,startTimeRealUTC:null,...,endTime:null}". Unlike getUrlEncodedParam, it
     * formats channelIds with listToString and expands findModeInfo and options into their own
     * brace forms.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("{");

        buffer.append("deviceId:");
        buffer.append(deviceId);
        buffer.append(",");

        buffer.append("startTimeRealUTC:");
        buffer.append(startTimeRealUTC);
        buffer.append(",");

        buffer.append("endTimeRealUTC:");
        buffer.append(endTimeRealUTC);
        buffer.append(",");

        buffer.append("channelIds:");
        buffer.append(listToString(channelIds));
        buffer.append(",");

        buffer.append("findMode:");
        buffer.append(findMode);
        buffer.append(",");

        buffer.append("findModeInfo:");
        buffer.append(findModeInfo);
        buffer.append(",");

        buffer.append("objectType:");
        buffer.append(objectType);
        buffer.append(",");

        buffer.append("options:");
        buffer.append(options);
        buffer.append(",");

        buffer.append("startTime:");
        buffer.append(startTime);
        buffer.append(",");

        buffer.append("endTime:");
        buffer.append(endTime);
        // The last field is closed with a brace instead of a comma, so no trailing separator
        // appears.
        buffer.append("}");
        return buffer.toString();
    }

    /**
     * Leaves every field null. Fields must be set before getUrlEncodedParam or toString produce
     * anything but null values.
     */
    public QueryImageSearchParam() {
    }

    /**
     * Groups two kinds of image target: detectInfo with small-picture ids, and urlInfo with path
     * and bounding-box entries. Either may be null. toString then prints detectInfo:null or
     * urlInfo:[].
     */
    public static class FindModeInfoBean implements Serializable
    {
        /**
         * 设备失败重新抓取的目标
         */
        public DetectInfoBean detectInfo;
        /**
         * 用户自定义上传的目标
         */
        public List<UrlInfoBean> urlInfo;

        /**
         * Keeps both references as given. getUrlInfo hands the same list back typed as
         * List<UrlInfoBean>, and toString calls each element's toString.
         */
        public FindModeInfoBean(DetectInfoBean detectInfo, List urlInfo) {
            this.detectInfo = detectInfo;
            this.urlInfo = urlInfo;
        }
        public DetectInfoBean getDetectInfo() {
            return detectInfo;
        }

        public List<UrlInfoBean> getUrlInfo() {
            return urlInfo;
        }
        /**
         * Same rules as the outer listToString: "[]" for null or empty, otherwise comma-joined
         * inside brackets. Two UrlInfoBean items with paths a and b and no boxes give
         * "[{path:a,boundingBox:[]},{path:b,boundingBox:[]}]".
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append("[");

            for(Object o : list) {
                buffer.append(o.toString());
                buffer.append(",");
            }
            buffer.delete(buffer.length()-1, buffer.length());
            buffer.append("]");
            return buffer.toString();
        }

        public void setDetectInfo(DetectInfoBean detectInfo) {
            this.detectInfo = detectInfo;
        }

        public void setUrlInfo(List urlInfo) {
            this.urlInfo = urlInfo;
        }

        /**
         * Nests detectInfo's brace form and the formatted urlInfo list. An instance with ids 4 and
         * no URLs prints "{detectInfo:{smallPicIDs:[4]},urlInfo:[]}".
         */
        @Override
        public String toString() {
            StringBuffer buffer = new StringBuffer("{");

            buffer.append("detectInfo:");
            buffer.append(detectInfo);
            buffer.append(",");

            buffer.append("urlInfo:");
            buffer.append(listToString(urlInfo));
            buffer.append("}");
            return buffer.toString();
        }

        public FindModeInfoBean() {
        }

        /**
         * Describes one user-supplied target as an image path plus a list of box integers. With
         * path p and box 10, 20, 30, 40, toString gives "{path:p,boundingBox:[10,20,30,40]}".
         */
        public static class UrlInfoBean implements Serializable
        {
            /**
             * 图片地址
             */
            public String path;
            /**
             * 人体框
             */
            public List<Integer> boundingBox;

            /**
             * Stores both values by reference; a null boundingBox later prints as "[]", not null.
             */
            public UrlInfoBean(String path, List boundingBox) {
                this.path = path;
                this.boundingBox = boundingBox;
            }
            public List<Integer> getBoundingBox() {
                return boundingBox;
            }

            public String getPath() {
                return path;
            }
            /**
             * Formats the box list. A null or empty list gives "[]", so an unset box and an empty
             * box print the same.
             */
            public String listToString(List list) {
                if (list == null || list.size() == 0) {
                    return "[]";
                }
                StringBuffer buffer = new StringBuffer();
                buffer.append("[");

                for(Object o : list) {
                    buffer.append(o.toString());
                    buffer.append(",");
                }
                buffer.delete(buffer.length()-1, buffer.length());
                buffer.append("]");
                return buffer.toString();
            }

            public void setBoundingBox(List boundingBox) {
                this.boundingBox = boundingBox;
            }

            public void setPath(String path) {
                this.path = path;
            }

            @Override
            public String toString() {
                StringBuffer buffer = new StringBuffer("{");

                buffer.append("path:");
                buffer.append(path);
                buffer.append(",");

                buffer.append("boundingBox:");
                buffer.append(listToString(boundingBox));
                buffer.append("}");
                return buffer.toString();
            }

            public UrlInfoBean() {
            }
        }

    }

    /**
     * Carries optional search settings. advancedSearch is a primitive boolean, so it is false
     * unless set and never prints null, while the three other fields can be null.
     */
    public static class OptionsBean implements Serializable
    {
        /**
         * 相似度范围
         */
        public List<Integer> similarityRange;
        /**
         * 查询结果排列顺序
         */
        public Integer orderType;
        /**
         * 是否高级搜索
         */
        public boolean advancedSearch;
        /**
         * 最大结果数量
         */
        public Integer maxResultLimit;

        /**
         * Stores all four values as given. advancedSearch cannot be null here, unlike the other
         * arguments.
         */
        public OptionsBean(List similarityRange, Integer orderType, boolean advancedSearch, Integer maxResultLimit) {
            this.similarityRange = similarityRange;
            this.orderType = orderType;
            this.advancedSearch = advancedSearch;
            this.maxResultLimit = maxResultLimit;
        }
        public boolean getAdvancedSearch() {
            return advancedSearch;
        }

        public Integer getMaxResultLimit() {
            return maxResultLimit;
        }

        public Integer getOrderType() {
            return orderType;
        }

        public List<Integer> getSimilarityRange() {
            return similarityRange;
        }
        /**
         * Formats similarityRange. Values 60 and 100 give "[60,100]", and a null range gives "[]".
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append("[");

            for(Object o : list) {
                buffer.append(o.toString());
                buffer.append(",");
            }
            buffer.delete(buffer.length()-1, buffer.length());
            buffer.append("]");
            return buffer.toString();
        }

        public void setAdvancedSearch(boolean advancedSearch) {
            this.advancedSearch = advancedSearch;
        }

        public void setMaxResultLimit(Integer maxResultLimit) {
            this.maxResultLimit = maxResultLimit;
        }

        public void setOrderType(Integer orderType) {
            this.orderType = orderType;
        }

        public void setSimilarityRange(List similarityRange) {
            this.similarityRange = similarityRange;
        }

        /**
         * A no-arg instance prints
         * "{similarityRange:[],orderType:null,advancedSearch:false,maxResultLimit:null}".
         */
        @Override
        public String toString() {
            StringBuffer buffer = new StringBuffer("{");

            buffer.append("similarityRange:");
            buffer.append(listToString(similarityRange));
            buffer.append(",");

            buffer.append("orderType:");
            buffer.append(orderType);
            buffer.append(",");

            buffer.append("advancedSearch:");
            buffer.append(advancedSearch);
            buffer.append(",");

            buffer.append("maxResultLimit:");
            buffer.append(maxResultLimit);
            buffer.append("}");
            return buffer.toString();
        }

        public OptionsBean() {
        }
    }

    /**
     * Wraps only the list of small-picture ids. toString gives "{smallPicIDs:[]}" when that list
     * is null or empty.
     */
    public static class DetectInfoBean implements Serializable
    {
        /**
         * 失败的ID
         */
        public List<Integer> smallPicIDs;

        public DetectInfoBean(List smallPicIDs) {
            this.smallPicIDs = smallPicIDs;
        }
        public List<Integer> getSmallPicIDs() {
            return smallPicIDs;
        }
        /**
         * Same comma-join and trailing-comma removal as the other listToString copies. Ids 5 and 9
         * give "[5,9]".
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append("[");

            for(Object o : list) {
                buffer.append(o.toString());
                buffer.append(",");
            }
            buffer.delete(buffer.length()-1, buffer.length());
            buffer.append("]");
            return buffer.toString();
        }

        public void setSmallPicIDs(List smallPicIDs) {
            this.smallPicIDs = smallPicIDs;
        }

        @Override
        public String toString() {
            StringBuffer buffer = new StringBuffer("{");

            buffer.append("smallPicIDs:");
            buffer.append(listToString(smallPicIDs));
            buffer.append("}");
            return buffer.toString();
        }

        public DetectInfoBean() {
        }
    }


}
