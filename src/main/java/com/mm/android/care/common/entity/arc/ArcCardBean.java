package com.mm.android.care.common.entity.arc;

import java.io.Serializable;

/**
 * An access card of an alarm hub and the user it belongs to.
 */
public class ArcCardBean implements Serializable {
    public String cardId;
    public UserInfo userInfo;

    /** The user that a card belongs to. */
    public static class UserInfo implements Serializable {
    }
}
