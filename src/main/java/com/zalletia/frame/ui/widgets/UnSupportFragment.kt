/*
 * Fragment that shows the fragment_unsupport layout. On each resume it calls setupStatusBar(true)
 * from BaseFrameFragment, so the status bar is set again whenever it comes back to the front.
 */
package com.zalletia.frame.ui.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalletia.frame.R
import com.zalletia.frame.ui.base.BaseFrameFragment

class UnSupportFragment : BaseFrameFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_unsupport, container, false)
    }

    override fun onResume() {
        super.onResume()
        setupStatusBar(true)
    }
}
