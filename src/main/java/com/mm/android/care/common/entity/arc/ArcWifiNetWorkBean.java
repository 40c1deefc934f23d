package com.mm.android.care.common.entity.arc;

import java.io.Serializable;

/**
 * An alarm hub's Wi-Fi settings.
 */
public class ArcWifiNetWorkBean implements Serializable {
}
