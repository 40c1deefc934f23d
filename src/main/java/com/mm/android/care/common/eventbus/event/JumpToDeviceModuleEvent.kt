/*
 * Holds a mutable reference to an untyped parameter map for a jump request.
 */
package com.mm.android.care.common.eventbus.event

class JumpToDeviceModuleEvent(var param : Map<*, *>)
