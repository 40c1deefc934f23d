/*
 * Reads and writes a camera channel's night lighting setup through NetSdkApiModule and fills one
 * shared GetNightConfigResponseDataDTO. Both public entry points first ask for the mixed-lighting
 * capability and branch on it. When it is supported they use the lighting-scheme plus V2 lighting
 * calls; otherwise they use the single-light calls, where configVersion (set while loading the
 * light caps) picks V2 or the older lighting config. Loading the caps also parses the
 * anti-overexposure modes and sets supportLightOver, which later decides whether the overexposure
 * setting is read or written. Every write fetches the current device struct, changes mode fields
 * in up to slotCount entries and sends it back.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.light

import com.company.NetSDK.CFG_LIGHTING_INFO
import com.company.NetSDK.CFG_LIGHTING_V2_INFO
import com.company.NetSDK.NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO
import com.company.NetSDK.NET_OUT_LIGHTINGCONTROL_CAPS
import com.company.NetSDK.NET_VIDEOIN_ANTI_FILL_LIGHT_OVER_EXPOSURE
import com.google.gson.Gson

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.light.GetNightConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.light.LightCap
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.LightModeEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.LightOverExposureTypeEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.CHBLogUtil

/**
 * Bound to one login handle and channel, which every SDK call in the class uses. The instance
 * keeps state between calls in nightConfig and configVersion, so the load methods must run before
 * the values they set are used.
 */
class LightConfigModel(private val loginHandle: Long, private val channel: Int) {
    /**
     * Index of the slot whose values are read back into nightConfig. Reads look only at this slot,
     * while writes cover slotCount slots.
     */
    private val lightIndex: Int = 0
    /**
     * Copied from emConfigVersion in loadLightCaps. In the single-light paths a value of 2 routes
     * to the V2 lighting config instead of the older lighting info.
     */
    private var configVersion = 0
    /**
     * Result object that the load and parse methods fill step by step and that getLightConfig
     * returns. Its lists are appended to, not replaced.
     */
    private val nightConfig = GetNightConfigResponseDataDTO()
    /**
     * Number of slots each setter writes: scheme modes, V2 day/night entries, single-light details
     * and anti-overexposure modes.
     */
    private val slotCount: Int = 3

    /**
     * Chooses which capability parser loadLightCaps runs after it fetches the control caps.
     */
    enum class LightConfigType{
        SINGLE,
        DOUBLE
    }

    /**
     * Builds the night config in order. The mixed-lighting caps choose the double or single
     * loader, which also parses the overexposure caps, so supportLightOver is known before the
     * overexposure mode is read. Any failed step returns a default BaseResponseDTO instead of
     * partial data.
     */
    fun getLightConfig(): BaseResponseDTO<GetNightConfigResponseDataDTO> {
        // 判断白光灯和红外灯是否都支持
         val sdkApiModuleResultDTO = NetSdkApiModule.getLightingMixSolutionCaps(
            loginHandle, channel
        )
        if(!sdkApiModuleResultDTO.success) return BaseResponseDTO()
        val responseT = sdkApiModuleResultDTO.data ?: return BaseResponseDTO()

        // 两灯识别是否支持混光方案
        if (responseT.bSupport) {
            val ret = loadDoubleLightConfig()
            if (!ret) return BaseResponseDTO()
        } else {
            val ret = loadSingleLightConfig()
            if (!ret) return BaseResponseDTO()
        }

        // 获取反过曝设置状态
        if (nightConfig.supportLightOver) {
            // supportLightOver was set by parseOverExposureCaps inside the loader above. Without a
            // vehicle or human target mode, the overexposure mode is never read.
            val ret = loadOverExposureInfo()
            if (!ret) return BaseResponseDTO()
        }
        // On success the shared nightConfig object itself is returned.
        return BaseResponseDTO(true, nightConfig)
    }

