/*
 * Declares a final class that has no fields or methods of its own.
 */
package com.mm.android.chb.playmodule.helper;

public final class PlayModuleUtils {
}
