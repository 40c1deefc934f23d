/*
 * Holds a nested tour-list response: a code, a success flag and a message wrap data, which holds
 * result, which holds a list of tours, each carrying its own list of presets. Every level is a
 * public-field Serializable bean with paired getters and setters and a no-argument constructor, so
 * it can be filled field by field. Calling toString on the top object walks the whole tree through
 * chained toString calls and two copies of a list formatter, giving one brace-delimited line.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetTourListResp implements Serializable {

    // 类属性
    public String code;
    /**
     * A primitive boolean, so an instance built with the no-argument constructor reads false until
     * it is set.
     */
    public boolean success;
    public String msg;
    /**
     * May be null; toString then prints data:null instead of failing, because string concatenation
     * turns a null reference into the text null.
     */
    public DataBean data;

    // 构造方法
    public GetTourListResp(String code, boolean success, String msg, DataBean data) {
        this.code = code;
        this.success = success;
        this.msg = msg;
        this.data = data;
    }

    // getter 或 setter 方法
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
        // Concatenation calls DataBean.toString, which leads on to ResultBean, ToursBean and
        // PresetsBean; for example code 0, success true, msg ok and null data give
        // {code:0,success:true,msg:ok,data:null}.
        return "{code:" + this.code + ",success:" + this.success + ",msg:" + this.msg + ",data:" + this.data + "}";
    }

    // 默认构造方法
    public GetTourListResp() {
    }

    // 类成员
    public static class DataBean implements Serializable {

        // 类属性
        public ResultBean result;

        // 构造方法
        public DataBean(ResultBean result) {
            this.result = result;
        }

        // getter 或 setter 方法
        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        @Override
        public String toString() {
            return "{result:" + this.result + "}";
        }

        // 默认构造方法
        public DataBean() {
        }
    }

    // 类成员
    public static class ResultBean implements Serializable {

        // 类属性
        public List<ToursBean> tours;

        // 构造方法
        public ResultBean(List tours) {
            // Takes a raw List, so the compiler does not check that the elements are ToursBean;
            // the caller's list is stored by reference, not copied.
            this.tours = tours;
        }

        // getter 或 setter 方法
        public List<ToursBean> getTours() {
            return tours;
        }

        public void setTours(List tours) {
            this.tours = tours;
        }

        @Override
        public String toString() {
            // List formatting goes through listToString below, so a null or empty tours list
            // prints as {tours:[]}.
            return "{tours:" + listToString(this.tours) + "}";
        }

        // 默认构造方法
        public ResultBean() {
        }

        // 类成员
        public static class ToursBean implements Serializable {

            // 类属性
            public int index;
            public String name;
            public boolean isOnTour;
            /**
             * Formatted by ToursBean's own listToString, so a null list prints as [] instead of
             * null.
             */
            public List<PresetsBean> presets;

            // 构造方法
            public ToursBean(int index, String name, boolean isOnTour, List presets) {
                this.index = index;
                this.name = name;
                this.isOnTour = isOnTour;
                this.presets = presets;
            }

            // getter 或 setter 方法
            public int getIndex() {
                return index;
            }

            public boolean getIsOnTour() {
                return isOnTour;
            }

            public String getName() {
                return name;
            }

            public List<PresetsBean> getPresets() {
                return presets;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public void setIsOnTour(boolean isOnTour) {
                this.isOnTour = isOnTour;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPresets(List presets) {
                this.presets = presets;
            }

            @Override
            public String toString() {
                // Calls ToursBean's own listToString; a static nested class cannot reach
                // ResultBean's instance method without a ResultBean object.
                return "{index:" + this.index + ",name:" + this.name + ",isOnTour:" + this.isOnTour + ",presets:" + listToString(this.presets) + "}";
            }

            // 默认构造方法
            public ToursBean() {
            }

            // 类成员
            public static class PresetsBean implements Serializable {

                // 类属性
                public String presetName;
                public int presetIndex;
                public int duration;
                public int speed;
                public String url;

                // 构造方法
                public PresetsBean(String presetName, int presetIndex, int duration, int speed, String url) {
                    this.presetName = presetName;
                    this.presetIndex = presetIndex;
                    this.duration = duration;
                    this.speed = speed;
                    this.url = url;
                }

                // getter 或 setter 方法
                public int getDuration() {
                    return duration;
                }

                public int getPresetIndex() {
                    return presetIndex;
                }

                public String getPresetName() {
                    return presetName;
                }

                public int getSpeed() {
                    return speed;
                }

                public String getUrl() {
                    return url;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public void setPresetIndex(int presetIndex) {
                    this.presetIndex = presetIndex;
                }

                public void setPresetName(String presetName) {
                    this.presetName = presetName;
                }

                public void setSpeed(int speed) {
                    this.speed = speed;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                @Override
                public String toString() {
                    // Unset int fields print as 0 and unset strings as null, so a default
                    // PresetsBean gives
                    // {presetName:null,presetIndex:0,duration:0,speed:0,url:null}.
                    return "{presetName:" + this.presetName + ",presetIndex:" + this.presetIndex + ",duration:" + this.duration + ",speed:" + this.speed + ",url:" + this.url + "}";
                }

                // 默认构造方法
                public PresetsBean() {
                }
            }

            /**
             * Joins the elements' toString results with commas inside square brackets; for two
             * elements printing {a} and {b} the buffer becomes [{a},{b}, and then the last comma
             * is cut, giving [{a},{b}].
             */
            public String listToString(List list) {
                // This early return is needed: on an empty list the delete step would remove the
                // opening bracket itself, and the method would return ] alone.
                if (list == null || list.size() == 0) {
                    return "[]";
                }
                StringBuffer result = new StringBuffer();
                result.append("[");
                for (Object obj : list) {
                    // A null element throws NullPointerException here, because toString is called
                    // on it directly.
                    result.append(obj.toString());
                    result.append(",");
                }
                // drop the trailing separator
                result.delete(result.length() - 1, result.length());
                // The closing bracket is added only after the cut, so the trailing-comma delete
                // never touches it.
                result.append("]");
                return result.toString();
            }
        }

        /**
         * Same logic as ToursBean's copy, used by ResultBean.toString for the tours list: null or
         * empty gives [], otherwise the elements are comma-joined in brackets.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer result = new StringBuffer();
            result.append("[");
            for (Object obj : list) {
                result.append(obj.toString());
                result.append(",");
            }
            // drop the trailing separator
            result.delete(result.length() - 1, result.length());
            result.append("]");
            return result.toString();
        }
    }
}
