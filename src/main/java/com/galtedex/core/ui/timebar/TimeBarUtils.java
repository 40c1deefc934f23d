/*
 * A final class with no fields or methods, which cannot be subclassed.
 */
package com.galtedex.core.ui.timebar;

public final class TimeBarUtils {
}
