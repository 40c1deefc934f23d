/*
 * Debounces edits to the preset name field. Each non-empty change hides the error, cancels the
 * fragment's pending check and posts a new check 500 ms later on the fragment's handler. It then
 * records the new check as pending so the next keystroke can cancel it. As a result, only the last
 * change within 500 ms reaches checkCollectionPointName. Empty text posts nothing and leaves the
 * error view as it is.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

class DelayedSearchWatcher internal constructor(
    private val errorTextView: TextView,
    private val fragment: CollectionFragment,
    private val saveView: TextView,
    private val editText: EditText
) : TextWatcher {
    companion object {
        private fun CollectionFragment.performDelayedSearch(keyword: CharSequence,
                                                            errorTextView: TextView,
                                                            saveView: TextView,
                                                            editText: EditText) {
            checkCollectionPointName(keyword.toString(), errorTextView, saveView, editText)
        }
    }

    /**
     * Only onTextChanged acts; TextWatcher requires the other two callbacks.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.isNotEmpty()) {
            errorTextView.visibility = View.GONE
            fragment.cancelPendingRunnableOf()
            // 延迟 500ms 后再校验名称
            val runnable = Runnable {
                fragment.performDelayedSearch(s, errorTextView, saveView, editText)
            }
            fragment.getHandler().postDelayed(runnable, 500L)
            fragment.setPendingRunnable(runnable)
        }
    }
}
