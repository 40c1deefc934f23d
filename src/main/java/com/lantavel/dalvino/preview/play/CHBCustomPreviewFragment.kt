/*
 * Customizes the phone preview screen for the device being played, using the shared
 * PlayStateHolder object as the source of all device data. In LAN mode the title bar's right
 * button opens a settings popup with three items: device info, password change and an upgrade
 * item. Outside LAN mode the same button opens the native web view for advanced config. On resume
 * in LAN mode, a pending password change is first pushed into the play device cache and the
 * current camera, then the base class resumes, then the device version is fetched in the
 * background. After view creation, a device activated by security code gets a prompt to change its
 * password.
 */
package com.lantavel.dalvino.preview.play

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera
import com.android.dhsdk.play.camera.inner.Camera
import com.lantavel.dalvino.preview.R
import com.lantavel.dalvino.preview.common.BundleEnum
import com.lantavel.dalvino.preview.ui.view.DeviceInfoBottomPopupWindowFragment
import com.mm.android.chb.playphone.preview.camera.PreviewFragment
import com.mm.android.mobilecommon.utils.ModuleLog
import com.mm.android.mobilecommon.widget.PlayCommonTitle
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.GetDeviceVersionInfoRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.GetDeviceVersionInfoResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.DialogBuilder
import dh.product.gtd.mobile.android.dmssaccess.play.PlayDeviceManager
import dh.product.gtd.mobile.android.dmssaccess.play.PlayParamDTO
import config.GlobalConstants
import page.jump.PageJumper
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.channel.WebviewMessageChannel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import upgrade.GetDeviceVersionInfoHandler

class CHBCustomPreviewFragment : PreviewFragment() {
    /**
     * The settings popup currently shown, or null; it is kept so that a new popup or any item
     * click can dismiss it first.
     */
    private var popupWindow2: PopupWindow? = null

