/*
 * Applies a list of work-directory group assignments to a device one at a time through the network
 * SDK and reports one combined result.
 */
package app.netdevice.api4

import android.util.Log

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.SetWorkDirectoryGroupReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler

object SetWorkDirectoryGroup : BaseNetDeviceHandler<SetWorkDirectoryGroupReqParamDTO, BaseResponseDataDTO>() {

    override fun getApiName(): String = NetDeviceApiEnum.SET_WORK_DIRECTORY_GROUP.apiName

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: SetWorkDirectoryGroupReqParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        // An empty list makes no device call and returns the default response.
        return if (requestParam.storageList.isEmpty()) BaseResponseDTO()
        else {
            // Every storage entry is applied; the overall result is true only if all succeed
            val result = requestParam.storageList.map {

                val group = it.group;
                val name = it.name;
                // Each call uses the same login handle with that entry's group and name. Its
                // outcome is logged before being collected.
                val result = DeviceConfigApi.instance.setWorkDirectoryGroup(
                    requestParam.loginHandleLong,
                    group, name
                );

                Log.i("console", "singleResult:" + result);
                result;
            }
                .fold<Boolean, Boolean>(true) { acc, result -> acc && result }
                .let { BaseResponseDTO(it, BaseResponseDataDTO()) }
            result
        }
    }
}
