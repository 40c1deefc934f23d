/*
 * Wraps INetSDK's text-based device configuration calls. Config objects are packed into JSON text
 * with PacketData and sent with SetNewDevConfig. Config is read back with GetNewDevConfig and
 * decoded into a caller-supplied object with ParseData. Each public method takes a command name, a
 * login handle, a channel and a buffer length, and returns a boolean. Each failure is logged along
 * with INetSDK.GetLastError. getPacketData is the shared packing step for the array path only;
 * setDevConfig packs and sends its own buffer.
 */
package app.netdevice.config

import android.util.Log

import com.company.NetSDK.INetSDK

import org.json.JSONArray
import org.json.JSONObject

object DevConfigUtil {

    /**
     * The SDK's last error is appended to every message, so the log shows the reason for the
     * preceding SDK failure.
     */
    private fun logError(msg: String) {
        Log.e("DevConfigUtil", "$msg\n${INetSDK.GetLastError()}")
    }

    /**
     * 将配置对象封包为JSONObject，失败时返回null
     */
    private fun getPacketData(strCmd: String, cmdObject: Any, nBufferLen: Int): JSONObject? {
        val szBuffer = CharArray(nBufferLen) { '\u0000' }
        val result = INetSDK.PacketData(strCmd, cmdObject, szBuffer, nBufferLen)
        return if (result) {
            // 转换字符串并去掉首尾的空白及控制字符
            val buffString = String(szBuffer)
                .trim { it <= ' ' }
                .toString()

            // 调试日志
            Log.d("DevConfigUtil", "getPacketData szBuffer content = $buffString")
            try {
                // A parse failure is turned into null, so callers handle it exactly like a packing
                // failure.
                JSONObject(buffString)
            } catch (e: Exception) {
                logError("Failed to parse JSONObject: ${e.message}")
                null
            }
        } else {
            logError("Packet $strCmd Config Failed!")
            null
        }
    }

    /**
     * 将多个配置对象封包为JSON数组并下发到设备
     */
    fun setDevArrayConfig(
        strCmd: String,
        cmdArray: Array<Any?>,
        hHandle: Long,
        nChn: Int,
        nBufferLen: Int
    ): Boolean {
        // 构造 JSON 数组
        val jsonArray = JSONArray()

        // Null entries are skipped, so the array sent can be shorter than cmdArray: [a, null, b]
        // sends two objects. Any packing failure aborts the whole call before anything reaches the
        // device.
        for ((index, cmdObj) in cmdArray.withIndex()) {
            if(null==cmdObj){
                continue
            }
            val obj = getPacketData(strCmd, cmdObj, nBufferLen)
            if (obj == null) {
                logError("getPacketData failed for index $index")
                return false
            }
            jsonArray.put(obj)
        }

        val dataBuf = jsonArray.toString()
        // The length sent is that of the JSON array text, not nBufferLen, so the array is sent
        // without padding.
        val dataLength = dataBuf.length
        val charArray = CharArray(dataLength)
        // The arguments are destination offset 0, start index 0 and end index length, which copies
        // the whole string into charArray.
        dataBuf.toCharArray(charArray, 0, 0, dataBuf.length)

        Log.d("DevConfigUtil", "SetNewDevArrayConfig JSONArray: $dataBuf")

        // 下发到设备
        val setResult = INetSDK.SetNewDevConfig(
            hHandle, strCmd, nChn,
            charArray, dataLength, 0, 0, 10000
        )

        if (setResult) {
            Log.d("DevConfigUtil", "SetNewDevArrayConfig success")
            return true
        } else {
            logError("Set $strCmd Array Config Failed!")
            return false
        }
    }

    /**
     * 封包配置对象并下发到设备
     */
    fun setDevConfig(
        strCmd: String,
        cmdObject: Any?,
        hHandle: Long,
        nChn: Int,
        nBufferLen: Int
    ): Boolean {
        // Unlike the array path, the whole padded buffer is sent with nBufferLen as its length.
        // nBufferLen must be large enough to hold the packed text for one object.
        val szBuffer = CharArray(nBufferLen) { '\u0000' }
        return if (INetSDK.PacketData(strCmd,cmdObject,szBuffer,nBufferLen)){

            if (INetSDK.SetNewDevConfig(hHandle, strCmd, nChn, szBuffer, nBufferLen, 0, 0, 10000)){
                return true
            }else{
                logError("Set $strCmd Config Failed!")
                return  false
            }

        }  else{
            logError("Packet $strCmd Config Failed!")
            return false
        }
    }


    /**
     * 从设备获取配置并解析到配置对象
     */
    fun getDevConfig(
        strCmd: String,
        cmdObject: Any?,
        hHandle: Long,
        nChn: Int,
        nBufferLen: Int
    ): Boolean {
        // GetNewDevConfig writes the device's config text into this buffer; its unused tail stays
        // NUL.
        val szBuffer = CharArray(nBufferLen)
        return if (INetSDK.GetNewDevConfig(hHandle, strCmd, nChn, szBuffer, nBufferLen, 0, 10000)){

            // 转换字符串并去掉首尾的空白及控制字符
            val buffString = String(szBuffer)
                .trim { it <= ' ' }
                .toString()
            // The trimmed string is used only for this log; ParseData receives the raw, untrimmed
            // buffer.
            Log.d("DevConfigUtil", "GetNewDevConfig szBuffer content = $buffString")

            // ParseData fills cmdObject in place. True is returned only when both the fetch and
            // the parse succeed.
            if (INetSDK.ParseData(strCmd, szBuffer, cmdObject, null)){
                return true
            }else{
                logError("Parse $strCmd Config Failed!")
                return false
            }
        }else{
            logError("Get $strCmd Config Failed!")
            return false
        }
    }



}
