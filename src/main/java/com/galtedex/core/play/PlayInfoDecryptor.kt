/*
 * Decrypts device play info strings through the SDK crypter. Both methods return the decoded text,
 * or an empty string when deviceId or play info is missing or when any Throwable is thrown. The
 * cloud variant can also fill in play info from the device service, and it uses deviceId as the
 * key.
 */
package com.galtedex.core.play

import com.open.opensdk.LCOpenSDK_Crypter
import com.fendarel.AppRouter
import logger2.NorveBexLogger

object PlayInfoDecryptor {
    fun decryptPlayInfo(deviceId: String?, playInfo: String?, playTokenKey: String?): String {
        return try {
            NorveBexLogger.instance.log(msg = "decryptPlayInfo playInfo:$playInfo")
            var str = ""
            if (deviceId != null && deviceId.isNotEmpty() && !playInfo.isNullOrEmpty()) {
                // The output buffer is sized to the input length, so the decrypted bytes are
                // expected to fit in playInfo.length.
                val byteBuf = ByteArray(playInfo.length)
                val lengthHolder = IntArray(1)

                // lengthHolder[0] 返回解密后的有效长度
                LCOpenSDK_Crypter.decryptIOTPlayInfo(
                    playInfo,
                    deviceId,
                    playTokenKey,
                    byteBuf,
                    lengthHolder
                )
                // Only the first lengthHolder[0] bytes are kept and decoded as UTF-8; e.g. a
                // 64-byte buffer with a length of 40 yields a string from 40 bytes.
                val validBuf = byteBuf.copyOfRange(0, lengthHolder[0])
                str = String(validBuf)
            }

            NorveBexLogger.instance.log(msg = "decryptPlayInfo playInfo解密后 length:${str.length}")
            str
        } catch (e: Throwable) {
            NorveBexLogger.instance.log(msg = "decryptPlayInfo error: $e")
            ""
        }
    }

    fun decryptPlayInfoFromCloud(deviceId: String?, playInfoParam: String?): String {
        return try {
            NorveBexLogger.instance.debug("flutter", "playInfoParam = $playInfoParam")
            val str: String

            var playInfo = playInfoParam
            // 传入空串时从云端设备列表中查找playInfo
            if (playInfo != null && playInfo.isEmpty()) {
                // Takes the first cloud device whose id matches; if there is none, playInfo
                // becomes null and the result is empty.
                val device = AppRouter.RouterServiceLocator.deviceService()
                    .getAllDevices().firstOrNull { it.deviceId == deviceId && it.fromCloud() }
                playInfo = device?.playInfo
            }
            if (deviceId != null && deviceId.isNotEmpty() && !playInfo.isNullOrEmpty()) {
                val byteBuf = ByteArray(playInfo.length)
                val lengthHolder = IntArray(1)

                // deviceId 同时作为解密密钥, lengthHolder[0] 返回解密后的有效长度
                LCOpenSDK_Crypter.decryptIOTPlayInfo(
                    playInfo,
                    deviceId,
                    deviceId,
                    byteBuf,
                    lengthHolder
                )
                val validBuf = byteBuf.copyOfRange(0, lengthHolder[0])
                str = String(validBuf)
            } else {
                str = ""
            }

            NorveBexLogger.instance.log(msg = "decryptPlayInfo playInfo解密后 length:${str.length}")
            str
        } catch (e: Throwable) {
            NorveBexLogger.instance.log(msg = "decryptPlayInfoFromCloud error: $e")
            ""
        }
    }
}
