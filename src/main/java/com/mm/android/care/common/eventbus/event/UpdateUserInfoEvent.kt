/*
 * Wraps an untyped map of account and session values and exposes typed, read-only views of its
 * entries. Each property looks its key up again on every read, so nothing is cached. Values are
 * converted by a nullable cast, a safe cast with a default, or a parse of the value's text. As a
 * data class, equality and copy depend only on the map.
 */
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
     * With a plain cast, a missing key gives null but a value of another type throws
     * ClassCastException; the other "as String?" reads behave the same way.
     */
    val userId get() = params[USER_ID] as String?

    val userName get() = params[USER_NAME] as String?

    val userPicUrl get() = params[USER_PIC_URL] as String?

    val defaultScene get() = params[DEFAULT_SCENE].toString()

    /**
     * The cast checks only that the value is a Map; its key and value types are not verified at
     * runtime.
     */
    val scenes get() = params[SCENES] as? Map<Int, String>

    /**
     * A missing or non-String value falls back to an empty string instead of null.
     */
    val hostServerType get() = params[HOST_SERVER_TYPE] as? String ?: ""

    val host get() = params[HOST] as String?

    val accesslechangeToken get() = params[ACCESS_LORRENO_TOKEN] as String?

    val signKey get() = params[SIGN_KEY] as String?

    val areaCode get() = params["areaCode"] as String?

    val countryCode get() = params["countryCode"] as String?

    val accountType get() = params[ACCOUNT_TYPE] as? Int ?: 0

    /**
     * A safe cast to Int: a value stored as Long or Double, say 2L, gives 0, not 2; accountType
     * reads the same way.
     */
    val accountTypeInOMS get() = params[ACCOUNT_TYPE_INOMS] as? Int ?: 0

    val accountName get() = params[ACCOUNT_NAME] as? String ?: ""

    /**
     * True only when the text is "true" ignoring case: Boolean true or "TRUE" gives true, while
     * "1" or a missing key (text "null") gives false.
     */
    val userDeviceAdd get() = params[USER_DEVICE_ADD].toString().toBoolean()

    /**
     * A non-null cast: it throws when the key is missing or holds a non-Boolean value.
     */
    val userChargePermission get() = params[USER_CHARGE_PERMISSION] as Boolean

    val companyId get() = params[COMPANY_ID] as String?

    val companyName get() = params[COMPANY_COMPANY_NAME] as? String ?: ""

    /**
     * Parsed from text: 3 or "3" gives 3, while a missing key (text "null") or 3.0 throws
     * NumberFormatException; flutterDbVersion and dbVersion read the same way.
     */
    val companyIdentifyStatus get() = params[COMPANY_IDENTIFY_STATUS].toString().toInt()

    val flutterDbVersion get() = params[FLUTTER_DB_VERSION].toString().toInt()

    val accessToken get() = params[ACCESS_TOKEN] as String?

    val openUserId get() = params[OPEN_USER_ID] as String?

    val dbVersion get() = params[DB_VERSION].toString().toInt()

    val mccsHost get() = params[MCCS_HOST] as String?

    val mccsKey get() = params[MCCS_KEY] as String?

    val spaceType get() = params[SPACE_TYPE] as? String

    val fromSource get() = params[FROM_SOURCE] as String?

    val robotLink get() = params["robotLink"] as String?

    val isInit get() = params[INIT] as? Boolean ?: false

    /**
     * Map keys read by the getters above; areaCode, countryCode and robotLink are looked up by
     * literal strings instead.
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
