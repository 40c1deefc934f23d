/*
 * Hosts a device's per-channel settings screens. initDataSMB reads the deviceId extra, looks up
 * the device and sorts its channels. initViewSMB then builds one fragment per channel, or a single
 * fragment, inside a ViewPager with swiping disabled, so pages change only through the tab strip.
 * Subclasses supply each page via createChannelFragment and may decorate the title via setupTitle.
 * Returning false from canSwitchChannelDirectly routes every tab switch through a confirmation
 * dialog that can call onChannelConfirmed. initDataSMB must run before initViewSMB, because the
 * view step reads channels and isMultiChannel.
 */
package com.ralrevel.device_set.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.device_set.databinding.LayoutDeviceSetMultipleChannelSettingBinding
import com.ralrevel.device_set.ui.adapter.CommonFragmentAdapter
import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle
import com.ralrevel.utils.DeviceHelper
import com.ralrevel.widget.dialog.CommonDialog2
import commonres.StringRes2
import ext.setVisible
import resources4.ColorIds
import resources4.LayoutIds
import resources4.StringIds
import resources4.ViewIds

abstract class MultipleChannelSettingActivity : DeviceSetBaseActivity<LayoutDeviceSetMultipleChannelSettingBinding>(
    LayoutDeviceSetMultipleChannelSettingBinding::inflate
) {

    private var deviceId: String? = null

    private var device: DeviceEntity? = null

    /**
     * Starts true and is recomputed only when a deviceId extra is present; without one it stays
     * true while channels stays empty, so initViewSMB builds an empty page list.
     */
    private var isMultiChannel = true

    /**
     * Device channels in ChannelComparator order; in the multi-channel path, page i and tab i both
     * refer to channels[i].
     */
    private val channels = ArrayList<ChannelEntity>()

    /**
     * 使用可滚动模式，标签靠左排列，布局完成后调整标签宽度
     */
    private fun setupTabLayout() {
        getActViewBinding().tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        getActViewBinding().tabLayout.tabGravity = TabLayout.GRAVITY_START

        // Posted so it runs after the next layout pass; before that the tab container has not been
        // measured and its width would read as 0.
        getActViewBinding().tabLayout.post {
            // 确保在布局完成后调用
            adjustTabWidths(this)
        }
    }

    private fun adjustTabWidths(activity: MultipleChannelSettingActivity) {
        val b = activity.getActViewBinding()
        // The TabLayout's first child is the strip holding one view per tab; if it is not a
        // LinearLayout or has no tabs, widths are left untouched.
        val tabCount = b.tabLayout.getChildAt(0).let { it as? LinearLayout }?.childCount ?: return
        if (tabCount <= 0) return
        // 获取第一个和最后一个标签（用于计算 margin）
        val firstTab = (b.tabLayout.getChildAt(0) as LinearLayout).getChildAt(0)
        val lastTab = (b.tabLayout.getChildAt(0) as LinearLayout).getChildAt(
            tabCount - 1
        )

        // 获取第一个标签的 margin start
        val firstTabMarginStart = (firstTab.layoutParams as? LinearLayout.LayoutParams)?.marginStart ?: 0
        // 获取最后一个标签的 margin end
        val lastTabMarginEnd = (lastTab.layoutParams as? LinearLayout.LayoutParams)?.marginEnd ?: 0
        // 获取标签之间的间距（假设所有间距相等，取第一个间距）
        val tabSpacing = if (tabCount > 1) {
            val secondTab = (b.tabLayout.getChildAt(0) as LinearLayout).getChildAt(1)
            val firstTabMarginEnd = (firstTab.layoutParams as? LinearLayout.LayoutParams)?.marginEnd ?: 0
            val secondTabMarginStart = (secondTab.layoutParams as? LinearLayout.LayoutParams)?.marginStart ?: 0
            firstTabMarginEnd + secondTabMarginStart
        } else {
            0
        }

        // 获取标签容器的总宽度
        val tabLayoutWidth = (b.tabLayout.getChildAt(0) as LinearLayout).width
        // 计算可用空间 = 总宽度 - 第一个标签的marginStart - 最后一个标签的marginEnd - 标签间距
        val availableWidth = tabLayoutWidth - firstTabMarginStart - lastTabMarginEnd -
                            tabSpacing

        // 确保可用宽度不为负数
        var widthPerTab = availableWidth.coerceAtLeast(0)
        // 直接设置每个Tab的布局参数
        for (i in 0 until tabCount) {
            val tab = (b.tabLayout.getChildAt(0) as LinearLayout).getChildAt(i)
            val maxWidth = (widthPerTab * 0.7f).toInt()
            // 沿用或创建LayoutParams
            val params = tab.layoutParams as? LinearLayout.LayoutParams ?: LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
                )

            // Width stays WRAP_CONTENT with zero weight, so tabs size to their text and are
            // limited only through the title's maxWidth below.
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT // 根据内容宽度

            // 设置权重为0，禁用权重分配
            params.weight = 0f

            // 应用新的LayoutParams
            tab.layoutParams = params

            // Only tab views containing a tabTitle TextView, such as the channelTab views added in
            // initViewSMB, receive the cap.
            val customView = tab.findViewById<TextView>(ViewIds.tabTitle)
            customView?.apply {
                this.maxWidth = maxWidth
            }
        }
    }

    override fun initDataSMB() {
        deviceId = intent?.getStringExtra("deviceId")
        if (deviceId != null) {
            // isMultiChannel depends on the device's channelNum, while channels comes from
            // deviceChannels; a device that is not found leaves isMultiChannel false and channels
            // empty.
            device = DeviceHelper.findDevice(deviceId!!, true)
            isMultiChannel = device != null && device!!.channelNum > 1
            val tempChannels = ArrayList<ChannelEntity>()
            tempChannels.addAll(device?.deviceChannels ?: ArrayList())
            channels.clear()
            // Sorting a copy and refilling keeps the same list instance; sortedWith is stable, so
            // channels with equal sort values keep their original order.
            channels.addAll(tempChannels.sortedWith(ChannelComparator()))
        }
    }

    /**
     * Called once per page, and each result gets its own arguments, so every call has to return a
     * new instance.
     */
    open fun createChannelFragment(): Fragment {
        return Fragment()
    }

    protected open fun setupTitle(title: DeviceSetCommonTitle) {
    }


    override fun initViewSMB() {
        val title = getActViewBinding().title
        setupTitle(title)
        val fragments: List<Fragment>
        // Multi-channel pages carry the channel id as channelNum with the dual-eye flag true; the
        // single page uses channelNum "-1" with the flag false.
        if (isMultiChannel) {
            fragments = ArrayList(channels.size)
            for (channelEntity in channels) {
                val fragment = createChannelFragment()
                val args = Bundle().apply {
                    putString("deviceId", deviceId)
                    putString("channelNum", channelEntity.id)
                    putBoolean("IS_DUAL_EYE_CHANNEL_ABILITY", true)
                }
                fragment.arguments = args
                fragments.add(fragment)
            }
        } else {
            val fragment: Fragment = createChannelFragment()
            val args = Bundle().apply {
                putSerializable("deviceId", deviceId)
                putString("channelNum", "-1")
                putBoolean("IS_DUAL_EYE_CHANNEL_ABILITY", false)
            }
            fragment.arguments = args
            fragments = mutableListOf(fragment)
        }

        val tabLayout = getActViewBinding().tabLayout
        // The strip shows only for two or more pages, so a multi-channel device with a single
        // listed channel gets one page and no visible tabs.
        setVisible(tabLayout, fragments.size > 1)
        // Registered before any tab is added, so when TabLayout automatically selects the first
        // added tab, this listener sees position 0, which matches the pager's current item and
        // switches without a dialog.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // A subclass allowing direct switches, or a tab matching the current page, moves
                // straight there; otherwise a non-cancelable dialog asks first.
                if (canSwitchChannelDirectly() || position == getActViewBinding().viewPager.currentItem) {
                    getActViewBinding().viewPager.setCurrentItem(position, false)
                } else {
                    CommonDialog2.Builder2(this@MultipleChannelSettingActivity)
                        .setMessage(StringRes2.switchChannelMessage)
                        .setCancelable(false)
                        .setPositiveButton(StringIds.confirm) { _, _ ->
                            onChannelConfirmed()
                            getActViewBinding().viewPager.setCurrentItem(position, false)
                        }
                        .setNegativeButton(StringIds.cancel) { dialog, _ ->
                            dialog.dismiss()
                            // Cancel also moves to the chosen page; the two buttons differ only in
                            // whether onChannelConfirmed runs first.
                            getActViewBinding().viewPager.setCurrentItem(position, false)
                        }
                        .setButtonTextColor(tabLayout.resources.getColor(ColorIds.dialogButtonColor))
                        .show()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Swiping is off so the page changes only through onTabSelected, keeping pager and tabs in
        // step.
        getActViewBinding().viewPager.isUserInputEnabled = false
        // ViewPager2 rejects a limit of 0, so an empty page list still passes 1; otherwise every
        // page stays attached across tab switches.
        getActViewBinding().viewPager.offscreenPageLimit = fragments.size.coerceAtLeast(1)
        getActViewBinding().viewPager.adapter = CommonFragmentAdapter(
            supportFragmentManager, lifecycle, fragments
        )
        // Tabs are built from channels, not fragments; on the single-page path they may still be
        // added, but the strip stays hidden because there is one page.
        if (channels.size > 1) {
            val tabCount = channels.size
            for (i in 0 until tabCount) {
                val tab = getActViewBinding().tabLayout.newTab()
                val customView = LayoutInflater.from(this).inflate(
                    LayoutIds.channelTab, null
                )
                customView.findViewById<TextView>(ViewIds.tabTitle).text = channels[i].channelName
                tab.customView = customView
                getActViewBinding().tabLayout.addTab(tab, i)
            }
            this.setupTabLayout()
        }
    }

    open fun onChannelConfirmed(){

    }
    /**
     * Default true skips the confirmation dialog; overriding it to return false makes each tab
     * change ask first.
     */
    open fun canSwitchChannelDirectly(): Boolean {
        return true
    }

    /**
     * Orders channels with empty or non-digit ids first (-1), numeric ids ascending, and
     * PT/PTZ-capable channels last (Int.MAX_VALUE). Example: ids "2", "x", "1" plus a PTZ channel
     * sort as "x", "1", "2", PTZ.
     */
    class ChannelComparator : Comparator<ChannelEntity> {
        override fun compare(o1: ChannelEntity, o2: ChannelEntity): Int {
            val value1: Int = sortValue(o1)
            val value2 = sortValue(o2)
            return value1.compareTo(value2)
        }

        fun sortValue(channelEntity: ChannelEntity): Int {
            if (channelEntity.supportPTAndPTZ()) {
                return Int.MAX_VALUE
            }
            val channelId: String? = channelEntity.id
            if (channelId.isNullOrEmpty() || !TextUtils.isDigitsOnly(channelId)) {
                return -1
            }
            // A digit string too large for Int makes toIntOrNull return null, so it falls back to
            // -1 and sorts with the non-numeric ids.
            return channelId.toIntOrNull() ?: -1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val className = javaClass.name
        // javaClass.name is the concrete subclass, so the log shows which settings screen opened.
        Log.d("gdss", "current jumped activity: $className", null)
    }

    protected open fun getCurrentFragment(): Fragment {
        val currentItem = getActViewBinding().viewPager.currentItem
        val pagerAdapter = getActViewBinding().viewPager.adapter as CommonFragmentAdapter
        // Takes the pager's current index and asks the adapter's createFragment for that position.
        return pagerAdapter.createFragment(currentItem)
    }

    protected open fun setTabLayoutVisible(visible: Boolean){
        if (visible) {
            val tabLayout = getActViewBinding().tabLayout
            val pagerAdapter = getActViewBinding().viewPager.adapter as CommonFragmentAdapter
            // Showing again reapplies the initViewSMB rule: the strip appears only when the
            // adapter holds more than one fragment.
            setVisible(tabLayout, pagerAdapter.fragmentList.size > 1)
        } else {
            val tabLayout = getActViewBinding().tabLayout
            tabLayout.isVisible = false
        }
    }

    protected open fun setTitleVisible(visible: Boolean){
        val title = getActViewBinding().title
        title.isVisible = visible
    }

}
