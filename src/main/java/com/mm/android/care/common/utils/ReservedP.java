/*
 * Declares an empty final class: no fields or methods, and no subclasses allowed.
 */
package com.mm.android.care.common.utils;

public final class ReservedP {
}
