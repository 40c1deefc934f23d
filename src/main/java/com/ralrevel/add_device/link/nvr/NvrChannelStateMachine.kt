/*
 * Runs the flow for adding channels to an NVR. startLink stores the config and picks a channel
 * link implementation. It then either moves straight to a LinkState or, for a Wi-Fi NVR without
 * auto-bind, waits until a device search starts. transitionTo records each state and runs its
 * screen action on DeviceAddStateMachine.scope: the guide, the add-channel screen, or closing the
 * flow. The fields persist until release clears them, so startLink has to run before linkChannels
 * or the result methods.
 */
package com.ralrevel.add_device.link.nvr

import android.content.Context
import com.google.gson.Gson
import com.fendarel.FlowEventBus
import com.fendarel.RouterEvent
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.data.nvr.NvrChannelLink
import com.ralrevel.add_device.data.nvr.NvrChannelRemote
import com.ralrevel.add_device.data.nvr.WifiNvrChannelLink
import com.ralrevel.add_device.flow.AddChannelFlowProvider
import com.ralrevel.add_device.link.CoroutineScopeHolder
import com.ralrevel.add_device.link.DeviceAddStateMachine
import com.ralrevel.add_device.ui.base.AddBaseActivity
import com.ralrevel.add_device.ui.nvr.SmbAddChannelActivity
import com.ralrevel.add_device.ui.nvr.SmbNvrChannelGuideActivity
import com.ralrevel.add_device.ui.nvr.setting.SmbNvrChannelListActivity
import com.ralrevel.add_device.ui.result.SmbLinkResultActivity
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.add_device.utils.ToastUtils
import com.ralrevel.bean.LinkedChanelEntity
import com.ralrevel.bean.SmbChannelLinkConfig
import com.ralrevel.extensions.getClassSimpleName
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.launchCatchFlowIn
import kotlinx.coroutines.launch

class NvrChannelStateMachine : LinkView, NvrLinker {
    /**
     * The starting value and the value release restores; transitionTo only logs this state.
     */
    private var state: LinkState = LinkState.SuccessState
    /**
     * Channel list as a JSON string, copied from the config; when it is null, the Wi-Fi
     * non-auto-bind start fetches the device's channel list first.
     */
    private var linkedEntities: String? = null
    private var sn: String? = null
    private var maxChannelCount: Int = 0
    private var channelNum: Int = 0
    private var isWifiNvr: Boolean = false
    private var context: Context? = null
    private var searchInfos: List<NvrChannelSearchInfo>? = null
    private var cachedSearchInfos: List<NvrChannelSearchInfo>? = null
    /**
     * Assigned only in start, so release checks isInitialized before touching it.
     */
    lateinit var iChannelLink: NvrChannelRemote
        private set
    lateinit var smbChannelLinkConfig: SmbChannelLinkConfig
        private set
    private var linkResultCallback: NvrLinker.LinkResultCallback? = null

    /**
     * Clears this machine's fields first, then finishes every tracked activity except the channel
     * list and link result screens, which stay open.
     */
    private fun finishActivities() {
        release()
        AddDeviceContext.instance.activities.forEach {
            if (it is SmbNvrChannelListActivity || it is SmbLinkResultActivity) {
            } else {
                it.finish()
            }
        }
    }

    /**
     * Throws NullPointerException when AddDeviceContext has no current activity.
     */
    private fun currentAddActivity(): AddBaseActivity<*> = AddDeviceContext.instance.currentActivity!!

    /**
     * stopSearch and reset run later on the shared scope against a captured reference, so the
     * fields below are cleared without waiting; a failure there is only logged. iChannelLink,
     * smbChannelLinkConfig and isWifiNvr keep their values until the next start overwrites them.
     */
    private fun release() {
        if (::iChannelLink.isInitialized) {
            val link = iChannelLink
            scope.launch {
                runCatching {
                    link.stopSearch()
                    link.reset()
                }.onFailure {
                    AppLogger.logException(
                        getClassSimpleName(),
                        "release channel link fail",
                        it
                    )
                }
            }
        }
        linkResultCallback = null
        state = LinkState.SuccessState
        linkedEntities = null
        sn = null
        maxChannelCount = 0
        channelNum = 0
        context = null
        searchInfos = null
        cachedSearchInfos = null
    }


