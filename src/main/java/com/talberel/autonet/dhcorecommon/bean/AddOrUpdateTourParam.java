/*
 * Holds the request for adding or editing a tour: device sn, action, chan, index, name, an ordered
 * list of PresetListBean steps and tourMethod. Each step records a duration, a point, a
 * presetIndex and a speed string. The two text forms print the list differently: toString goes
 * through listToString and gives items with no spaces, while getUrlEncodedParam writes one
 * key=value line per field and uses the list's own toString, which for java.util lists such as
 * ArrayList puts a space after each comma.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 新增/编辑轮巡接口
 */
@Keep
public class AddOrUpdateTourParam implements Serializable {

    public String sn;
    public String action;
    public int chan;
    public int index;
    public String name;
    /**
     * The list order is kept as given; this class neither sorts nor checks it, and it may be null.
     */
    public List<PresetListBean> presetList;
    public String tourMethod;

    public AddOrUpdateTourParam(String sn, String action, int chan, int index, String name, List<PresetListBean> presetList, String tourMethod) {
        this.sn = sn;
        this.action = action;
        this.chan = chan;
        this.index = index;
        this.name = name;
        this.presetList = presetList;
        this.tourMethod = tourMethod;
    }

    public AddOrUpdateTourParam() {}

    /**
     * One step of the tour; with the no-argument constructor the int fields are 0 and speed is
     * null until set.
     */
    public static class PresetListBean implements Serializable {


        public int duration;

        public int point;

        public int presetIndex;

        public String speed;

        /**
         * Arguments go in the order duration, point, presetIndex, speed; the first three are ints,
         * so swapping any two of them still compiles.
         */
        public PresetListBean(int duration, int point, int presetIndex, String speed) {
            this.duration = duration;
            this.point = point;
            this.presetIndex = presetIndex;
            this.speed = speed;
        }

        public PresetListBean() {}

        public int getDuration() {
            return duration;
        }

        public int getPoint() {
            return point;
        }

        public int getPresetIndex() {
            return presetIndex;
        }

        public String getSpeed() {
            return speed;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setPresetIndex(int presetIndex) {
            this.presetIndex = presetIndex;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        @Override
        public String toString() {
            return "{" +
                    "duration:" + duration +
                    ",point:" + point +
                    ",presetIndex:" + presetIndex +
                    ",speed:" + speed +
                    "}";
        }
    }



    public String getAction() {
        return action;
    }

    public int getChan() {
        return chan;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public List<PresetListBean> getPresetList() {
        return presetList;
    }

    public String getSn() {
        return sn;
    }

    public String getTourMethod() {
        return tourMethod;
    }

    public String getUrlEncodedParam() {
        // Example: sn "A", action "add", chan 1, index 2, name "t", an empty ArrayList and
        // tourMethod "m" give sn=A, action=add, chan=1, index=2, name=t, presetList=[] and
        // tourMethod=m, each on its own line with a trailing newline.
        return "sn=" + sn + "\naction=" + action +
        "\nchan=" + chan +
        "\nindex=" + index +
        "\nname=" + name +
        "\npresetList=" + presetList +
        "\ntourMethod=" + tourMethod + "\n";
    }

    /**
     * Appends each item and a comma, then deletes the final character; the early return keeps an
     * empty list from losing its opening bracket, so null or empty gives [] and items must be
     * non-null.
     */
    public String listToString(List<?> list) {
        if(list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for(Object item : list) {
            sb.append(item.toString());
            sb.append(",");
        }
        // 去掉末尾多余的逗号
        sb.delete(sb.length()-1,sb.length());
        sb.append("]");
        return sb.toString();
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setChan(int chan) {
        this.chan = chan;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPresetList(List<PresetListBean> presetList) {
        this.presetList = presetList;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTourMethod(String tourMethod) {
        this.tourMethod = tourMethod;
    }

    @Override
    public String toString() {
        return "{" +
                "sn:" + sn +
                ",action:" + action +
                ",chan:" + chan +
                ",index:" + index +
                ",name:" + name +
                ",presetList:" + listToString(presetList) +
                ",tourMethod:" + tourMethod +
                "}";
    }
}
