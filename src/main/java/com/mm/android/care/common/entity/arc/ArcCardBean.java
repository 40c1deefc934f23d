package com.mm.android.care.common.entity.arc;

import java.io.Serializable;
import java.util.List;

/**
 * An access card of an alarm hub and the user it belongs to.
 */
public class ArcCardBean implements Serializable {
    /** Whether the device took the card (the add-card answer). */
    public boolean result;
    public String cardId;
    public UserInfo userInfo;

    /** The user that a card belongs to, under the names of the device's answer. */
    public static class UserInfo implements Serializable {
        public String Id;
        public String Name;
        public String Password;
        public String DuressPassword;
        public String UserType;
        public String Group;
        public List<String> Card;
        public List<String> AuthorityList;
        public List<Integer> SubSystems;
    }
}
