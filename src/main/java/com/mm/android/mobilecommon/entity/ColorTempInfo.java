package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService, IUser) hand over.
 */
public class ColorTempInfo implements Serializable {
}
