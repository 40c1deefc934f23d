package com.mm.android.mobilecommon.entity.message;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService, IUser) hand over.
 */
public class UniPushCenterMessageInfo implements Serializable {
}
