/*
 * Connects the device-add flow to the account's device service. bindDeviceInfo binds a device on
 * an IO thread and maps the server's bind status to a boolean or a business error. After a
 * successful link, linkResult opens the success page with the device and site details and posts a
 * finish event. Both methods read the current add session from
 * DeviceRepository.getAddDeviceInfo(), so that session must already hold the serial, site and
 * security code.
 */
package com.zalletia.provider

import android.content.Context
import app.event.ActionEvent
import app.prirodex.PageRouter
import app.session.DeviceRepository
import com.talberel.retrofitlib.api.ErrorCodes
import com.zalletia.utils.DataModelConvertUtils
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.exception.BusinessException
import com.mm.android.care.common.provider.AccountManager
import com.mm.android.care.common.utils.Aes256Utils
import com.mm.android.care.common.utils.JsonUtil
import com.mm.android.sassmodule.okhttp.EnvironmentInfo
import com.mm.android.sassmodule.repo.SiteManager
import com.fendarel.api.IDeviceAddEx
import com.fendarel.provider.BaseProvider
import com.ralrevel.bean.DeviceModelProxy
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import devicelink.DeviceLinkResultProxy

class DefaultDmssDeviceAddExProvider : BaseProvider(), IDeviceAddEx {

    /**
     * Runs the bind call on Dispatchers.IO so it can be awaited from the main thread. A result of
     * true means the bind went ahead, and false means the device is already bound, either to this
     * account or to another one.
     */
    override suspend fun bindDeviceInfo(deviceModelProxy: DeviceModelProxy): Boolean =
        withContext(Dispatchers.IO) {
            try {
                val host = AccountManager.getInstance().userInfo.username
                // Both the model's serial and the add session's serial are sent, with the
                // logged-in username as host. The session's security code goes through Aes256Utils
                // together with EnvironmentInfo's user id before it is sent.
                val result = ProviderManager.getSassProvider()
                    .userDeviceBindV2(
                        deviceModelProxy.sn,
                        DeviceRepository.getAddDeviceInfo().sn,
                        deviceModelProxy.deviceLoginCode,
                        host,
                        DeviceRepository.getAddDeviceInfo().siteId,
                        "",
                        Aes256Utils.encryptStr(
                            DeviceRepository.getAddDeviceInfo().sc,
                            EnvironmentInfo.getUserId()
                        ),
                        30000
                    )
                // Statuses are compared by enum constant name, so the server string must match a
                // name exactly to hit a branch.
                return@withContext if (DeviceAddInfo.BindStatus.bindByMe.name == result.bindStatus
                    || DeviceAddInfo.BindStatus.bindByOther.name == result.bindStatus
                ) {
                    false
                } else if (DeviceAddInfo.BindStatus.error20TimesInMinute.name == result.bindStatus
                    || DeviceAddInfo.BindStatus.error60TimesInHour.name == result.bindStatus
                    || DeviceAddInfo.BindStatus.errorToLimit.name == result.bindStatus
                ) {
                    // All three limit statuses become one limit-reached error. Any other status,
                    // including one that is not recognised, counts as success.
                    throw com.talberel.base.business.BusinessException(ErrorCodes.DEVICE_PASSWORDS_ERROR_HAS_REACHED_LIMIT)
                } else true
            } catch (e: BusinessException) {
                // The care library's BusinessException is rethrown as the talberel one. Code 3071
                // maps to the security-code-or-password error, and every other code is passed on
                // by its code string.
                if (e.errorCode == 3071) {
                    throw com.talberel.base.business.BusinessException(ErrorCodes.DEVICE_SC_OR_PWD_ERROR)
                } else {
                    throw com.talberel.base.business.BusinessException(e.errorCodeString)
                }
            }
        }

    override fun linkResult(
        context: Context,
        deviceLinkResultProxy: DeviceLinkResultProxy,
        deviceModelProxy: DeviceModelProxy
    ): Boolean {
        // Only a Success result continues. Any other outcome returns false without navigating or
        // posting an event.
        if (deviceLinkResultProxy !is DeviceLinkResultProxy.Success) {
            return false
        }

        // siteId has to be non-null at this point, because it is forced with !! when the
        // deviceInfo JSON is built.
        val siteId = DeviceRepository.getAddDeviceInfo().siteId


        // The page reads these keys, including the daylight-saving window and the site area index,
        // which all come from the same add session.
        val args = mutableMapOf<String?, Any?>()
        args["deviceId"] = deviceModelProxy.sn
        args["deviceInfo"] = JsonUtil.toJson(
            DataModelConvertUtils.convertToDeviceInfo(deviceModelProxy, siteId!!)
        )
        args["siteAreaIndex"] = DeviceRepository.getAddDeviceInfo().siteAreaIndex
        args["bFromDeviceAdd"] = true
        args["dstEnable"] = DeviceRepository.getAddDeviceInfo().isDstEnable
        args["beginSunTime"] = DeviceRepository.getAddDeviceInfo().beginSunTime
        args["endSunTime"] = DeviceRepository.getAddDeviceInfo().endSunTime
        args["beginWeekTime"] = DeviceRepository.getAddDeviceInfo().beginWeekSunTime
        args["endWeekTime"] = DeviceRepository.getAddDeviceInfo().endWeekSunTime
        args["supportModifyName"] = true
        args["siteId"] = siteId
        args["scene"] = SiteManager.getInstance().currentScene
        PageRouter.openPageByUrl(
            context,
            "ecloud://flutterPage/AddDeviceSuccessPage",
            args
        )

        // Announce that the add-device flow has finished
        EventBus.getDefault().post(ActionEvent(ActionEvent.CHANGE_TO_ADD_FINISH))
        // Returning true means the success page was opened and the finish event was posted.
        return true
    }


}
