/*
 * Holds optional file filter criteria and tests candidate values against them. Each filter method
 * passes everything when its own criterion is unset, so an empty instance accepts every file.
 */
package com.mm.android.mobilecommon.entity

import android.text.TextUtils
import android.util.Log
import com.mm.android.mobilecommon.utils.Base64Utils
import com.mm.android.mobilecommon.utils.TimeUtils
import java.io.Serializable
import java.io.UnsupportedEncodingException

class FileFilterInfo : Serializable {
    var siteId : String?= null
    var startTime : Long? = null
    var endTime : Long? = null
    var deviceName : String? = null

    fun filterSiteId(id : String?):Boolean{
        // A null or empty siteId turns the filter off; otherwise the match is exact.
        return if (TextUtils.isEmpty(siteId)){
            true
        }else{
            TextUtils.equals(siteId,id)
        }
    }

    @Throws(UnsupportedEncodingException::class)
    fun filterDeviceName(name : String?):Boolean{
        return if (TextUtils.isEmpty(deviceName)){
            true
        }else{
            // The incoming name goes through Base64Utils.decrypt first, then a partial match: a
            // deviceName of "cam" accepts a decrypted "Front cam".
            Log.e("30764", "30764 deviceName :"+ Base64Utils.decrypt(name))
            // 部分匹配
            Base64Utils.decrypt(name).contains(deviceName?:"")
        }
    }

    fun filterTime(time: Long?):Boolean{
        // The time filter applies only when both bounds are set; with bounds 100 and 200, both 100
        // and 200 pass.
        return if (startTime != null && endTime != null){
            time in startTime!!..endTime!!
        }else{
            true
        }
    }

    fun filterTimeByStr(time : String):Boolean{
        return if (startTime != null && endTime != null){
            // The string is parsed by TimeUtils.getResponseTime, then checked inclusively like
            // filterTime.
            val responseTime = TimeUtils.getResponseTime(time)
            startTime!! <= responseTime && responseTime <= endTime!!
        }else{
            true
        }
    }

    fun noFilter():Boolean{
        // Only null counts as unset here, whereas filterSiteId and filterDeviceName also treat
        // empty strings as unset.
        return siteId == null && startTime == null && endTime == null && deviceName == null
    }
}
