/*
 * Serves Flutter method calls on one channel by decoding a JSON request string, running a network,
 * encryption or file check, and answering through result. Every call must carry a
 * requestJsonString argument, even for methods that ignore it; without it the handler returns
 * without answering. Network methods answer from a callback given to NetworkUtil, and the rest
 * answer at once; structured replies are Gson JSON strings, while flags and paths go back as plain
 * values.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.channel

import com.google.gson.Gson

import app.EmbeddedAppHelper

import flutterchannel.BaseChannel

import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data.CheckPortAvailableRequestDTO
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data.DesEncryptRequestDTO
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data.FolderExistsRequestDTO
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data.GetAvailableIpsRequestDTO
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data.GetAvailableIpsResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data.PingSingleAddressRequestDTO
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.enums.MethodEnum
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.DesEncryptor
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.NetworkUtil

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.io.File

object CommonUtilsMethodChannel : BaseChannel() {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val method = call.method
        val requestJsonString = call.argument<String>("requestJsonString") ?: return

        // Method names not listed here match no branch and receive no result call.
        when (method) {
            MethodEnum.GET_AVAILABLE_IP_LIST_BY_PING.methodName -> {

                val request =
                    Gson().fromJson(requestJsonString, GetAvailableIpsRequestDTO::class.java)
                val ipList =
                    request.ipList
                // result.success runs inside the callback, so the reply is sent whenever
                // NetworkUtil hands back the resulting IP list.
                NetworkUtil.getAvailableIpList(ipList) {
                    val getAvailableIpsResponseDTO = GetAvailableIpsResponseDTO()
                    getAvailableIpsResponseDTO.ipList = it
                    result.success(Gson().toJson(getAvailableIpsResponseDTO).toString())
                }
            }
            MethodEnum.DES_ENCRYPT.methodName -> {
                val request = Gson().fromJson(requestJsonString, DesEncryptRequestDTO::class.java)

                val data = request.toBeEncryptedCode
                // The key string is turned into UTF-8 bytes before encryption, and the
                // transformation string is passed unchanged to DesEncryptor.
                val key = request.desKey.toByteArray(Charsets.UTF_8)
                val transformation = request.transformation
                result.success(DesEncryptor.encrypt(data, key, transformation))
            }
            MethodEnum.PING_SINGLE_ADDRESS.methodName -> {
                val request =
                    Gson().fromJson(requestJsonString, PingSingleAddressRequestDTO::class.java)

                NetworkUtil.checkReachable(request.address) { result.success(it) }
            }
            MethodEnum.CHECK_PORT_AVAILABLE.methodName -> {
                val request =
                    Gson().fromJson(requestJsonString, CheckPortAvailableRequestDTO::class.java)

                NetworkUtil.checkPortAvailable(request.port) { result.success(it) }
            }
            // Reads no fields from the request, though the JSON argument is still required.
            MethodEnum.GET_AVAILABLE_PORT.methodName -> {
                NetworkUtil.findFreePort { result.success(it) }
            }
            MethodEnum.GET_PHONE_WIRED_CONNECTION.methodName -> {
                result.success(Gson().toJson(NetworkUtil.getPhoneWiredConnection()))
            }
            MethodEnum.CHECK_WIFI_SUPPORT_NO_PASSWORD.methodName -> {
                result.success(Gson().toJson(NetworkUtil.checkWifiNoPasswordSupport()))
            }
            MethodEnum.FOLDER_EXISTS.methodName -> {
                val request =
                    Gson().fromJson(requestJsonString, FolderExistsRequestDTO::class.java)
                // Answers true only when the path exists and is a directory, so a regular file at
                // that path yields false.
                result.success(File(request.folderPath).run { exists() && isDirectory })
            }
            MethodEnum.GET_APPLICATION_SUPPORT_STORAGE_PATH.methodName -> {
                // Replies with the absolute path of the app's internal files directory, taken from
                // the embedded context.
                result.success(EmbeddedAppHelper.getContext().filesDir.absolutePath)
            }
            MethodEnum.GET_WIFI_EXTRA_INFO.methodName -> {
                result.success(Gson().toJson(NetworkUtil.getWifiExtraInfo()))
            }
        }
    }

    /**
     * The Dart side must open a MethodChannel with this exact name to reach this handler.
     */
    override val channelName: String
        get() = "channel/method/cohub_common_utils"
}
