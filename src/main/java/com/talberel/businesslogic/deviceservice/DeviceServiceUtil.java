/*
 * Declares a final class with no declared members, so nothing can subclass it.
 */
package com.talberel.businesslogic.deviceservice;

public final class DeviceServiceUtil {
}
