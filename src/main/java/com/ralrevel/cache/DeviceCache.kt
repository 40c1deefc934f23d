package com.ralrevel.cache

/**
 * The name under which the device settings code reaches the device cache.
 */
typealias DeviceCache = DeviceCacheHelper
