/*
 * Hosts two swipeable, tabbed record pages for one site: door records at index 0 and call records
 * at index 1. start writes the site id into an intent extra, and onCreate reads it and passes it
 * to both fragments. onCreate builds the fragments once, and the pager adapter serves them by
 * index. TabLayoutMediator links each tab to its page and titles the tab from that fragment's
 * getLayoutId string. The tab listener then moves the bold, selected-colour style to the chosen
 * tab, and title-bar position 0 closes the screen.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_vto

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.widget.title.CommonTitle

import resources6.ColorRes2
import resources6.ResourceIds
import resources6.ResourceIds2

class VtoRecordActivity : BaseActivity(), TabLayout.OnTabSelectedListener {
    companion object {
        /**
         * The extra key here must match the one read back in onCreate, or siteId arrives null.
         */
        fun start(context: Context, siteId: String) {
            val intent = Intent(context, VtoRecordActivity::class.java).apply {
                putExtra("key_bundle_extra", siteId)
            }
            context.startActivity(intent)
        }
    }
    private var siteId: String? = null
    /**
     * List order fixes both page order and tab order, because the pager adapter and the mediator
     * callback index into it by position.
     */
    private var fragments: MutableList<BaseRecycleViewFragment<*>> = mutableListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.p_biz_activity_vto_record)
        siteId = intent.getStringExtra("key_bundle_extra")
        fragments.add(RecordDoorFragment(siteId))
        fragments.add(RecordCallFragment(siteId))
        // A limit of 2 keeps both pages attached, so each fragment's loaded list survives swiping
        // between tabs.
        findViewById<ViewPager2>(ResourceIds.view_pager).offscreenPageLimit = 2
        findViewById<ViewPager2>(ResourceIds.view_pager).adapter = RecordPagerAdapter(this)
        // The callback runs once per tab, inflating a fresh title view with no parent and
        // labelling it from fragments[position].
        TabLayoutMediator(findViewById<TabLayout>(ResourceIds.tab_layout), findViewById<ViewPager2>(ResourceIds.view_pager)) { tab, position ->
            tab.customView = LayoutInflater.from(this@VtoRecordActivity).inflate(ResourceIds2.p_biz_page_tab_title, null)
            tab.customView!!.findViewById<TextView>(ResourceIds.tab_title_text).text = getString(fragments[position].getLayoutId())
        }.attach()

        findViewById<TabLayout>(ResourceIds.tab_layout).tabSelectedIndicator
        findViewById<TabLayout>(ResourceIds.tab_layout).setOnTabSelectedListener(this)
        // The listener is registered only after attach, so the first tab's initial selection is
        // never reported and is styled here directly.
        updateTabStyle(findViewById<TabLayout>(ResourceIds.tab_layout).getTabAt(0)?.customView, true)
        setupTitleBar()
    }

    private fun setupTitleBar() {
        findViewById<CommonTitle>(ResourceIds.title_bar).setOnTitleClickListener { pos ->
            when (pos) {
                // Title-bar positions other than 0 are ignored.
                0 -> finish()
            }
        }
    }

    /**
     * createFragment returns the pre-built instances from the list instead of new ones, and the
     * item count follows the list's size.
     */
    private inner class RecordPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int = fragments.size
        override fun createFragment(position: Int): Fragment = fragments[position]
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        updateTabStyle(tab?.customView, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        updateTabStyle(tab?.customView, false)
    }

    /**
     * Reselecting a tab keeps its current style.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    /**
     * Does nothing when customView is null; otherwise the selected state gets bold text with the
     * selected colour, and any other state gets regular text with the normal colour.
     */
    private fun updateTabStyle(customView: View?, isSelected: Boolean) {
        customView?.let {
            val textView = it.findViewById<TextView>(ResourceIds.tab_title_text)
            if (isSelected) {
                textView.setTextColor(ContextCompat.getColor(this, ColorRes2.tab_text_selected))
                textView.typeface = Typeface.DEFAULT_BOLD
            } else {
                textView.setTextColor(ContextCompat.getColor(this, ColorRes2.tab_text_normal))
                textView.typeface = Typeface.DEFAULT
            }
        }
    }
}
