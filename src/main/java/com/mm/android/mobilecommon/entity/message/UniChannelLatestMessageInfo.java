package com.mm.android.mobilecommon.entity.message;

import java.io.Serializable;

/**
 * The latest message of a channel (or other child of a device).
 */
public class UniChannelLatestMessageInfo implements Serializable {

    /** What kind of child of a device a message key names (its ordinal is the key's type). */
    public enum ChildType {
        Channel
    }
}
