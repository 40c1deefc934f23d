/*
 * Handles clicks on the expanded menu items of a local device's preview screen, either by calling
 * a PlayPresenter2 or by posting an ActionEvent through PlayHelper. The privacyMode flag gates
 * clicks: while it is set, only the "Privacy" item is acted on. Privacy state is read from or
 * written to the per-account channel database on Dispatchers.IO. It is then applied through
 * setPrivacyMode, which updates both the flag and the Privacy icon. fetchPrivacyState and
 * updateChannelStatus also choose currentChannel, which the Privacy branch later passes to
 * closeCamera.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews

import android.content.Context
import com.mm.android.chb.playmodule.base.BaseView
import com.mm.android.chb.playmodule.helper.PlayConstants
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.entity.isDualEye
import com.mm.android.mobilecommon.entity.supportPTZ
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.eventCollection.EventCollectionType
import com.mm.android.unifiedapimodule.ProviderManager
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEvent
import app.event3.ActionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ids.DrawableRes2

class LocalDevicePlayBottomView(context: Context?) :
    BottomExpandViewAdapter.OnExpandItemClickListener, BaseView(context) {
    private var presenter: PlayPresenter2<*, *>? = null
    private var context: Context
    private var device: Device? = null
    private var currentChannel: ChannelEntity? = null
    private var privacyMode = false
    var hasSuperWhiteLightAbility: Boolean = false
    var hasWhiteLightAbility: Boolean = false
    var hasSearchLightAbility: Boolean = false
    var showCalibration: Boolean = false
    var showFavorite: Boolean = false
    var showLight: Boolean = false
    var showPrivacy: Boolean = false
    var showSiren: Boolean = false
    var showTour: Boolean = false
    var showWiper: Boolean = false
    var addCount: Int = 0
    private var adapter: BottomExpandViewAdapter? = null

    protected var mMenuLightStatus: HashMap<Int, Int> = HashMap()
    protected var mSirenImgStatus: HashMap<Int, Int> = HashMap()

    private fun toggleCalibration() {
        presenter!!.toggleZoomFocus()
    }

    /**
     * A missing presenter counts as offline. Otherwise the view is offline only when the selected
     * window's cloud device reports isOnline as "false" (case-insensitive), so any null in the
     * chain counts as online.
     */
    private fun isOffline(): Boolean {
        if (presenter == null) return true
        val isOnline = presenter!!
            .getWindowInfo(presenter!!.getSelectedIndex())
            ?.getDevice()?.getCloudDevice()?.isOnline
        return "false".equals(isOnline, ignoreCase = true)
    }

    fun getLightTag(): Int? {
        return if (adapter == null) {
            null
        } else {
            adapter!!.getImgTag("Light")
        }
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_openLight)
    private fun openLight(`is`: Boolean) {
        presenter!!.startIntercom(0, `is`)
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_openSiren)
    private fun openSiren(`is`: Boolean) {
        presenter!!.startAudioTalkGuarded(1, `is`)
    }

    private fun openWhiteLight(`is`: Boolean) {
        presenter!!.startIntercom(2, `is`)
    }

    override fun onExpandItemClick(position: Int, item: ExpandFunction) {
        if (privacyMode && item.mFuncId != "Privacy") {
            return
        }
        when (item.mFuncId) {
            "Favorite Point" -> PlayHelper.postEvent(ActionEvent.OPEN_PTZ_PRESENT)
            "calibration" -> this.toggleCalibration()
            "tour" -> return
            "Wiper" -> presenter!!.requestPlayback()
            "Siren" -> if (!this.isOffline()) {
                // The siren is switched on only when showSiren is set and the item tag is not 4.
                // For example, tag 4 calls openSiren(false).
                this.openSiren(showSiren && item.mImgTag != 4)
            }

            "Privacy" -> {
                // Before privacy is toggled, any active recording is stopped and the frame is
                // reset, and an active talk session is handed to startChannelTalk.
                if (presenter != null && presenter!!.isRecording()) {
                    PlayHelper.postEvent(ActionEvent.PRIVACY_RECORD_STOP_ACTION)
                    presenter!!.playFrame(PlayConstants.DEFAULT_INDEX)
                }
                if (presenter != null && presenter!!.isTalking2()) {
                    presenter!!.startChannelTalk()
                }
                if (device != null && device!!.getCloudDevice() != null) {
                    // Passes !privacyMode, which asks for the opposite of the current state; the
                    // flag itself changes only when setPrivacyMode runs later.
                    presenter!!.closeCamera(
                        device!!.getCloudDevice(), currentChannel, !privacyMode
                    )
                }

            }

            "Light" -> {
                if (this.isOffline()) return
                val lightOff = adapter?.getImgTag("Light") == 0
                // Without super white light, the regular light is toggled by tag: tag 0 calls
                // openLight(true), any other non-null tag calls openLight(false), and a null tag
                // does nothing.
                if (!hasSuperWhiteLightAbility) {
                    if (adapter?.getImgTag("Light") != null) {
                        this.openLight(adapter?.getImgTag("Light") == 0)
                    }
                    return
                }
                // Super white light is the only light, so it is toggled from lightOff.
                if (!hasWhiteLightAbility && !hasSearchLightAbility) {
                    this.openWhiteLight(lightOff)
                    return
                }
                if (adapter?.getImgTag("Light") != null) {
                    val lightTag = adapter?.getImgTag("Light")
                    // With several light kinds, tag 1 switches the white light off and tag 2
                    // switches the regular light off.
                    if (lightTag == 1) {
                        this.openWhiteLight(false)
                        return
                    } else if (lightTag == 2) {
                        this.openLight(false)
                        return
                    }
                }
                // Any other tag, such as 0 or null, reaches this event.
                PlayHelper.postEvent(ActionEvent.LIGHT_OPEN_ACTION)
            }

            else -> {}
        }
    }

    interface ExpandListener {
    }

    init {
        this.context = getContext()
    }

    fun setExpandListener(listener: ExpandListener?) {
    }

    fun setPrivacyMode(enabled: Boolean) {
        privacyMode = enabled
        val `is`: Int
        // Keeps the flag and the Privacy icon in step; a null adapter updates only the flag.
        if (enabled) {
            `is` = DrawableRes2.privacyOnSmall
        } else {
            `is` = DrawableRes2.privacyOffSmall
        }

        adapter?.setIconById("Privacy", `is`)
    }

    // A cached camera status of "on" marks the channel as being in privacy mode
    private suspend fun fetchPrivacyState(): Boolean {
        val instance = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3))
        val channelList = instance.getChannelListBySN(device?.getCloudDevice()?.getSN())
        var enabled = false

        if (channelList != null && channelList.size > 0) {
            // For dual-eye devices, only a list of exactly two channels is examined, and the
            // PTZ-capable channel decides. If both support PTZ, the second overrides the first.
            // Any other count returns false and leaves currentChannel unchanged.
            if (device.isDualEye()) {
                if (channelList.size == 2) {
                    if (channelList[0].supportPTZ()) {
                        currentChannel = channelList[0]
                        enabled = "on" == channelList[0]?.getCameraStatus()
                    }
                    if (channelList[1].supportPTZ()) {
                        currentChannel = channelList[1]
                        enabled = "on" == channelList[1]?.getCameraStatus()
                    }
                }
                return enabled
            }
            // Single-eye devices use the first channel.
            currentChannel = channelList[0]
            return "on" == currentChannel?.getCameraStatus()
        }

        return false
    }

    suspend fun updatePrivacyMode() {
        // The database read runs on IO; setPrivacyMode then runs back in the caller's context,
        // because it touches the adapter.
        val enabled = withContext(Dispatchers.IO) { fetchPrivacyState() }
        setPrivacyMode(enabled)
    }

    private suspend fun updateChannelStatus(deviceSn: String, msgType: String) {
        val instance = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3))
        val deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3))
        val device = deviceDao.getDeviceBySN(deviceSn)
        val channelList = instance.getChannelListBySN(deviceSn)

        if (channelList != null && channelList.size > 0) {
            // Only msgType "closeCamera" means privacy on; any other value turns it off and writes
            // "off".
            privacyMode = "closeCamera" == msgType
            currentChannel = channelList[0]

            // Dual-eye devices store the status on every channel; other devices store it only on
            // the first channel.
            if (device.isDualEye()) {
                for (channel in channelList) {
                    channel!!.setCameraStatus(if (privacyMode) "on" else "off")
                    instance.updateChannel(channel)
                }
            } else {
                currentChannel!!.setCameraStatus(if (privacyMode) "on" else "off")
                instance.updateChannel(currentChannel)
            }
        }
    }

    suspend fun closeCameraAndSetPrivacy(msgType: String, deviceSn: String) {
        withContext(Dispatchers.IO) {
            updateChannelStatus(deviceSn, msgType)
        }

        // Applied even when the channel list was empty and nothing was stored, so the icon follows
        // msgType regardless.
        setPrivacyMode("closeCamera" == msgType)
    }
}
