/*
 * Pairs a list row position with its checked flag for click events.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

data class ItemClickData(val position: Int, val isCheck: Boolean)
