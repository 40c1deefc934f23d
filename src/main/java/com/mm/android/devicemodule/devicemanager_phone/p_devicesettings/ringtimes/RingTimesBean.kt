/*
 * Holds one ring count label and whether its row is checked.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.ringtimes

data class RingTimesBean(val ringTime: String = "", var isSelected: Boolean = false)
