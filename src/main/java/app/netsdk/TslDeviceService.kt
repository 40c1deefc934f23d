/*
 * Wraps a native TSL device SDK, reached through JNA, as a singleton that registers devices, logs
 * them in and sends them service calls. On first use it starts the SDK and hands it every
 * thing-model file found in the app's assets. Most public methods build a Gson JsonObject payload
 * and pass it with a "thing.service.*" method name to callService. callService runs each call
 * under one shared lock, copies and releases the native reply buffer, and turns the JSON reply
 * into a BaseResponseDTO through parseResponse. A device must first go through registerDevice,
 * whose returned id is the loginHandle every other method takes, and logoutAndRemove ends that
 * session. Firmware upgrade takes its own path: tsl_checkState supplies the token and endpoint,
 * and the file is posted with Curl_PostFile.
 */
package app.netsdk

import provider.ActivityProvider
import app.util2.booleanToInt
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.jna.Memory
import com.sun.jna.Pointer
import com.obtavo.lib.ObtaVoLib
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.wan.ACWanInfoDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSAddIFVlanInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBatchSetPoePortCfgParam
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBatchSetPortCfgParam
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBatchSetPortVlanCfgParam
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSDeleteIFVlanInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSModifyIFIPInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSPortInfoCfg
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSPortPoeCfg
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSRouteInfoForDelete
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSSetPortInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSStaticRouteInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSStaticRouteInfoForAdd
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSVlanDescriptionInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.tsl.TslApplyDeviceCertDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.tsl.TslApplyDeviceDTO
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.network.ForwardServerManager
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

/**
 * 设备服务
 *
 * 提供设备初始化、登录、业务调用等功能
 */
object TslDeviceService {
    /**
     * Both this property and getInstance() return the object itself. The JvmName renames the
     * property's Java getter to instanceOf, because its default name getInstance would clash on
     * the JVM with the getInstance() function declared below.
     */
    @get:JvmName("instanceOf")
    val instance: TslDeviceService
        get() = this

    fun getInstance(): TslDeviceService = this

    //定义一把锁
    private val lock = Object()
    /** Ids applied but not logged in, removed on the next register once their login error has been read. */
    private val failedDeviceIds = java.util.concurrent.ConcurrentLinkedQueue<String>()
    /**
     * This single native library handle is shared by every method in the object, so all SDK state
     * (applied devices, thing models, last error) lives behind it.
     */
    private val sdk = ObtaVoLib.OBTAVO_INSTANCE

    /**
     * Runs once, when the object is first accessed. The tool is started and its connection count
     * set before any thing model is applied. If no activity is bound at that moment,
     * loadThingModels returns without applying anything, and nothing here tries again later.
     */
    init {
        initSdk()
        loadThingModels()
    }

    /**
     * 构建设备侧 portInfoList（portID/subPortID/portType）
     */
    private fun toPortInfoArray(portInfoList: List<TSSetPortInfo>): JsonArray {
        // The array keeps the input order, with one object per port holding only its three
        // identifying fields. An empty list yields an empty array, and the batch setters still
        // send it.
        val arr = JsonArray()
        portInfoList.forEach { item ->
            val obj = JsonObject()
            obj.addProperty("portID", item.portID)
            obj.addProperty("subPortID", item.subPortID)
            obj.addProperty("portType", item.portType)
            arr.add(obj)
        }
        return arr
    }

    /**
     * 绑定：向SDK注册/登记该设备
     */
    private fun applyDevice(deviceInfo: String): Boolean {
        // deviceInfo is the Gson-serialized TslApplyDeviceDTO built in registerDevice. Only return
        // code 0 counts as applied; any other code leaves registerDevice returning null without
        // attempting login.
        return sdk.tsl_applyDevice(deviceInfo) == 0
    }

    /**
     * 统一的业务调用封装
     *
     * 请求方式：
     * - 接口：sdk.tsl_callServiceSync(15000, deviceId, requestBody)，调用在锁内串行执行
     *
     * 请求体（JSON）结构：
     * - method：如 "thing.service.property.get" / "thing.service.property.set" 或 "thing.service." 前缀拼接具体动作名
     * - payload：业务参数
     *
     * 返回：
     * - sdk 返回 JSON 字符串，包含 { "code": Int, "payload": JsonObject }
     *
     * @param deviceId 登录句柄（设备在SDK内部的句柄标识）
     * @param method 方法名
     * @param payload 业务参数
     * @return BaseResponseDTO<JsonObject>：解析后的结果；发生异常时返回默认的失败结构
     */
    private fun callService(
        deviceId: String,
        method: String,
        payload: JsonObject
    ): BaseResponseDTO<JsonObject> {
        var message: String
        // The call is synchronous and receives 15000 as its timeout argument, so while one
        // device's call is blocked, calls to every other device wait behind it on this lock. A
        // return from inside the block releases the lock.
        synchronized(lock) {
            try {
                // The request always has exactly two keys. For example, getVlanCaps sends
                // {"method":"thing.service.tspGetVlanCaps","payload":{}}.
                val src = JsonObject()
                src.addProperty("method", method)
                src.add("payload", payload)
                message = src.toString()

                val buffer = sdk.tsl_callServiceSync(15000, deviceId, message)
                // The native string is copied into a Kotlin String before finally hands the buffer
                // back to tsl_releaseBuffer. The buffer is therefore freed even when reading it
                // throws, and parseResponse works only on the copy.
                val responseJsonStr = try { buffer.getString(0) } finally { closeResultNative(buffer) }
                return parseResponse(responseJsonStr)
            } catch (e: Exception) {
                return BaseResponseDTO()
            }
        }
    }

    /**
     * 属性读取（get）：通过统一 callService 通道，使用 property.get 方法读取设备字段
     *
     * 请求方式（通过 callService 固定对象结构）：
     * - method: "thing.service.property.get"
     * - payload: { "get_params": [...] }
     *
     * @param loginHandle 登录句柄（设备在SDK内部的句柄标识）
     * @param params 需要读取的属性名数组
     * @return BaseResponseDTO<JsonObject>，data 为设备返回的 payload
     */
    private fun getProperties(
        loginHandle: String,
        params: JsonArray,
    ): BaseResponseDTO<JsonObject> {
        // Every property read uses this body shape:
        // {"method":"thing.service.property.get","payload":{"get_params":[names]}}.
        val jObject = JsonObject()
        jObject.add("get_params", params)
        return callService(loginHandle, "thing.service.property.get", jObject)
    }

    /**
     * 初始化TSLSDK
     */
    private fun initSdk() {
        // Because init calls this first, the tool is started and the connection count of 100 is
        // set before any thing model is applied or any device is registered.
        sdk.tsl_startTool()
        sdk.tsl_setHttpConnCount(100)
    }

