/*
 * Serializable model for a two-level list: an area (DataBean) with its zones (ChildBean) as
 * children. Fields are set by callers and not checked against each other. parentTotalZoneNum and
 * parentZoneOpenNum are stored counts, not derived from childBeanArrayList. Both classes are
 * Serializable, and the zone list is an ArrayList, so an area can be put into an Intent or Bundle
 * as one object.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One area of a wired alarm box as the security screens list it: its index and name, its arming
 * state, how many zones it has and how many are open, and its zones.
 */
public class DataBean implements Serializable {
    /**
     * The area's index as the caller sets it; nothing keeps it in step with the area's place in
     * any list.
     */
    private int position;
    private String parentAreaName;
    /**
     * Stored as an int, unlike the zones' state, which is text.
     */
    private int parentArmingState;
    private int parentTotalZoneNum;
    private int parentZoneOpenNum;
    /**
     * Starts empty, so the getter returns a list until a setter passes null.
     */
    private ArrayList<ChildBean> childBeanArrayList = new ArrayList<>();

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getParentAreaName() {
        return parentAreaName;
    }

    public void setParentAreaName(String parentAreaName) {
        this.parentAreaName = parentAreaName;
    }

    public int getParentArmingState() {
        return parentArmingState;
    }

    public void setParentArmingState(int parentArmingState) {
        this.parentArmingState = parentArmingState;
    }

    public int getParentTotalZoneNum() {
        return parentTotalZoneNum;
    }

    public void setParentTotalZoneNum(int parentTotalZoneNum) {
        this.parentTotalZoneNum = parentTotalZoneNum;
    }

    public int getParentZoneOpenNum() {
        return parentZoneOpenNum;
    }

    public void setParentZoneOpenNum(int parentZoneOpenNum) {
        this.parentZoneOpenNum = parentZoneOpenNum;
    }

    /**
     * Returns the live list, so adding to it changes this area's zones.
     */
    public ArrayList<ChildBean> getChildBeanArrayList() {
        return childBeanArrayList;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setChildBeanArrayList(ArrayList<ChildBean> childBeanArrayList) {
        this.childBeanArrayList = childBeanArrayList;
    }

    /** One zone of the area: its number and name, its state and bypass texts, its linked camera. */
    public static class ChildBean implements Serializable {
        /**
         * The zone's own area number, stored apart from the parent's position and not checked to
         * match it.
         */
        private int areaNo;
        private int childZoneNum;
        private String childZoneName;
        private String childZoneState;
        /**
         * State and bypass state are kept as text, as the caller supplies them.
         */
        private String childZoneBypassState;
        private String childZoneRelativeIPC;

        public int getAreaNo() {
            return areaNo;
        }

        public void setAreaNo(int areaNo) {
            this.areaNo = areaNo;
        }

        public int getChildZoneNum() {
            return childZoneNum;
        }

        public void setChildZoneNum(int childZoneNum) {
            this.childZoneNum = childZoneNum;
        }

        public String getChildZoneName() {
            return childZoneName;
        }

        public void setChildZoneName(String childZoneName) {
            this.childZoneName = childZoneName;
        }

        public String getChildZoneState() {
            return childZoneState;
        }

        public void setChildZoneState(String childZoneState) {
            this.childZoneState = childZoneState;
        }

        public String getChildZoneBypassState() {
            return childZoneBypassState;
        }

        public void setChildZoneBypassState(String childZoneBypassState) {
            this.childZoneBypassState = childZoneBypassState;
        }

        public String getChildZoneRelativeIPC() {
            return childZoneRelativeIPC;
        }

        public void setChildZoneRelativeIPC(String childZoneRelativeIPC) {
            this.childZoneRelativeIPC = childZoneRelativeIPC;
        }
    }
}
