package com.mm.android.mobilecommon.entity.wifi;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService, IUser) hand over.
 */
public class ScanWifiInfoElement implements Serializable {
}
