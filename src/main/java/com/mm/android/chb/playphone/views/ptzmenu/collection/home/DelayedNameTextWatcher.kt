/*
 * Debounces name checks while the user types. Each non-empty change hides the error text, calls
 * the fragment's cancelPendingTask, then posts a Runnable on fragment.mainHandler with a 500 ms
 * delay and stores it as fragment.pendingTask. When the Runnable runs, it calls
 * checkPointNameUnique on the typed name.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

class DelayedNameTextWatcher internal constructor(
    private val errorTextView: TextView,
    private val fragment: CollectionFragment,
    private val sureTv: TextView,
    private val editText: EditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Clearing the field posts nothing and leaves the error visibility and any already posted
        // check unchanged.
        if (s.isNotEmpty()) {
            errorTextView.visibility = View.GONE
            fragment.cancelPendingTask()
            // The Runnable captures s and the three views. checkPointNameUnique receives
            // s.toString() only when the Runnable runs.
            Runnable { runDelayedCheck(fragment, s, errorTextView, sureTv, editText) }
                .also { fragment.mainHandler.postDelayed(it, 500) }
                .also { fragment.pendingTask = it }
        }
    }

    override fun afterTextChanged(s: Editable) = Unit

    companion object {
        /**
         * The arguments are forwarded in order: view is errorTextView, view1 is sureTv and text is
         * editText.
         */
        @JvmStatic
        private fun runDelayedCheck(
            fragment: CollectionFragment,
            s: CharSequence,
            view: TextView,
            view1: TextView,
            text: EditText
        ) = fragment.checkPointNameUnique(s.toString(), view, view1, text)
    }
}
