/*
 * Declares a final class with no members, so no class can extend it.
 */
package com.galtedex.core.ui.timebar;

public final class TimeBarHelper {
}
