/*
 * Bridges Flutter to several native helpers over one method channel, dispatching each call by
 * comparing its method name with entries of MethodEnum. Most calls carry a single JSON string
 * argument, which Gson parses into a request DTO before NetworkUtil, DesEncryptor, the file system
 * or the app context does the work. Network checks reply asynchronously through callbacks, while
 * the rest reply at once. Replies come in two forms: some are raw values such as Boolean, Int or
 * String, and others are serialized to JSON text with Gson.
 */
package channel

import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data.CheckPortAvailableRequestDTO
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data.DesEncryptRequestDTO
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data.FolderExistsRequestDTO
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data.GetAvailableIpsRequestDTO
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data.GetAvailableIpsResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data.PingSingleAddressRequestDTO
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.enums.MethodEnum
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.DesEncryptor
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.NetworkUtil

import app.channel.BaseMethodChannelHandler

import com.google.gson.Gson

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.io.File

import startup.AppInitializer

object CommonUtilsMethodChannel : BaseMethodChannelHandler() {
    override val channelName: String
        get() = "channel/method/cohub_common_utils"

    /**
     * Every call must include "requestJsonString", even for branches that never read it. Without
     * it the method returns before dispatch and sends no reply. A method name that matches no
     * branch also gets no reply.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        var method = call.method
        val requestJsonString = call.argument<String>("requestJsonString") ?: return
        if (method == MethodEnum.GET_AVAILABLE_IP_LIST_BY_PING.methodName) {
            val gson = Gson()
            val requestDTO =
                gson.fromJson(requestJsonString, GetAvailableIpsRequestDTO::class.java)
            // The reply is sent only when NetworkUtil invokes the callback with the reachable
            // addresses. replyIpList then wraps that list in a response DTO.
            NetworkUtil.findAvailableIps(requestDTO.ipList) {
                replyIpList(result, it)
            }
        } else if (method == MethodEnum.DES_ENCRYPT.methodName) {
            val gson = Gson()
            val requestDTO = gson.fromJson(requestJsonString, DesEncryptRequestDTO::class.java)
            // The key goes in as the bytes of Kotlin's toByteArray(), which uses UTF-8. Whatever
            // the encryptor returns is passed back unchanged.
            result.success(
                DesEncryptor.encryptDes(
                    requestDTO.toBeEncryptedCode,
                    requestDTO.desKey.toByteArray(),
                    requestDTO.transformation
                )
            )
        } else if (method == MethodEnum.PING_SINGLE_ADDRESS.methodName) {
            val gson = Gson()
            val requestDTO = gson.fromJson(requestJsonString, PingSingleAddressRequestDTO::class.java)
            NetworkUtil.checkReachable(requestDTO.address) { isReachable ->
                replyBoolean(result, isReachable)
            }
        } else if (method == MethodEnum.CHECK_PORT_AVAILABLE.methodName) {
            val gson = Gson()
            val requestDTO = gson.fromJson(requestJsonString, CheckPortAvailableRequestDTO::class.java)
            NetworkUtil.checkPortAvailable(requestDTO.port) { isAvailable ->
                replyPortAvailable(result, isAvailable)
            }
        } else if (method == MethodEnum.GET_AVAILABLE_PORT.methodName) {
            // No request fields are read here, but the JSON argument must still be present because
            // of the early return above.
            NetworkUtil.findFreePort { port ->
                replyInt(result, port)
            }
        } else if (method == MethodEnum.GET_PHONE_WIRED_CONNECTION.methodName) {
            val connected = NetworkUtil.phoneWiredConnection
            // The value is sent to Dart as Gson JSON text, not as a native channel value.
            val json = Gson().toJson(connected)
            result.success(json)
        } else if (method == MethodEnum.CHECK_WIFI_SUPPORT_NO_PASSWORD.methodName) {
            val result1 = NetworkUtil.checkWifiSupportsNoPassword()
            val json1 = Gson().toJson(result1)
            result.success(json1)
        } else if (method == MethodEnum.FOLDER_EXISTS.methodName) {
            val requestDTO2 = Gson().fromJson(requestJsonString, FolderExistsRequestDTO::class.java)
            val exists = File(requestDTO2.folderPath)
            // This is true only for an existing directory. A regular file at the same path gives
            // false.
            result.success(exists.exists() && exists.isDirectory)
        } else if (method == MethodEnum.GET_APPLICATION_SUPPORT_STORAGE_PATH.methodName) {
            val file = AppInitializer.getContext()
            // Replies with the absolute path of the app's internal files directory.
            result.success(file.filesDir.absolutePath)
        } else if (method == MethodEnum.GET_WIFI_EXTRA_INFO.methodName) {
            val info = NetworkUtil.wifiExtraInfo
            val json3 = Gson().toJson(info)
            result.success(json3)
        }
    }

    private fun replyIpList(result: MethodChannel.Result, ipList: List<String>) {
        val responseData = GetAvailableIpsResponseDTO()
        responseData.ipList = ipList
        val json = Gson().toJson(responseData)
        result.success(json.toString())
    }

    private fun replyBoolean(result: MethodChannel.Result, isEffect: Boolean) {
        result.success(isEffect)
    }

    private fun replyPortAvailable(result: MethodChannel.Result, isAvailable: Boolean) {
        result.success(isAvailable)
    }

    private fun replyInt(result: MethodChannel.Result, portNumber: Int) {
        result.success(portNumber)
    }
}
