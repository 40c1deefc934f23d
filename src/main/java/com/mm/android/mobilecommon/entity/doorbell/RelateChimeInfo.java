package com.mm.android.mobilecommon.entity.doorbell;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService, IUser) hand over.
 */
public class RelateChimeInfo implements Serializable {
}
