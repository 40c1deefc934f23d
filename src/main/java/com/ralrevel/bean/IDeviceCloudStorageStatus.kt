package com.ralrevel.bean

/** The cloud-storage status of a device entity, a property that each entity holds itself. */
interface IDeviceCloudStorageStatus {
    //云存储状态
    var cloudStorageStatus: Int?
}
