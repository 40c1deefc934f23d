/*
 * Shows a storage-management screen for one device, chosen by the "deviceId" intent extra, as
 * swipeable fragment pages under a tab strip. initDataSMB resolves the device, and initViewSMB
 * reads that result to choose one or two pages, so initDataSMB must run first. Each tab is a
 * custom TextView whose text style the tab listener switches between selected and unselected.
 */
package com.ralrevel.device_set.ui.activity.storage

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.device_set.databinding.SmbDeviceSetActivityStorageManagerBinding
import com.ralrevel.utils.DeviceHelper
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.clickWithTrigger
import app.constants.EventFeatureKeys
import resources4.StringIds
import resources4.StyleIds

/**
 * 存储管理界面
 */
@Route(path = "/device_set/screen/StorageManager")
class SmbStorageManagerActivity : BaseActivity<SmbDeviceSetActivityStorageManagerBinding>(
    SmbDeviceSetActivityStorageManagerBinding::inflate) {

    /**
     * Stays empty when the extra is absent, and the empty id is still passed to the lookup.
     */
    private var deviceId: String = ""
    /**
     * Null when no device matches; initViewSMB then builds the single-tab layout.
     */
    private var deviceEntity: DeviceEntity? = null

    override fun initDataSMB() {
        deviceId = intent?.getStringExtra("deviceId") ?: ""
        deviceEntity = DeviceHelper.findDevice(deviceId, true)
    }

    override fun initObserver() {
    }

    override fun initViewSMB() {
        val bind = getActViewBinding()
        val bundle = Bundle()
        // One bundle carrying the device id is shared by every fragment created below.
        bundle.putString("deviceId", deviceId)
        //添加fragment--NVR设备且具备该能力时显示两个tab（存储管理、通道录像），否则只显示存储管理
        val pageList = arrayListOf<ViewPagerItem>()
        // Copied into a local val so the null check also covers the hasAbility call, which a
        // mutable property would not allow.
        val device = deviceEntity
        // Both conditions are required: an NVR device without the record-manager ability still
        // gets only the single storage tab.
        if (device?.isNVRDevice() == true && device.hasAbility(EventFeatureKeys.recordManagerKey)) {
            pageList.add(ViewPagerItem(getString(StringIds.nvr_storage_tab_title), SmbStorageManagerFragment.newInstance(bundle)))
            pageList.add(ViewPagerItem(getString(StringIds.channel_record_tab_title), SmbChannelRecordFragment.newInstance(bundle)))
        } else {
            pageList.add(ViewPagerItem(getString(StringIds.storage_tab_title), SmbStorageManagerFragment.newInstance(bundle)))
        }
        bind.viewPager.isUserInputEnabled = true
        // Equal to the page count (1 or 2), so every page stays loaded while switching tabs.
        bind.viewPager.offscreenPageLimit = pageList.size
        //设置适配器
        val adapter = CommonViewPagerAdapter(supportFragmentManager, lifecycle, pageList)
        bind.viewPager.adapter = adapter

        // A lone tab has nothing to switch to, so its selection indicator is removed.
        if (pageList.size<=1){
            bind.tabLayout.setSelectedTabIndicator(null)
        }

        // Registered before the mediator attaches, so selections made while tabs are populated
        // also restyle them.
        bind.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?:return
                if (tab.customView is TextView){
                    (tab.customView as TextView).setTextAppearance(this@SmbStorageManagerActivity,
                        StyleIds.device_set_record_storage_tap_layout_selected)
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?:return
                if (tab.customView is TextView){
                    (tab.customView as TextView).setTextAppearance(this@SmbStorageManagerActivity,
                        StyleIds.device_set_record_storage_tap_layout_un_selected)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Builds each tab's custom view in the unselected style; the listener above switches the
        // style on selection.
        TabLayoutMediator(bind.tabLayout,bind.viewPager){tab,position->
            val tabView = TextView(this@SmbStorageManagerActivity)
            tabView.maxLines = 1
            tabView.isSingleLine =true
            tabView.ellipsize = TextUtils.TruncateAt.END
            tabView.background = ColorDrawable(0)
            // Together with the END ellipsis, this caps the tab width so long titles are
            // truncated.
            tabView.maxEms = 9
            tabView.gravity = Gravity.CENTER
            tabView.setTextAppearance(this@SmbStorageManagerActivity,
                StyleIds.device_set_record_storage_tap_layout_un_selected)
            tabView.text = adapter.getPageTitle(position)
            tab.customView = tabView
        }.attach()

        bind.iconImage.clickWithTrigger {
            finish()
        }
    }
}
