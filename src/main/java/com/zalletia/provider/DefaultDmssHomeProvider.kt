/*
 * Builds the home screen's device lists from the local cloud database for the account the provider
 * manager reports. Each list method reads the account's devices (all of them, or the arc subset)
 * and all of the account's channels. It attaches to every device the channels whose deviceSN
 * equals its serial number, converts the device together with those channels, and passes the
 * result through transformSMBDeviceEntity. The size of each result is logged before it is
 * returned.
 */
package com.zalletia.provider

import com.zalletia.utils.transformSMBDeviceEntity
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.utils.LogUtil
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import dh.product.gtd.mobile.android.dmssaccess.provider.DefaultHomeProvider

class DefaultDmssHomeProvider : DefaultHomeProvider() {
    override fun getAllDevices(): List<DeviceEntity> {
        // Both DAOs below are opened with this one username, so the devices and the channels they
        // return belong to the same account.
        val username =
            ProviderManager.getAccountCustomProvider().getUsername(3)
        val deviceList =
            DeviceDao.getInstance(
                context, username
            ).deviceList
        val channelList =
            ChannelDao.getInstance(
                context, username
            ).channelList
        // Matching is a nested scan that compares every device with every channel. For example,
        // devices A and B with channels whose SNs are A, A and C give A two channels and B an
        // empty list, not null. The channel for C matches no device and is dropped.
        return deviceList.map { d ->
            val list: MutableList<ChannelEntity> = mutableListOf()
            for (ce in channelList) {
                if (ce.deviceSN == d.getSN()) {
                    list.add(ce)
                }
            }
            // Set on the same object before toDevice() is called; toDevice() carries no channels,
            // so the converted Device gets the matched channels for the conversion.
            d.channelEntityList = list
            // The converted Device gets its channels from the same filtered list, in channelList
            // order, so the entity and its converted form hold the same channel set.
            transformSMBDeviceEntity(d.toDevice().apply { setChannelList(list.map { it.toChannel() }) })
        }.toList().also {
            LogUtil.d("DefaultDmssHomeProvider by 100000", "getAllDevices: ${it.size}")
        }
    }

    /**
     * The tag is not used, so every caller gets the same full list as getAllDevices.
     */
    override fun getAllVideoDevices(tag: String?): List<DeviceEntity> = getAllDevices()

    override fun getArcDevices(): List<DeviceEntity> {
        val username =
            ProviderManager.getAccountCustomProvider().getUsername(3)
        val arcDeviceList =
            DeviceDao.getInstance(
                context, username
            ).getArcDeviceList()
        val channelList =
            ChannelDao.getInstance(
                context, username
            ).channelList
        // Uses the same per-device channel matching as getAllDevices, but runs only over the DAO's
        // arc device list.
        return arcDeviceList.map { d ->
            val list: MutableList<ChannelEntity> = mutableListOf()
            for (ce in channelList) {
                if (ce.deviceSN == d.getSN()) {
                    list.add(ce)
                }
            }
            d.channelEntityList = list
            transformSMBDeviceEntity(d.toDevice().apply { setChannelList(list.map { it.toChannel() }) })
        }.toList().also {
            LogUtil.d("DefaultDmssHomeProvider by 100000", "getArcDevices: ${it.size}")
        }
    }
}
