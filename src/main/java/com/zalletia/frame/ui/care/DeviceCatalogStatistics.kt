/*
 * Mutable holder for eight per-category device counts, each defaulting to 0. Equality compares
 * every count, so CareFunctionViewModel can skip publishing results that have not changed.
 */
package com.zalletia.frame.ui.care

class DeviceCatalogStatistics {

    var allDeviceQuantity = 0

    var cameraDeviceQuantity = 0

    var videoRecordDeviceQuantity = 0

    var alarmDeviceQuantity = 0

    var networkDeviceQuantity = 0

    var videoIntercomDeviceQuantity = 0

    var otherDeviceQuantity = 0

    //门禁设备数量
    var accessControlQuantity = 0

    /**
     * A new count field must be added here too, or changes to that field alone would not be
     * published by the ViewModel.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is DeviceCatalogStatistics) {
            allDeviceQuantity == other.allDeviceQuantity
                    && cameraDeviceQuantity == other.cameraDeviceQuantity
                    && videoRecordDeviceQuantity == other.videoRecordDeviceQuantity
                    && alarmDeviceQuantity == other.alarmDeviceQuantity
                    && networkDeviceQuantity == other.networkDeviceQuantity
                    && videoIntercomDeviceQuantity == other.videoIntercomDeviceQuantity
                    && otherDeviceQuantity == other.otherDeviceQuantity
                    && accessControlQuantity == other.accessControlQuantity
        } else {
            // For any other type this falls back to identity comparison, which is false for an
            // object of a different class.
            super.equals(other)
        }
    }

}
