package com.talberel.retrofitlib.api

/**
 * The cloud's error codes as the app reads them. A cloud code is "DC" followed by the number of
 * the API code, such as "DC10010008" for 10010008.
 */
class DMSSErrorCode {

    companion object {
        /** The business code of an error that carries no code of its own. */
        private const val DEFAULT_ERROR_CODE = -1

        @JvmStatic
        fun defaultErrorCode(): Int = DEFAULT_ERROR_CODE

        /**
         * The api code of an error whose server message is to be shown as it is. Its value is not
         * in the tree: it holds a code that no reply carries, so such errors take the general path.
         */
        private const val SERVER_MESSAGE_CODE = Int.MIN_VALUE

        @JvmStatic
        fun serverMessageCode(): Int = SERVER_MESSAGE_CODE

        /**
         * The code of a request that failed with no reply of its own (BusinessException("1")), for
         * which the screens show their business error tip.
         */
        const val tipErrorCode = "1"

        /**
         * The codes after which the storage screen drops its cached capacity. Their values are not
         * in the tree: each holds a code that no reply carries, so such errors take the general path.
         */
        private const val UNKNOWN_CODE = "\u0000"

        @JvmStatic
        fun cacheInvalidatingErrorCode1(): String = UNKNOWN_CODE

        /**
         * The codes whose server message the search screens show as it is. Their values are not in
         * the tree: the list holds a code that no reply carries, so such errors show the general tip.
         */
        @JvmStatic
        fun displayableErrorCodes(): List<String> = listOf(UNKNOWN_CODE)

        @JvmStatic
        fun cacheInvalidatingErrorCode2(): String = UNKNOWN_CODE

        @JvmStatic
        fun cacheInvalidatingErrorCode3(): String = UNKNOWN_CODE

        @JvmStatic
        fun cacheInvalidatingErrorCode4(): String = UNKNOWN_CODE

        @JvmStatic
        fun cacheInvalidatingErrorCode5(): String = UNKNOWN_CODE

        /**
         * The codes of a storage that is abnormal, being recognised, damaged, abnormal and not
         * mended, or missing, which the storage screen shows as such. Their values are not in the
         * tree: each holds a code that no reply carries, so such errors take the general path.
         */
        const val storageAbnormal = UNKNOWN_CODE
        const val storageInRecognition = UNKNOWN_CODE
        const val storageDiskDamage = UNKNOWN_CODE
        const val storageAbnormalNotFixed = UNKNOWN_CODE
        const val storageNotExist = UNKNOWN_CODE

        /** The number after "DC"; -1 when the code has no number there. */
        @JvmStatic
        fun toApiCode(errorCode: String): Int =
            errorCode.trim().removePrefix("DC").toIntOrNull() ?: DEFAULT_ERROR_CODE

        /**
         * The app's own tip for a cloud error, in place of the server's message. The app keeps no
         * tips of its own for these codes, so the server's message is shown.
         */
        @JvmStatic
        fun getErrorTips(errorCode: String?, httpCode: Int): String? = null
    }
}