    companion object Factory {
        /**
         * Builds the fragment with the given bundle as its arguments; the non-LAN title button
         * later reads the advanced config web params from them.
         */
        fun newInstance(bundle: Bundle?): CHBCustomPreviewFragment {
            return CHBCustomPreviewFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitle(view)
        Log.d("Lan-Preview", "CHBCustomPreviewFragment onViewCreated isLanPreview=${PlayStateHolder.lanPreview}, scActivated=${PlayStateHolder.securityCodeActivated}")
        // The prompt appears each time the view is created while the flag stays set, because
        // nothing here clears it.
        if (PlayStateHolder.securityCodeActivated) {
            showSecurityCodeActivatedDialog()
        }
    }

    private fun showSecurityCodeActivatedDialog() {
        // The cancel button opens the set-new-password page with the stored device data; the
        // confirm button only closes the dialog.
        DialogBuilder(requireContext()).setTitle("提示").setMessage("您的设备当前使用安全码激活，为了您的信息安全，请修改密码。").setCancelText("修改").setConfirmText("稍后再说")
            .setCancelListener {
                PageJumper.jumpToSetNewPassword(PlayStateHolder.deviceMac,
                    PlayStateHolder.loginHandle.toString(),
                    PlayStateHolder.deviceId,
                    PlayStateHolder.password,
                    PlayStateHolder.streamType)
            }.setConfirmListener { }.show()
    }

    private fun setupTitle(view: View) {
        setupTitleRight(view)
    }

    private fun setupTitleRight(view: View?) {
        val playCommonTitle: PlayCommonTitle? = view?.findViewById(R.id.play_common_title)
        // The second right button is hidden in both modes.
        playCommonTitle?.setVisibleRight2(View.GONE)
        if (PlayStateHolder.lanPreview) {
            playCommonTitle?.setVisibleRight(View.VISIBLE)
            // The title view and its tv_right1 child must exist, or the !! throws.
            val mTvRight1 = (playCommonTitle?.findViewById<TextView>(R.id.tv_right1))!!
            mTvRight1.setOnClickListener { view2: View ->
                Log.d("Lan-Preview", "CHBCustomPreviewFragment showSettingsPopup")
                showSettingsPopup(mTvRight1)
            }
        } else {
            // Outside LAN mode the button is shown only for a logged-in session.
            playCommonTitle?.setVisibleRight(if (PlayStateHolder.loggedIn) View.VISIBLE else View.GONE)
            val mTvRight1 = (playCommonTitle?.findViewById<TextView>(R.id.tv_right1))!!
            mTvRight1.setOnClickListener { view2: View ->
                val args = arguments
                val advanceConfigParam: String? =
                    args?.getString(BundleEnum.PLAY_BUNDLE_ADVANCED_CONFIG_WEB_PARAMS.key)
                Log.d("CHBCustomPre", "jump2NativeWebView: param:$advanceConfigParam")
                // The bundle must carry the advanced config param, or the !! throws when the
                // button is tapped.
                WebviewMessageChannel.jumpToNativeWebView(advanceConfigParam!!)
            }
        }
    }

    private fun showSettingsPopup(anchorView: View) {
        // Closing any earlier popup first keeps at most one popup open.
        dismissSettingsPopup()
        val density = anchorView.context.resources.displayMetrics.density
        val popupView = createSettingsPopupView(anchorView.context)
        // The size is given in dp and scaled by the screen density, so at density 2.0 the popup is
        // 310 by 320 pixels.
        popupWindow2 = PopupWindow(popupView, (155 * density).toInt(), (160 * density).toInt(), true)
        // With no background drawable set, the rounded background that createSettingsPopupView
        // puts on the view is what shows.
        popupWindow2?.setBackgroundDrawable(null)
        popupWindow2?.setOutsideTouchable(true)
        popupWindow2?.setFocusable(true)
        popupWindow2?.showAsDropDown(anchorView, 0, 0)
    }

    private fun createSettingsPopupView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.popup_preview_settings, null)
        val bg = GradientDrawable()
        // The corner radius and the stroke width are in pixels, not dp.
        bg.cornerRadius = 8f
        bg.setColor(Color.WHITE)
        bg.setStroke(1, Color.parseColor("#E0E0E0"))
        view.background = bg
        bindSettingsItems(view)
        return view
    }

    private fun bindSettingsItems(container: View) {
        container.findViewById<LinearLayout>(R.id.ll_device_info).setOnClickListener { v -> onDeviceInfoClick(v) }
        container.findViewById<LinearLayout>(R.id.ll_change_password).setOnClickListener { v -> onChangePasswordClick(v) }
        val upgradeLayout = container.findViewById<LinearLayout>(R.id.ll_upgrade)
        val ivUpgrade = container.findViewById<ImageView>(R.id.iv_upgrade)
        val tvUpgrade = container.findViewById<TextView>(R.id.tv_upgrade)
        // Domestic builds show their own label and icon for this item
        if (!isOverseasVersion()) {
            tvUpgrade.setText(getString(R.string.upgrade_cn_title))
            ivUpgrade.setImageResource(R.drawable.ic_upgrade_cn)
        }
        upgradeLayout.setOnClickListener { v -> onUpgradeClick(v) }
    }

    private fun dismissSettingsPopup() {
        // Clearing the field after dismissing makes repeated calls harmless, which matters because
        // both showSettingsPopup and every item click call this.
        popupWindow2?.dismiss()
        popupWindow2 = null
    }

    /**
     * Each item handler closes the popup before acting, so the popup is not left over the next
     * screen or dialog.
     */
    private fun onDeviceInfoClick(view: View?) {
        dismissSettingsPopup()
        showDeviceInfoDialog()
    }

    private fun onChangePasswordClick(view: View?) {
        dismissSettingsPopup()
        PageJumper.jumpToSetNewPassword(PlayStateHolder.deviceMac,
            PlayStateHolder.loginHandle.toString(),
            PlayStateHolder.deviceId,
            PlayStateHolder.password,
            PlayStateHolder.streamType)
    }

    private fun onUpgradeClick(view: View?) {
        dismissSettingsPopup()
        // The upgrade item opens the email setting page and passes whether this is an overseas
        // build.
        PageJumper.jumpToEmailSetting(PlayStateHolder.loginHandle.toString(), isOverseasVersion())
    }

    private fun isOverseasVersion(): Boolean {
        Log.d("CHBCustom", "isOverseasVersion: ${!GlobalConstants.isCnVersion}")
        return !GlobalConstants.isCnVersion
    }

    private fun showDeviceInfoDialog() {
        val dialog = DeviceInfoBottomPopupWindowFragment.newInstance()
        // Using the child fragment manager ties the bottom sheet to this fragment's lifecycle.
        dialog.show(childFragmentManager, "DeviceInfoBottomPopupWindowFragment")
    }

    override fun onResume() {
        // The sync runs before super.onResume so that the camera parameters already hold the new
        // password when the base class resumes.
        if (PlayStateHolder.lanPreview) {
            syncPasswordChanged()
        }
        super.onResume()
        if (PlayStateHolder.lanPreview) {
            // The version fetch runs after the base resume, on every resume in LAN mode.
            fetchVersionInfo()
        }
    }

    private fun syncPasswordChanged() {
        // The sync runs once per change because the flag is cleared before any other step, so a
        // missing device or ip ends the sync without a retry.
        if (!PlayStateHolder.pendingPasswordSync) {
            return
        }
        PlayStateHolder.pendingPasswordSync = false
        Log.d("CHBCustom", "handlePasswordChangedSync")
        ModuleLog.i("CHBCustom", "handlePasswordChangedSync: updating cache and Camera pwd before playCurPage")

        val device = PlayStateHolder.device
        val ip = device?.ip ?: return
        // Fall back to the default device port when the stored one is missing or invalid
        val port = try {
            // For example, a port of "abc" throws in toInt and a null port reaches the elvis; both
            // give 37777, while "80" gives 80.
            device?.port?.toInt() ?: 37777
        } catch (e: Exception) {
            37777
        }
        val password = PlayStateHolder.password
        // Replaces the cached play device entry with the new password, the fixed user name and the
        // stored device details.
        PlayDeviceManager.updatePlayDevice(
            PlayParamDTO(
                ip, port, "admin", password,
                PlayStateHolder.deviceMac,
                PlayStateHolder.deviceModel,
                PlayStateHolder.deviceName,
                PlayStateHolder.deviceVendor,
                -1
            )
        )

        // With no presenter the channel is 0 and the player proxy is null, so only the cache gets
        // updated.
        val channel = mPresenter?.selectedIndex ?: 0
        val playManager = mPresenter?.getPlayerProxy()
        if (playManager != null) {
            val camera = playManager.getCamera(channel)
            if (camera != null) {
                applyPasswordToCamera(camera, password)
                // A child camera, when present, gets the same password, and then
                // onlyUpdateCameraInfo writes the changed camera back for that channel.
                camera.childCamera?.let { child ->
                    applyPasswordToCamera(child, password)
                }
                playManager.onlyUpdateCameraInfo(channel, camera)
            }
        }
    }

    private fun applyPasswordToCamera(camera: Camera, password: String) {
        // Only the three listed camera types have their parameters changed; any other Camera
        // passes through untouched, and a null cameraParam is skipped.
        when (camera) {
            is HttpRTCamera -> camera.cameraParam?.setPwd(password)
            is RTSPRTCamera -> camera.cameraParam?.setPwd(password)
            is DirectRTCamera -> camera.cameraParam?.setPwd(password)
        }
    }

    private fun fetchVersionInfo() {
        Log.d("CHBCustom", "getVersionInfo loginHandle=${PlayStateHolder.loginHandle}")
        val param = GetDeviceVersionInfoRequestParamDTO()
        param.loginHandleLong = PlayStateHolder.loginHandle
        // The API call runs on the io scheduler and its result is handled on the main thread,
        // while a failed response or a thrown error is only logged.
        Single.just(param)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .map { GetDeviceVersionInfoHandler.callApi(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: BaseResponseDTO<GetDeviceVersionInfoResponseDataDTO> ->
                if (response.success && response.data != null) {
                    val data = response.data!!
                    // Only a successful response that carries data updates the shared device
                    // version.
                    PlayStateHolder.deviceVersion = data.version
                    Log.d("CHBCustom", "getVersionInfo succeed version=${data.version}, buildDate=${data.buildDate}, serial=${data.serial}")
                } else {
                    Log.d("CHBCustom", "getVersionInfo failed errorCode=${response.errorCode}")
                }
            }, { e -> Log.d("CHBCustom", "getVersionInfo error: ${e.message}") })
    }
}
