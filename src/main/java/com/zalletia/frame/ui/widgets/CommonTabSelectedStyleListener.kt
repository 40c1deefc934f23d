/*
 * Makes the selected tab's title bold and sets an unselected tab's title back to normal weight. It
 * acts only on tabs whose custom view holds a TextView with the id tab_title; any other tab is
 * left as it is.
 */
package com.zalletia.frame.ui.widgets

import android.widget.TextView
import com.zalletia.frame.R
import com.zalletia.frame.utils.TextStyle
import com.google.android.material.tabs.TabLayout

class CommonTabSelectedStyleListener : TabLayout.OnTabSelectedListener {
    /**
     * Reselecting a tab leaves its weight unchanged.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.customView?.findViewById<TextView>(R.id.tab_title)?.also {
            it.setTypeface(TextStyle.bold)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.findViewById<TextView>(R.id.tab_title)?.also {
            it.setTypeface(TextStyle.normal)
        }
    }

}
