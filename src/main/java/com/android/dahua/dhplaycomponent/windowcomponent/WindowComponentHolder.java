/*
 * Declares an empty final class with no members or behavior.
 */
package com.android.dahua.dhplaycomponent.windowcomponent;

public final class WindowComponentHolder {
}
