package com.mm.android.care.common.entity;

import java.io.Serializable;

/**
 * A device's network information as the cloud reports it.
 */
public class DeviceNetworkInfo implements Serializable {
}
