/*
 * Wraps an untyped parameter map in an event object as a read-only property.
 */
package com.mm.android.mobilecommon.flutter

class ArcPartSettingEvent(val param: Map<*, *>)
