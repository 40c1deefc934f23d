package com.mm.android.mobilecommon.mm.db;

import java.io.Serializable;

/**
 * A face database (group) that a channel's alarm subscription covers: the channel number, the
 * group's id and name, and whether the user has picked it in a selection list.
 */
public class FaceDBInfo implements Serializable {
    private String channelNum;
    private String groupId;
    private String groupName;
    private boolean selected;

    public String getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(String channelNum) {
        this.channelNum = channelNum;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
