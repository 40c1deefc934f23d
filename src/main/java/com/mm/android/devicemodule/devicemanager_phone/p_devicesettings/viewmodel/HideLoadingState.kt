/*
 * Turns off the loading indicator on the item view; a null view is ignored.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.widget.CommonItemView

fun hideLoadingState(view: CommonItemView?) {
    view?.showLoading(false)
}
