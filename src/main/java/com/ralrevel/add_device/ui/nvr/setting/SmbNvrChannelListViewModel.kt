/*
 * Loads the channel list of the device identified by sn and publishes it through a SharedFlow as
 * grouped models, filling each free slot below maxChannelCount with a disabled placeholder entry.
 * Call the setters before loadSmbDeviceChannelList, because nvrMode, refreshRequested, sn and
 * maxChannelCount decide which repository call runs and how many slots are filled. deleteChannel
 * sends the enabled channels of one group for removal and posts that group to selectedChannel. If
 * the delete fails, it reloads the list. After a successful delete, onCleared posts a RouterEvent.
 */
package com.ralrevel.add_device.ui.nvr.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talberel.autonet.smbadddeviceandroid.bean.SmbWifiChannelBean
import com.fendarel.FlowEventBus
import com.fendarel.RouterEvent
import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.data.model.ChannelGroupModel
import com.ralrevel.add_device.ext.showErrorToast
import com.ralrevel.add_device.ui.base.BaseAddViewModel
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.bean.LinkedChanelEntity
import com.ralrevel.extensions.getClassSimpleName
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * NVR 相关
 * 通道列表viewmodel
 */
class SmbNvrChannelListViewModel : BaseAddViewModel() {

    /**
     * Set only after a successful delete. onCleared reads it to decide whether to post
     * SingletonEventOne.
     */
    private var eventBusNotify = false

    /**
     * When true, loading uses getWifiNvrChannelList whatever refreshRequested holds.
     */
    private var nvrMode = false

    /**
     * Created with the default no-replay setup, so a list emitted before a collector subscribes is
     * not delivered to that collector.
     */
    private val channelListFlow = MutableSharedFlow<List<ChannelGroupModel>>()

    val channelList: SharedFlow<List<ChannelGroupModel>> = channelListFlow

    /**
     * Emits true only from the load failure path.
     */
    private val loadingFlow2 = MutableSharedFlow<Boolean>()

    val loadingFlowView: SharedFlow<Boolean> = loadingFlow2


    val selectedChannel = MutableLiveData<ChannelGroupModel>()

    val selectedChannelView: LiveData<ChannelGroupModel> = selectedChannel

    private var autoReset = false

    private var sn = ""

    /**
     * Placeholders are created for the slot indexes 0 until this value; real channels at or above
     * it are still kept.
     */
    private var maxChannelCount = 0

    private var refreshRequested = false

    /**
     * The renamed JVM getter prevents a signature clash with the explicit getChannelCount(). The
     * value is the number of real, non-placeholder entries from the last build.
     */
    @get:JvmName("channelCountValue") var channelCount = 0


    //不会去调用接口刷新
    private fun buildChannelModelsFromRemote(
        list: List<SmbWifiChannelBean>,
        maxChannelCount: Int
    ): List<ChannelGroupModel> {
        val channelList = mutableListOf<ChannelGroupModel>()
        // Keyed by UniqueChannel and used only to see which slots are taken; a duplicate key
        // overwrites the earlier entry.
        val assignedChannels = hashMapOf<Int, LinkedChanelEntity?>()
        // Counts only entries that were built successfully; a channel that throws is logged and
        // skipped.
        var nvrChannelCount = 0
        list.forEach { nvr ->
            val groupItem = ChannelGroupModel(nvr.toString())
            val subItemList = arrayListOf<LinkedChanelEntity>()
            nvr.channels.forEach { channel ->
                try {
                    val item = LinkedChanelEntity()
                    item.connectMode = nvr.connectMode ?: ""
                    item.errorMessage = channel.errorMessage ?: ""
                    item.Type = channel.type ?: ""
                    item.connectionState = channel.connectionState ?: ""
                    item.Channel = channel.channel?.toIntOrNull() ?: 0
                    // A null or non-numeric value becomes 0, so that channel takes slot 0 and no
                    // placeholder is made for it.
                    item.UniqueChannel = channel.uniqueChannel?.toIntOrNull() ?: 0
                    item.Enable = true
                    item.sn = nvr.channelSn ?: ""
                    item.DeviceInfo = LinkedChanelEntity.DeviceInfoInfo().apply {
                        Enable = true
                        DeviceType = nvr.deviceType ?: ""
                        Address = nvr.address ?: ""
                        DeviceClass = nvr.deviceClass
                        Name = channel.name ?: ""
                        // True only for the exact string "true".
                        PoE = nvr.poE == "true"
                        Port = nvr.port?.toIntOrNull() ?: 0
                        UserName = nvr.userName ?: ""
                        if (!nvr.macs.isNullOrEmpty()) {
                            // Only the first MAC is kept.
                            Mac = nvr.macs[0]
                        }
                    }
                    assignedChannels[item.UniqueChannel] = item
                    nvrChannelCount++
                    subItemList.add(item)
                } catch (e: Exception) {
                    AppLogger.logException(
                        groupItem.getClassSimpleName(), "makeChanelMgrModels ", e
                    )
                }
            }
            // 按 UniqueChannel 升序排序
            subItemList.sortBy { it.UniqueChannel }

            groupItem.channels = subItemList
            channelList += groupItem
        }
        // 创建 未绑定的占位数据
        for (i in 0 until maxChannelCount) {
            // Example: with maxChannelCount 4 and real channels at 0 and 2, placeholders are added
            // for 1 and 3, each in its own group.
            if (!assignedChannels.containsKey(i)) {
                // 新建一个 NVRChannel
                val item = LinkedChanelEntity()
                item.apply {
                    DeviceInfo = LinkedChanelEntity.DeviceInfoInfo()
                    Enable = false
                    UniqueChannel = i
                }
                // 新建一个 ChannelGroupModel 并添加
                val groupListItem = ChannelGroupModel(item.toString())
                groupListItem.addChannel(item)
                channelList += groupListItem
            }
        }
        // Groups are then ordered by the UniqueChannel of their first entry. A bean with no
        // channels sorts last through Int.MAX_VALUE.
        channelCount = nvrChannelCount
        //全局排序
        return channelList.sortedBy { it.channels.firstOrNull()?.UniqueChannel ?: Int.MAX_VALUE }
    }

