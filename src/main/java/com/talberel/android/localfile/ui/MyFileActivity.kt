/*
 * Hosts two MediaFragment pages, pictures and videos, in a NoScrollViewPager with linked tabs, and
 * switches between a browse mode and an edit mode. Tapping sortIcon enters edit mode and tapping
 * titleText leaves it. Both toggle the shared editMode flag, and only one of the two views is
 * visible at a time, which keeps the toggles in step. In edit mode the tabs and swiping are locked
 * and bottomLayout acts as a select-all switch. Three action layouts share, delete or save the
 * selected items of the current page, and each then leaves edit mode through titleText. A locale
 * change broadcast closes the activity.
 */
package com.talberel.android.localfile.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.talberel.android.localfile.LocalFileValues
import com.talberel.android.localfile.LocalMediaType
import com.talberel.android.localfile.PageTransitionAnim
import com.talberel.android.localfile.StringRes2
import com.talberel.android.localfile.databinding.ActivityMyFileBinding
import com.google.android.material.tabs.TabLayout
import com.mm.android.care.common.base.BaseActivity
import com.mm.android.care.common.base.dialog.CommonAlertDialog
import kotlin.LazyThreadSafetyMode

@Route(path = "/DHLocalFileModule/activity/MyFileActivity")
class MyFileActivity : BaseActivity() {

