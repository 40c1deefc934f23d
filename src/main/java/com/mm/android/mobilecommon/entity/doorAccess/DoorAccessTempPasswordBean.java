package com.mm.android.mobilecommon.entity.doorAccess;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService, IUser) hand over.
 */
public class DoorAccessTempPasswordBean implements Serializable {
}
