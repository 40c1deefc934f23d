/*
 * An event with no data of its own beyond the fixed key string passed to BaseEvent.
 */
package com.mm.android.care.common.eventbus.event

class AlarmOutputStateChangeEvent: BaseEvent("device_alarm_output_state_change")
