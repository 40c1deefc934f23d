/*
 * Configures LAN devices through INetSDK. setDevSetConfig logs in, writes LLDPGlobal Enable, reads
 * the VSP_PaaS config and writes RsServerIP only when it differs from the wanted value. Config
 * requests are JSON built from HashMaps and sent with TransmitInfoForWeb, and each reply is read
 * back from a zero-padded byte buffer by readCString. The three Wi-Fi setters each construct a
 * BackgroundTask subclass, and those report to the given MessageHandler as message what=1 with a
 * Boolean obj. A task given loginHandle 0 opens its own session and logs it out afterwards, while
 * a handle passed in by the caller is left open.
 */
package com.ralrevel.add_device.sdk.nearby.lan

import android.text.TextUtils
import android.util.Log
import com.company.NetSDK.CFG_NETAPP_WLAN
import com.company.NetSDK.DEVICE_NET_INFO_EX
import com.company.NetSDK.INetSDK
import com.company.NetSDK.NET_DEVICEINFO_Ex
import com.company.NetSDK.NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY
import com.company.NetSDK.NET_IN_SET_DEV_WIFI
import com.company.NetSDK.NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY
import com.company.NetSDK.NET_OUT_SET_DEV_WIFI
import com.company.NetSDK.SDKDEV_WLAN_INFO
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.data.model.WlanInfo
import com.ralrevel.add_device.utils.BackgroundTask
import com.ralrevel.add_device.utils.DeviceLog
import com.ralrevel.add_device.utils.MessageHandler
import logging.LogTag
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.HashMap

object LanDeviceConfig {
    /**
     * Returns false when login yields 0. After a login it returns true if the stored RsServerIP
     * already equals rsServerIp. Otherwise it returns true only when both the LLDP reply and the
     * setConfig reply are non-empty.
     */
    fun setDevSetConfig(ip: String, deviceUser: String, password: String, rsServerIp: String, mDeviceNetInfoEx: DEVICE_NET_INFO_EX): Boolean {
        var loginHandle = loginEx(ip, deviceUser, password, mDeviceNetInfoEx)
        DeviceLog.logInfo("NetSdkLibTool", "setEnableNimbus loginHandle: $loginHandle ")
        return if (loginHandle != 0L) try {
            //开启Lldp
            val webConfigResult: String = enableLldp(loginHandle)
            // 先获取配置信息 查看服务器ip是否设置过
            val configStr: String = getPaasConfig(loginHandle)
            DeviceLog.logInfo("NetSdkLibTool", "setEnableNimbus config: $configStr,webResult:$webConfigResult")
            // Starts as true, so an empty config reply or one that fails to parse still leads to a
            // write.
            var needSetDeviceEnable = true
            if (configStr.isNotEmpty()) {
                try {
                    val jsonResult = JSONObject(configStr)
                    val paramsObject = jsonResult.getJSONObject("params")
                    val tableObject = paramsObject.getJSONObject("table")
                    // tableObject["RsServerIP"] throws when the key is absent, before the
                    // comparison below runs, so a config without that key falls into the catch and
                    // forces a write.
                    DeviceLog.logInfo("NetSdkLibTool","setEnableNimbus get rsServerIP: "+tableObject["RsServerIP"])
                    // 存在配置 则判断是否就是下发
                    needSetDeviceEnable = !TextUtils.equals(tableObject.optString("RsServerIP"), rsServerIp)
                } catch (e: Exception) {
                    e.printStackTrace()
                    DeviceLog.logInfo("NetSdkLibTool", "setEnableNimbus get RsServerIP failed exception: $e")
                    needSetDeviceEnable = true
                }
            }
            DeviceLog.logInfo("NetSdkLibTool", "setEnableNimbus needSetDeviceEnableNimbus: $needSetDeviceEnable")
            if (needSetDeviceEnable) {
                // configStr is reused as the base for the write. If it is empty, JSONObject("")
                // throws inside setRsServerIp, the result is "" and this call returns false.
                val setResult = setRsServerIp(configStr, loginHandle, rsServerIp)
                return setResult.isNotEmpty() && webConfigResult.isNotEmpty()
            } else {
                DeviceLog.logInfo("NetSdkLibTool", "获取到了设备配置信息，不需要设置Nimbus使能 ")
                return true
            }
        } finally {
            // The finally runs after either return inside the try, and also when enableLldp
            // throws, so the session from loginEx is closed on every path once login succeeded.
            INetSDK.Logout(loginHandle)
        } else {
            false
        }
    }

