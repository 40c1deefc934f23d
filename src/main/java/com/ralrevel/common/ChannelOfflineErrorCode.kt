/*
 * Maps offline-channel error code strings to enum constants and offers Java-static helpers that
 * look up a code or compare it with one constant.
 */
package com.ralrevel.common

/**
 * 设备离线错误码枚举
 */
enum class ChannelOfflineErrorCode(
    
    val code: String
) {

    /**
     * 未知错误码
     */
    UNKNOWN("DC00010001"),

    /**
     * 设备掉线错误码
     */
    DEVICE_OFFLINE("DC00010023"),

    /**
     * 通道密码错误
     */
    CHANNEL_PWD_ERROR("DC00010104");

    companion object {

        /**
         * Null, empty and unmatched codes all return null rather than UNKNOWN.
         */
        @JvmStatic
        fun fromCode(code: String?): ChannelOfflineErrorCode? {
            if (code.isNullOrEmpty())
                return null

            return values().firstOrNull { it.code == code }
        }

        /**
         * Plain string equality, so a null code yields false.
         */
        @JvmStatic
        fun isChannelPwdError(code: String?): Boolean {
            return CHANNEL_PWD_ERROR.code == code
        }

        @JvmStatic
        fun isDeviceOffline(code: String?): Boolean {
            return DEVICE_OFFLINE.code == code
        }

        @JvmStatic
        fun isUnknown(code: String?): Boolean {
            return UNKNOWN.code == code
        }
    }
}
