/*
 * Declares a final class with no fields or methods of its own.
 */
package com.mm.android.chb.playmodule.helper;

public final class PlayModuleConstants {
}