    /**
     * Opens the add-channel screen from whichever add activity is current when the coroutine runs.
     */
    private fun search() {
        scope.launch {
            SmbAddChannelActivity.start(currentAddActivity())
        }
    }

    /**
     * Picks the next state by config. A Wi-Fi NVR with autoBind true goes to LoadingState, which
     * opens the guide. A non-Wi-Fi NVR goes to FailedState, which opens the add-channel screen. A
     * Wi-Fi NVR with autoBind false yields null, so no transition happens here.
     */
    private fun start(
        context: Context,
        linkConfig: SmbChannelLinkConfig,
        callback: NvrLinker.LinkResultCallback?
    ) {
        this.context = context
        linkResultCallback = callback
        linkedEntities = linkConfig.linkedChanelEntities
        maxChannelCount = linkConfig.maxChannelCount
        channelNum = linkConfig.channelNum
        sn = linkConfig.sn
        smbChannelLinkConfig = linkConfig
        isWifiNvr = linkConfig.isWifiNvr
        val nextState = if (linkConfig.isWifiNvr) {
            iChannelLink = WifiNvrChannelLink(linkConfig)
            if (linkConfig.autoBind.not()) {
                // 未自动绑定时，先补全通道列表并开启设备搜索
                currentAddActivity().launchCatchFlowIn({
                    // Writes to the config held by AddChannelFlowProvider, not to the linkConfig
                    // argument. The null check reads the field copied from linkConfig a few lines
                    // above.
                    val currentSmbConfig = AddChannelFlowProvider.getSmbChannelLinkConfig()
                    if (linkedEntities == null) {
                        val channels =
                            DeviceAddBizRepository.getSmbDeviceChannelList(currentSmbConfig.sn)
                        if (channels != null) {
                            currentSmbConfig.linkedChanelEntities = Gson().toJson(channels)
                            currentSmbConfig.channelNum = channels.size
                        }
                    }
                    // Passes the serial number and 30L. On true, showLoading moves to FailedState
                    // and opens the add-channel screen; on false, only a toast appears and the
                    // state does not change.
                    val success =
                        DeviceAddBizRepository.wifiNvrStartSearchOpen(linkConfig.sn, 30L)
                    if (success) {
                        showLoading()
                    } else {
                        ToastUtils.showToastResource(StringRes2.E0)
                    }
                }, {
                    AppLogger.logException(getClassSimpleName(), "wifiNvrStartSearchOpen start error", it)
                    ToastUtils.showToastResource(StringRes2.E0)
                })
                null
            } else {
                LinkState.LoadingState
            }
        } else {
            iChannelLink = NvrChannelLink(linkConfig)
            LinkState.FailedState
        }
        if (nextState != null) {
            transitionTo(nextState)
        }
    }

    /**
     * Uses the context saved by start; once release has set it to null, no guide is launched.
     */
    private fun startGuide() {
        scope.launch {
            context?.run {
                val linkConfig = smbChannelLinkConfig
                SmbNvrChannelGuideActivity.launchIfLocationReady(this, linkConfig.isWifiNvr)
            }
        }
    }

    /**
     * The state is assigned at once, but its action is launched on another scope, so the caller
     * returns before any screen opens or closes.
     */
    private fun transitionTo(nextState: LinkState) {
        state = nextState
        AppLogger.logWarn(getClassSimpleName(), "transitionTo:${state.javaClass.name}")
        DeviceAddStateMachine.scope.launch {
            when (nextState) {
                LinkState.SuccessState -> {
                    println("空闲状态")
                }

                LinkState.LoadingState -> {
                    startGuide()
                }

                LinkState.FailedState -> {
                    search()
                }

                LinkState.IdleState -> {
                    finishActivities()
                }
            }
        }
    }

