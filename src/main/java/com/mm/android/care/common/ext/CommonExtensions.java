/*
 * Declares a final class with no fields or methods in this package.
 */
package com.mm.android.care.common.ext;

public final class CommonExtensions {}