    /**
     * 加载物模型（thing model）文件
     *
     * 作用：
     * - 将 assets/tsl 目录下的所有文件读入字符串，并通过 SDK API 注册为“物模型”。
     *
     * 注意：
     * - 有 trim 操作去除首尾空白字符。
     */
    private fun loadThingModels() {
        // Returns at once when no activity is bound, so no thing model is registered. A null from
        // assets.list("tsl") also skips all of them.
        val activity = ActivityProvider.getActivityBinding()?.activity ?: return
        val asset = activity.applicationContext.assets
        asset.list("tsl")?.let {
            // The try wraps the whole loop, not each file. An exception while reading or applying
            // one file stops the loop, the remaining files are never applied, and the error is
            // only printed.
            try {
                for (name in it) {
                    var sb = StringBuilder()
                    val stream = asset.open("tsl" + "/" + name)
                    val isr = InputStreamReader(stream)
                    val br = BufferedReader(isr)
                    // readLine strips line terminators, so the lines are joined with nothing
                    // between them. For example, the lines "{" and "\"a\":1}" become "{\"a\":1}".
                    // A line break inside a JSON string value would therefore vanish.
                    while (true) {
                        val line = br.readLine() ?: break
                        sb.append(line)
                    }
                    br.close()
                    isr.close()
                    stream.close()
                    // The trim predicate drops every leading and trailing char whose code is at or
                    // below a space. This covers tabs, carriage returns and other control
                    // characters as well as plain spaces.
                    val thingModel = sb.toString().trim { ch -> ch <= ' ' }
                    sdk.tsl_applyThingModel(thingModel)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 登录设备
     *
     * @param deviceId 设备标识
     * @return 登录是否成功（返回码为 0 视为成功）
     */
    private fun loginDevice(deviceId: String): Boolean {

        // The id must be one already accepted by applyDevice. registerDevice calls this only after
        // that step succeeds.
        return sdk.tsl_loginDevice(deviceId) == 0
    }

    /**
     * 退出登录：通知 SDK 结束当前会话，并停止该设备对应的转发服务
     */

    private fun logoutDevice(deviceId: String): Boolean {
        // stopServer runs whatever code the SDK logout returned, so the device's forward server
        // stops even when logout fails. Only the SDK code decides the returned Boolean.
        var isSuccess = sdk.tsl_logoutDevice(deviceId) == 0
        ForwardServerManager.stopServer(deviceId)
        return isSuccess
    }

    /**
     * 删除设备：从 SDK 内部维护的设备列表中移除该设备
     */
    private fun removeDevice(deviceId: String): Boolean {
        // Used by logoutAndRemove, and by registerDevice when it clears earlier failed ids;
        // registerDevice ignores the result.
        return sdk.tsl_removeDevice(deviceId) == 0
    }

    /**
     * 获取SDK内部发生的最近一次错误信息
     */
    fun getLastError(): String {
        // The text is read at offset 0 with JNA's default native encoding, unlike the explicit
        // UTF-8 reads elsewhere in this object. uploadFirmware treats any non-empty result as a
        // failed upload.
        sdk.tsl_getLastError().let {
            return it.getString(0)
        }
    }

    /**
     * 获取设备状态信息（含固件上传所需的 token）
     *
     * 实现流程：
     * 1. 调用SDK的tsl_checkState获取设备状态Pointer
     * 2. 解析JSON响应，验证authSuc == "OK"
     * 3. 释放Pointer资源
     *
     * @param deviceId 设备ID
     * @return 认证成功时返回设备状态 JSON 字符串，失败返回null
     */
    fun getDeviceToken(deviceId: String?): String? {
        // A null deviceId is passed straight to tsl_checkState; nothing here rejects it.
        var stateInfoResult: Pointer? = null
        var ret: String? = null

        try {
            // 尝试解析JSON响应
            try {
                // 调用SDK检查设备状态
                stateInfoResult = sdk.tsl_checkState(deviceId)

                // 空指针检查
                if (stateInfoResult == null) {
                    // Returning here still runs the outer finally, where a null pointer needs no
                    // release.
                    return null
                }
                // This decoded string is what the method returns on success: the whole state
                // object, not just the token. startUpgrade later reads token, scheme, ip and port
                // from it.
                val stateInfoStr = stateInfoResult.getString(0, "UTF-8")
                println(" upgrade getDeviceToken")
                val jsonObject = JSONObject(stateInfoStr)
                // 获取认证状态
                val authSuc = jsonObject.optString("authSuc", "")

                // 验证认证成功标志
                if (authSuc == "OK") {
                    // Any authSuc other than "OK", a missing key (optString gives "") or a parse
                    // error swallowed by the empty catch leaves ret null.
                    ret = stateInfoStr
                }
            } catch (e: Exception) {
            }
        } finally {
            // 确保Pointer资源被释放
            stateInfoResult?.let { sdk.tsl_releaseBuffer(it) }
        }
        return ret
    }

    /**
     * 读取本地文件为字节数组（使用 Kotlin 的 use 自动关闭输入流）
     *
     * @param file 待读取文件
     * @return 文件字节内容
     */
    private fun readFileBytes(file: File): ByteArray {
        // 使用Kotlin的use安全读取文件为字节数组
        val output = ByteArrayOutputStream()
        // The whole file is buffered in memory, read in 8192-byte chunks. Both streams close
        // through use even if a read throws, and that exception then reaches uploadFirmware's
        // catch.
        FileInputStream(file).use { input ->
            BufferedInputStream(input).use { bufferedInput ->
                val buffer = ByteArray(8192)
                while (true) {
                    val readCount = bufferedInput.read(buffer)
                    // read returns -1 only at end of stream. A zero-length file exits on the first
                    // read and yields an empty array, which uploadFirmware rejects.
                    if (readCount == -1) break
                    else output.write(buffer, 0, readCount)
                }
            }
        }
        return output.toByteArray()
    }

    /**
     * 上传固件文件到设备（HTTP 文件上传）
     *
     * 处理流程：
     * 1. 先验证"固件文件是否存在"，然后读取为字节数组
     * 2. 用 SDK 的网络接口（Curl_PostFile）上传到 url + /things/upgrade
     * 3. 检查SDK内部最近一次错误
     * 4. 释放返回的 Pointer
     * 5. 把返回 JSON 字符串解析成统一结构
     *
     * @param token 设备token
     * @param firmwareFile 固件文件
     * @param url 上传基址（scheme://ip:port）
     * @return BaseResponseDTO：成功或失败的统一结构，data 若有则为设备返回 payload
     */
    fun uploadFirmware(
        token: String,
        firmwareFile: File, url: String,
    ): BaseResponseDTO<JsonObject> {
        var pointerRes: Pointer? = null
        try {
            // 调用SDK的PostFile接口上传文件
            // 请求参数：域名地址，URI，设备token，文件名，文件内容，文件大小，超时时间
            println("upgrade  tsUpgradeFirmware start firmwareFile :" + firmwareFile.path + " url: " + url)
            // A missing file and an empty file both return the default BaseResponseDTO without any
            // SDK call.
            if (!firmwareFile.exists()) {
                return BaseResponseDTO()
            }
            // 将文件读取为字节数组
            val arr = readFileBytes(firmwareFile)
            val fileLen = arr.size
            if (fileLen == 0) {
                return BaseResponseDTO()
            }
            // The bytes are copied into JNA native memory of exactly fileLen bytes, because
            // Curl_PostFile takes a pointer together with an explicit length.
            val memory = Memory(fileLen.toLong())
            memory.write(0, arr, 0, fileLen)
            pointerRes = sdk.Curl_PostFile(
                url,
                "/things/upgrade", token, firmwareFile.name, memory, fileLen,
                600
            )
            try {
                // A null result skips this block and falls to success=false below. The finally
                // still runs, with nothing to release.
                pointerRes?.let {
                    // 检查SDK内部最近一次错误
                    val error = getLastError()
                    // A non-empty SDK last error marks the upload as failed even when a response
                    // buffer came back. The inner finally still releases that buffer.
                    if (error.isNotEmpty() && error.isNotEmpty()) {
                        return BaseResponseDTO(success = false)
                    }
                    val responseJsonStr = it.getString(0, "UTF-8")
                    // A non-empty body goes through parseResponse, so the same code and result
                    // rules as service calls decide success. An empty body counts as success.
                    if (responseJsonStr.isNotEmpty()) {
                        return parseResponse(responseJsonStr)
                    } else {
                        // 空响应按成功处理
                        return BaseResponseDTO(success = true)
                    }
                }
                return BaseResponseDTO(success = false)
            } finally {
                // 确保无论成功失败都释放Pointer
                closeResultNative(pointerRes)
                // Nulling the variable after release keeps the outer finally from passing the same
                // pointer to tsl_releaseBuffer a second time.
                pointerRes = null
            }


        } catch (e: Exception) {
            // 捕获通用异常
            println("FirmwareUpgrade升级请求异常$e")
            // Exceptions from reading the file, allocating native memory or parsing the reply end
            // up here. The method then falls through to the default BaseResponseDTO at its end.
            e.printStackTrace()

        } finally {
            // 最终安全网，确保Pointer被释放
            closeResultNative(pointerRes)
        }
        return BaseResponseDTO()
    }

    /**
     * 安全释放 SDK 返回的 Pointer 内存，释放异常仅打印
     */
    private fun closeResultNative(pointerRes: Pointer?) {
        // A null pointer is ignored, and a failing release is printed rather than thrown. Callers
        // can therefore invoke this inside finally blocks without replacing an earlier return
        // value or exception.
        pointerRes?.let {
            try {
                sdk.tsl_releaseBuffer(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 解析统一的 JSON 返回 { "code": Int, "payload": { "result": Int } }
     * - code 为 0 视为成功
     * - 仅当 response.success 为 true 且 payload.result 大于 0 时，取 result 低28位判断：非 0 为失败
     * - 其余情况 errorCode 为 -1
     */
    private fun parseResponse(responseJsonStr: String): BaseResponseDTO<JsonObject> {

        // A reply without a numeric "code" makes asInt throw. callService and uploadFirmware catch
        // that and return their own default or failure result.
        val responseObject = Gson().fromJson(responseJsonStr, JsonObject::class.java)
        val response = BaseResponseDTO<JsonObject>()
        // The code test sets success first. errorCode starts at -1 and changes only if the result
        // branch below runs.
        var isSuc = responseObject.get("code").asInt == 0
        var errorCode = -1
        var payloadObject = responseObject.getAsJsonObject("payload")
        // payload.result is read only while response.success, which here still holds the value a
        // new BaseResponseDTO starts with, is true. Otherwise the value is 0 and the branch below
        // is skipped.
        var payloadResultStr = if (response.success) payloadObject.get("result").asInt else 0
        if (response.success && payloadResultStr > 0) {
            //取低28位，非 0 为失败， 0 为成功
            val codeStr = payloadResultStr and 0xFFFFFFF
            isSuc = codeStr == 0
            errorCode = codeStr
        }
        response.success = isSuc
        // data is the reply's whole payload object, or null when the reply has none.
        response.data = payloadObject
        response.errorCode = errorCode
        return response
    }

    /**
     * 设置设备别名（device alias）
     */
    fun setDeviceAlias(loginHandle: String, deviceAlias: String): BaseResponseDTO<JsonObject> {
        val jObject = JsonObject()
        // An alias write is a property.set whose payload is the property map itself, {"alias":
        // deviceAlias}, with no wrapping key as property reads have.
        jObject.addProperty("alias", deviceAlias)
        return callService(loginHandle, "thing.service.property.set", jObject)
    }

    /**
     * 注册设备（绑定设备 → 登入设备），成功返回设备句柄
     */
    fun registerDevice(
        username: String,
        password: String,
        ip: String,
        port: Int,
        segment: String,
    ): String? {
        // Every attempt gets a fresh random UUID, so retrying with the same credentials never
        // reuses an earlier SDK entry.
        val deviceId = UUID.randomUUID().toString()
        // poll returns null once the queue is empty, and the elvis break then ends the loop. Every
        // queued failed id is removed before the new apply, whether or not its removal succeeds.
        while (true) removeDevice(failedDeviceIds.poll() ?: break)
        // Only the fourth cert field is set. The other three are null, and a default Gson instance
        // leaves null fields out of the JSON it writes.
        val apDeviceApplyCertDTO = TslApplyDeviceCertDTO(
            null,
            null, null, "YOUR_CERT_ID"
        )
        val loginUrl = segment + "://" + ip + ":" + port + "/things/v1/login"
        val apDeviceApplyDTO = TslApplyDeviceDTO(
            cert = apDeviceApplyCertDTO,
            deviceId = deviceId,
            password = password,
            payloadType = "HTTP_BINARY",
            url = loginUrl,
            userName = username
        )
        // A plain Gson instance with default settings, so any null DTO field is omitted rather
        // than written as null.
        val apDeviceApplyJson = Gson().toJson(apDeviceApplyDTO)
        //绑定
        val isSuccess = applyDevice(apDeviceApplyJson)
        // Login is only attempted after a successful apply. A failed login's entry is removed on the
        // next register, so the caller can still read its error; null is returned for either failure.
        if (isSuccess) {
            //登录
            val isLoginSuc = loginDevice(apDeviceApplyDTO.deviceId)
            if (isLoginSuc) {
                // This id is the loginHandle that every other service method expects.
                return apDeviceApplyDTO.deviceId
            }
            failedDeviceIds.add(apDeviceApplyDTO.deviceId)
        }
        return null
    }

    /**
     * 退出登录并删除当前登录设备
     * - 先做 logout，成功后再做 remove
     * - 返回的 success 表示两步是否都成功，errorCode 固定为 -1
     */
    fun logoutAndRemove(loginHandle: String): BaseResponseDTO<Nothing> {
        // Removal is tried only after a successful logout. If logout fails, the device stays in
        // the SDK list, though logoutDevice has already stopped its forward server.
        var success = logoutDevice(loginHandle)
        if (success) {
            success = removeDevice(loginHandle)
        }
        return BaseResponseDTO(
            success = success,
            errorCode = -1
        )
    }

    /**
     * 读取设备基本信息（deviceName/alias/firmwareVersion/softVersion/cloudWebVersion/mobileWebVersion 等）
     *
     * @param loginHandle 句柄
     */
    fun getDeviceInfo(loginHandle: String): BaseResponseDTO<JsonObject> {
        // Eleven names are requested in one property read, and the reply payload comes back as
        // data through getProperties and callService.
        val paramsGetDeviceApInfo = JsonArray()
        paramsGetDeviceApInfo.add("deviceName")
        paramsGetDeviceApInfo.add("alias")
        paramsGetDeviceApInfo.add("firmwareVersion")
        paramsGetDeviceApInfo.add("softVersion")
        paramsGetDeviceApInfo.add("tspDevCloudState")
        paramsGetDeviceApInfo.add("tspUpTime")
        paramsGetDeviceApInfo.add("cloudWebVersion")
        paramsGetDeviceApInfo.add("mobileWebVersion")
        paramsGetDeviceApInfo.add("tspCPUUsage")
        paramsGetDeviceApInfo.add("tspMemUsage")
        paramsGetDeviceApInfo.add("vendor")
        return getProperties(loginHandle, paramsGetDeviceApInfo)
    }

    /**
     * 获取设备能力
     */
    fun getDeviceCaps(loginHandle: String): BaseResponseDTO<JsonObject> {
        // Capability and status queries like this one send an empty payload object, {}.
        return callService(loginHandle, "thing.service.tspGetDeviceCaps", JsonObject())
    }

    /**
     * 设备重启（reboot）
     * 返回请求结果，用于判断是否提交成功
     */
    fun rebootDevice(loginHandle: String, delay: Int): BaseResponseDTO<JsonObject> {
        val params = JsonObject()
        params.addProperty("delay", delay)
        // operate is always 0; only delay comes from the caller.
        params.addProperty("operate", 0)
        return callService(loginHandle, "thing.service.rebootDevice", params)
    }

    /**
     * 重置设备（reset）
     * 返回请求结果，用于判断是否提交成功
     */
    fun resetDevice(loginHandle: String, type: Int): BaseResponseDTO<JsonObject> {
        val params = JsonObject()
        params.addProperty("type", type)
        return callService(loginHandle, "thing.service.reset", params)
    }

    /** 设备 PoE 属性：即设备的供电信息 */
    fun getPoeProps(loginHandle: String): BaseResponseDTO<JsonObject> = getPowerInfo(loginHandle)

    /**
     * 设备电源相关信息读取（power）
     */
    fun getPowerInfo(loginHandle: String): BaseResponseDTO<JsonObject> {
        // Six power properties are read in one property.get request.
        val paramsGetDevicePowerInfo = JsonArray()
        paramsGetDevicePowerInfo.add("tspAvailablePower")
        paramsGetDevicePowerInfo.add("tspForeverPoEEnable")
        paramsGetDevicePowerInfo.add("tspMaxPower7D")
        paramsGetDevicePowerInfo.add("tspOverloadPower")
        paramsGetDevicePowerInfo.add("tspTotalPower")
        paramsGetDevicePowerInfo.add("tspUsedPower")
        return getProperties(loginHandle, paramsGetDevicePowerInfo)
    }

    /**
     * 设备系统信息读取（system info）
     */
    fun getSystemInfo(loginHandle: String): BaseResponseDTO<JsonObject> {
        // vendor and softVersion are also in getDeviceInfo's list, so both reads return them.
        val paramsGetSystemInfo: JsonArray = JsonArray()
        paramsGetSystemInfo.add("SN")
        paramsGetSystemInfo.add("strBuildTime")
        paramsGetSystemInfo.add("area")
        paramsGetSystemInfo.add("language")
        paramsGetSystemInfo.add("serial")
        paramsGetSystemInfo.add("tag1")
        paramsGetSystemInfo.add("vendor")
        paramsGetSystemInfo.add("softVersion")
        return getProperties(loginHandle, paramsGetSystemInfo)
    }

    /**
     * 设置设备国家码（countryCode）
     */
    fun setCountryCode(loginHandle: String, countryCode: String): BaseResponseDTO<JsonObject> {
        val params = JsonObject()
        params.addProperty("countryCode", countryCode)
        return callService(loginHandle, "thing.service.setCountryCode", params)
    }

    /**
     * 获取设备国家码（countryCode）
     */
    fun getCountryCode(loginHandle: String): BaseResponseDTO<JsonObject> {
        // Builds the same body that getProperties would produce for the single name "countryCode".
        val jo = JsonObject()
        val paramsJsonArray = JsonArray()
        paramsJsonArray.add("countryCode")
        jo.add("get_params", paramsJsonArray)
        return callService(loginHandle, "thing.service.property.get", jo)
    }

    /**
     * 读取 WAN 配置（WANSeniorConfig/WAN）
     */
    fun getWanConfig(loginHandle: String): BaseResponseDTO<JsonObject> {

        val jsonObject = JsonObject()
        val paramsJsonArray = JsonArray()
        // Both WAN properties are requested in one property.get call.
        paramsJsonArray.add("WANSeniorConfig")
        paramsJsonArray.add("WAN")
        jsonObject.add("get_params", paramsJsonArray)
        return callService(loginHandle, "thing.service.property.get", jsonObject)
    }

    /**
     * 获取支持的 WAN 类型列表
     */
    fun getSupportWanTypeList(loginHandle: String): BaseResponseDTO<JsonObject> {
        return callService(
            loginHandle,
            "thing.service.getSupportWANTypeList",
            JsonObject()
        )
    }

    /**
     * 多WAN口设置
     * */
    fun setMultiWanConfig(loginHandle: String,wanInfoDTOList:List<ACWanInfoDTO>): BaseResponseDTO<JsonObject> {
        val jObject = JsonObject()
        //将wanInfoDTOList转成jsonArray
        val wanInfoJsonArray = JsonArray()
        // Each ACWanInfoDTO becomes one object in "WANInfo", in list order. Its nested groups are
        // flattened into one level of keys, except the PPPoE credentials, which stay nested under
        // "PPPoE".
        wanInfoDTOList.forEach {
            val wanJsonObject = JsonObject()

            val poeJsonObject = JsonObject()
            poeJsonObject.addProperty("userName",it.poeInfo.username)
            poeJsonObject.addProperty("password",it.poeInfo.password)
            poeJsonObject.addProperty("PPPoEServerName",it.poeInfo.poeServerName)
            wanJsonObject.add("PPPoE",poeJsonObject)
            // The DNS value is serialized with Gson and parsed back as a JsonArray so it is sent
            // as a JSON array, not as a string. A new Gson is created for each entry.
            wanJsonObject.add("DNS",Gson().fromJson(Gson().toJson(it.staticInfo.dns),
                JsonArray::class.java))
            wanJsonObject.addProperty("WANType",it.wanType)
            wanJsonObject.addProperty("WANName",it.wanName)
            wanJsonObject.addProperty("DHCPEnable",it.dhcpInfo.dhcpEnable)
            wanJsonObject.addProperty("defaultGateway",it.staticInfo.defaultGateWay)
            wanJsonObject.addProperty("IPAddress",it.staticInfo.ipAddress)
            wanJsonObject.addProperty("subnetMask",it.staticInfo.subnetMask)
            wanJsonObject.addProperty("dnsAutoGet",it.staticInfo.dnsAutoGet)
            wanJsonObject.addProperty("MTU",it.seniorInfo.mtu)
            wanJsonObject.addProperty("macCloneSwitch",it.seniorInfo.macCloneSwitch)
            wanInfoJsonArray.add(wanJsonObject)
        }
        jObject.add("WANInfo",wanInfoJsonArray)
        return callService(loginHandle,"thing.service.setMultiWANConfig",jObject)
    }

    /**
     * 获取无线配置能力
     */
    fun getWifiConfigCaps(loginHandle: String, wifiId: String = ""): BaseResponseDTO<JsonObject> {
        val jObject = JsonObject()
        // subID carries wifiId exactly as passed.
        jObject.addProperty("subID", wifiId)
        return callService(loginHandle, "thing.service.getWifiConfigCaps", jObject)
    }

    /**
     * 获取无线组列表（count=10，offset=0）
     */
    fun getWiFiGroup(loginHandle: String): BaseResponseDTO<JsonObject> {
        val jsonIn = JsonObject()
        // The list is requested with count 10 from offset 0, and buildWifiGroup works only on what
        // this request returns.
        jsonIn.addProperty("count", 10)
        jsonIn.addProperty("offset", 0)
        return callService(loginHandle, "thing.service.getWiFiGroup", jsonIn)
    }

    /**
     * 构建无线组（基于设备侧数据 + 新的 SSID/密码/加密配置）
     */
    private fun buildWifiGroup(
        loginHandle: String,
        ssid: String,
        encryptType: Boolean,
        password: String
    ): BaseResponseDTO<JsonArray> {
        // The device's current groups are read first, so fields this code does not set keep the
        // values the device reported. A failed read or missing data aborts with the default DTO
        // before anything is written.
        val wifiGroupResult = getWiFiGroup(loginHandle)
        if (!wifiGroupResult.success) {
            return BaseResponseDTO()
        }
        val wifiGroupResultData = wifiGroupResult.data ?: return BaseResponseDTO()
        // getAsJsonArray returns null when "wifiGroup" is absent, and the elvis below then starts
        // from a new empty array.
        val wifiGroupJsonArray = wifiGroupResultData.getAsJsonArray("wifiGroup")
        // When present, this is the array held inside the fetched payload, not a copy, so set(0,
        // …) below also changes wifiGroupResult.data.
        val wifiGroupJsonArrayClone = wifiGroupJsonArray ?: JsonArray()
        // An empty list gets one empty object, so index 0 always exists. The group is then made
        // only from the values written below.
        if (wifiGroupJsonArrayClone.size() == 0) {
            wifiGroupJsonArrayClone.add(JsonObject())
        }
        val wifiGroupJson =
            wifiGroupJsonArrayClone[0]?.asJsonObject?.deepCopy() ?: JsonObject()

        wifiGroupJson.addProperty("SSID", ssid)
        wifiGroupJson.addProperty("encryptType", encryptType)
        wifiGroupJson.addProperty("password", password)

        // 下面是默认值
        wifiGroupJson.addProperty("hideSSID", 0)
        wifiGroupJson.addProperty("isEnable", 1)
        wifiGroupJson.addProperty("frequency", 2)
        wifiGroupJson.addProperty("authenticationEncryptType", "WPA/WPA2PSK-AES")
        wifiGroupJson.addProperty("groupName", "DefaultGroup")
        wifiGroupJson.addProperty("wifiID", 0)
        wifiGroupJson.addProperty("groupID", 0)
        wifiGroupJson.addProperty("defaultGroupId", true)
        wifiGroupJson.addProperty("defaultSsid", true)
        wifiGroupJson.addProperty("groupId", 0)
        wifiGroupJson.addProperty("hideSsid", 0)
        wifiGroupJson.addProperty("wifiId", 0)
        wifiGroupJsonArrayClone.set(0, wifiGroupJson)
        // Built positionally with success true and the edited array as data, which setWiFiGroup
        // and setWizardConfig read back.
        return BaseResponseDTO(true, wifiGroupJsonArrayClone)
    }

    /**
     * 设置无线配置（WiFi 组）
     */
    fun setWiFiGroup(
        loginHandle: String,
        ssid: String,
        encryptType: Boolean,
        password: String
    ): BaseResponseDTO<JsonObject> {
        // The read inside buildWifiGroup and the write below are separate callService calls, each
        // taking the lock on its own, so other calls can run between them.
        val wifiGroupJsonArrayBuildResult =
            buildWifiGroup(loginHandle, ssid, encryptType, password)
        if (!wifiGroupJsonArrayBuildResult.success) {
            return BaseResponseDTO()
        }
        val wifiGroupJsonArray = wifiGroupJsonArrayBuildResult.data ?: return BaseResponseDTO()

        val jsonIn = JsonObject()
        jsonIn.add("wifiGroup", wifiGroupJsonArray)
        return callService(loginHandle, "thing.service.setWiFiGroup", jsonIn)
    }

    /**
     * 设置向导配置（一次性设置 WiFi + 国家码）
     *
     * @param loginHandle 句柄
     * @param ssid 无线组名称
     * @param encryptType 加密方式
     * @param password 密码
     * @param countryCode 国家码
     */
    fun setWizardConfig(
        loginHandle: String,
        ssid: String, encryptType: Boolean,
        password: String,
        countryCode: String?
    ): BaseResponseDTO<JsonObject> {
        // Builds the same group array as setWiFiGroup, but sends it under "wifiConfig" in a single
        // setWizardConfig request.
        val jObject = JsonObject()
        val wifiGroupJsonArrayBuildResult =
            buildWifiGroup(loginHandle, ssid, encryptType, password)
        if (!wifiGroupJsonArrayBuildResult.success) {
            return BaseResponseDTO()
        }
        val wifiGroupJsonArray = wifiGroupJsonArrayBuildResult.data ?: return BaseResponseDTO()
        jObject.add("wifiConfig", wifiGroupJsonArray)
        // A null or empty countryCode leaves "locationConfig" out of the payload entirely.
        if (!countryCode.isNullOrEmpty()) {
            val location = JsonObject()
            location.addProperty("countryCode", countryCode)
            jObject.add("locationConfig", location)
        }
        return callService(loginHandle, "thing.service.setWizardConfig", jObject)
    }

    /**
     * 获取设备端口能力信息
     *
     * @param loginHandle 登录句柄
     * @return BaseResponseDTO<JsonObject> 包含端口能力数据
     */
    fun getPortCaps(loginHandle: String): BaseResponseDTO<JsonObject> {
        return callService(
            loginHandle,
            "thing.service.tspGetPortCaps",
            JsonObject()
        )
    }
    /**
     * 获取设备 POE 能力
     * @param loginHandle 句柄
     */
    fun getDevPoECaps(loginHandle: String): BaseResponseDTO<JsonObject>{
        return callService(loginHandle,"thing.service.tspDevPoECaps",JsonObject())
    }
    /**
     * 获取 设备 POE 端口的配置信息
     * @param loginHandle 句柄
     * @param len 长度
     * @param offset 第多少个开始
     * */
    fun getPoEPortCfg(loginHandle: String,len:Int,offset:Int): BaseResponseDTO<JsonObject>{
        // len and offset are sent exactly as given. getPortInfo, getDevNeighborInfo,
        // getPortVlanInfo, getIFVlan and getVlanInfo use the same two keys.
        var jObject = JsonObject()
        jObject.addProperty("len",len)
        jObject.addProperty("offset",offset)
        return callService(loginHandle,"thing.service.tspGetPoEPortCfg",jObject)
    }

    /**
     * 获取设备端口信息
     *
     * @param loginHandle 登录句柄
     * @param len 返回数据的最大长度
     * @param offset 偏移量，用于分页查询
     * @return BaseResponseDTO<JsonObject> 包含端口信息数据
     */
    fun getPortInfo(loginHandle: String, len: Int, offset: Int): BaseResponseDTO<JsonObject> {
        val jObject = JsonObject()
        jObject.addProperty("len", len)
        jObject.addProperty("offset", offset)
        return callService(loginHandle, "thing.service.tspGetPortInfo", jObject)
    }

    /**
     * 获取设备邻居信息
     *
     * @param loginHandle 登录句柄
     * @param len 返回数据的最大长度
     * @param offset 偏移量，用于分页查询
     */
    fun getDevNeighborInfo(loginHandle: String, len: Int, offset: Int): BaseResponseDTO<JsonObject> {
        val jObject = JsonObject()
        jObject.addProperty("len", len)
        jObject.addProperty("offset", offset)
        return callService(loginHandle, "thing.service.tspGetDevNeighborInfo", jObject)
    }

    /**
     * 设置端口信息
     * 用于设置设备端口的基本信息
     *
     * @param loginHandle 登录句柄
     * @param portInfoParams 端口信息参数列表
     * @return BaseResponseDTO<JsonObject> 设置结果
     */
    fun setPortInfo(
        loginHandle: String,
        portInfoParams: List<TSPortInfoCfg>
    ): BaseResponseDTO<JsonObject> {
        println("tspSetPortInfo portInfoParams.size:${portInfoParams.size}")
        val portInfoListJsonArray = JsonArray()
        portInfoParams.forEach {
            val portCfgJsonObj = JsonObject()
            val portNick = it.portNick
            val duplexMode = it.duplexMode
            val negotiateRate = it.negotiateRate
            val linkCfg = it.linkCfg
            // Nullable Booleans go through booleanToInt only when present. A null stays null, and
            // its key is omitted below.
            val linkCfgInt = if (linkCfg != null) linkCfg.booleanToInt() else null
            val eeeCfg = it.eeeCfg
            val eeeCfgInt = if (eeeCfg != null) eeeCfg.booleanToInt() else null
            val flowControlCfg = it.flowControlCfg
            val flowControlCfgInt =
                if (flowControlCfg != null) flowControlCfg.booleanToInt() else null
            val flowControlDirection = it.flowControlDirection
            val portID = it.portID

            // Each key is added only when its input field is non-null. An entry with only portNick
            // and portID set therefore sends just those two keys.
            if (linkCfgInt != null) {
                portCfgJsonObj.addProperty("linkCfg", linkCfgInt)
            }
            if (it.negotiateRate != null) {
                portCfgJsonObj.addProperty("negotiateRate", negotiateRate)
            }
            if (it.portNick != null) {
                portCfgJsonObj.addProperty("portNick", portNick)
            }
            if (it.duplexMode != null) {
                portCfgJsonObj.addProperty("duplexMode", duplexMode)
            }
            if (it.eeeCfg != null) {
                portCfgJsonObj.addProperty("eeeCfg", eeeCfgInt)
            }
            if (it.flowControlCfg != null) {
                portCfgJsonObj.addProperty("flowControlCfg", flowControlCfgInt)
            }
            if (it.flowControlDirection != null) {
                portCfgJsonObj.addProperty("flowControlDirection", flowControlDirection)
            }
            if (it.portID != null) {
                portCfgJsonObj.addProperty("portID", portID)
            }
            // Every input entry adds one object, even when all of its fields were null, giving {}.
            portInfoListJsonArray.add(portCfgJsonObj)
            println("tspSetPortInfo portCfgJsonObj = $portCfgJsonObj")
        }
        val allJsonObject = JsonObject()
        // Here the key "portListInfo" holds full port configs. In setPortCfgBatch and
        // setPortVlanCfgBatch the same key holds only port identifiers.
        allJsonObject.add("portListInfo", portInfoListJsonArray)
        println("portListInfo = $portInfoListJsonArray")
        return callService(loginHandle, "thing.service.tspSetPortInfo", allJsonObject)
    }
    /**
     * 批量设置POE端口配置
     *
     * 一次性设置多组端口信息，每组包含一个PoE配置和对应的端口列表
     *
     * @param loginHandle 登录句柄
     * @param cfgParams 批量设置参数列表，每组参数包含：
     *                  - portInfoList: 端口信息列表，指定要设置PoE配置的端口
     *                  - poePortCfg: PoE配置信息（增强PoE、强制PoE、长距离、PoE开关、看门狗）
     * @return BaseResponseDTO<JsonObject> 设置结果
     */
    fun setPoePortCfgBatch(
        loginHandle: String,
        cfgParams: List<TSBatchSetPoePortCfgParam>
    ): BaseResponseDTO<JsonObject> {
        val portCfgParamsJsonArray = JsonArray()
        cfgParams.forEach {
            val portCfgParamJsonObject = JsonObject()
            // All ports in one group share that group's single PoE config. They go under
            // "poePortListInfo", not the "portListInfo" key the other batch setters use.
            val portListInfoJsonArray = toPortInfoArray(it.portInfoList)
            val poePortCfgJsonObject = JsonObject()
            val enhancedPoeEnable = it.poePortCfg.enhancedPoeEnable
            val enhancedPoeEnableInt =
                if (enhancedPoeEnable != null) enhancedPoeEnable.booleanToInt() else null
            val forcePoeEnable = it.poePortCfg.forcePoeEnable
            val forcePoeEnableInt =
                if (forcePoeEnable != null) forcePoeEnable.booleanToInt() else null
            val longDistanceEnable = it.poePortCfg.longDistanceEnable
            val longDistanceEnableInt =
                if (longDistanceEnable != null) longDistanceEnable.booleanToInt() else null
            val poeEnable = it.poePortCfg.poeEnable
            val poeEnableInt = if (poeEnable != null) poeEnable.booleanToInt() else null
            val watchDogEnable = it.poePortCfg.watchDogEnable
            val watchDogEnableInt =
                if (watchDogEnable != null) watchDogEnable.booleanToInt() else null

            // Null settings are omitted. A group whose five settings are all null still sends its
            // port list with an empty poePortCfg.
            if (enhancedPoeEnableInt != null) {
                poePortCfgJsonObject.addProperty("enhancedPoeEnable", enhancedPoeEnableInt)
            }
            if (forcePoeEnableInt != null) {
                poePortCfgJsonObject.addProperty("forcePoeEnable", forcePoeEnableInt)
            }
            if (longDistanceEnableInt != null) {
                poePortCfgJsonObject.addProperty("longDistanceEnable", longDistanceEnableInt)
            }
            if (poeEnableInt != null) {
                poePortCfgJsonObject.addProperty("poeEnable", poeEnableInt)
            }
            if (watchDogEnableInt != null) {
                poePortCfgJsonObject.addProperty("watchDogEnable", watchDogEnableInt)
            }
            portCfgParamJsonObject.add("poePortListInfo", portListInfoJsonArray)
            portCfgParamJsonObject.add("poePortCfg", poePortCfgJsonObject)
            portCfgParamsJsonArray.add(portCfgParamJsonObject)
        }
        val allJsonObject = JsonObject()
        allJsonObject.add("poePortInfo", portCfgParamsJsonArray)
        return callService(loginHandle, "thing.service.setPoePortCfgBatch", allJsonObject)
    }

    /**
     * 批量设置端口配置
     *
     * 一次性设置多组端口信息，每组包含一个端口配置和对应的端口列表
     *
     * @param loginHandle 登录句柄
     * @param cfgParams 批量设置参数列表，每组参数包含：
     *                  - portInfoList: 端口信息列表，指定要设置配置的端口
     *                  - portCfg: 端口配置信息，包含链路、速率、双工、EEE、流控等配置
     * @return BaseResponseDTO<JsonObject> 设置结果
     */
    fun setPortCfgBatch(
        loginHandle: String,
        cfgParams: List<TSBatchSetPortCfgParam>
    ): BaseResponseDTO<JsonObject> {
        val portCfgParamsJsonArray = JsonArray()
        cfgParams.forEach {
            val portCfgParamJsonObject = JsonObject()
            val portListInfoJsonArray = toPortInfoArray(it.portInfoList)
            val portCfgJsonObject = JsonObject()

            val portNick = it.portCfg.portNick
            val duplexMode = it.portCfg.duplexMode
            val negotiateRate = it.portCfg.negotiateRate
            val linkCfg = it.portCfg.linkCfg
            val linkCfgInt = if (linkCfg != null) linkCfg.booleanToInt() else null
            val eeeCfg = it.portCfg.eeeCfg
            val eeeCfgInt = if (eeeCfg != null) eeeCfg.booleanToInt() else null
            val flowControlCfg = it.portCfg.flowControlCfg
            val flowControlCfgInt =
                if (flowControlCfg != null) flowControlCfg.booleanToInt() else null
            val flowControlDirection = it.portCfg.flowControlDirection

            // Unlike setPortInfo, no portID goes into the config. The ports it applies to come
            // only from the group's "portListInfo".
            if (linkCfgInt != null) {
                portCfgJsonObject.addProperty("linkCfg", linkCfgInt)
            }
            if (it.portCfg.negotiateRate != null) {
                portCfgJsonObject.addProperty("negotiateRate", negotiateRate)
            }
            if (it.portCfg.portNick != null) {
                portCfgJsonObject.addProperty("portNick", portNick)
            }
            if (it.portCfg.duplexMode != null) {
                portCfgJsonObject.addProperty("duplexMode", duplexMode)
            }
            if (it.portCfg.eeeCfg != null) {
                portCfgJsonObject.addProperty("eeeCfg", eeeCfgInt)
            }
            if (it.portCfg.flowControlCfg != null) {
                portCfgJsonObject.addProperty("flowControlCfg", flowControlCfgInt)
            }
            if (it.portCfg.flowControlDirection != null) {
                portCfgJsonObject.addProperty("flowControlDirection", flowControlDirection)
            }
            portCfgParamJsonObject.add("portListInfo", portListInfoJsonArray)
            portCfgParamJsonObject.add("portCfg", portCfgJsonObject)
            portCfgParamsJsonArray.add(portCfgParamJsonObject)
        }
        val allJsonObject = JsonObject()
        allJsonObject.add("portInfo", portCfgParamsJsonArray)
        return callService(loginHandle, "thing.service.setPortCfgBatch", allJsonObject)
    }
    /**
     * 设置指定 POE 端口的信息
     * */
    fun setPoePortCfg(
        loginHandle: String,
        poeCfgParams: List<TSPortPoeCfg>
    ): BaseResponseDTO<JsonObject> {
        val jArray = JsonArray()
        poeCfgParams.forEach {
            val jObject = JsonObject()
            val poeEnable = it.poeEnable
            val longDistanceEnable = it.longDistanceEnable
            val watchDogEnable = it.watchDogEnable
            val portType = it.portType
            val portId = it.portID
            val subPortId = it.subPortID
            val forcePoeEnable = it.forcePoeEnable
            val enhancedPoeEnable = it.enhancedPoeEnable
            // Only enhancedPoeEnable goes through booleanToInt here. forcePoeEnable,
            // longDistanceEnable, poeEnable and watchDogEnable are added with their own types,
            // whereas setPoePortCfgBatch converts all five.
            val enhancedPoeEnableInt = if (enhancedPoeEnable != null) {
                enhancedPoeEnable.booleanToInt()
            } else null
            // The three port identifiers are added unconditionally. Gson's addProperty stores a
            // null value as JSON null rather than skipping the key.
            jObject.addProperty("portType", portType)
            jObject.addProperty("portID", portId)
            jObject.addProperty("subPortID", subPortId)

            if (enhancedPoeEnableInt != null) {
                jObject.addProperty("enhancedPoeEnable", enhancedPoeEnableInt)
            }
            if (forcePoeEnable != null) {
                jObject.addProperty("forcePoeEnable", forcePoeEnable)
            }
            if (longDistanceEnable != null) {
                jObject.addProperty("longDistanceEnable", longDistanceEnable)
            }
            if (poeEnable != null) {
                jObject.addProperty("poeEnable", poeEnable)
            }
            if (watchDogEnable != null) {
                jObject.addProperty("watchDogEnable", watchDogEnable)
            }
            jArray.add(jObject)
        }
        var allJObject = JsonObject()
        allJObject.add("poePortCfg",jArray)
        println("poePortCfg = $jArray")
        return callService(
            loginHandle,
            "thing.service.tspSetPoEPortCfg",
            allJObject
        );
    }
    /**
     * 获取设备端口 Vlan 配置
     * @param loginHandle 句柄  len:长度 offset:开始的
     */
    fun getPortVlanInfo(
        loginHandle: String,
        len: Int,
        offset: Int
    ): BaseResponseDTO<JsonObject> {
        val jObject = JsonObject()
        jObject.addProperty("len", len)
        jObject.addProperty("offset", offset)
        return callService(
            loginHandle,
            "thing.service.tspGetPortVlanInfo",
            jObject
        );
    }
    /**
     * 批量设置端口VLAN配置
     * 一次性设置多组端口VLAN信息，每组包含一个VLAN配置和对应的端口列表
     * @param loginHandle 登录句柄
     * @param cfgParams 批量设置参数列表，每组参数包含：
     *               - portInfoList: 端口信息列表，指定要设置VLAN配置的端口
     *               - portVlanCfg: 端口VLAN配置信息，包含PVID、端口模式、带标签VLAN、不带标签VLAN等配置
     */
    fun setPortVlanCfgBatch(
        loginHandle: String,
        cfgParams: List<TSBatchSetPortVlanCfgParam>
    ): BaseResponseDTO<JsonObject> {
        val paramsJsonArray = JsonArray()
        cfgParams.forEach {
            val paramJsonObject = JsonObject()
            val portInfoListJsonArray = toPortInfoArray(it.portInfoList)
            val portVlanCfgJsonObject = JsonObject()
            val pvid = it.portVlanCfg.pvid
            val portMode = it.portVlanCfg.portMode
            val taggedVlan = it.portVlanCfg.taggedVlan
            val untaggedVlan = it.portVlanCfg.untaggedVlan

            // Null fields are omitted. taggedVlan and untaggedVlan go out under the shorter keys
            // "tagVlan" and "untagVlan".
            if (pvid != null) portVlanCfgJsonObject.addProperty("pvid", pvid)
            if (portMode != null) portVlanCfgJsonObject.addProperty("portMode", portMode)
            if (taggedVlan != null) portVlanCfgJsonObject.addProperty("tagVlan", taggedVlan)
            if (untaggedVlan != null) portVlanCfgJsonObject.addProperty("untagVlan", untaggedVlan)

            paramJsonObject.add("portListInfo", portInfoListJsonArray)
            paramJsonObject.add("portVlanCfg", portVlanCfgJsonObject)
            paramsJsonArray.add(paramJsonObject)
        }
        val allJsonObject = JsonObject()
        allJsonObject.add("portVlanInfo", paramsJsonArray)
        return callService(
            loginHandle,
            "thing.service.setPortVlanCfgBatch",
            allJsonObject
        )
    }

    /**
     * 获取设备聚合组信息
     * @param loginHandle： loginHandle
     * @param params： 请求的json对象，为空时传空对象
     * @return 返回信息
     */
    fun getAggregationGroupInfo(loginHandle: String, params: JsonObject?): BaseResponseDTO<JsonObject> {
        // A null params becomes {}, so the payload is always an object. getAggrCaps and
        // getLoadBalanceMode do the same.
        return callService(loginHandle, "thing.service.tspGetAggregationGroupInfo", params ?: JsonObject());
    }

    /**
     * 创建聚合组信息
     * @param loginHandle： loginHandle
     * @param params： 请求的json对象
     * @return 返回信息
     */
    fun createAggrGroup(loginHandle: String, params: JsonObject): BaseResponseDTO<JsonObject> {
        return callService(loginHandle, "thing.service.tspCreateAggrGroup", params)
    }

    /**
     * 删除聚合组信息
     * @param loginHandle： loginHandle
     * @param params： 请求的json对象
     * @return 返回信息
     */
    fun deleteAggrGroup(loginHandle: String, params: JsonObject): BaseResponseDTO<JsonObject> {
        return callService(loginHandle, "thing.service.tspDeleteAggrGroup", params)
    }

    /**
     * 修改聚合组信息
     * @param loginHandle： loginHandle
     * @param params： 请求的json对象
     * @return 返回信息
     */
    fun modifyAggrGroup(loginHandle: String, params: JsonObject): BaseResponseDTO<JsonObject> {
        return callService(loginHandle, "thing.service.tspModifyAggrGroup", params)
    }

    /**
     * 获取聚合能力
     * @param loginHandle： loginHandle
     * @param params： 请求的json对象，为空时传空对象
     * @return 返回信息
     */
    fun getAggrCaps(loginHandle: String, params: JsonObject? = null): BaseResponseDTO<JsonObject> {
        return callService(loginHandle, "thing.service.tspGetAggrCaps", params ?: JsonObject())
    }

    /**
     * 设置聚合组负载均衡模式
     * @param loginHandle： loginHandle
     * @param params： 请求的json对象
     * @return 返回信息
     */
    fun setLoadBalanceMode(loginHandle: String, params: JsonObject): BaseResponseDTO<JsonObject> {
        return callService(loginHandle, "thing.service.tspSetLoadBalanceMode", params)
    }

    /**
     * 获取聚合组负载均衡模式
     * @param loginHandle： loginHandle
     * @param params： 请求的json对象，为空时传空对象
     * @return 返回信息
     */
    fun getLoadBalanceMode(loginHandle: String, params: JsonObject? = null): BaseResponseDTO<JsonObject> {
        return callService(loginHandle, "thing.service.tspGetLoadBalanceMode", params ?: JsonObject())
    }

    /**
     * 获取国家码能力
     */
    fun getCountryCodeCaps(loginHandle: String): BaseResponseDTO<JsonObject> {
        return callService(
            loginHandle,
            "thing.service.getCountryCodeCaps",
            JsonObject()
        )
    }

    /**
     * 获取VLAN能力
     */
    fun getVlanCaps(loginHandle: String): BaseResponseDTO<JsonObject> {
        return callService(loginHandle, "thing.service.tspGetVlanCaps", JsonObject())
    }

    /**
     * 获取IF VLAN能力
     */
    fun getIFVlanCaps(loginHandle: String): BaseResponseDTO<JsonObject> {
        return callService(loginHandle, "thing.service.tspGetIFVlanCaps", JsonObject())
    }

    /**
     * 修改用户密码（localIP 未使用）
     */
    fun modifyUserPassword(
        loginHandle: String,
        localIP: String,
        usrName: String,
        oldPwd: String,
        newPwd: String
    ): BaseResponseDTO<JsonObject> {
        val jObject = JsonObject()
        // The old and new passwords travel as plain JSON string fields in the payload passed to
        // the SDK.
        jObject.addProperty("userName", usrName)
        jObject.addProperty("passwordOld", oldPwd)
        jObject.addProperty("passwordNew", newPwd)
        return callService(loginHandle, "thing.service.modifyUserPassword", jObject);
    }

    /**
     * 查询终端连接状态信息
     */
    fun getTerminalConnectState(loginHandle: String): BaseResponseDTO<JsonObject> {
        return callService(
            loginHandle,
            "thing.service.queryTerminalConnectState",
            JsonObject()
        )
    }


    /**
     * 获取Wan连接的数量
     */
    fun getWanNumber(loginHandle: String): BaseResponseDTO<JsonObject> {
        return callService(loginHandle, "thing.service.tspGetWANNumber", JsonObject())
    }

    /**
     * 获取设备升级的状态信息
     */
    fun getUpgraderState(loginHandle: String): BaseResponseDTO<JsonObject> {
        return callService(
            loginHandle,
            "thing.service.getUpgraderState",
            JsonObject()
        )
    }

    /**
     * 修改 IF IP
     */
    fun modifyIFIP(
        loginHandle: String,
        ifInfoList: List<TSModifyIFIPInfo>
    ): BaseResponseDTO<JsonObject> {
        val params = JsonObject()
        val ifInfos = JsonArray()
        ifInfoList.forEach {
            // Each entry yields vlanID, DHCPEnable, IPAddress and netMask. addIFVlan builds
            // exactly this shape and differs only in its method name.
            val ifInfo = JsonObject().apply {
                addProperty("vlanID", it.vlanID)
                addProperty("DHCPEnable", it.dhcpEnable)
                addProperty("IPAddress", it.ipAddress)
                addProperty("netMask", it.netMask)
            }
            ifInfos.add(ifInfo)
        }
        params.add("IFInfo", ifInfos)
        return callService(loginHandle, "thing.service.tspModifyIFIP", params)
    }

    /**
     * 添加VLAN接口
     */
    fun addIFVlan(
        loginHandle: String,
        ifInfoList: List<TSAddIFVlanInfo>
    ): BaseResponseDTO<JsonObject> {
        val params = JsonObject()
        val ifInfos = JsonArray()
        ifInfoList.forEach {
            val ifInfo = JsonObject().apply {
                addProperty("vlanID", it.vlanID)
                addProperty("DHCPEnable", it.dhcpEnable)
                addProperty("IPAddress", it.ipAddress)
                addProperty("netMask", it.netMask)
            }
            ifInfos.add(ifInfo)
        }
        params.add("IFInfo", ifInfos)
        return callService(loginHandle, "thing.service.tspAddIFVlan", params)
    }

    /**
     * 删除VLAN接口
     */
    fun deleteIFVlan(
        loginHandle: String,
        ifInfoList: List<TSDeleteIFVlanInfo>
    ): BaseResponseDTO<JsonObject> {
        val params = JsonObject()
        val ifInfos = JsonArray()
        ifInfoList.forEach {
            val ifInfo = JsonObject().apply {
                // Deleting needs only each interface's vlanID.
                addProperty("vlanID", it.vlanID)
            }
            ifInfos.add(ifInfo)
        }
        params.add("IFInfo", ifInfos)
        return callService(loginHandle, "thing.service.tspDeleteIFVlan", params)
    }

    /**
     * 获取VLAN接口信息
     * @param loginHandle 句柄
     */
    fun getIFVlan(loginHandle: String, len: Int, offset: Int): BaseResponseDTO<JsonObject> {
        val jObject = JsonObject()
        jObject.addProperty("len", len)
        jObject.addProperty("offset", offset)
        return callService(loginHandle, "thing.service.tspGetIFVlan", jObject);
    }

    /**
     * 修改静态路由信息
     */
    fun modifyStaticRoute(
        loginHandle: String,
        staticRouteInfo: TSStaticRouteInfo
    ): BaseResponseDTO<JsonObject> {
        val jObject = JsonObject()
        // The modify payload names the route by routeId. It carries no egress, VRFName, tag or
        // description; only addStaticRoute sends those.
        jObject.add("staticRouteInfo", JsonObject().apply {
            addProperty("destination", staticRouteInfo.destination)
            addProperty("netmask", staticRouteInfo.netmask)
            addProperty("nextHop", staticRouteInfo.nextHop)
            addProperty("distance", staticRouteInfo.distance)
            addProperty("routeId", staticRouteInfo.routeId)
        })
        return callService(loginHandle, "thing.service.tspModStaticRouteInfo", jObject)
    }

    /**
     * 获取静态路由能力
     */
    fun getStaticRouteCaps(loginHandle: String): BaseResponseDTO<JsonObject> {
        return callService(
            loginHandle,
            "thing.service.tspGetStaticRouteCaps",
            JsonObject()
        )
    }

    /**
     * 添加静态路由信息
     */
    fun addStaticRoute(
        loginHandle: String,
        staticRouteInfo: TSStaticRouteInfoForAdd
    ): BaseResponseDTO<JsonObject> {
        val jObject = JsonObject()
        // No routeId is sent when adding a route.
        jObject.add("staticRouteInfo", JsonObject().apply {
            addProperty("destination", staticRouteInfo.destination)
            addProperty("netmask", staticRouteInfo.netmask)
            addProperty("nextHop", staticRouteInfo.nextHop)
            addProperty("distance", staticRouteInfo.distance)
            addProperty("egress", staticRouteInfo.egress)
            addProperty("VRFName", staticRouteInfo.vrfName)
            addProperty("tag", staticRouteInfo.tag)
            addProperty("description", staticRouteInfo.description)
        })
        return callService(loginHandle, "thing.service.tspAddStaticRouteInfo", jObject)
    }

    /**
     * 删除静态路由信息
     */
    fun deleteStaticRoutes(
        loginHandle: String,
        routeInfoList: List<TSRouteInfoForDelete>
    ): BaseResponseDTO<JsonObject> {
        val jObject = JsonObject()
        val routeInfos = JsonArray()
        routeInfoList.forEach {
            val routeInfo = JsonObject().apply {
                addProperty("routeId", it.routeId)
            }
            routeInfos.add(routeInfo)
        }
        jObject.add("routeInfo", routeInfos)
        return callService(loginHandle, "thing.service.tspDelStaticRouteInfo", jObject)
    }

    /**
     *  获取静态路由信息
     */
    fun getStaticRouteInfo(loginHandle: String, len: Int, offset: Int): BaseResponseDTO<JsonObject> {
        return callService(
            loginHandle,
            "thing.service.tspGetStaticRouteInfo",
            JsonObject().apply {
                // This request uses the key "length", where the other paged reads send "len".
                addProperty("length", len)
                addProperty("offset", offset)
            }
        )
    }

    /**
     * 添加VLAN组
     */
    fun addVlanGroup(
        loginHandle: String,
        vlanDesc: String, vlanGroupStr: String
    ): BaseResponseDTO<JsonObject> {
        return callService(
            loginHandle,
            "thing.service.tspAddVlanGroup",
            JsonObject().apply {
                addProperty("vlanDescription", vlanDesc)
                addProperty("vlanGroup", vlanGroupStr)
            }
        )
    }

    /**
     * 删除VLAN组
     */
    fun deleteVlanGroup(
        loginHandle: String,
        operation: Int,
        vlanGroup: String
    ): BaseResponseDTO<JsonObject> {
        return callService(
            loginHandle,
            "thing.service.tspDeleteVlanGroup",
            JsonObject().apply {
                addProperty("operation", operation)
                addProperty("vlanGroup", vlanGroup)
            }
        )
    }

    /**
     * 设备端口重置
     */
    fun resetPort(loginHandle: String, portID: Int): BaseResponseDTO<JsonObject> {
        val jObject = JsonObject()
        jObject.addProperty("portID", portID)
        return callService(loginHandle, "thing.service.tspResetPort", jObject);
    }

    /**
     * 获取端口面板布局信息
     */
    fun getPortFaceBoardLayer(loginHandle: String): BaseResponseDTO<JsonObject> {
        return callService(
            loginHandle,
            "thing.service.tspGetPortFaceBoardLayer",
            JsonObject()
        )
    }

    /**
     * 设置VLAN描述信息
     * @param loginHandle 句柄
     * @param vlanDescList vlanID:vlan id    vlanDescription:description
     */
    fun setVlanDescription(
        loginHandle: String,
        vlanDescList: List<TSVlanDescriptionInfo>
    ): BaseResponseDTO<JsonObject> {
        val info: JsonArray = JsonArray();
        vlanDescList.forEach {
            // Each entry pairs a vlanID with its description, and all of them go in one array
            // under "vlanDescriptionInfo".
            info.add(JsonObject().apply {
                addProperty("vlanID", it.vlanID)
                addProperty("vlanDescription", it.vlanDescription)
            });
        }
        val jObject = JsonObject()
        jObject.add("vlanDescriptionInfo", info);
        return callService(loginHandle, "thing.service.tspSetVlanDescription", jObject);
    }

    /**
     * 获取vlan信息
     * @param loginHandle 句柄
     */
    fun getVlanInfo(loginHandle: String, len: Int, offset: Int): BaseResponseDTO<JsonObject> {
        val jObject = JsonObject()
        jObject.addProperty("len", len)
        jObject.addProperty("offset", offset)
        return callService(loginHandle, "thing.service.tspGetVlanInfo", jObject);
    }

    /**
     * 固件升级
     * 先获取设备状态（token/scheme/ip/port），再上传固件
     */
    @Throws(JSONException::class)
    fun startUpgrade(loginHandle: String?, filePath: String): BaseResponseDTO<JsonObject> {

        println("upgrade  tsStartUpgrade start $loginHandle $filePath")
        // getDeviceToken returns the state JSON only when authSuc is "OK". Otherwise the default
        // result below is returned without touching the file.
        val ret = getDeviceToken(loginHandle)
        var result = BaseResponseDTO<JsonObject>()
        if (ret != null) {

            val jsonObject = JSONObject(ret)
            // Missing keys read as "". A state without scheme, ip or port yields the base URL
            // "://:", which is still passed to uploadFirmware.
            val token = jsonObject.optString("token", "")

            val scheme = jsonObject.optString("scheme", "")
            val ip = jsonObject.optString("ip", "")
            val port = jsonObject.optString("port", "")


            // The path is not checked here; uploadFirmware returns its default result for a
            // missing or empty file.
            var firmwareFile = File(filePath)
            println("upgrade  tsUpgradeFirmware start $loginHandle $filePath")
            val result = uploadFirmware(
                token,
                firmwareFile,
                "$scheme://$ip:$port",
            )
            return result
        }
        // This is the default BaseResponseDTO, reached only when the device state was missing or
        // not authenticated.
        return result;
    }


}
