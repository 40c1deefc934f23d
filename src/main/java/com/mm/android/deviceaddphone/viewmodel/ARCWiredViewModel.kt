/*
 * Reads and writes a device's wired network settings over a logged-in SDK session, and asks
 * whether the device supports manual DNS. Each public method starts a coroutine, posts the loading
 * flag and moves to the IO dispatcher. There it builds a UTF-8 JSON request, logs in through the
 * base class's loginDevice and sends the request with INetSDK.TransmitInfoForWeb into a 20480-byte
 * reply buffer. It parses the reply and hands the result to the callback on the main dispatcher.
 * Saving is a read-modify-write: the bean passed to saveWiredConfig should come from
 * getWiredConfig, because the raw reply stored in its jsonContent supplies the table that the
 * edited eth0 fields are written into.
 */
package com.mm.android.deviceaddphone.viewmodel

import androidx.lifecycle.viewModelScope
import com.company.NetSDK.INetSDK
import com.mm.android.care.common.utils.JsonUtil
import com.mm.android.care.common.utils.LogUtil
import com.mm.android.care.common.utils.StringUtility
import com.mm.android.deviceaddbase.bean.ARCWiredConfigBean
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class ARCWiredViewModel: BaseSoftAPViewModel() {

    /**
     * Builds a request for device status with Type "Net", filtered to the "Caps" and "Net"
     * entries. getCapsByDnsAutoGet reads Caps from the reply. Any JSON error is logged and yields
     * null instead of a body.
     */
    private fun buildDevStatusRequest(): ByteArray? {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("method","UnifiedInfoCollect.getDevStatus")

            val paramObject = JSONObject()
            val statusObject = JSONObject()

            val list = ArrayList<String>()
            list.add("Caps")
            list.add("Net")
            statusObject.put("Type","Net")
            statusObject.put("TypeFilter", JSONArray(list))
            paramObject.put("Info",statusObject)
            jsonObject.put("params",paramObject)

            LogUtil.d("blue","getDevStatusRequest = "+jsonObject)
            return jsonObject.toString().toByteArray(Charset.forName("utf-8"))
        }catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     *
     * 设置
     */
    private fun buildSetConfigRequest(arcWiredConfigBean: ARCWiredConfigBean?): ByteArray? {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("method","configManager.setConfig")

            val paramObject = JSONObject()
            paramObject.put("name","Network")
            var tableObject = JSONObject()
            if(arcWiredConfigBean?.params?.table?.eth0!= null){
                val jsonContent = arcWiredConfigBean.jsonContent
                // A null jsonContent becomes an empty string, which is not valid JSON. The
                // exception is caught below and the method then returns null.
                val jsonObject1 = JSONObject(jsonContent?:"")
                val paramJsonObject = jsonObject1.optJSONObject("params")

                tableObject = paramJsonObject?.optJSONObject("table") ?: JSONObject()

                //更新之前的内容
                val eth0Object = tableObject.optJSONObject("eth0")
                // The edits are applied only if the stored reply already has an eth0 object. The
                // values come from the bean, whose fields the UI may have changed since it was
                // read.
                eth0Object?.apply {
                    put("DhcpEnable", arcWiredConfigBean.params?.table?.eth0?.dhcpEnable)
                    put("DnsAutoGet", arcWiredConfigBean.params?.table?.eth0?.dnsAutoGet)
                    put("DefaultGateway", arcWiredConfigBean.params?.table?.eth0?.defaultGateway)
                    put("DnsServers", JSONArray(arcWiredConfigBean.params?.table?.eth0?.dnsServers))
                    put("IPAddress", arcWiredConfigBean.params?.table?.eth0?.IPAddress)
                    put("PhysicalAddress", arcWiredConfigBean.params?.table?.eth0?.physicalAddress)
                    put("SubnetMask", arcWiredConfigBean.params?.table?.eth0?.subnetMask)
                }
                // With org.json, putting a null value removes the key, so if the stored table had
                // no eth0 object, none is sent.
                tableObject.put("eth0",eth0Object)
            }
            paramObject.put("table",tableObject)
            jsonObject.put("params",paramObject)

            LogUtil.d("blue","getSetWiredConfigRequest = "+jsonObject)
            return jsonObject.toString().toByteArray(Charset.forName("utf-8"))
        }catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when building the request threw.
        return null
    }

    /**
     * 获取
     */
    private fun buildGetConfigRequest(): ByteArray? {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("method","configManager.getConfig")

            val paramObject = JSONObject()
            paramObject.put("name","Network")

            jsonObject.put("params",paramObject)

            LogUtil.d("blue","getWiredConfigRequest = "+jsonObject)
            return jsonObject.toString().toByteArray(Charset.forName("utf-8"))
        }catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 获取设备状态, 判断设备是否支持DnsAutoGet的配置
     */
    fun getCapsByDnsAutoGet(callback: ((supportDnsAutoGet: Boolean) -> Unit)?) {
        viewModelScope.launch {
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                val request = buildDevStatusRequest()
                val bytes = ByteArray(1024 * 20)
                // Login errors are caught here and treated as handle 0, so they reach the error
                // branch and give false instead of failing the coroutine.
                val handle = try {
                    loginDevice().handle
                } catch (e: Exception) {
                    e.printStackTrace()
                    0L
                }
                // A handle of 0 means no session, so nothing is sent and the SDK's last error is
                // logged.
                if (handle != 0L) {
                    val ret = INetSDK.TransmitInfoForWeb(handle, request, bytes, 10000)
                    if (ret) {
                        // The reply buffer is fixed at 20480 bytes. The text is recovered from it
                        // by StringUtility.byteArray2String.
                        val content = StringUtility.byteArray2String(bytes)
                        LogUtil.d("blue", "getCapsByDnsAutoGet content = $content")
                        try {
                            val jsonObject = JSONObject(content)
                            val paramsJsonObject = jsonObject.optJSONObject("params")
                            val statusJsonObject = paramsJsonObject?.optJSONObject("Status")
                            val capsJsonObject = statusJsonObject?.optJSONObject("Caps")
                            LogUtil.d("blue", "capsJsonObject = $capsJsonObject")
                            val supportNetworkFeaturesJsonObject = capsJsonObject?.optJSONObject("SupportNetworkFeatures")
                            val lanJsonObject = supportNetworkFeaturesJsonObject?.optJSONObject("SupportLanFeatures")
                            val supportDnsAutoGet = lanJsonObject?.optBoolean("SupportManualDNS", false)
                            // The callback is launched on the main dispatcher as a child of the IO
                            // block, so UI code can touch views. The loading flag below may be
                            // posted before this callback runs.
                            launch(Dispatchers.Main) {
                                callback?.invoke(supportDnsAutoGet == true)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            launch(Dispatchers.Main) {
                                callback?.invoke(false)
                            }
                        }
                    } else {
                        val errorCode = INetSDK.GetLastError()
                        LogUtil.e("blue", "getCapsByDnsAutoGet error = $errorCode")
                        launch(Dispatchers.Main) {
                            callback?.invoke(false)
                        }
                    }
                } else {
                    val errorCode = INetSDK.GetLastError()
                    LogUtil.e("blue", "getCapsByDnsAutoGet error = $errorCode")
                    launch(Dispatchers.Main) {
                        callback?.invoke(false)
                    }
                }
                // Posted on every path, whether the call succeeded or not. postValue is used
                // because this runs on an IO thread.
                showLoading.postValue(false)
            }
        }
    }

    /**
     * 获取默认Lan网卡信息
     */
    fun getWiredConfig(callback: ((scpSettingBean: ARCWiredConfigBean?) -> Unit)?) {
        viewModelScope.launch {
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                val request = buildGetConfigRequest()
                val bytes = ByteArray(1024 * 20)
                // Unlike getCapsByDnsAutoGet, an exception from loginDevice is not caught here.
                val handle = loginDevice().handle
                if (handle != 0L) {
                    val ret = INetSDK.TransmitInfoForWeb(handle, request, bytes, 10000)
                    if (ret) {
                        val content = StringUtility.byteArray2String(bytes)
                        LogUtil.d("blue","getWiredConfig content = $content")
                        try {
                            val bean = JsonUtil.formJson<ARCWiredConfigBean>(content,ARCWiredConfigBean::class.java)
                            // Keeps the raw text next to the parsed fields, so saving can echo
                            // back keys the bean does not model.
                            bean.jsonContent = content
                            launch(Dispatchers.Main) {
                                callback?.invoke(bean)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            launch(Dispatchers.Main) {
                                callback?.invoke(null)
                            }
                        }
                    } else {
                        val errorCode = INetSDK.GetLastError()
                        LogUtil.e("blue","getWiredConfig error = $errorCode")
                        launch(Dispatchers.Main) {
                            callback?.invoke(null)
                        }
                    }
                } else {
                    val errorCode = INetSDK.GetLastError()
                    LogUtil.e("blue","getWiredConfig error = $errorCode")
                    launch(Dispatchers.Main) {
                        callback?.invoke(null)
                    }
                }
                showLoading.postValue(false)
            }
        }
    }

    /**
     * 保存Lan网卡信息
     */
    fun saveWiredConfig(bean: ARCWiredConfigBean?, callback: ((success: Boolean) -> Unit)?) {
        bean?:return
        viewModelScope.launch {
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                // The body may be null if the merge in buildSetConfigRequest failed. It is still
                // passed to the transmit call.
                val request = buildSetConfigRequest(bean)
                val bytes = ByteArray(1024 * 20)
                val handle = loginDevice().handle
                if (handle != 0L) {
                    val ret = INetSDK.TransmitInfoForWeb(handle, request, bytes, 10000)
                    if (ret) {
                        val content = StringUtility.byteArray2String(bytes)
                        LogUtil.d("blue","saveWiredConfig content = $content")
                        try {
                            val jsonObject = JSONObject(content)
                            launch(Dispatchers.Main) {
                                // Success is the reply's top-level "result" boolean. A reply
                                // without it counts as false.
                                callback?.invoke(jsonObject.optBoolean("result",false))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            launch(Dispatchers.Main) {
                                callback?.invoke(false)
                            }
                        }
                    } else {
                        val errorCode = INetSDK.GetLastError()
                        LogUtil.e("blue","saveWiredConfig error = $errorCode")
                        launch(Dispatchers.Main) {
                            callback?.invoke(false)
                        }
                    }
                }else{
                    val errorCode = INetSDK.GetLastError()
                    LogUtil.e("blue","saveWiredConfig error = $errorCode")
                    launch(Dispatchers.Main) {
                        callback?.invoke(false)
                    }
                }
                // Cleared on all three paths, after the callback has been scheduled but not
                // necessarily after it has run.
                showLoading.postValue(false)
            }
        }
    }
}
