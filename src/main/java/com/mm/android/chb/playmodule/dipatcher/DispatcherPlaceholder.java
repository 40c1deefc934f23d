/*
 * Declares an empty final class with no fields or methods.
 */
package com.mm.android.chb.playmodule.dipatcher;

public final class DispatcherPlaceholder
{
}