    /**
     * Each linked entity becomes its own single-entry group, followed by the same placeholder fill
     * and sort as the remote builder.
     */
    private fun buildChannelModelsFromLinked(
        list: List<LinkedChanelEntity>,
        maxChannelCount: Int
    ): List<ChannelGroupModel> {
        //找出未绑定的通道号ID
        val assignedChannels = hashMapOf<Int, LinkedChanelEntity?>()

        //创建通道分组列表
        val channelList = mutableListOf<ChannelGroupModel>()

        //每个 LinkedChanelEntity 包裹成一个 ChannelGroupModel

        list.forEach { channel ->
            val groupItem = ChannelGroupModel(channel.toString())

            assignedChannels[channel.UniqueChannel] = channel

            val subChannels = arrayListOf<LinkedChanelEntity>()
            subChannels.add(channel)
            groupItem.channels = subChannels
            channelList += groupItem
        }
        // 创建 未绑定的占位数据
        for (i in 0 until maxChannelCount) {
            if (!assignedChannels.containsKey(i)) {
                // 新建一个 NVRChannel
                val item = LinkedChanelEntity()
                item.apply {
                    DeviceInfo = LinkedChanelEntity.DeviceInfoInfo()
                    Enable = false
                    UniqueChannel = i
                }
                // 新建一个 ChannelGroupModel 并添加
                val groupListItem = ChannelGroupModel(item.toString())
                groupListItem.addChannel(item)
                channelList += groupListItem
            }
        }
        // Counts every input entry, including entries that share a UniqueChannel.
        channelCount = list.size
        return channelList.sortedBy { it.channels.firstOrNull()?.UniqueChannel ?: Int.MAX_VALUE }
    }


    fun deleteChannel(sn: String, channel: ChannelGroupModel, autoReset: Boolean = false) {
        runBackgroundCatching({
            // Placeholders have Enable false, so they contribute no IDs; a placeholder-only group
            // sends an empty list.
            val channels = channel.channels.filter { it.Enable }
            val channelsId = channels.map { it.UniqueChannel.toString() }
            DeviceAddBizRepository.deleteDeviceChannel(sn, channelsId, autoReset)
            eventBusNotify = true
            selectedChannel.postValue(channel)
        }, {
            showErrorToast(it)
            // On failure, the list is reloaded with the loading indicator so the UI matches the
            // server again.
            loadSmbDeviceChannelList()
        })
    }

    fun getChannelCount(): Int = channelCount

    suspend fun emitRemoteChannelList(list: List<SmbWifiChannelBean>, maxChannelCount: Int) {
        channelListFlow.emit(buildChannelModelsFromRemote(list, maxChannelCount))
    }

    /**
     * A null repository result becomes an empty list, so every slot below maxChannelCount then
     * shows as a placeholder.
     */
    fun loadSmbDeviceChannelList(loading: Boolean = true) {
        runLoadingBackground(loading, {
            if (nvrMode) {
                val bean = DeviceAddBizRepository.getWifiNvrChannelList(sn)
                emitRemoteChannelList(
                    bean ?: emptyList(),
                    maxChannelCount
                )
            } else {
                // Outside NVR mode, a requested refresh fetches the normal NVR list and builds it
                // through the remote builder.
                if (refreshRequested) {
                    val bean = DeviceAddBizRepository.getNormalNvrChannelList(sn)
                    emitRemoteChannelList(
                        bean ?: emptyList(),
                        maxChannelCount
                    )
                } else {
                    val bean =
                        DeviceAddBizRepository.getSmbNormalDeviceChannelList(sn, refreshRequested)
                    channelListFlow.emit(buildChannelModelsFromLinked(bean ?: emptyList(), maxChannelCount))
                }
            }
        }, {
            showErrorToast(it)
            // Emits on the main job after the error toast.
            runOnMainJob {
                loadingFlow2.emit(true)
            }
        })

    }

    fun setNvrMode(nvrMode: Boolean) {
        this.nvrMode = nvrMode
    }

    fun setMaxChannelCount(maxChannelCount: Int) {
        this.maxChannelCount = maxChannelCount
    }

    fun setSn(sn: String?) {
        this.sn = sn ?: ""
    }

    fun setAutoReset(autoReset: Boolean) {
        this.autoReset = autoReset
    }

    fun setRefreshRequested(refreshRequested: Boolean) {
        this.refreshRequested = refreshRequested
    }

    override fun onCleared() {
        if (eventBusNotify) {
            // Sent only when a delete has succeeded during this ViewModel's life.
            FlowEventBus.post(RouterEvent.SingletonEventOne)
        }
        super.onCleared()
    }
}
