/*
 * Declares an empty final class with no fields or methods.
 */
package com.talberel.businesslogic.deviceservice;

public final class DeviceServiceHelper {
}
