package com.fendarel.api

/** The device settings module, found at /device_smb_set/module/provider. */
interface ISmbDeviceSet : IBaseProvider
