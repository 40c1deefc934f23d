package com.fendarel.api

/** The device detection module, found at /device_detection/provider. */
interface IDeviceSetBridge : IBaseProvider
