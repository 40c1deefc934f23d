/*
 * A TextWatcher that forwards each of its three callbacks to an optional lambda given at
 * construction, so callers pass only the ones they need. A null lambda makes that callback do
 * nothing. The class is open, so subclasses can override single callbacks instead.
 */
package com.mm.android.devicemodule.devicemanager_phone.widget

import android.text.Editable
import android.text.TextWatcher

open class SimpleTextWatcher(
    private val beforeChangedCallback: Function4<CharSequence?, Int, Int, Int, Unit>? = null,
    private val onChangedCallback: Function4<CharSequence?, Int, Int, Int, Unit>? = null,
    private val afterChangedCallback: Function1<Editable?, Unit>? = null,
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        afterChangedCallback?.invoke(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeChangedCallback?.invoke(s, start, count, after)
    }

    /**
     * The arguments follow TextWatcher order: here the third is the replaced length and the fourth
     * the new length, unlike beforeTextChanged's count and after.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onChangedCallback?.invoke(s, start, before, count)
    }
}
