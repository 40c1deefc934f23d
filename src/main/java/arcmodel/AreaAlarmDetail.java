/*
 * Serializable bean with no logic; ArmModeResult holds a list of these, one per area. The
 * primitive fields area and delayTime read as 0 when unset.
 */
package arcmodel;

import java.io.Serializable;
import java.util.List;

/**
 * How one area took an arming command: its state, the alarm sources, the delay and the zones that
 * were abnormal.
 */
public class AreaAlarmDetail implements Serializable {

    private int area;
    private String state;
    /**
     * The list getters return the stored list itself, not a copy, so a change made through a
     * getter changes this object. They return null until the list is set.
     */
    private List<Integer> alarmSource;
    private int delayTime;
    /**
     * Each entry is a ZoneAbnormalInfo holding an index, a name and a reason.
     */
    private List<ZoneAbnormalInfo> zoneAbnormal;

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<Integer> getAlarmSource() {
        return alarmSource;
    }

    public void setAlarmSource(List<Integer> alarmSource) {
        this.alarmSource = alarmSource;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public List<ZoneAbnormalInfo> getZoneAbnormal() {
        return zoneAbnormal;
    }

    public void setZoneAbnormal(List<ZoneAbnormalInfo> zoneAbnormal) {
        this.zoneAbnormal = zoneAbnormal;
    }
}
