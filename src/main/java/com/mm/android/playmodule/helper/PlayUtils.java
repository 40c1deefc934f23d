/*
 * A final class with no members, so it adds no behavior of its own.
 */
package com.mm.android.playmodule.helper;

public final class PlayUtils {
}