    /**
     * Moves to FailedState, whose action in transitionTo is search.
     */
    override fun showLoading() {
        transitionTo(LinkState.FailedState)
    }

    override fun startLink(
        context: Context,
        smbChannelLinkConfig: SmbChannelLinkConfig,
        callback: NvrLinker.LinkResultCallback?
    ) = start(context, smbChannelLinkConfig, callback)

    /**
     * Both branches store a channel list as JSON in the provider's config and set channelNum to
     * its size; for example, three entities give channelNum 3. A given list is used as is;
     * otherwise the list is fetched from the repository.
     */
    override fun linkChannels(
        context: BaseActivity<*>,
        list: List<LinkedChanelEntity>?
    ) {
        if (isWifiNvr.not()) {
            context.launchCatchFlowIn({
                val curWifiConfig = AddChannelFlowProvider.getSmbChannelLinkConfig()
                if (list != null) {
                    curWifiConfig.linkedChanelEntities = Gson().toJson(list)
                    curWifiConfig.channelNum = list.size
                    context.finish()
                    showLoading()
                } else {
                    // If the fetch returns null, the config keeps its previous channels, yet the
                    // screen still finishes and the flow moves on.
                    val deviceSupport = curWifiConfig.supportDeviceDiscovery
                    val realChannels = DeviceAddBizRepository.getSmbNormalDeviceChannelList(
                        curWifiConfig.sn,
                        deviceSupport
                    )
                    if (realChannels != null) {
                        curWifiConfig.linkedChanelEntities = Gson().toJson(realChannels)
                        curWifiConfig.channelNum = realChannels.size
                    }
                    context.finish()
                    showLoading()
                }
            }, {
                AppLogger.logException(getClassSimpleName(), "normalNvrStartSearchOpen error", it)
                ToastUtils.showToastResource(StringRes2.E0)
            })
        } else {
            context.launchCatchFlowIn({
                val curWifiConfig = AddChannelFlowProvider.getSmbChannelLinkConfig()
                if (list != null) {
                    curWifiConfig.linkedChanelEntities = Gson().toJson(list)
                    curWifiConfig.channelNum = list.size
                } else {
                    val channels =
                        DeviceAddBizRepository.getSmbDeviceChannelList(curWifiConfig.sn)
                    if (channels != null) {
                        curWifiConfig.linkedChanelEntities = Gson().toJson(channels)
                        curWifiConfig.channelNum = channels.size
                    }
                }
                // Unlike the non-Wi-Fi branch, the screen is finished and the flow moved on only
                // when the search-open call returns true.
                val success =
                    DeviceAddBizRepository.wifiNvrStartSearchOpen(curWifiConfig.sn, 30L)
                if (success) {
                    context.finish()
                    showLoading()
                } else {
                    ToastUtils.showToastResource(StringRes2.E0)
                }
            }, {
                AppLogger.logException(getClassSimpleName(), "wifiNvrStartSearchOpen error", it)
                ToastUtils.showToastResource(StringRes2.E0)
            })
        }
    }

    /**
     * Reports entities through the same callback and event as onLinkFailed, then dismiss leads to
     * IdleState. That finishes activities and clears the callback through release.
     */
    override fun onLinkSucceeded(entities: List<LinkedChanelEntity>) {
        onLinkFailed(entities)
        dismiss()
    }

    override fun onLinkFailed(entities: List<LinkedChanelEntity>) {
        // Does nothing when no callback was given or release has already cleared it; the event is
        // posted in every case.
        linkResultCallback?.onLinked(entities)
        FlowEventBus.post(RouterEvent.SingletonEventOne)

    }

    override fun dismiss() {
        transitionTo(LinkState.IdleState)
    }

    companion object {
        /**
         * getInstance returns this one lazily created object, so every caller shares its fields.
         */
        private val instance: Lazy<NvrChannelStateMachine> = lazy {
            NvrChannelStateMachine()
        }

        /**
         * Shared by search, startGuide and release for their launched work.
         */
        private val scope = CoroutineScopeHolder()

        fun getInstance(): NvrChannelStateMachine = instance.value
    }
}
