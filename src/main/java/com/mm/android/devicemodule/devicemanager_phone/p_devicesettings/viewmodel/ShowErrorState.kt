/*
 * Shows the item view's error state; with a null view nothing happens.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.widget.CommonItemView

fun showErrorState(view: CommonItemView?) {
    view?.showErrorView(true)
}
