package com.mm.android.mobilecommon.entity.ring;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The ringtones of a device and the index of the one in use (-1 for none). A ring's mode is a
 * RingType name: custom for the ones the user recorded and uploaded.
 */
public class RingstoneConfig implements Serializable {

    public enum RingType {
        custom
    }

    private List<RingBean> list = new ArrayList<>();
    private int ringIndex = -1;

    public List<RingBean> getList() {
        return list;
    }

    public void setList(List<RingBean> list) {
        this.list = list;
    }

    public int getRingIndex() {
        return ringIndex;
    }

    public void setRingIndex(int ringIndex) {
        this.ringIndex = ringIndex;
    }

    /** The rings that the user recorded (mode custom). */
    public List<RingBean> getIARList() {
        List<RingBean> custom = new ArrayList<>();
        if (list != null) {
            for (RingBean bean : list) {
                if (TextUtils.equals(bean.getRingMode(), RingType.custom.name())) {
                    custom.add(bean);
                }
            }
        }
        return custom;
    }

    /** A ringtone: its index on the device, name, type, state, mode (a RingType name) and length in seconds, as text. */
    public static class RingBean implements Serializable {
        private int index;
        private String name;
        private String type;
        private String state;
        private String ringMode;
        private String reDuration;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getRingMode() {
            return ringMode;
        }

        public void setRingMode(String ringMode) {
            this.ringMode = ringMode;
        }

        public String getReDuration() {
            return reDuration;
        }

        public void setReDuration(String reDuration) {
            this.reDuration = reDuration;
        }
    }
}
