/*
 * Holds no members, and final keeps it from being subclassed.
 */
package com.ralrevel.add_device.utils;

public final class Constants {
}
