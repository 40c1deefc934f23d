package com.mm.android.mobilecommon.entity.stream;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService, IUser) hand over.
 */
public class DeviceStreamConfigReq implements Serializable {
}
