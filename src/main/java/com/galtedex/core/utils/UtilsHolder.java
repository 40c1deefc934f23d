/*
 * Declares a final class with only a public no-argument constructor.
 */
package com.galtedex.core.utils;

public final class UtilsHolder {
    public UtilsHolder() {}
}
