package com.mm.android.care.common.eventbus.event

/**
 * params:
 * userId
 * userName
 * userPicUrl
 * defaultScene
 * scenes
 * serverType
 * host
 * accesslechangeToken
 * accessToken
 * openUserId
 * signKey
 * areaCode
 * countryCode
 * accountType
 * accountTypeInOMS
 * accountName
 * userDeviceAdd
 * userChargePermission
 *
 * mccsHost
 * mccsKey
 * fromSource
 */
data class UpdateUserInfoEvent(
    val params: Map<*, *>,
) {

    /**
     * A missing key gives null; a present value that is not a String throws ClassCastException.
     */
    fun getUserId() = params[USER_ID] as String?

    fun getUserName() = params[USER_NAME] as String?

    fun getUserPicUrl() = params[USER_PIC_URL] as String?

    fun getDefaultScene() = params[DEFAULT_SCENE].toString()

    /**
     * Only the map itself is type-checked; keys and values are not, and fail on use if not Int and
     * String.
     */
    fun getScenes() = params[SCENES] as? Map<Int, String>

    /**
     * Missing or non-String values fall back to an empty string.
     */
    fun getHostServerType() = params[HOST_SERVER_TYPE] as? String ?: ""

    fun getHost() = params[HOST] as String?

    fun getAccesslechangeToken() = params[ACCESS_LORRENO_TOKEN] as String?

    fun getSignKey() = params[SIGN_KEY] as String?

    fun getAreaCode() = params["areaCode"] as String?

    fun getCountryCode() = params["countryCode"] as String?

    fun getAccountType() = params[ACCOUNT_TYPE] as? Int ?: 0

    /**
     * Any value that is not an Int, even another number type, gives 0.
     */
    fun getAccountTypeInOMS() = params[ACCOUNT_TYPE_INOMS] as? Int ?: 0

    fun getAccountName() = params[ACCOUNT_NAME] as? String ?: ""

    /**
     * Only a value whose text is "true", in any case, yields true; a missing key gives false.
     */
    fun getUserDeviceAdd() = params[USER_DEVICE_ADD].toString().toBoolean()

    /**
     * Throws if the key is missing or its value is not a Boolean.
     */
    fun getUserChargePermission() = params[USER_CHARGE_PERMISSION] as Boolean

    fun getCompanyId() = params[COMPANY_ID] as String?

    fun getCompanyName() = params[COMPANY_COMPANY_NAME] as? String ?: ""

    /**
     * A missing key becomes "null", so toInt throws NumberFormatException, as it does for any
     * non-integer text; the same holds for both version getters.
     */
    fun getCompanyIdentifyStatus() = params[COMPANY_IDENTIFY_STATUS].toString().toInt()

    fun getFlutterDbVersion() = params[FLUTTER_DB_VERSION].toString().toInt()

    fun getAccessToken() = params[ACCESS_TOKEN] as String?

    fun getOpenUserId() = params[OPEN_USER_ID] as String?

    fun getDbVersion() = params[DB_VERSION].toString().toInt()

    fun getMccsHost() = params[MCCS_HOST] as String?

    fun getMccsKey() = params[MCCS_KEY] as String?

    fun getSpaceType() = params[SPACE_TYPE] as? String

    fun getFromSource() = params[FROM_SOURCE] as String?

    fun getRobotLink() = params["robotLink"] as String?

    fun isInit() = params[INIT] as? Boolean ?: false

    /**
     * Keys must match the map the sender builds; areaCode, countryCode and robotLink are read by
     * literal instead.
     */
    companion object {
        const val USER_ID = "userId"
        const val USER_NAME = "userName"
        const val USER_PIC_URL = "userPicUrl"
        const val DEFAULT_SCENE = "defaultScene"
        const val SCENES = "scenes"
        const val HOST_SERVER_TYPE = "serverType"
        const val HOST = "host"
        const val DB_VERSION = "dbVersion"
        const val MCCS_HOST = "mccsHost"
        const val MCCS_KEY = "mccsKey"
        const val ACCESS_LORRENO_TOKEN = "accesslechangeToken"
        const val ACCESS_TOKEN = "accessToken"
        const val OPEN_USER_ID = "openUserId"
        const val SIGN_KEY = "signKey"
        const val INIT = "init"
        const val ACCOUNT_TYPE = "accountType"
        const val ACCOUNT_TYPE_INOMS = "accountTypeInOMS"
        const val ACCOUNT_NAME = "accountName"
        const val USER_DEVICE_ADD = "userDeviceAdd"
        const val USER_CHARGE_PERMISSION = "userChargePermission"
        const val SPACE_TYPE = "spaceType"
        const val COMPANY_ID = "companyId"
        const val COMPANY_COMPANY_NAME = "companyName"
        const val COMPANY_IDENTIFY_STATUS = "companyIdentifyStatus"
        const val FLUTTER_DB_VERSION = "flutterDbVersion"
        const val FROM_SOURCE = "fromSource"
    }
}
