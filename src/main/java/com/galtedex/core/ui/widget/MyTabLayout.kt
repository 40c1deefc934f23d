/*
 * Sends tab selection either to TabLayout's normal selection or, while the private intercepting
 * flag is set, to interceptClickPositionListener instead, without selecting the tab.
 */
package com.galtedex.core.ui.widget

import com.google.android.material.tabs.TabLayout

class MyTabLayout @JvmOverloads constructor(context: android.content.Context, attrs: android.util.AttributeSet? = null) : TabLayout(context, attrs) {
    private var intercepting: Boolean = false

    var interceptClickPositionListener: (TabLayout.Tab?) -> Unit = {}

    override fun selectTab(tab: TabLayout.Tab?) {
        if (intercepting) {
            interceptClickPositionListener(tab)
        } else {
            super.selectTab(tab)
        }
    }
}
