package com.mm.android.unifiedapimodule.commonApi;

/**
 * The add-device service under the router module's name: its calls are the common
 * IDMSSDeviceAdd's (ProviderManager.getDMSSDeviceAddProvider).
 */
public interface IDMSSDeviceAdd extends com.mm.android.care.commonApi.IDMSSDeviceAdd {

    /** The icon type code (10 to 37) of a searched device's SDK type and detail type. */
    int getDeviceIconType(String deviceType, String detailType);

    /** Back from a doorbell's linked door stations opened by the add flow ("deviceEntity": the device). */
    void notifyAboutDSBack(android.os.Bundle bundle);
}
