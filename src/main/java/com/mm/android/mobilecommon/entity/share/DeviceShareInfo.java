/*
 * Holds a device's share quota and the list of friends it is shared with, through plain getters
 * and setters. The three counts are stored as given, so the class never derives the left count
 * from the allowed and used counts.
 */
package com.mm.android.mobilecommon.entity.share;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * How a device is shared: how many shares it allows, has and has left, and with whom.
 */
public class DeviceShareInfo implements Serializable {
    private int allowShareCount;
    /**
     * Unlike the other counts, the number of shares already made is text, so callers must parse it
     * before doing arithmetic with it.
     */
    private String shareCount;
    private int leftShareCount;
    /** The number of shares a device allows by default. */
    private int defaultNum;
    /**
     * Starts as an empty list, so a new object reports zero friends; the setter stores the given
     * reference, and a null argument makes the getter return null.
     */
    private ArrayList<ShareFriendInfo> shareFriendInfolist = new ArrayList<>();

    public int getAllowShareCount() {
        return allowShareCount;
    }

    public void setAllowShareCount(int allowShareCount) {
        this.allowShareCount = allowShareCount;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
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

    public int getDefaultNum() {
        return defaultNum;
    }

    public void setDefaultNum(int defaultNum) {
        this.defaultNum = defaultNum;
    }
}
