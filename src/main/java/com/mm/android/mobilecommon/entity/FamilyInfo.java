package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService, IUser) hand over.
 */
public class FamilyInfo implements Serializable {
    /** One face of the family list. */
    public static class FamilyElement implements Serializable {
    }
}
