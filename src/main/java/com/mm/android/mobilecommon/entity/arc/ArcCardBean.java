package com.mm.android.mobilecommon.entity.arc;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService, IUser) hand over.
 */
public class ArcCardBean implements Serializable {
    /** The user that a card belongs to. */
    public static class UserInfo implements Serializable {
    }
}
