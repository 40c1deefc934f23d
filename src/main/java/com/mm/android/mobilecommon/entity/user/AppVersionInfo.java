package com.mm.android.mobilecommon.entity.user;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService, IUser) hand over.
 */
public class AppVersionInfo implements Serializable {
}
