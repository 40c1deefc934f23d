package com.mm.android.mobilecommon.entity.solarIpc;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService, IUser) hand over.
 */
public class DeviceEventReportConfig implements Serializable {
}
