package com.mm.android.chb.playphone.views.ptz

/**
 * A page of the PTZ popup's tabs (control, presets, cruise): the popup hands it the live view's
 * presenter and tells it when its tab is selected.
 */
interface PtzView<P> {
    fun setPresenter(presenter: P)

    fun onSelected() {}
}
