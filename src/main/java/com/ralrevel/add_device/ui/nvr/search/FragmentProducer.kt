/*
 * Returns the wrapped fragment unchanged, for use as an owner producer.
 */
package com.ralrevel.add_device.ui.nvr.search

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
