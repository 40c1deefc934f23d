/*
 * Holds a device's share counts and share list as a mutable bean with plain getters and setters.
 * The three counts are stored independently; leftShareCount is not computed as allowShareCount
 * minus shareCount, so all three must come from the same source to agree.
 */
package com.talberel.care.entitydefine.arc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * How a device is shared: how many shares are allowed, made and left, and with whom.
 */
public class DeviceShareInfo implements Serializable {

    private int allowShareCount;
    private int shareCount;
    private int leftShareCount;
    /**
     * Declared as ArrayList rather than List, so setShareFriendInfolist accepts only an ArrayList;
     * it stays null until set.
     */
    private ArrayList<ShareFriendInfo> shareFriendInfolist;

    public int getAllowShareCount() {
        return allowShareCount;
    }

    public void setAllowShareCount(int allowShareCount) {
        this.allowShareCount = allowShareCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getLeftShareCount() {
        return leftShareCount;
    }

    public void setLeftShareCount(int leftShareCount) {
        this.leftShareCount = leftShareCount;
    }

    public ArrayList<ShareFriendInfo> getShareFriendInfolist() {
        return shareFriendInfolist;
    }

    public void setShareFriendInfolist(ArrayList<ShareFriendInfo> shareFriendInfolist) {
        this.shareFriendInfolist = shareFriendInfolist;
    }
}
