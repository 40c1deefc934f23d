/*
 * Holds process-wide mutable values that start at 0, false and empty.
 */
package com.galtedex.core.utils

object AppSettings{
    public var count = 0
    public var debugMode = false
    public var token = ""
    public var statusBarHeightDp = 0
}
