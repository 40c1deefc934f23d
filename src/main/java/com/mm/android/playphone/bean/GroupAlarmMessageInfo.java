/*
 * Holds a group of alarm messages together with a rectangle for the group and a flag for whether
 * it is playing; setters store the given references as they are, with no copying or checks.
 */
package com.mm.android.playphone.bean;

import android.graphics.RectF;

import com.mm.android.care.common.entity.UniAlarmMessageInfo;

import java.util.List;

public class GroupAlarmMessageInfo {

    RectF groupPoint;
    boolean isPlaying;
    List<UniAlarmMessageInfo> group;

    public  List<UniAlarmMessageInfo> getGroup() {
        return group;
    }

    public RectF getGroupPoint() {
        return groupPoint;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setGroup(List<UniAlarmMessageInfo> group) {
        this.group = group;
    }

    public void setGroupPoint(RectF groupPoint) {
        this.groupPoint = groupPoint;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
