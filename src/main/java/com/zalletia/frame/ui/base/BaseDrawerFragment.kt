/*
 * Gives drawer pages a cached lookup of the nearest enclosing FrameFragment, found by walking up
 * parent fragments, plus a shortcut that asks it to open its drawer.
 */
package com.zalletia.frame.ui.base

import androidx.fragment.app.Fragment

import com.zalletia.frame.ui.FrameFragment

abstract class BaseDrawerFragment : BaseFrameFragment() {

    private var _frameFragment: FrameFragment? = null

    protected val frameFragment: FrameFragment
        get() {
            if (_frameFragment == null) {
                var fragment: Fragment = this
                do {
                    if (fragment is FrameFragment) {
                        return _frameFragment!!
                    }
                    fragment = fragment.requireParentFragment()
                } while (fragment !is FrameFragment)
                // Cached so later reads skip the walk; requireParentFragment throws when no
                // ancestor is a FrameFragment.
                _frameFragment = fragment
            }
            return _frameFragment!!
        }

    protected fun openDrawer() {
        frameFragment.openDrawer()
    }
}
