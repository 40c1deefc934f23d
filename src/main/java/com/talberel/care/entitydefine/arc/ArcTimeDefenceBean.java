/*
 * Holds one timed arming period as a mutable bean whose fields are set and read through plain
 * getters and setters. The profile id and repeat day use boxed Integer, so they can be null when
 * absent, unlike the primitive timeEnable, which defaults to false. profileAddress and
 * profileAddressName are two separate lists with no check here on their lengths or order. Code
 * that pairs an area with its name by index must keep the two lists in step.
 */
package com.talberel.care.entitydefine.arc;

import java.io.Serializable;
import java.util.List;

/**
 * An arming period of an alarm hub's scene mode: enabled, name, time span, profile id, repeat days,
 * the scene it belongs to, its areas and their names, and forced arming ("true" or "false").
 */
public class ArcTimeDefenceBean implements Serializable {

    private boolean timeEnable;
    private String timeName;
    /**
     * One string for the whole span; this class does not parse it or check its format.
     */
    private String time;
    /**
     * Integer, not int: unboxing a null value throws NullPointerException, so check for null
     * before arithmetic or before comparing with a primitive.
     */
    private Integer timeProfileId;
    private Integer timeRepeatDay;
    private String profileSceneId;
    private String profileName;
    private List<Integer> profileAddress;
    private List<String> profileAddressName;
    /**
     * Text, not boolean: read it with "true".equals(getForceArming()), which also gives false when
     * the value is null.
     */
    private String forceArming;

    public boolean isTimeEnable() {
        return timeEnable;
    }

    public void setTimeEnable(boolean timeEnable) {
        this.timeEnable = timeEnable;
    }

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Integer getTimeProfileId() {
        return timeProfileId;
    }

    public void setTimeProfileId(Integer timeProfileId) {
        this.timeProfileId = timeProfileId;
    }

    public Integer getTimeRepeatDay() {
        return timeRepeatDay;
    }

    public void setTimeRepeatDay(Integer timeRepeatDay) {
        this.timeRepeatDay = timeRepeatDay;
    }

    public String getProfileSceneId() {
        return profileSceneId;
    }

    public void setProfileSceneId(String profileSceneId) {
        this.profileSceneId = profileSceneId;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public List<Integer> getProfileAddress() {
        return profileAddress;
    }

    public void setProfileAddress(List<Integer> profileAddress) {
        this.profileAddress = profileAddress;
    }

    public List<String> getProfileAddressName() {
        return profileAddressName;
    }

    public void setProfileAddressName(List<String> profileAddressName) {
        this.profileAddressName = profileAddressName;
    }

    public String getForceArming() {
        return forceArming;
    }

    public void setForceArming(String forceArming) {
        this.forceArming = forceArming;
    }
}
