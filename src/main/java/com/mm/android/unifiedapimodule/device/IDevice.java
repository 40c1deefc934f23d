package com.mm.android.unifiedapimodule.device;

import com.mm.android.care.common.entity.UniDeviceInfo;

/**
 * The device service under the router module's name: its calls are the common IDevice's
 * (ProviderManager.getDeviceProvider).
 */
public interface IDevice<T extends UniDeviceInfo> extends com.mm.android.care.device.IDevice<T> {
}
