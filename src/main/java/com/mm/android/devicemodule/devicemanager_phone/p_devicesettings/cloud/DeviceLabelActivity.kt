/*
 * Shows a label screen for one device, with its icon, name, serial number or IP, an optional
 * safety code and a QR code, and lets the user save the label area to the gallery. onCreate sets
 * up the title bar and click handlers, then initData resolves the device and fills the fields that
 * both QR builders read. Cloud devices get a QR of a compact key/value text, and other devices get
 * a QR of the JsonCodec encoding made with a password. Each QR bitmap is built on the IO
 * dispatcher and set on the main thread. Saving needs storage permission, and for non-cloud
 * devices it first rebuilds the QR with a password from DeviceExportDialog.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import codec.JsonCodec
import com.airbnb.lottie.LottieAnimationView
import com.mm.android.devicemodule.devicemanager_phone.dialog.DeviceExportDialog
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceIconHelper
import com.mm.android.devicemodule.devicemanager_phone.utils.FastClickHelper
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.cloud.db.DeviceManager
import com.ralrevel.constant.DeviceModelImageType
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.getDeviceImageUrlByType
import com.mm.android.mobilecommon.ext.generateQRCode
import com.mm.android.mobilecommon.ext.getViewBitmap
import com.mm.android.mobilecommon.ext.isIP
import com.mm.android.mobilecommon.ext.requestStoragePermission
import com.ralrevel.add_device.utils.AesUtil
import com.mm.android.mobilecommon.utils.FileUtils
import com.mm.android.mobilecommon.utils.TranslateJavaUtils
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.unifiedapimodule.ProviderManager
import com.ralrevel.extensions.loadDeviceIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2
import java.util.ArrayList

class DeviceLabelActivity : BaseActivity(), View.OnClickListener {

    /**
     * Stays null if neither the intent extra nor the id lookup yields a device; the text fields
     * then stay empty and no QR is built.
     */
    private var device: Device? = null
    /**
     * -1 means no id was passed, which skips the DeviceManager lookup.
     */
    private var deviceId = -1
    /**
     * Shown as the device name: the cloud model for cloud devices, otherwise the local device
     * name.
     */
    private var deviceModel = ""
    /**
     * Holds the serial number for cloud devices and the IP for local ones; the caption beside it
     * is chosen by isIP(sn).
     */
    private var sn = ""
    /**
     * Stays empty unless the cloud device has TCM ability and a stored safe code; while empty, the
     * safe-code views are hidden and the QR has no SC key.
     */
    private var decryptedSafeCode = ""
    /**
     * Set to the same cloud model as deviceModel; when empty, the QR has no DT key.
     */
    private var deviceType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.activity_device_label)
        // initView runs first because initData may replace the title text it sets.
        initView()
        initData()
    }

    private fun initView() {
        findViewById<ImageView>(ResourceIds.title_left).setBackgroundResource(DrawableRes2.title_back)
        findViewById<ImageView>(ResourceIds.title_left).setOnClickListener(this)
        // INVISIBLE keeps the right icon's space in the title bar, while the right text is GONE.
        findViewById<ImageView>(ResourceIds.title_right).visibility = View.INVISIBLE
        findViewById<TextView>(ResourceIds.title_right_text).apply {
            text = resources.getString(StringRes2.device_label_right_text)
            visibility = View.GONE
        }
        findViewById<TextView>(ResourceIds.title_center).text =
            resources.getString(StringRes2.device_label_cloud_title)
        findViewById<TextView>(ResourceIds.tv_save_label).setOnClickListener(this)
    }

    private fun initData() {
        deviceId = intent.getIntExtra("deviceId", -1)
        // A passed Device object takes precedence; the id lookup only runs when none was passed.
        device = intent.getSerializableExtra("device") as Device?
        if (device == null && deviceId != -1) {
            device = DeviceManager.instance().getDeviceByID(deviceId)
        }
        device?.let {
            // Whether cloudDevice is present picks the cloud or local path here and the save flow
            // in onClick.
            if (it.cloudDevice != null) {
                findViewById<TextView>(ResourceIds.title_center).text =
                    resources.getString(StringRes2.device_label_cloud_title)
                deviceModel = it.cloudDevice.deviceModel
                sn = it.cloudDevice.sn
                deviceType = it.cloudDevice.deviceModel
                if (it.cloudDevice.hasTCMAbility() && !TextUtils.isEmpty(it.cloudDevice.deviceSafeCode)) {
                    // The decrypt key is the user id followed by the login password, and the user
                    // id string is the second argument.
                    val token = ProviderManager.getAccountProvider().loginPassword
                    val userId = ProviderManager.getAccountProvider().userId
                    LogUtil.i("blue", "userId = $userId")
                    decryptedSafeCode =
                        AesUtil.decrypt(
                            "$userId$token",
                            userId.toString(),
                            it.cloudDevice.deviceSafeCode
                        )
                }
                // Runs after decryptedSafeCode is set, so the safe code can go into the QR.
                buildCloudDeviceQrCode()

            } else {
                findViewById<TextView>(ResourceIds.title_center).text =
                    resources.getString(StringRes2.device_label_local_title)
                deviceModel = it.deviceName
                sn = it.ip
                // The first local QR uses an empty password and no callback; saving rebuilds it
                // with the password the user enters.
                buildLocalDeviceQrCode("", null)
            }
        }

        // Computed up front as the fallback icon for when there is no image URL.
        val deviceIcon = DeviceIconHelper.getDeviceIconRes(device)
        val deviceIconUrl = device?.getDeviceImageUrlByType(DeviceModelImageType.v2CommonList)

        // With a non-empty URL, a loading animation plays while loadDeviceIcon fetches a 70dp
        // image; the trailing lambda puts in the default device icon.
        deviceIconUrl?.takeIf { !TextUtils.isEmpty(it) }?.let {
            findViewById<LottieAnimationView>(ResourceIds.iv_device_icon).setAnimation("device_add_cover_loading.json")
            this.loadDeviceIcon(
                findViewById<LottieAnimationView>(ResourceIds.iv_device_icon),
                it,
                UIUtils.dip2px(this, 70f),
                UIUtils.dip2px(this, 70f)
            ) {
                findViewById<LottieAnimationView>(ResourceIds.iv_device_icon).setImageResource(
                    DrawableRes2.device_icon_default
                )
            }
        } ?: run {
            findViewById<LottieAnimationView>(ResourceIds.iv_device_icon).setImageResource(
                deviceIcon
            )
        }
        findViewById<TextView>(ResourceIds.tv_device_name).text = deviceModel
        findViewById<TextView>(ResourceIds.tv_device_sn).text = sn
        findViewById<TextView>(ResourceIds.tv_device_sn_title).setText(
            if (isIP(sn)) {
                StringRes2.device_label_ip
            } else {
                StringRes2.device_label_sn
            }
        )
        // The title turns INVISIBLE so it keeps its space, while the value turns GONE.
        if (TextUtils.isEmpty(decryptedSafeCode)) {
            findViewById<TextView>(ResourceIds.tv_safe_code_title).visibility = View.INVISIBLE
            findViewById<TextView>(ResourceIds.tv_safe_code).visibility = View.GONE
        } else {
            findViewById<TextView>(ResourceIds.tv_safe_code_title).visibility = View.VISIBLE
            findViewById<TextView>(ResourceIds.tv_safe_code).visibility = View.VISIBLE
            findViewById<TextView>(ResourceIds.tv_safe_code).text = decryptedSafeCode
        }
    }

    private fun buildCloudDeviceQrCode() {
        // The QR text is built and encoded off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val qrCodeJson = JSONObject()
            qrCodeJson.put("SN", sn)
            if (!TextUtils.isEmpty(deviceType)) {
                qrCodeJson.put("DT", deviceType)
            }
            if (!TextUtils.isEmpty(decryptedSafeCode)) {
                qrCodeJson.put("SC", decryptedSafeCode)
            }

            // Removing quotes shortens the text. For example, sn "AB12" and type "X1" with no safe
            // code give {"SN":"AB12","DT":"X1"}, which becomes {SN:AB12,DT:X1}; any quotes inside
            // values are removed too.
            val qrCodeStr = qrCodeJson.toString().replace("\"", "")
            LogUtil.i("blue", "buildCloudDeviceQrCode")
            // The QR is a 200dp square converted to pixels.
            val wh = UIUtils.dip2px(this@DeviceLabelActivity, 200f)
            val bitmap = generateQRCode(qrCodeStr, wh, wh)
            // A null bitmap leaves the previous QR image in place.
            bitmap?.let {
                // The view update must run on the main thread, so it is launched as a child on
                // Main.
                launch(Dispatchers.Main) {
                    findViewById<ImageView>(ResourceIds.iv_qr_code).setImageBitmap(it)
                }
            }
        }
    }

    private fun buildLocalDeviceQrCode(pwd: String, action: (() -> Unit)?) {
        // Returns without building anything when no device was resolved.
        val activeDevice = device ?: return
        val devices = ArrayList<Device>()
        devices.add(activeDevice)
        lifecycleScope.launch(Dispatchers.IO) {
            val qrCodeStr = JsonCodec.getInstance().encode(devices, pwd)
            LogUtil.i("blue", "buildLocalDeviceQrCode qrCodeStr = $qrCodeStr")
            val wh = UIUtils.dip2px(this@DeviceLabelActivity, 200f)
            val bitmap = generateQRCode(qrCodeStr, wh, wh)
            bitmap?.let {
                launch(Dispatchers.Main) {
                    findViewById<ImageView>(ResourceIds.iv_qr_code).setImageBitmap(it)
                    // action runs only after the new bitmap is set, so a save captures the QR made
                    // with the password.
                    action?.invoke()
                }
            }
        }
    }

    private fun saveImageToGallery() {
        lifecycleScope.launch {
            // The progress dialog is hidden only after the result toast.
            showProgressDialog(StringRes2.device_label_saving, false)
            val success = withContext(Dispatchers.IO) {
                // Captures the whole label layout, not just the QR; a null capture counts as a
                // failed save.
                val viewBitmap = findViewById<LinearLayout>(ResourceIds.ll_device_label).getViewBitmap()
                if (viewBitmap != null) {
                    TranslateJavaUtils.saveImageToGallery(
                        this@DeviceLabelActivity,
                        viewBitmap,
                        "new_qr_173_${System.currentTimeMillis()}"
                    )
                } else {
                    false
                }
            }
            if (success) {
                showToast(StringRes2.device_label_save_success, 20000)
            } else {
                showToast(StringRes2.device_label_save_failed, 0)
            }
            hindProgressDialog()
        }
    }

    override fun onClick(view: View?) {
        // Ignores rapid repeat taps so the permission request and the dialogs are not started
        // twice.
        if (UIUtils.isFastDoubleClick()) {
            return
        }
        // A null view maps to -1, which matches no branch.
        val id = view?.id ?: -1
        when (id) {
            ResourceIds.title_left -> finish()
            ResourceIds.tv_save_label -> {
                val message = String.format(
                    getString(StringRes2.permission_storage_tips),
                    FastClickHelper.getAppName(this)
                )
                requestStoragePermission(
                    message
                ) { granted ->
                    if (granted) {
                        // Cloud devices save the current label as it is. Local devices first ask
                        // for an export password and rebuild the QR with it, then save from the
                        // rebuild callback, so the saved image holds the password-encoded QR.
                        if (device?.cloudDevice != null) {
                            saveImageToGallery()
                        } else {
                            DeviceExportDialog().setExportPwdCallback {
                                buildLocalDeviceQrCode(it) {
                                    saveImageToGallery()
                                }
                            }.show(supportFragmentManager, "export_dialog")
                        }
                    } else {
                        // On denial nothing is saved and only a toast is shown.
                        showToast(StringRes2.permission_storage_denied, 0)
                    }
                }
            }
        }
    }

}
