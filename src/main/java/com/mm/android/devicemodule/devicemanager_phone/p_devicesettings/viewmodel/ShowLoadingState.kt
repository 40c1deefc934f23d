/*
 * Turns on the loading indicator of the item view; a null view is ignored.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.widget.CommonItemView

fun showLoadingState(view: CommonItemView?) {
    view?.showLoading(true)
}
