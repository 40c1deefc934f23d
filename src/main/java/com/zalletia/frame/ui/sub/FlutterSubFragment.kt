/*
 * Subclasses FlutterUrlFragment but supplies the plain fragment_simple_container layout as its
 * view; onViewCreated adds nothing beyond the parent's behaviour.
 */
package com.zalletia.frame.ui.sub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalletia.frame.R
import com.zalletia.frame.ui.base.FlutterUrlFragment

class FlutterSubFragment : FlutterUrlFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_simple_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }
}
