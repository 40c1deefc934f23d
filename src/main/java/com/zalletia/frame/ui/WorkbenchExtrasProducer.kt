/*
 * Supplies view-model creation extras from the given producer, falling back to the host activity's
 * defaults when the producer is missing or returns null.
 */
package com.zalletia.frame.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class WorkbenchExtrasProducer(val extrasProducer: Function0<CreationExtras?>?, val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return this.extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
