package com.ralrevel.add_device.sdk

/**
 * Ends a nearby-device search that found nothing in its time.
 */
class NearbySearchTimeOutException : Exception("nearby search timed out")
