/*
 * Implementers receive a string when data changes and when data is selected.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home

interface DataCallback {
    fun onDataChanged(data: String)

    fun onDataSelected(data: String)
}
