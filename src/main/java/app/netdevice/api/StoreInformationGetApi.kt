/*
 * Collects storage usage and capacity figures for a device by running seven separate queries on
 * the same login handle: access event config, user count, face count, card count, fingerprint
 * count, users with a non-empty password, and the capability limits. Each figure is copied into
 * the response only when its own query succeeds, so one failing query leaves just its fields unset
 * while the rest are still filled. The overall success flag comes from the access event config
 * query alone.
 */
package app.netdevice.api

import android.util.Log
import com.company.NetSDK.NET_IN_ACCESS_FACEINFO_START_FIND
import com.company.NetSDK.NET_IN_CARDINFO_START_FIND
import com.company.NetSDK.NET_IN_FINGERPRINT_START_FIND_INFO
import com.company.NetSDK.NET_IN_USERINFO_START_FIND
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.StoreInformationRequestDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.StoreInformationResponseDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * @Description: 存储信息获取接口
 */
object StoreInformationGetApi :
    BaseNetDeviceApi<StoreInformationRequestDto, StoreInformationResponseDto>() {

    override fun getLogTag(): String =
        NetDeviceApiEnum.GET_STORE_INFORMATION.apiName

    override fun isBatch(): Boolean =
        true

    override fun handleRequest(requestParam: StoreInformationRequestDto): BaseResponseDTO<StoreInformationResponseDto> {
        Log.i(
            "ApiStoreInformation",
            "doRequest: +++, ${requestParam.loginHandleLong}, ${requestParam.deviceMac}"
        )
        // Its data is never read; only its success flag is used, for the overall result at the
        // end.
        val eventResultBase = NetSdkApiModule.getAccessEventConfig(requestParam.loginHandleLong)
        val userFindDataDTO =
            NetSdkApiModule.findUserInfo(
                requestParam.loginHandleLong,
                NET_IN_USERINFO_START_FIND()
            )
        val currentUserFaceResultDTO =
            NetSdkApiModule.getCurrentUserFace(
                requestParam.loginHandleLong,
                NET_IN_ACCESS_FACEINFO_START_FIND()
            )
        val currentCardsNumDTO =
            NetSdkApiModule.getCurrentCardsNum(
                requestParam.loginHandleLong,
                NET_IN_CARDINFO_START_FIND()
            )
        val currentFingerprintNumDTO =
            NetSdkApiModule.getCurrentFingerprintNum(
                requestParam.loginHandleLong,
                NET_IN_FINGERPRINT_START_FIND_INFO()
            )
        // This is the same user query as above but with bQueryPWDNotEmpty set, and its total count
        // is used as the number of stored passwords.
        val userMinutiasFindDataDTO = NetSdkApiModule.findUserInfo(
            requestParam.loginHandleLong,
            NET_IN_USERINFO_START_FIND().apply { bQueryPWDNotEmpty = true },
        )
        val userFaceCapsResultDTO = NetSdkApiModule.getUserFaceCaps(requestParam.loginHandleLong)
        val responseData = StoreInformationResponseDto()
        responseData.deviceMac = requestParam.deviceMac
        // A successful query with null data gives 0; for example, success true with data null sets
        // userNumber to 0.
        if (userFindDataDTO.success) {
            responseData.userNumber = userFindDataDTO.data?.nTotalCount ?: 0
        }
        if (currentUserFaceResultDTO.success) {
            // The face count is copied as returned, with no zero fallback, unlike the other
            // counts.
            responseData.faceNumber = currentUserFaceResultDTO.data
        }
        if (currentCardsNumDTO.success) {
            responseData.cardNumber = currentCardsNumDTO.data?.nTotalCount ?: 0
        }
        if (currentFingerprintNumDTO.success) {
            responseData.fingerprintNumber = currentFingerprintNumDTO.data?.nTotal ?: 0
        }
        if (userMinutiasFindDataDTO.success) {
            responseData.passwordNumber = userMinutiasFindDataDTO.data?.nTotalCount ?: 0
        }
        // Each limit falls back to 10000 when its caps block is missing, and the password limit
        // reads nMaxUsers from the user caps, so it always matches userMaxNumber.
        if (userFaceCapsResultDTO.success) {
            responseData.userMaxNumber = userFaceCapsResultDTO.data?.stuUserCaps?.nMaxUsers ?: 10000
            responseData.faceMaxNumber = userFaceCapsResultDTO.data?.stuFaceCaps?.nMaxFace ?: 10000
            responseData.cardMaxNumber = userFaceCapsResultDTO.data?.stuCardCaps?.nMaxCards ?: 10000
            responseData.fingerprintMaxNumber =
                userFaceCapsResultDTO.data?.stuFingerprintCaps?.nMaxFingerprint ?: 10000
            responseData.passwordMaxNumber =
                userFaceCapsResultDTO.data?.stuUserCaps?.nMaxUsers ?: 10000
        }
        // For example, if the event config query fails but all the others succeed, every field is
        // filled yet the response reports success false.
        return BaseResponseDTO(eventResultBase.success, responseData)
    }
}