    /**
     * Writes the lighting mode and brightness, then the day/night type, then optionally the
     * overexposure mode. lightMode and lightOverMode are matched against the enums' modeName and
     * typeName strings. The day/night step never affects the returned value; only the light and
     * overexposure writes do.
     */
    fun setLightConfig(
        lightMode: String,
        lightValue: Int,
        lightOverMode: String,
        isIncludeLight: Boolean
    ): Boolean {
        // 判断支持灯光模块不一样，下发接口也不一样
        val sdkApiModuleResultDTO = NetSdkApiModule.getLightingMixSolutionCaps(
            loginHandle, channel
        )
        if(!sdkApiModuleResultDTO.success) return false
        val responseT = sdkApiModuleResultDTO.data ?: return false

        // 设置灯光参数
        if (responseT.bSupport) {
            val ret = setDoubleLight(lightMode, lightValue)
            if (!ret) return false
        } else {
            val ret = setSingleLight(lightMode, lightValue)
            if (!ret) return false
        }

        //设置日夜模式
        setDayNightMode(lightMode)

        //设置反过曝灯
        if (nightConfig.supportLightOver && isIncludeLight) {
            // The flag is read after setDoubleLight or setSingleLight has reloaded the caps, which
            // is what sets it. isIncludeLight lets the caller skip this write.
            return setLightOverExposure(lightOverMode)
        }
        return true
    }

    /**
     * 设置日夜模式，白光时为0，其余为1
     */
    private fun setDayNightMode(lightType: String) {
        // Returns silently when the caps cannot be read or are unsupported, and the result of
        // setDayNightInfo is ignored.
        val sdkApiModuleResultDTO = NetSdkApiModule.getDayNightCaps(loginHandle) // 检测设备是否支持彩色灰阶设置
        if(!sdkApiModuleResultDTO.success) return
        val dayNightCaps = sdkApiModuleResultDTO.data ?: return
        if (!dayNightCaps.bSupport) return

        val sdkApiModuleResultDTO2 = NetSdkApiModule.getDayNightInfo(
            loginHandle, channel
        )
        if(!sdkApiModuleResultDTO2.success) return
        val config = sdkApiModuleResultDTO2.data ?: return
        // Example: LIGHT_MODE_WHITE writes 0, while infrared, AI or off all write 1.
        config.emDayNightType =
            if (lightType == LightModeEnum.LIGHT_MODE_WHITE.modeName) 0 else 1
        NetSdkApiModule.setDayNightInfo(
            loginHandle, channel, config
        )
    }

    /**
     * 设置双灯
     */
    private fun setDoubleLight(lightType: String, lightVal: Int): Boolean {
        // Caps are reloaded first so the lights list and configVersion reflect the device before
        // the scheme and then the V2 brightness are sent. The first failing step stops the rest.
        if (!loadLightCaps(LightConfigType.DOUBLE)) return false
        if (!setLightingScheme(lightType)) return false
        if (!setLightingV2(lightVal, lightType)) return false
        return true
    }

    private fun loadDoubleLightConfig(): Boolean {
        if (!loadLightCaps(LightConfigType.DOUBLE)) return false
        // An empty caps list means no light type known to the parser was reported, and this is
        // treated as a failure.
        if (nightConfig.lightCapsList.isEmpty()) return false
        // Order matters: the scheme loader sets lightMode, and loadLightingV2Info compares against
        // that mode to detect a switched-off light.
        if (!loadLightingSchemeInfo()) return false
        if (!loadLightingV2Info()) return false
        return true
    }

    /**
     * 加载灯光能力集
     */
    private fun loadLightCaps(loadLightCaps: LightConfigType): Boolean {
        val sdkApiModuleResultDTO = NetSdkApiModule.getLightingControlCaps(
            loginHandle, channel
        )
        if(!sdkApiModuleResultDTO.success) return false
        val responseT = sdkApiModuleResultDTO.data ?: return false
        // configVersion and supportLightModes are refreshed on every call, including during set
        // operations.
        configVersion = responseT.emConfigVersion
        nightConfig.supportLightModes = responseT.bSupport
        when (loadLightCaps) {
            LightConfigType.SINGLE -> {
                parseSingleLightCaps(responseT)
            }

            LightConfigType.DOUBLE -> {
                parseDoubleLightCapList(responseT)
            }
        }
        // Runs for both single and double caps, so supportLightOver is set whichever path loaded
        // the caps.
        parseOverExposureCaps(responseT)
        return true
    }

    private fun parseOverExposureCaps(lightingControlCaps: NET_OUT_LIGHTINGCONTROL_CAPS) {
        val lightOverCapsList = mutableListOf<String>()
        // Only the first nTargetModeNumber entries of emTargetMode are read, and codes other than
        // 1, 2 and 3 are skipped.
        for (i in 0 until lightingControlCaps.stuAntiFillLightOverExposure.nTargetModeNumber) {
            when (lightingControlCaps.stuAntiFillLightOverExposure.emTargetMode[i]) {
                1 -> {
                    lightOverCapsList.add(LightOverExposureTypeEnum.LIGHT_OVER_TYPE_OFF.typeName)
                }

                2 -> {
                    lightOverCapsList.add(LightOverExposureTypeEnum.LIGHT_OVER_TYPE_VEHICLE.typeName)
                    // Any vehicle or human target mode marks the overexposure setting as
                    // supported; a list with only the off mode does not.
                    nightConfig.supportLightOver = true
                }

                3 -> {
                    lightOverCapsList.add(LightOverExposureTypeEnum.LIGHT_OVER_TYPE_HUMAN.typeName)
                    nightConfig.supportLightOver = true
                }
            }
        }
        nightConfig.lightOverCapsList.addAll(lightOverCapsList)
    }

