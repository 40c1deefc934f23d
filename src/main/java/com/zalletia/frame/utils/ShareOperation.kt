/*
 * Either cancels an existing share or lend of a device, or opens the Flutter share page with the
 * device JSON. When sharingStatus is 1 or devSource is 3, a confirm dialog that cannot be
 * cancelled names the other party. On confirm, a coroutine in the fragment's lifecycle scope sends
 * the matching cancel request on the IO dispatcher. It then shows a toast chosen by the returned
 * code and runs onSuccess for any non-empty result.
 */
package com.zalletia.frame.utils

import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import com.zalletia.frame.R
import com.zalletia.frame.ui.base.BaseFrameFragment
import com.mm.android.care.common.dialog.CommonDialog
import com.mm.android.sassmodule.repo.network.CareDevice
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareOperation(
    val device: CareDevice,
    val fragment: BaseFrameFragment,
    val onSuccess: () -> Unit
) : DeviceOperation {

    @SuppressLint("StringFormatInvalid")
    override fun operate() {

        if (device.sharingStatus == 1 || device.devSource == 3) {
            // A non-empty thirdAkTargetCompanyId marks a third-party lend, which decides both the
            // name shown and which cancel request is sent.
            val isThirdShare = device.thirdAkTargetCompanyId.isNotEmpty()
            val dialog = CommonDialog()
            dialog.setTitle(fragment.getString(R.string.mobile_flutter_canceMenuLend))
            var title = fragment.getString(R.string.mobile_flutter_canceMenuLend)
            var entrustNaming =
                fragment.getString(R.string.mobile_native_cancel_share_tip)
            // Sharing status 1 replaces the default title and tip with the lending ones, while a
            // devSource 3 device with another status keeps the cancel-share texts.
            if (device.sharingStatus == 1) {
                title = fragment.getString(R.string.Device_Cancle_Lending_Application)
                entrustNaming = fragment.getString(R.string.Device_Cancle_Lending_Tip)
            }
            dialog.setTitle(title)
            // Name fallback is owner name, then formatted email, then formatted phone; for
            // example, an empty name and an empty email show the phone built from the area code
            // and number.
            val person = if (isThirdShare) (device.thirdAkProductName) else
                device.ownerName.ifEmpty {
                    val email = FrameUtils.formatEmail(device.ownerEmail)
                    email.ifEmpty {
                        FrameUtils.formatPhone(
                            device.ownerAreaCode, device.ownerTel, true
                        )
                    }
                }
            dialog.setMessage(String.format(entrustNaming, person))
            dialog.setPositiveListener(R.string.mobile_common_confirm) {
                fragment.lifecycleScope.launch {
                    fragment.showProgress()
                    val result = withContext(Dispatchers.IO) {
                        try {
                            if (isThirdShare)
                                NetworkAdapter.getInstance().cancelThirdLend(device.id)
                            else
                                NetworkAdapter.getInstance().cancelShare(device.id)
                        } catch (e: Exception) {
                            // Any exception becomes an empty result, which shows the failure text
                            // and skips onSuccess.
                            e.printStackTrace()
                            ""
                        }
                    }
                    fragment.dismissProgress()

                    // "1" shows the cancel-success text and "0" shows its own text. Any other
                    // value, including the empty error result, shows the failure text.
                    fragment.toast(
                        when (result) {
                            "1" -> R.string.mobile_flutter_cancel_lendsuccess
                            "0" -> R.string.mobile_flutter_wait_dmss_deal
                            else -> R.string.mobile_native_cancel_share_fail
                        }
                    )
                    if (result.isNotEmpty())
                        onSuccess()
                }
            }
            dialog.setNegationListener(R.string.common_cancel) {

            }
            dialog.isCancelable = false
            dialog.show(fragment.childFragmentManager, "cancel")
        } else {
            fragment.routeToFlutter(
                "ecloud://flutterPage/ArcShareScreen",
                mapOf(
                    "deviceInfo" to device.toDeviceInfoJson()
                )
            )
        }
    }

}
