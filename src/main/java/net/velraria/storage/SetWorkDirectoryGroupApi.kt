/*
 * Assigns each listed storage entry, by name, to a work-directory group on a logged-in device.
 * handleRequest makes one SDK call per entry and reports success only when every call returned
 * true.
 */
package net.velraria.storage

import android.util.Log
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.SetWorkDirectoryGroupReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

//设置组群状态

object SetWorkDirectoryGroupApi :
    BaseNetDeviceApi<SetWorkDirectoryGroupReqParamDTO, BaseResponseDataDTO>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.SET_WORK_DIRECTORY_GROUP.apiName
    }

    override fun isBatch(): Boolean {
        return true;
    }

    override fun handleRequest(requestParam: SetWorkDirectoryGroupReqParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        // An empty list returns the no-argument response without calling the SDK.
        if (requestParam.storageList.isEmpty())
            return BaseResponseDTO()

        var result: Boolean = true

        for (storage in requestParam.storageList) {
            val group = storage.group
            val name = storage.name
            val singleResult = NetSdkApiModule.setWorkDirectoryGroup(requestParam.loginHandleLong, group, name)
            // The SDK call has already run before this line, so a failed entry does not stop later
            // entries from being set. A single false makes the whole response false.
            result = result && singleResult
            Log.i("console", "singleResult:" + singleResult)
        }

        return BaseResponseDTO(result, BaseResponseDataDTO())
    }
}
