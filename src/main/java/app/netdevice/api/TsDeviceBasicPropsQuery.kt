/*
 * Reads a device's basic properties through TslDeviceService.getDeviceInfo, using only the
 * session's login handle. These are names, versions, cloud state, memory and CPU usage, vendor and
 * uptime. They are copied into a TSGetDeviceBasicPropsRespDataDto. A failed call or null data
 * gives a response with success false and no data.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetDeviceBasicPropsRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService

object TsDeviceBasicPropsQuery :
    BaseNetApi<BaseTTLVInSessionRequestParamDTO, TSGetDeviceBasicPropsRespDataDto>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_GET_DEVICE_BASIC_PROPS.apiName
    }

    override fun usesBatch(): Boolean {
        return true

    }

    override fun execute(requestParam: BaseTTLVInSessionRequestParamDTO): BaseResponseDTO<TSGetDeviceBasicPropsRespDataDto> {

        // No request body is built; the login handle alone selects the device.
        val response = TslDeviceService.getDeviceInfo(requestParam.loginHandle)

        return if (response.success) {
            // Null data on a successful call falls through to the success = false result below.
            response.data?.let { data ->
                val tspUpTime = data.getAsJsonObject("tspUpTime")
                BaseResponseDTO(
                    success = true, data = TSGetDeviceBasicPropsRespDataDto().apply {
                        // A missing key gives 0 for numbers and "" for strings.
                        this.deviceName = data["deviceName"]?.asString ?: ""
                        this.alias = data["alias"]?.asString ?: ""
                        this.firmwareVersion = data["firmwareVersion"]?.asString ?: ""
                        this.softVersion = data["softVersion"]?.asString ?: ""
                        // The defaults cover only absent keys. A value that Gson cannot read as
                        // the requested type, such as JSON null or text like "abc" for an int,
                        // throws out of execute rather than taking 0 or "".
                        this.tspDevCloudState = data.get("tspDevCloudState")?.asInt ?: 0
                        this.tspMemUsage = data.get("tspMemUsage")?.asInt ?: 0
                        this.tspCPUUsage = data.get("tspCPUUsage")?.asInt ?: 0
                        this.cloudWebVersion = data.get("cloudWebVersion")?.asString ?: ""
                        this.mobileWebVersion = data.get("mobileWebVersion")?.asString ?: ""
                        this.vendor = data.get("vendor")?.asString ?: ""
                        println("switch mobileWebVersion:${this.mobileWebVersion} ,cloudWebVersion:${this.cloudWebVersion},vendor:${this.vendor}")
                        // Uptime stays split into four parts with no normalising, so
                        // {"day":2,"hour":3} gives day 2, hour 3, minute 0, second 0.
                        this.tspUpTime = TSGetDeviceBasicPropsRespDataDto.TspUpTime().apply {
                            this.day = tspUpTime?.get("day")?.asInt ?: 0
                            this.hour = tspUpTime?.get("hour")?.asInt ?: 0
                            this.minute = tspUpTime?.get("minute")?.asInt ?: 0
                            this.second = tspUpTime?.get("second")?.asInt ?: 0
                        }
                    })
            } ?: BaseResponseDTO<TSGetDeviceBasicPropsRespDataDto>(success = false)
        } else {
            BaseResponseDTO<TSGetDeviceBasicPropsRespDataDto>(success = false)
        }
    }
}
