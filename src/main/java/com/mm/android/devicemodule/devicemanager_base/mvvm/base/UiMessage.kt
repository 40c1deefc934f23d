/*
 * A closed set of info, warning and error messages for the UI, each carrying text that defaults to
 * empty.
 */
package com.mm.android.devicemodule.devicemanager_base.mvvm.base

sealed class UiMessage(val message: String) {

    class UiMessageInfo(message: String = "") : UiMessage(message)

    class UiMessageWarning(message: String = "") : UiMessage(message)

    class UiMessageError(message: String = "") : UiMessage(message)

}
