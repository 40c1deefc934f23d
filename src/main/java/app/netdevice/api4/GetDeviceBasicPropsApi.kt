/*
 * Reads a device's basic properties through the session's loginHandle and maps them into a
 * TSGetDeviceBasicPropsRespDataDto. fetchData makes one TtlvApiModule.getDeviceBasicProps call and
 * returns failure when that call fails or carries no data. It then copies the name, alias,
 * version, usage, vendor and cloud-state fields, using an empty string or zero for any missing
 * key. The nested tspUpTime object is split into day, hour, minute and second, and each part
 * defaults to 0.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetDeviceBasicPropsRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object GetDeviceBasicPropsApi :
    TsApiBase<BaseTTLVInSessionRequestParamDTO, TSGetDeviceBasicPropsRespDataDto>() {

    override fun getLogTag(): String
        = NetDeviceApiEnum.TS_GET_DEVICE_BASIC_PROPS.apiName

    override fun isBatch(): Boolean = true

    override fun fetchData(requestParam: BaseTTLVInSessionRequestParamDTO): BaseResponseDTO<TSGetDeviceBasicPropsRespDataDto> {
        val response = TtlvApiModule.getDeviceBasicProps(
            requestParam.loginHandle
        )
        if (!response.success) return BaseResponseDTO(false)
        val content = response.data ?: return BaseResponseDTO(false)

        // getAsJsonObject gives null when tspUpTime is absent, and the safe calls below turn that
        // into an all-zero uptime. If the key holds something other than an object, the cast
        // throws.
        val tspUpTime = content.getAsJsonObject("tspUpTime")
        val result = TSGetDeviceBasicPropsRespDataDto()
        result.deviceName = content.get("deviceName")?.asString ?: ""
        result.alias = content.get("alias")?.asString ?: ""
        result.firmwareVersion = content.get("firmwareVersion")?.asString ?: ""
        result.softVersion = content.get("softVersion")?.asString ?: ""
        // tspDevCloudState, tspMemUsage and tspCPUUsage are stored as the device's raw integers,
        // with no scaling or range check.
        result.tspDevCloudState = content.get("tspDevCloudState")?.asInt ?: 0
        result.tspMemUsage = content.get("tspMemUsage")?.asInt ?: 0
        result.tspCPUUsage = content.get("tspCPUUsage")?.asInt ?: 0
        result.cloudWebVersion = content.get("cloudWebVersion")?.asString ?: ""
        result.mobileWebVersion = content.get("mobileWebVersion")?.asString ?: ""
        result.vendor = content.get("vendor")?.asString ?: ""

        println("switch mobileWebVersion:${result.mobileWebVersion} ,cloudWebVersion:${result.cloudWebVersion},vendor:${result.vendor}")
        // Example: a tspUpTime of {"day":2,"hour":5} yields day 2, hour 5, minute 0 and second 0.
        val upTime = TSGetDeviceBasicPropsRespDataDto.TspUpTime()
        upTime.day = tspUpTime?.get("day")?.asInt ?: 0
        upTime.hour = tspUpTime?.get("hour")?.asInt ?: 0
        upTime.minute = tspUpTime?.get("minute")?.asInt ?: 0
        upTime.second = tspUpTime?.get("second")?.asInt ?: 0
        result.tspUpTime = upTime
        return BaseResponseDTO(true, result)
    }
}
