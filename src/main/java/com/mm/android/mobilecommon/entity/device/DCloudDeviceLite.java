package com.mm.android.mobilecommon.entity.device;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService, IUser) hand over.
 */
public class DCloudDeviceLite implements Serializable {
}