    /**
     * Inflated on first access. NONE means the lazy does no locking, so the first read must happen
     * on a single thread; here every access is in a lifecycle or view callback.
     */
    private val binding: ActivityMyFileBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMyFileBinding.inflate(layoutInflater)
    }

    override fun fitNavigationBar() = true

    override fun fitStatusBar() = true

    /**
     * Ignores the passed navigationBarColor and hands LocalFileValues.emptyMessageId to the base
     * class instead; the two light flags pass through unchanged.
     */
    override fun initImmersionBar(navigationBarColor: Int, isLightStatusBar: Boolean, isLightNavigationBar: Boolean) {
        super.initImmersionBar(LocalFileValues.emptyMessageId, isLightStatusBar, isLightNavigationBar)
    }

    /**
     * Keeps the checkbox icon and bottomLayout.isSelected in agreement. The bottomLayout click
     * handler reads isSelected as the current select-all state, so the two must change together.
     */
    fun setSelectAllState(isAll: Boolean) {
        binding.backIcon.setImageResource(
                if (isAll) PageTransitionAnim.checkSelected
                else PageTransitionAnim.checkNormal
        )
        binding.bottomLayout.isSelected = isAll
    }

    companion object {
        /**
         * Lives in the companion, so it outlives any one activity instance, and MyFileViewHolder
         * reads it to decide whether a row tap selects or opens. onDestroy resets it so a later
         * instance starts out of edit mode.
         */
        private var editMode = false
        fun isEditMode() = editMode
    }

    /**
     * Index into mediaFragments and titles, 0 for pictures and 1 for videos, set by onTabSelected.
     */
    private var selectedTab = 0

    /**
     * Order must match titles: position 0 is PICTURE and 1 is VIDEO. The adapter, selectedTab and
     * the tab listeners all rely on this.
     */
    private val mediaFragments by lazy { arrayListOf(MediaFragment.newInstance(LocalMediaType.PICTURE), MediaFragment.newInstance(LocalMediaType.VIDEO)) }

    /**
     * Resolved once, on first use, in the locale active at that moment.
     */
    private val titles by lazy { arrayOf(getString(StringRes2.pictureTitle), getString(StringRes2.videoTitle)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        // Registered for the activity's whole life and removed again in onDestroy.
        registerReceiver(localeReceiver, IntentFilter(Intent.ACTION_LOCALE_CHANGED))
    }

    override fun onDestroy() {
        super.onDestroy()
        editMode = false
        unregisterReceiver(localeReceiver)
    }

    /**
     * Uses enabled drawables and the title colour when isEnable is true, and disabled drawables
     * and the hint colour otherwise. Called on entering edit mode and by the select-all toggle.
     */
    fun updateEditTheme(isEnable: Boolean) {
        if (isEnable) {
            binding.selectAllIcon.setImageDrawable(resources.getDrawable(PageTransitionAnim.selectAllIconEnabled))
            binding.deleteIcon.setImageDrawable(resources.getDrawable(PageTransitionAnim.deleteIconEnabled))
            binding.editIcon.setImageDrawable(resources.getDrawable(PageTransitionAnim.editIconEnabled))
        } else {
            binding.selectAllIcon.setImageDrawable(resources.getDrawable(PageTransitionAnim.selectAllIconDisabled))
            binding.deleteIcon.setImageDrawable(resources.getDrawable(PageTransitionAnim.deleteIconDisabled))
            binding.editIcon.setImageDrawable(resources.getDrawable(PageTransitionAnim.editIconDisabled))
        }
        val colorId = if (isEnable) LocalFileValues.titleId else LocalFileValues.hintId
        binding.photoTabText.setTextColor(resources.getColor(colorId))
        binding.emptyText.setTextColor(resources.getColor(colorId))
        binding.videoTabText.setTextColor(resources.getColor(colorId))
    }

    private fun setTabsClickable(clickable: Boolean) {
        // Expects the tab layout's first child to be the LinearLayout holding the tab views; the
        // cast throws if it is anything else. Locking the pager's scrolling as well means neither
        // a tab tap nor a swipe can change the page.
        val tabStrip = binding.tabLayout.getChildAt(0) as LinearLayout
        for (i in 0 until tabStrip.childCount) tabStrip.getChildAt(i).isClickable = clickable
        binding.contentPager.setScrollAllowed(clickable)
    }

    private fun initView() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab) {
                // Only the picture page is cleared when its tab is left.
                if (p0.text == titles[0]) mediaFragments[0].deselectAll()
            }

            override fun onTabSelected(p0: TabLayout.Tab) {
                // The tab is matched by its text, which comes from getPageTitle and so from
                // titles; any other text counts as the video tab.
                selectedTab = if (p0.text == titles[0]) 0 else 1
                // If a tab becomes selected while in edit mode, running the titleText handler
                // leaves edit mode and unlocks the tabs.
                if (isEditMode()) binding.titleText.callOnClick()
            }

        })

        val pagerAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = mediaFragments.size
            override fun getItem(position: Int) = mediaFragments[position]
            override fun getPageTitle(position: Int) = titles[position]
        }

        binding.contentPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.contentPager)
        // Tab texts here come from getPageTitle, the same strings onTabSelected compares against.
        binding.tabLayout.setTabsFromPagerAdapter(pagerAdapter)

        // An "isVideo" extra set to true opens on the video page; a missing extra or false stays
        // on the picture page.
        val initTab = if (intent.extras?.getBoolean("isVideo") == true) 1 else 0
        // post defers the page switch until after onCreate has returned.
        if (initTab != 0) binding.contentPager.post { binding.contentPager.currentItem = initTab }

        binding.searchIcon.setOnClickListener {
            // searchIcon is shown only outside edit mode and simply acts as back.
            onBackPressed()
        }

        binding.sortIcon.setOnClickListener {
            // This handler runs only while sortIcon is visible, that is outside edit mode, so the
            // toggle turns edit mode on here.
            editMode = !editMode
            mediaFragments[selectedTab].deselectAll()
            binding.backLayout.visibility = if (editMode) View.VISIBLE else View.GONE
            // The action icons start enabled only if the page reports at least one selected item.
            if (editMode) updateEditTheme(mediaFragments[selectedTab].getSelectedCount() > 0)
            binding.bottomLayout.isSelected = false
            binding.bottomLayout.visibility = View.VISIBLE
            binding.backIcon.setImageResource(PageTransitionAnim.checkNormal)
            binding.titleText.visibility = View.VISIBLE
            binding.sortIcon.visibility = View.GONE
            binding.searchIcon.visibility = View.GONE
            binding.videoTabLayout.visibility = View.GONE
            setTabsClickable(false)
            // With content, bottomLayout becomes a select-all toggle. On an empty page the count
            // text is dimmed to 30% and the old listener is removed, so taps do nothing.
            if (mediaFragments[selectedTab].hasContent()) {
                binding.countText.alpha = 1f
                binding.bottomLayout.setOnClickListener {
                    // bottomLayout.isSelected holds the current select-all state, and each tap
                    // inverts it.
                    val isSelected = !binding.bottomLayout.isSelected
                    // Entering edit mode sets isSelected to false, so the first tap computes true,
                    // selects all and enables the icons. The next tap computes false and clears
                    // them.
                    if (!isSelected) {
                        binding.backIcon.setImageResource(PageTransitionAnim.checkNormal)
                        mediaFragments[selectedTab].deselectAll()
                    } else {
                        binding.backIcon.setImageResource(PageTransitionAnim.checkSelected)
                        mediaFragments[selectedTab].selectAll()
                    }
                    binding.countText.isSelected = isSelected
                    binding.bottomLayout.isSelected = isSelected
                    updateEditTheme(isSelected)
                }
            } else {
                binding.countText.alpha = .3f
                binding.bottomLayout.setOnClickListener(null)
            }
        }

        binding.titleText.setOnClickListener {
            // This handler runs only while titleText is visible, in edit mode, so the toggle turns
            // edit mode off. The share, delete and save actions call it to finish.
            editMode = !editMode
            mediaFragments[selectedTab].deselectAll()
            binding.backLayout.visibility = if (editMode) View.VISIBLE else View.GONE
            binding.bottomLayout.isSelected = false
            binding.bottomLayout.visibility = View.GONE
            binding.backIcon.setImageResource(PageTransitionAnim.checkNormal)
            binding.titleText.visibility = View.GONE
            binding.sortIcon.visibility = View.VISIBLE
            binding.searchIcon.visibility = View.VISIBLE
            binding.videoTabLayout.visibility = View.VISIBLE
            setTabsClickable(true)
        }

        binding.photoTabLayout.setOnClickListener {
            // Share, delete and save all do nothing until at least one item is selected.
            if (mediaFragments[selectedTab].getSelectedCount() == 0) return@setOnClickListener
            // The flag comes from selectedTab, the tab currently shown.
            mediaFragments[selectedTab].shareMedia(selectedTab == 0)
            binding.titleText.callOnClick()
        }

        binding.searchLayout.setOnClickListener {
            if (mediaFragments[selectedTab].getSelectedCount() == 0) return@setOnClickListener
            // Deletion runs only after the user confirms; cancel leaves the selection and edit
            // mode as they are.
            CommonAlertDialog.Builder(this).showTitle(true)
                    .setMessage(StringRes2.deleteMessage)
                    .setMessageTitle(getString(StringRes2.deleteTitle))
                    .setPositiveButton(StringRes2.confirm) { _, _ ->
                        mediaFragments[selectedTab].deleteMedia()
                        binding.titleText.callOnClick()
                    }
                    .setNegativeButton(StringRes2.cancel, null)
                    .show()
        }

        binding.sortLayout.setOnClickListener {
            if (mediaFragments[selectedTab].getSelectedCount() == 0) return@setOnClickListener
            // Same confirm flow as delete, but it saves the selected items.
            CommonAlertDialog.Builder(this).showTitle(true)
                    .setMessage(StringRes2.saveMessage)
                    .setMessageTitle(getString(StringRes2.saveTitle))
                    .setPositiveButton(StringRes2.confirm) { _, _ ->
                        mediaFragments[selectedTab].saveMedia()
                        binding.titleText.callOnClick()
                    }
                    .setNegativeButton(StringRes2.cancel, null)
                    .show()
        }

    }

    /**
     * 语言（Local）切换接收广播
     */
    private val localeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (Intent.ACTION_LOCALE_CHANGED == action) {
                // titles was resolved once, in the old locale, so a new instance is needed to show
                // tab texts in the new one.
                finish()
            }
        }
    }

}
