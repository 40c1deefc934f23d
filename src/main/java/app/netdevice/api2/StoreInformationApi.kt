/*
 * Gathers storage usage and capacity figures from an access control device: user, face, card,
 * fingerprint and password counts, plus the maximums from its capability set. callApi runs six
 * DeviceConfigApi queries one after another on the same login handle, and no failure stops the
 * later ones. Each count or limit is copied into the response only if its own query succeeded. The
 * overall success flag comes from the access event info query alone, so a response can report
 * success while some counts are missing.
 */
package app.netdevice.api2

import android.util.Log

import com.company.NetSDK.CFG_ACCESS_EVENT_INFO
import com.company.NetSDK.NET_IN_ACCESS_FACEINFO_START_FIND
import com.company.NetSDK.NET_IN_CARDINFO_START_FIND
import com.company.NetSDK.NET_IN_FINGERPRINT_START_FIND_INFO
import com.company.NetSDK.NET_IN_USERINFO_START_FIND
import com.company.NetSDK.NET_OUT_AC_CAPS
import com.company.NetSDK.NET_OUT_CARDINFO_START_FIND
import com.company.NetSDK.NET_OUT_FINGERPRINT_START_FIND_INFO
import com.company.NetSDK.NET_OUT_USERINFO_START_FIND

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.StoreInformationRequestDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.StoreInformationResponseDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 *  ApiStoreInformation for get
 */
internal object StoreInformationApi : BaseNetDeviceHandler<StoreInformationRequestDto, StoreInformationResponseDto>() {
    /** API name */
    override fun getApiName(): String
        = NetDeviceApiEnum.GET_STORE_INFORMATION.apiName
    override fun usesBatch(): Boolean = true


    override fun callApi(requestParam: StoreInformationRequestDto): BaseResponseDTO<StoreInformationResponseDto> {
        Log.i("ApiStoreInformation", "doRequest: +++, ${requestParam.loginHandleLong}, ${requestParam.deviceMac}")

        // This result is read only for its success flag, which becomes the overall success at the
        // end.
        var responseDto: BaseResponseDTO<CFG_ACCESS_EVENT_INFO>

        responseDto = DeviceConfigApi.getAccessEventInfo(requestParam.loginHandleLong)

        // user count
        val userResult: BaseResponseDTO<NET_OUT_USERINFO_START_FIND>
        var stuUserFind = NET_IN_USERINFO_START_FIND()
        // A default find struct with no filter set asks for the total of all users.
        userResult = DeviceConfigApi.getAccessUsers(requestParam.loginHandleLong, stuUserFind)


        // face count
        val faceResult: BaseResponseDTO<Int>
        val stuFaceFind = NET_IN_ACCESS_FACEINFO_START_FIND()
        // The face query returns the total directly as an Int rather than as an output struct.
        faceResult = DeviceConfigApi.getUserFaceTotal(requestParam.loginHandleLong, stuFaceFind)


        // card count
        val cardResult: BaseResponseDTO<NET_OUT_CARDINFO_START_FIND>

        var stuCardFind = NET_IN_CARDINFO_START_FIND()
        cardResult = DeviceConfigApi.getCardInfoCount(requestParam.loginHandleLong, stuCardFind)


        // fingerprint count
        val fingerPrintResult: BaseResponseDTO<NET_OUT_FINGERPRINT_START_FIND_INFO>
        var stuFingerPrintFind = NET_IN_FINGERPRINT_START_FIND_INFO()
        fingerPrintResult = DeviceConfigApi.getFingerprintCount(requestParam.loginHandleLong, stuFingerPrintFind)

        // count of users that have a password
        val passwordResult: BaseResponseDTO<NET_OUT_USERINFO_START_FIND>
         // A new struct is built so the password query starts from a clean filter instead of
         // reusing the first user query's input.
         stuUserFind = NET_IN_USERINFO_START_FIND()
        // With this flag set, the user query counts only users whose password is not empty.
        stuUserFind.bQueryPWDNotEmpty = true
        passwordResult = DeviceConfigApi.getAccessUsers(requestParam.loginHandleLong, stuUserFind)

        // access control capabilities
        val mSystemCaps: BaseResponseDTO<NET_OUT_AC_CAPS>
        // One capability query supplies every maximum used below.
        mSystemCaps = DeviceConfigApi.getUserAndFaceCaps(requestParam.loginHandleLong)

        val responseDto2 = StoreInformationResponseDto().apply {
            deviceMac = requestParam.deviceMac
            // A count whose query failed keeps the DTO default; a successful query with null data
            // gives 0.
            if (userResult.success) {
                userNumber = userResult.data?.nTotalCount ?: 0
            }
            if (faceResult.success) {
                // Unlike the other counts, faceNumber takes the data as is and has no 0 fallback.
                faceNumber = faceResult.data
            }
            if (cardResult.success) {
                cardNumber = cardResult.data?.nTotalCount ?: 0
            }
            if (fingerPrintResult.success) {
                fingerprintNumber = fingerPrintResult.data?.nTotal ?: 0
            }
            if (passwordResult.success) {
                passwordNumber = passwordResult.data?.nTotalCount ?: 0
            }
            if (mSystemCaps.success) {
                // Any missing capability section falls back to 10000, for example null stuFaceCaps
                // gives faceMaxNumber 10000.
                userMaxNumber = mSystemCaps.data?.stuUserCaps?.nMaxUsers ?: 10000
                faceMaxNumber = mSystemCaps.data?.stuFaceCaps?.nMaxFace ?: 10000
                cardMaxNumber = mSystemCaps.data?.stuCardCaps?.nMaxCards ?: 10000
                fingerprintMaxNumber = mSystemCaps.data?.stuFingerprintCaps?.nMaxFingerprint ?: 10000
                // The password limit reuses the user limit nMaxUsers, so it always equals
                // userMaxNumber when caps succeed.
                passwordMaxNumber = mSystemCaps.data?.stuUserCaps?.nMaxUsers ?: 10000
            }
        }

        // Failures in the count or capability queries do not affect this flag; only
        // getAccessEventInfo decides it.
        val response = BaseResponseDTO<StoreInformationResponseDto>(responseDto.success, responseDto2)
        return response
    }
}
