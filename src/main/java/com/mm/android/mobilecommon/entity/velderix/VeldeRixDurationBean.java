package com.mm.android.mobilecommon.entity.velderix;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService, IUser) hand over.
 */
public class VeldeRixDurationBean implements Serializable {
}
