/*
 * Wraps NetSDK calls that pack config objects into JSON text, read config from a device handle and
 * write it back. PacketData serializes an object into a char buffer sized by the caller.
 * GetNewDevConfig reads a channel's config into a buffer, and ParseData then fills the given
 * object from it. SetNewDevConfig writes buffered text to the device. Every public method returns
 * false on failure and logs the message together with INetSDK.GetLastError().
 */
package app.devconfig

import android.util.Log
import com.company.NetSDK.INetSDK
import org.json.JSONArray
import org.json.JSONObject

/**
 * 基于 NetSDK 的设备配置打包、获取与下发工具。
 */
object DevConfigUtil {

    @Suppress("LoopWithTooManyJumpStatements")
    private fun  getPacketData(strCmd: String, cmdObject: Any?, nBufferLen: Int): JSONObject? {
        // Unused buffer slots stay NUL. trim removes every character at or below space from both
        // ends, so only the packed JSON text is parsed.
        val szBuffer = CharArray(nBufferLen); for (i in 0 until nBufferLen) szBuffer[i] = '\u0000'
        if (INetSDK.PacketData(strCmd, cmdObject, szBuffer, nBufferLen)) {
            val szBufferRemovedEnd = String(szBuffer).trim { it <= ' ' }
            Log.d("DevConfigUtil", "getPacketData szBuffer content = $szBufferRemovedEnd")
            return try {
                JSONObject(szBufferRemovedEnd)
            } catch (e: Exception) {
                logError("Failed to parse JSONObject: ${e.message}")
                // Text that is not valid JSON yields null, and setDevArrayConfig treats null as
                // failure.
                null
            }
        } else {
            logError("Packet $strCmd Config Failed!")
            return null
        }
    }

    private fun logError(strLog: String) {
        Log.e("DevConfigUtil", "$strLog\n${INetSDK.GetLastError()}")
    }

    /**
     * Reads channel nChn's config into szBuffer, and then ParseData fills cmdObject in place. The
     * method returns true only when both steps succeed. The trimmed text is used only for logging;
     * ParseData receives the raw buffer.
     */
    @Suppress("LoopWithTooManyJumpStatements")
    fun getDevConfig(strCmd: String, cmdObject: Any?, hHandle: Long, nChn: Int, nBufferLen: Int): Boolean {
        val szBuffer = CharArray(nBufferLen)
        if (INetSDK.GetNewDevConfig(hHandle, strCmd, nChn, szBuffer, nBufferLen, 0, 10000)) {
            val szBufferRemovedEnd = String(szBuffer).trim { it <= ' ' }
            Log.d("DevConfigUtil", "GetNewDevConfig szBuffer content = $szBufferRemovedEnd")
            if (INetSDK.ParseData(strCmd, szBuffer, cmdObject, null)) return true
            logError("Parse $strCmd Config Failed!"); return false
        }
        logError("Get $strCmd Config Failed!"); return false
    }

    /**
     * Packs cmdObject and sends the whole nBufferLen buffer, not just the length of the text.
     */
    fun setDevConfig(strCmd: String, cmdObject: Any?, hHandle: Long, nChn: Int, nBufferLen: Int): Boolean {
        val szBuffer = CharArray(nBufferLen); for (i in 0 until nBufferLen) szBuffer[i] = '\u0000'
        if (INetSDK.PacketData(strCmd, cmdObject, szBuffer, nBufferLen)) {
            return if (INetSDK.SetNewDevConfig(hHandle, strCmd, nChn, szBuffer, nBufferLen, 0, 0, 10000)) {
                true
            } else { logError("Set $strCmd Config Failed!"); false }
        }
        logError("Packet $strCmd Config Failed!"); return false
    }

    /**
     * Packs each non-null element separately and sends them all as one JSON array. If any element
     * fails to pack, the method returns false before anything is sent. An empty or all-null array
     * sends "[]".
     */
    fun setDevArrayConfig(strCmd: String, cmdArray: Array<Any?>, hHandle: Long, nChn: Int, nBufferLen: Int): Boolean {
        val jsonArray = JSONArray()
        for (i in cmdArray.indices) {
            val cmdObject = cmdArray[i] ?: continue  // null 元素跳过
            val jo = getPacketData(strCmd, cmdObject, nBufferLen)
            if (jo == null) {
                logError("getPacketData failed for index $i")
                return false
            }
            jsonArray.put(jo)
        }
        val jsonArrayStr = jsonArray.toString()
        // The buffer holds exactly the array text, and that same length is passed to
        // SetNewDevConfig.
        val szBuffer = CharArray(jsonArrayStr.length)
        jsonArrayStr.toCharArray(szBuffer, 0, 0, jsonArrayStr.length)
        Log.d("DevConfigUtil", "SetNewDevArrayConfig JSONArray: $jsonArrayStr")
        return if (INetSDK.SetNewDevConfig(hHandle, strCmd, nChn, szBuffer, jsonArrayStr.length, 0, 0, 10000)) {
            Log.d("DevConfigUtil", "SetNewDevArrayConfig success")
            true
        } else {
            logError("Set $strCmd Array Config Failed!")
            false
        }
    }

}
