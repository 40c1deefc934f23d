package com.mm.android.chb.playphone.views.ptz

/**
 * A page of the PTZ popup's tabs (control, presets, cruise): the popup hands it the live view's
 * presenter and tells it when its tab is selected.
 */
interface PtzView<P> {
    fun setPresenter(presenter: P)

    fun onSelected() {}

    /** The preset page reloads its list (the preset tab's own refresh). */
    fun refreshPresets() {}

    /** The cruise page refreshes its cruises after a cruise was stopped. */
    fun stopCruise() {}
}