    /**
     * 解析单灯能力集，灯光类型 2-白光 1-红外
     */
    private fun parseSingleLightCaps(lightingControlCaps: NET_OUT_LIGHTINGCONTROL_CAPS) {
        // The white check runs before the infrared check, so when both match the list holds both
        // and lightMode ends as infrared. Only the white light's close support depends on
        // configVersion being 2.
        if (lightingControlCaps.emLightType == 2 || lightingControlCaps.anLightTypeComplex[0] == 2) {
            val modeName = LightModeEnum.LIGHT_MODE_WHITE.modeName
            val cap = LightCap(modeName, supportClose = configVersion == 2)
            nightConfig.lightCapsList.add(cap)
            nightConfig.lightMode = modeName
        }
        if (lightingControlCaps.emLightType == 1 || lightingControlCaps.anLightTypeComplex[0] == 1) {
            val modeName = LightModeEnum.LIGHT_MODE_INFRARED.modeName
            val cap = LightCap(modeName)
            nightConfig.lightCapsList.add(cap)
            nightConfig.lightMode = modeName
        }
        // The off entry is appended last, and only when the caps report support and at least one
        // light was added.
        if (lightingControlCaps.bSupport && nightConfig.lightCapsList.isNotEmpty()) {
            val cap = LightCap(LightModeEnum.LIGHT_MODE_OFF.modeName)
            nightConfig.lightCapsList.add(cap)
        }
    }

    private fun parseDoubleLightCapList(lightingControlCaps: NET_OUT_LIGHTINGCONTROL_CAPS) {
        // Becomes true if any reported type is infrared or white; the AI type alone does not add
        // the off entry.
        var supportOff = false
        // 灯光类型 1-红外 2-白光 4-智能
        fun parseLightCaps(type: Int) {
            // isSupport feeds supportClose only for the AI type, while infrared and white get
            // fixed values.
            val isSupport = checkLightTypeSupport(type, lightingControlCaps)
            var cap: LightCap? = null
            when (type) {
                1 -> {
                    cap = LightCap(LightModeEnum.LIGHT_MODE_INFRARED.modeName)
                }

                2 -> {
                    cap = LightCap(LightModeEnum.LIGHT_MODE_WHITE.modeName, supportClose = true)
                }

                4 -> {
                    cap = LightCap(LightModeEnum.LIGHT_MODE_AI.modeName, supportClose = isSupport)
                }
            }
            // Types other than 1, 2 and 4 leave cap null and add nothing.
            cap?.let {
                nightConfig.lightCapsList.add(it)
            }
        }
        fun getSupportClose(type: Int): Boolean {
            return (type == 1 || type == 2)
        }

        // When a complex type list is present it is used instead of emLightType. Example:
        // anLightTypeComplex [1, 4] with length 2 yields infrared and AI caps, sets supportOff
        // from the 1, and adds off if bSupport is true.
        if (lightingControlCaps.nLightTypeComplexLen > 0) {
            for (i in 0 until lightingControlCaps.nLightTypeComplexLen) {
                val complexType = lightingControlCaps.anLightTypeComplex[i]
                parseLightCaps(complexType)
                if (getSupportClose(complexType)) {
                    supportOff = true
                }
            }
        } else {
            val type = lightingControlCaps.emLightType
            parseLightCaps(type)
            if (getSupportClose(type)) {
                supportOff = true
            }
        }
        if (lightingControlCaps.bSupport && supportOff) {
            val cap = LightCap(LightModeEnum.LIGHT_MODE_OFF.modeName)
            nightConfig.lightCapsList.add(cap)
        }
    }

