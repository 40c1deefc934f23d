/*
 * Empty final class; it declares no fields, methods or constructors.
 */
package com.mm.android.mobilecommon.utils;

public final class UtilsHolderL2 {
}
