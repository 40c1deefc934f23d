package com.mm.android.mobilecommon.entity.cloud;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService, IUser) hand over.
 */
public class VtoDeviceEntity implements Serializable {
}
