/*
 * Declares an empty final class with no members.
 */
package com.mm.android.chb.playmodule.base;

public final class PlayBaseConstants {
}
