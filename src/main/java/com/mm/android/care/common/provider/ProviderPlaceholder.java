/*
 * Declares an empty final class with no fields or methods.
 */
package com.mm.android.care.common.provider;

public final class ProviderPlaceholder {
}
