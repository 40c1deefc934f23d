/*
 * Builds a settings screen that shows one fragment per device channel, or a single fragment when
 * isMultiChannel is false, in a ViewPager2 with tabs. The device comes from the intent, and its
 * channels are sorted so PTZ-capable ones come last. That same sorted order sets both the fragment
 * positions and the tab titles. Subclasses supply each page through createChannelFragment and can
 * adjust the title bar in initTitle.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.multiple_channel

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mm.android.devicemodule.databinding.DeviceModuleMultipleChannelUnionSettingBinding
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.db.Channel
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.supportPTZ
import com.mm.android.mobilecommon.extensions.showByFlag
import com.mm.android.mobilecommon.widget.title.CommonTitle
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

abstract class MultipleChannelUnionSettingActivity : BaseActivity() {
    /**
     * A subclass that overrides this to false gets exactly one page with channel number 0,
     * whatever the device's channel list holds.
     */
    open val isMultiChannel: Boolean = true

    lateinit var binding: DeviceModuleMultipleChannelUnionSettingBinding

    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            ResourceIds2.layout_device_module_multiple_channel_union_setting,
        )
        binding.lifecycleOwner = this
        val title = binding.title
        initTitle(title)

        val fragments: MutableList<Fragment>
        if (isMultiChannel) {   // 多通道
            // Each read of channels rebuilds and re-sorts the list, so this local copy gives the
            // loop one fixed order.
            val channels: List<Channel> = channels
            fragments = ArrayList(channels.size)
            for (channel in channels) {
                val fragment = createChannelFragment()
                // Each page gets the device, its channel number and a dual-eye flag, which is true
                // here and false in the single-channel branch.
                fragment.arguments = Bundle().apply {
                    putSerializable("device", device)
                    putInt("channelNum", channel.channelEntity.num)
                    putBoolean("IS_DUAL_EYE_CHANNEL_ABILITY", true)
                }
                fragments.add(fragment)
            }
        } else { // 单通道
            val fragments1 = createChannelFragment()
            fragments1.arguments = Bundle().apply {
                putSerializable("device", device)
                putInt("channelNum", 0)
                putBoolean("IS_DUAL_EYE_CHANNEL_ABILITY", false)
            }
            fragments = mutableListOf(fragments1)
        }
        // Tabs show only with two or more pages; a device with no channels leaves the pager empty.
        binding.tabLayout.showByFlag(fragments.size > 1)
        binding.viewPager.isUserInputEnabled = false
        // ViewPager2 rejects a limit of 0, so the floor of 1 covers an empty list; otherwise every
        // page stays alive, e.g. 3 channels give a limit of 3.
        binding.viewPager.offscreenPageLimit = fragments.size.coerceAtLeast(1)
        binding.viewPager.adapter = CommonFragmentAdapter(
            supportFragmentManager,
            lifecycle,
            fragments,
        )
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            setupTab(tab, position)
        }.attach()
    }

    private fun setupTab(tab: TabLayout.Tab, position: Int) {
        // Custom titles are set only when there are several channels. A position whose channel
        // supports PTZ gets the PTZ label and every other position gets the device management label.
        val channels: List<Channel> = channels
        if (channels.size > 1) {
            val customerView =
                LayoutInflater.from(this).inflate(ResourceIds2.layout_device_module_device_settings_tab, null)
            val titleTv = customerView.findViewById<TextView>(ResourceIds.tab_title)
            titleTv.text = getString(if (channels[position].channelEntity.supportPTZ()) StringRes2.str_ptz_items else StringRes2.str_device_management)
            tab.customView = customerView
        }
    }

    /**
     * Empty hook, called once in onCreate after the binding exists.
     */
    protected open fun initTitle(title: CommonTitle) {

    }

    open fun createChannelFragment() = Fragment()

    /**
     * Read from the "device" intent extra on every access; it is null when the extra is absent,
     * which makes channels empty.
     */
    open val device: Device?
        get() = intent.getSerializableExtra("device") as Device?

    open val channels: List<Channel>
        get() {
            val channels = mutableListOf<Channel>()
            channels.addAll(device?.channelList ?: ArrayList())
            return channels.sortedWith(ChannelComparator())
        }

    /**
     * Orders channels by number, with every PTZ-capable channel counted as Int.MAX_VALUE so it
     * sorts after all others; e.g. numbers 2 (PTZ), 1, 0 become 0, 1, 2. PTZ channels tie with
     * each other, so the stable sort keeps their original order.
     */
    internal class ChannelComparator : Comparator<Channel> {
        override fun compare(o1: Channel, o2: Channel): Int {
            val thisNum = if (o1.channelEntity.supportPTZ()) {
                Int.MAX_VALUE
            } else {
                o1.channelEntity.num
            }
            val anotherNum = if (o2.channelEntity.supportPTZ()) {
                Int.MAX_VALUE
            } else {
                o2.channelEntity.num
            }
            return thisNum.compareTo(anotherNum)
        }
    }
}
