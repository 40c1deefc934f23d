/*
 * Sealed info, warning and error tip kinds, each carrying message text; BaseViewModel.message
 * holds them.
 */
package com.mm.android.devicemodule.devicemanager_base.mvvm.base

sealed class TipMessage(val msg: String) {
    class InfoMessage(msg: String= ""):TipMessage(msg)
    class WarningMessage(msg: String = ""):TipMessage(msg)
    class ErrorMessage(msg: String= ""):TipMessage(msg)
}
