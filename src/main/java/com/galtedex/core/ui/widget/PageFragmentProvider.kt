package com.galtedex.core.ui.widget

import androidx.fragment.app.Fragment

/** Makes the fragment of one page of a ViewPage2Adapter. */
fun interface PageFragmentProvider {
    fun createFragment(): Fragment
}
