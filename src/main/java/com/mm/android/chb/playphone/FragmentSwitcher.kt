/*
 * Keeps a fixed, indexed set of fragments in one container and shows one at a time, adding each
 * fragment only when it is first selected. The selected fragment is resumed and shown and gets
 * menu visibility; every other added fragment is hidden and capped at STARTED.
 */
package com.mm.android.chb.playphone

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

class FragmentSwitcher(
    private val containerViewId: Int,
    private val fragmentManager: FragmentManager,
    factories: List<() -> Fragment>
) {
    private val fragments = LinkedHashMap<Int, Pair<String, Fragment>>()

    init {
        val transaction = fragmentManager.beginTransaction()
        factories.indices.forEach { i ->
            val tag = "f#$i"
            // The tag f#i lets a fragment the manager restored be reused instead of rebuilt; the
            // init transaction itself adds nothing.
            val fragment = fragmentManager.findFragmentByTag(tag) ?: factories[i]()
            fragments[i] = Pair(tag, fragment)
        }
        transaction.commitNow()
    }

    private fun showFragment(index: Int) {
        // An index at or past the fragment count is ignored, and the current display stays as it
        // is.
        if (index >= fragments.entries.size) return
        val transaction = fragmentManager.beginTransaction()
        var current: Fragment? = null
        for ((i, value) in fragments) {
            val (tag, fragment) = value
            // Fragments not yet added are skipped unless selected, so with three factories a first
            // select(1) adds only f#1.
            if (!fragment.isAdded) {
                if (i == index) transaction.add(containerViewId, fragment, tag)
                else continue
            }
            if (i == index) {
                current = fragment
            } else {
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED).hide(fragment)
            }
            fragment.setMenuVisibility(i == index)
        }
        current?.let { transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED).show(it) }
        // commitNow applies the hide/show changes at once rather than queuing them.
        if (!transaction.isEmpty) transaction.commitNow()
    }

    fun select(position: Int) {
        showFragment(position)
    }
}