    /**
     * Decodes bytes up to the first zero byte, or the whole array if there is none, as UTF-8. A
     * buffer whose first byte is 0 yields "".
     */
    private fun readCString(szIn: ByteArray): String {
        var len = 0
        while (len < szIn.size && szIn[len] != 0.toByte()) {
            len++
        }
        return if (len > 0) String(szIn, 0, len, Charsets.UTF_8) else ""
    }

    /**
     * 获取设备当前使能配置
     * @param loginHandle Long
     * @return String
     */
    private fun getPaasConfig(loginHandle: Long): String {
        // Sends {"method":"configManager.getConfig","params":{"name":"VSP_PaaS"}}. The return
        // value of TransmitInfoForWeb is ignored, so a failed call leaves the buffer zeroed and
        // reads back as "", the same as a caught exception.
        val input = HashMap<String, Any>()
        input["method"] = "configManager.getConfig"
        val param = HashMap<String, Any>()
        param["name"] = "VSP_PaaS"
        input["params"] = param

        val json = JSONObject(input)

        // The reply is read from at most 2048 bytes.
        val bufArr = ByteArray(2048)

        return try {
            INetSDK.TransmitInfoForWeb(loginHandle, json.toString().toByteArray(), bufArr, 10000)
            readCString(bufArr)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Fetches the strCommand config as text into a buffer of nCommandSize chars with a 5000
     * timeout, then parses it into stCfg. A failed fetch returns false without parsing.
     */
    private fun getNewDevConfig(loginHandle: Long, channel: Int, strCommand: String, nCommandSize: Int, stCfg: CFG_NETAPP_WLAN): Boolean {
        val bufArr = CharArray(nCommandSize)
        var ret = INetSDK.GetNewDevConfig(loginHandle, strCommand, channel, bufArr, nCommandSize, 0, 5000)
        if (!ret) {
            return false
        }
        ret = INetSDK.ParseData(strCommand, bufArr, stCfg, null)
        return ret
    }

    /**
     * Takes the port from deviceNetInfo.nPort. The returned device info is not read, and callers
     * treat a returned 0 as a failed login.
     */
    private fun loginEx(ip: String, username: String, password: String, deviceNetInfo: DEVICE_NET_INFO_EX): Long {
        val devInfoEx = NET_DEVICEINFO_Ex()
        return INetSDK.LoginEx2(ip, deviceNetInfo.nPort, username, password, 20, null, devInfoEx, 0)
    }

    /**
     * Copies the IP, user name and password bytes into the fixed fields of the input struct.
     * Unlike loginEx, the port here is the fixed 37777 rather than a value from the device info.
     */
    private fun loginHighLevel(ip: String, username: String, password: String): Long {
        val inParam = NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY()
        val outParam = NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY()
        DeviceLog.logInfo("NetSdkLibTool", "loginWithHighLevelSecurity ip:$ip deviceUser:$username")
        System.arraycopy(ip.toByteArray(), 0, inParam.szIP, 0, ip.toByteArray().size)
        inParam.nPort = 37777
        System.arraycopy(username.toByteArray(), 0, inParam.szUserName, 0, username.toByteArray().size)
        System.arraycopy(password.toByteArray(), 0, inParam.szPassword, 0, password.toByteArray().size)
        inParam.emSpecCap = 0
        return INetSDK.LoginWithHighLevelSecurity(inParam, outParam)
    }

    /**
     * 使能并设置服务器IP
     * @param config String
     * @param loginHandle Long
     * @param rsServerIp String
     * @return String
     */
    private fun setRsServerIp(config: String, loginHandle: Long, rsServerIp: String): String {
        // Changes the table from the fetched config in place, setting Enable to true and
        // RsServerIP to the new value, then sends the whole table back so its other keys keep
        // their read values. A JSON parse failure returns "" without sending anything.
        val tableObject: JSONObject
        try {
            // 将JSON字符串转换为JSONObject
            val jsonResult = JSONObject(config)
            val paramsObject = jsonResult.getJSONObject("params")
            tableObject = paramsObject.getJSONObject("table")
            tableObject.put("Enable", true)
            tableObject.put("RsServerIP", rsServerIp)
        } catch (e: JSONException) {
            e.printStackTrace()
            return ""
        }

        val input = HashMap<String, Any>()
        input["method"] = "configManager.setConfig"
        val param = HashMap<String, Any>()
        param["name"] = "VSP_PaaS"
        param["table"] = tableObject

        input["params"] = param

        val json = JSONObject(input)

        // This reply buffer is 1024 bytes, half the size used for getConfig.
        val bufArr = ByteArray(1024)

        return try {
            INetSDK.TransmitInfoForWeb(loginHandle, json.toString().toByteArray(), bufArr, 10000)
            readCString(bufArr)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Has no try/catch, so an exception from TransmitInfoForWeb leaves setDevSetConfig, and its
     * finally still logs out.
     */
    private fun enableLldp(loginHandle: Long): String {
        val input = HashMap<String, Any>()
        input["method"] = "configManager.setConfig"
        val param = HashMap<String, Any>()
        val table = HashMap<String, Any>()
        table["Enable"] = true
        param["name"] = "LLDPGlobal"
        param["table"] = table

        input["params"] = param

        val json = JSONObject(input)
        Log.d("setWebConfigLLDP", "setWebConfigLLDP str: $json")

        val bufArr = ByteArray(1024)
        INetSDK.TransmitInfoForWeb(loginHandle, json.toString().toByteArray(), bufArr, 10000)
        return readCString(bufArr)
    }

    /**
     * Passing loginHandle 0 makes the task log in itself with ip, port and the credentials.
     */
    fun setDeviceSsid(loginHandle: Long, ip: String, port: Int, wlanInfo: WlanInfo, handler: MessageHandler, deviceUser: String, mPassword: String) {
        SetDeviceSsidTask(handler, loginHandle, ip, port, deviceUser, mPassword, wlanInfo)
    }

    private class SetDeviceSsidTask(
        private val resultHandler: MessageHandler,
        private val loginHandle: Long,
        private val ip: String,
        private val port: Int,
        private val deviceUser: String,
        private val password: String,
        private val wlanInfo: WlanInfo
    ) : BackgroundTask(resultHandler) {
        override fun execute() {
            val handle = if (loginHandle == 0L) {
                INetSDK.LoginEx2(ip, port, deviceUser, password, 20, null, NET_DEVICEINFO_Ex(), -1)
            } else {
                loginHandle
            }
            // A failed login is only logged. The task still calls SetDevConfig with handle 0 and
            // reports whatever that returns.
            if (handle == 0L) {
                DeviceLog.logTrace(LogTag.getTag(this), "setDeviceSSID INetSDK.LoginEx2 error:" + INetSDK.GetLastError())
            }

            // SetDevConfig is given the struct inside a one-element array.
            val stuWlanInfo = Array(1) { SDKDEV_WLAN_INFO() }
            val encryption = wlanInfo.wlanEncry
            val szWPAKeys = wlanInfo.wlanPassword

            val info = stuWlanInfo[0]
            info.nEncryption = encryption
            info.byConnectedFlag = 1
            // Fresh zero-filled buffers are used, 36 bytes for the SSID, 32 bytes for each of four
            // key slots and 128 for the WPA key, so the bytes left after each copy act as
            // terminators.
            info.szSSID = ByteArray(36)
            info.szKeys[0] = ByteArray(32)
            info.szKeys[1] = ByteArray(32)
            info.szKeys[2] = ByteArray(32)
            info.szKeys[3] = ByteArray(32)
            info.szWPAKeys = ByteArray(128)
            System.arraycopy(wlanInfo.wlanSSID.toByteArray(), 0, info.szSSID, 0, wlanInfo.wlanSSID.toByteArray().size)
            try {
                // Only UnsupportedEncodingException is caught. The copy into szKeys[0] stops at its
                // 32 bytes, while szWPAKeys holds the whole password. An SSID over 36
                // bytes fails on the copy above.
                System.arraycopy(wlanInfo.wlanPassword.toByteArray(Charset.forName("UTF-8")), 0, info.szKeys[0], 0, minOf(szWPAKeys.toByteArray(Charset.forName("UTF-8")).size, info.szKeys[0].size))
                System.arraycopy(szWPAKeys.toByteArray(Charset.forName("UTF-8")), 0, info.szWPAKeys, 0, szWPAKeys.toByteArray(Charset.forName("UTF-8")).size)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            val isSetWifi = INetSDK.SetDevConfig(handle, 21, -1, stuWlanInfo, 5000)
            // Logs out only a session this task opened itself, and does so before the result is
            // posted.
            if (loginHandle == 0L && handle != 0L) INetSDK.Logout(handle)
            if (isSetWifi) {
                // Success and failure share what=1 and differ only in the Boolean obj.
                resultHandler.obtainMessage(1, true).sendToTarget()
            } else {
                resultHandler.obtainMessage(1, false).sendToTarget()
            }
        }
    }

    fun setDeviceWifi(loginHandle: Long, ip: String?, deviceUser: String, devPwd: String?, wlanInfo: WlanInfo, handler: MessageHandler) {
        SetDeviceWifiTask(handler, loginHandle, ip, deviceUser, devPwd, wlanInfo)
    }

    private class SetDeviceWifiTask(
        private val resultHandler: MessageHandler,
        private val loginHandle: Long,
        private val ip: String?,
        private val deviceUser: String,
        private val devPwd: String?,
        private val wlanInfo: WlanInfo
    ) : BackgroundTask(resultHandler) {
        /**
         * Reads the current WLan config, overwrites its first entry, packs it and writes it back,
         * so the other fields and entries keep the device's values. When loginHandle is 0, ip and
         * devPwd must be non-null.
         */
        override fun execute() {
            val stuWlanInfo = CFG_NETAPP_WLAN()
            val handle = if (loginHandle == 0L) {
                loginHighLevel(ip!!, deviceUser, devPwd!!)
            } else {
                loginHandle
            }
            // A failed fetch or parse skips every change below and posts false.
            val parseResult = getNewDevConfig(handle, -1, "WLan", 1048576, stuWlanInfo)
            if (parseResult) {
                stuWlanInfo.stuWlanInfo[0].szSSID = ByteArray(36)
                // The key buffer grows to the password's byte length when that exceeds 32, so the
                // copy two lines down always fits. A 40-byte password gets a 40-byte buffer with
                // no zero after it.
                stuWlanInfo.stuWlanInfo[0].szKeys[0] = ByteArray(maxOf(32, wlanInfo.wlanPassword.toByteArray().size))
                System.arraycopy(wlanInfo.wlanSSID.toByteArray(), 0, stuWlanInfo.stuWlanInfo[0].szSSID, 0, wlanInfo.wlanSSID.toByteArray().size)
                System.arraycopy(wlanInfo.wlanPassword.toByteArray(), 0, stuWlanInfo.stuWlanInfo[0].szKeys[0], 0, wlanInfo.wlanPassword.toByteArray().size)
                stuWlanInfo.stuWlanInfo[0].nEncryption = wlanInfo.wlanEncry
                stuWlanInfo.stuWlanInfo[0].bEnable = true
                stuWlanInfo.stuWlanInfo[0].bConnectEnable = true
                stuWlanInfo.stuWlanInfo[0].nKeyID = 0
                // bKeyFlag is false in the overseas case and true otherwise. The overseas case
                // also replaces both DNS entries below.
                stuWlanInfo.stuWlanInfo[0].bKeyFlag = !AddDeviceContext.isOverseas()
                stuWlanInfo.stuWlanInfo[0].bLinkEnable = false
                for (i in stuWlanInfo.stuWlanInfo.indices) {
                    // The trim removes every char up to and including the space, which includes
                    // the zero padding, before the name is logged.
                    DeviceLog.logInfo("DeviceAddModel", "szWlanName : " + String(stuWlanInfo.stuWlanInfo[i].szWlanName).trim { it <= ' ' })
                }
                if (AddDeviceContext.isOverseas()) {
                    // Both DNS slots get fresh 40-byte zeroed buffers before the address text is
                    // copied in.
                    stuWlanInfo.stuWlanInfo[0].stuNetwork.szDnsServers[0] = ByteArray(40)
                    stuWlanInfo.stuWlanInfo[0].stuNetwork.szDnsServers[1] = ByteArray(40)
                    System.arraycopy("8.8.8.8".toByteArray(), 0, stuWlanInfo.stuWlanInfo[0].stuNetwork.szDnsServers[0], 0, "8.8.8.8".toByteArray().size)
                    System.arraycopy("8.8.4.4".toByteArray(), 0, stuWlanInfo.stuWlanInfo[0].stuNetwork.szDnsServers[1], 0, "8.8.4.4".toByteArray().size)
                }
                val bufArr = CharArray(1048576)
                for (index in 0 until 1048576) {
                    bufArr[index] = 0.toChar()
                }
                // Packs the changed struct back into WLan text in bufArr for SetNewDevConfig.
                val ret = INetSDK.PacketData("WLan", stuWlanInfo, bufArr, bufArr.size)
                if (!ret) {
                    DeviceLog.logTrace(LogTag.getTag(this), "setDeviceWifi INetSDK.PacketData error：" + INetSDK.GetLastError())
                    resultHandler.obtainMessage(1, false).sendToTarget()
                } else {
                    // Writes the packed text with a 3000 timeout, using the same handle the config
                    // was read with.
                    val isSetWifi = INetSDK.SetNewDevConfig(handle, "WLan", -1, bufArr, bufArr.size, 0, 0, 3000)
                    if (!isSetWifi) {
                        DeviceLog.logTrace(LogTag.getTag(this), "setDeviceWifi INetSDK.SetNewDevConfig error：" + INetSDK.GetLastError())
                        resultHandler.obtainMessage(1, false).sendToTarget()
                    } else {
                        resultHandler.obtainMessage(1, true).sendToTarget()
                    }
                }
            } else {
                resultHandler.obtainMessage(1, false).sendToTarget()
            }
            // Runs after the result message in every branch and closes only a session opened by
            // this task.
            if (loginHandle == 0L && handle != 0L) INetSDK.Logout(handle)
        }
    }

    /**
     * No login or session is used. The device IP goes into the request struct and SetDevWifiInfo
     * is called with a 10000 timeout.
     */
    fun setScDeviceWifi(ip: String, port: Int, wlanInfo: WlanInfo, handler: MessageHandler) {
        SetScDeviceWifiTask(handler, ip, wlanInfo, port)
    }

    private class SetScDeviceWifiTask(
        private val resultHandler: MessageHandler,
        private val ip: String,
        private val wlanInfo: WlanInfo,
        private val port: Int
    ) : BackgroundTask(resultHandler) {
        override fun execute() {
            val netinfo = NET_IN_SET_DEV_WIFI()
            val outinfo = NET_OUT_SET_DEV_WIFI()
            System.arraycopy(ip.toByteArray(), 0, netinfo.szDevIP, 0, ip.toByteArray().size)
            System.arraycopy(wlanInfo.wlanSSID.toByteArray(), 0, netinfo.szSSID, 0, wlanInfo.wlanSSID.toByteArray().size)
            val encr = wlanInfo.wlanEncry
            DeviceLog.logInfo("DeviceAddModel", "nEncryption : " + netinfo.nEncryption)
            val wpaKeys = wlanInfo.wlanPassword
            // Picks the key field from the encryption value. For example, encr 7 copies the
            // password into szWPAKeys, while encr 2 or 13 copies it into szKeys[0].
            if (4 <= encr && encr < 13) {
                System.arraycopy(wpaKeys.toByteArray(), 0, netinfo.szWPAKeys, 0, wpaKeys.toByteArray().size)
            } else {
                System.arraycopy(wpaKeys.toByteArray(), 0, netinfo.szKeys[0], 0, wpaKeys.toByteArray().size)
            }
            netinfo.nEnable = 0
            netinfo.nPort = port
            netinfo.nEncryption = encr
            netinfo.nConnectedFlag = 1
            netinfo.nKeyID = 0
            netinfo.nLinkMode = 0
            val result = INetSDK.SetDevWifiInfo(netinfo, outinfo, 10000)
            DeviceLog.logInfo("DeviceAddModel", "setScDeviceWifi : $result code:${INetSDK.GetLastError()}")
            if (result) {
                resultHandler.obtainMessage(1, true).sendToTarget()
            } else {
                resultHandler.obtainMessage(1, false).sendToTarget()
            }
        }
    }
}