    /**
     * 加载双灯灯光设置
     */
    private fun loadLightingSchemeInfo(): Boolean {
        val sdkApiModuleResultDTO = NetSdkApiModule.getVideoInLightingScheme(
            loginHandle, channel
        )
        if(!sdkApiModuleResultDTO.success) return false
        // A result of any other type counts as a failure.
        val responseT =
            sdkApiModuleResultDTO.data as? NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO
                ?: return false
        CHBLogUtil.logDebug(
            "getLightingSchemeInfo | result: " + Gson().toJson(sdkApiModuleResultDTO)
        )

        // Maps the scheme code to a mode: 2 is white, 5 is AI and 4 is infrared. Any other code
        // keeps the lightMode left by caps parsing.
        when (responseT.emMode[lightIndex]) {
            2 -> {
                nightConfig.lightMode = LightModeEnum.LIGHT_MODE_WHITE.modeName
            }

            5 -> {
                nightConfig.lightMode = LightModeEnum.LIGHT_MODE_AI.modeName
            }

            4 -> {
                nightConfig.lightMode = LightModeEnum.LIGHT_MODE_INFRARED.modeName
            }
        }
        return true
    }

    /**
     * 加载双灯配置
     */
    private fun loadLightingV2Info(): Boolean {
        val sdkApiModuleResultDTO = NetSdkApiModule
            .getLightingV2Config(loginHandle, channel)
        if(!sdkApiModuleResultDTO.success) return false
        val responseT = sdkApiModuleResultDTO.data as? CFG_LIGHTING_V2_INFO ?: return false
        CHBLogUtil.logDebug("getLightingV2Info | result: ${Gson().toJson(sdkApiModuleResultDTO)}")
        // Only the first day/night entry is read back, and only when the device reports at least
        // one.
        if (responseT.nDNLightInfoNum > lightIndex) {
            responseT.anDNLightInfo[lightIndex].also {
                for (k in 0 until it.nLightInfoLen) {
                    val lightInfoZ = it.anLightInfo[k]
                    // Precedence groups this as (white and type 2) or (infrared and type 1). The
                    // light that matches the current mode and has emMode 5 turns lightMode into
                    // off, and after that switch later entries no longer match either mode.
                    if ((nightConfig.lightMode == LightModeEnum.LIGHT_MODE_WHITE.modeName &&
                                lightInfoZ.emLightType == 2 || (nightConfig.lightMode == LightModeEnum.LIGHT_MODE_INFRARED.modeName &&
                                lightInfoZ.emLightType == 1))
                    ) {
                        // 当前灯已关闭
                        if (lightInfoZ.emMode == 5) {
                            nightConfig.lightMode = LightModeEnum.LIGHT_MODE_OFF.modeName
                        }
                    }
                    nightConfig.lightCapsList.forEach {
                        if ((it.lightMode == LightModeEnum.LIGHT_MODE_WHITE.modeName &&
                                    lightInfoZ.emLightType == 2 || (it.lightMode == LightModeEnum.LIGHT_MODE_INFRARED.modeName &&
                                    lightInfoZ.emLightType == 1) || (it.lightMode == LightModeEnum.LIGHT_MODE_AI.modeName &&
                                    lightInfoZ.emLightType == 4))
                        ) {
                            // Brightness is copied only when emMode is 4, the value setLightingV2
                            // writes for any light it does not switch off. Example: an AI cap
                            // picks up nPercentOfMaxBrightness from a type 4 entry.
                            if (lightInfoZ.emMode == 4) {
                                it.lightValue = lightInfoZ.nPercentOfMaxBrightness
                            }
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * 设置双灯混光方案
     */
    private fun setLightingScheme(lightType: String): Boolean {
        val sdkApiModuleResultDTO = NetSdkApiModule.getVideoInLightingScheme(
            loginHandle, this.channel
        )
        if(!sdkApiModuleResultDTO.success) return false
        val config = sdkApiModuleResultDTO.data as? NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO
            ?: return false
        // Zero means no change, and the fetched scheme is then sent back as it came.
        var mode = 0
        when (lightType) {
            LightModeEnum.LIGHT_MODE_OFF.modeName -> {
                // For off, an existing white (2) or infrared (4) scheme is kept; setLightingV2
                // later marks those lights closed.
                val emMode = config.emMode[lightIndex]
                val isSwitchInfrared =
                    (emMode == 2 || emMode == 4)
                // 当前不是白光或红外方案时切到白光方案
                if (!isSwitchInfrared) {
                    mode = 2
                }
            }

            LightModeEnum.LIGHT_MODE_AI.modeName -> {
                mode = 5 // 智能混光
            }

            LightModeEnum.LIGHT_MODE_WHITE.modeName -> {
                mode = 2 // 白光
            }

            LightModeEnum.LIGHT_MODE_INFRARED.modeName -> {
                mode = 4 // 红外
            }
        }
        if (mode != 0) {
            // The same code is written to the first slotCount scheme slots, not only to
            // lightIndex.
            for (i in 0 until slotCount) {
                config.emMode[i] = mode
            }
        }
        return NetSdkApiModule.setLightingSchemeConfig(
            loginHandle, this.channel, config
        )
    }

    /**
     * 设置双灯配置
     */
    private fun setLightingV2(lightVal: Int, lightType: String): Boolean {
        val sdkApiModuleResultDTO = NetSdkApiModule.getLightingV2Config(
            loginHandle, channel
        )
        if(!sdkApiModuleResultDTO.success) return false
        val config = sdkApiModuleResultDTO.data as? CFG_LIGHTING_V2_INFO ?: return false
        // Fails when the device returns no day/night entries.
        if (config.nDNLightInfoNum < 1) return false

        // Stays 0 for off or an unknown name, so the else branch below matches no light and sets
        // no brightness.
        var emLightType = 0
        when (lightType) {
            LightModeEnum.LIGHT_MODE_WHITE.modeName -> {
                emLightType = 2
            }

            LightModeEnum.LIGHT_MODE_INFRARED.modeName -> {
                emLightType = 1
            }

            LightModeEnum.LIGHT_MODE_AI.modeName -> {
                emLightType = 4
            }
        }
        for (i in 0 until slotCount) {
            // Writes cover min(slotCount, nDNLightInfoNum) entries. Example: with 2 reported
            // entries, only indices 0 and 1 change.
            if (i < config.nDNLightInfoNum) {
                val z = config.anDNLightInfo[i]
                for (k in 0 until z.nLightInfoLen) {
                    val lightInfoZ = z.anLightInfo[k]
                    // Every light info is first reset to mode 4, so any choice other than off
                    // turns a previously closed light back on.
                    lightInfoZ.emMode = 4
                    if (lightType == LightModeEnum.LIGHT_MODE_OFF.modeName) {
                        // 关闭红外灯和白光灯
                        if (lightInfoZ.emLightType == 1 ||
                            lightInfoZ.emLightType == 2
                        ) {
                            // Only infrared and white lights are closed; an AI light entry stays
                            // at mode 4.
                            lightInfoZ.emMode = 5
                        }
                    } else {
                        if (lightInfoZ.emLightType == emLightType) {
                            // Only the light whose type matches the chosen mode gets the new
                            // brightness, and the others keep their value.
                            lightInfoZ.nPercentOfMaxBrightness = lightVal
                        }
                    }
                }

            }
        }


        return NetSdkApiModule.setLightingV2Config(loginHandle, channel, config)
    }

    /**
     * 加载单灯配置
     */
    private fun loadSingleLightInfo(): Boolean {
        val sdkApiModuleResultDTO = NetSdkApiModule.getLightingInfo(
            loginHandle, channel
        )
        if(!sdkApiModuleResultDTO.success) return false
        val responseT = sdkApiModuleResultDTO.data as? CFG_LIGHTING_INFO ?: return false
        CHBLogUtil.logDebug("getLightInfo | result: ${Gson().toJson(sdkApiModuleResultDTO)}")
        // Only the detail at lightIndex is checked. Mode 5 there means the light is off; otherwise
        // the mode from caps parsing stands.
        if (responseT.stuLightingDetail.isNotEmpty() && responseT.stuLightingDetail[lightIndex].emMode == 5) {
            nightConfig.lightMode = LightModeEnum.LIGHT_MODE_OFF.modeName
        }
        return true
    }

    /**
     * 设置单灯亮度控制
     */
    private fun setSingleLight(lightType: String, lightVal: Int): Boolean {
        if (!loadLightCaps(LightConfigType.SINGLE)) return false
        // configVersion was just refreshed by loadLightCaps, so the branch follows the device's
        // current version. lightVal is used only on the V2 path.
        return if (configVersion == 2) setLightingV2(lightVal, lightType)
        else {
            setSingleLightMode(lightType)
        }
    }

    /**
     * 设置单灯模式
     */
    private fun setSingleLightMode(lightMode: String): Boolean {
        val sdkApiModuleResultDTO = NetSdkApiModule.getLightingInfo(
            loginHandle, channel
        )
        if(!sdkApiModuleResultDTO.success) return false
        val responseT = sdkApiModuleResultDTO.data ?: return false
        // Each of the first slotCount details the device reports is set to 5 for off and to 4
        // otherwise.
        for (i in 0 until slotCount) {
            if (i < responseT!!.nLightingDetailNum) {
                val lightingDetail = responseT.stuLightingDetail[i]
                lightingDetail.emMode =
                    if (lightMode == LightModeEnum.LIGHT_MODE_OFF.modeName) 5 else 4
            }
        }
        return NetSdkApiModule.setLightingConfig(
            loginHandle, channel,
            responseT
        )
    }

    private fun loadSingleLightConfig(): Boolean {
        if (!loadLightCaps(LightConfigType.SINGLE)) return false
        // Uses the same version switch as setSingleLight: version 2 reads back through the V2
        // config, and other versions through the older lighting info.
        return if (configVersion == 2) loadLightingV2Info()
        else loadSingleLightInfo()
    }

    /**
     * Returns true only when the brightness upper-limit caps are supported and the matching list
     * contains the expected code. Unknown types return false.
     */
    private fun checkLightTypeSupport(
        lightType: Int,
        lightingControlCaps: NET_OUT_LIGHTINGCONTROL_CAPS
    ): Boolean {
        when (lightType) {
            1 -> {
                if (!lightingControlCaps.stuBrightnessUpperLimit.bSupport ||
                    !lightingControlCaps.stuBrightnessUpperLimit.emInfraredLight.contains(2)
                ) {
                    return false
                }
            }

            2 -> {
                if (!lightingControlCaps.stuBrightnessUpperLimit.bSupport ||
                    !lightingControlCaps.stuBrightnessUpperLimit.emWhiteLight.contains(2)
                ) {
                    return false
                }
            }

            4 -> {
                if (!lightingControlCaps.stuBrightnessUpperLimit.bSupport ||
                    !lightingControlCaps.stuBrightnessUpperLimit.emLightType.contains(4)
                ) {
                    return false
                }
            }

            else -> {
                return false
            }
        }
        return true
    }

    /**
     * 加载灯光过曝
     */
    private fun loadOverExposureInfo(): Boolean {
        val sdkApiModuleResultDTO = NetSdkApiModule.getAntiFillLightOverExposure(
            loginHandle, channel
        )
        if(!sdkApiModuleResultDTO.success) return false
        val responseT = sdkApiModuleResultDTO.data as? NET_VIDEOIN_ANTI_FILL_LIGHT_OVER_EXPOSURE
            ?: return false
        CHBLogUtil.logDebug(
            "getLightingOverExposureInfo | result: " + Gson().toJson(
                sdkApiModuleResultDTO
            )
        )
        // Reads the target mode of slot lightIndex. Codes other than 1 to 3 leave lightOverMode as
        // it was.
        when (responseT.stuMode[lightIndex].emTargetMode) {
            1 -> {
                nightConfig.lightOverMode = LightOverExposureTypeEnum.LIGHT_OVER_TYPE_OFF.typeName
            }

            2 -> {
                nightConfig.lightOverMode =
                    LightOverExposureTypeEnum.LIGHT_OVER_TYPE_VEHICLE.typeName
            }

            3 -> {
                nightConfig.lightOverMode =
                    LightOverExposureTypeEnum.LIGHT_OVER_TYPE_HUMAN.typeName
            }
        }
        return true
    }


    /**
     * 设置反过曝设置
     */
    private fun setLightOverExposure(lightOver: String): Boolean {
        val sdkApiModuleResultDTO = NetSdkApiModule.getAntiFillLightOverExposure(
            loginHandle, channel
        )
        if(!sdkApiModuleResultDTO.success) return false
        val responseT =
            sdkApiModuleResultDTO.data as? NET_VIDEOIN_ANTI_FILL_LIGHT_OVER_EXPOSURE
                ?: return false
        // An unmatched name leaves mode at 0, and that 0 is still written to every slot.
        var mode = 0
        when (lightOver) {
            LightOverExposureTypeEnum.LIGHT_OVER_TYPE_OFF.typeName -> {
                mode = 1
            }

            LightOverExposureTypeEnum.LIGHT_OVER_TYPE_VEHICLE.typeName -> {
                mode = 2
            }

            LightOverExposureTypeEnum.LIGHT_OVER_TYPE_HUMAN.typeName -> {
                mode = 3
            }
        }
        // All slotCount slots get the same target, and slot lightIndex among them is the one the
        // loader reads back.
        for (i in 0 until slotCount) {
            responseT.stuMode[i].emTargetMode = mode
        }
        return NetSdkApiModule.setAntiFillLightOverExposure(
            loginHandle, channel, responseT
        )
    }
}
