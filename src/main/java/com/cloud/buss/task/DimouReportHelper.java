package com.cloud.buss.task;

import android.text.TextUtils;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;

import java.util.ArrayList;
import java.util.List;

import config2.DeviceCloudApi;

/**
 * Reports the account's device count and device models to the cloud (the account report of
 * DeviceCloudApi), after a refreshed device list.
 */
class DimouReportHelper {

    static void dimoutAccountReportDeviceList(int deviceCount, List<String> deviceModelList) {
        DeviceCloudApi.dimouAccountReport(false, deviceCount, deviceModelList);
    }

    /** The models of the devices that name one. */
    static List<String> getDeviceModelList(List<DeviceEntity> devices) {
        List<String> models = new ArrayList<>();
        if (devices != null) {
            for (DeviceEntity device : devices) {
                if (!TextUtils.isEmpty(device.getDeviceModel())) {
                    models.add(device.getDeviceModel());
                }
            }
        }
        return models;
    }
}
