package com.mm.android.mobilecommon.entity.main;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService, IUser) hand over.
 */
public class UpdatePlatformInfo implements Serializable {
}
