package com.ralrevel.add_device.sdk.config

/**
 * é…ç½®æ­¥éª¤æ¥å£
 */
interface ConfigStep{
    /**
     * å‡†å¤‡æ“ä½œ
     */
    suspend fun prepare()

    /**
     * æ¸…ç†èµ„æº
     */
    suspend fun cleanup()
}
