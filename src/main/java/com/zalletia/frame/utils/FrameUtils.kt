/*
 * Masks contact details for display. An email keeps at most three characters before the at sign. A
 * phone number gets its area code as a prefix and, when asked, is partly hidden with asterisks.
 * Both functions catch exceptions and fall back to a value instead of throwing.
 */
package com.zalletia.frame.utils

object FrameUtils {
    fun formatEmail(email: String): String {
        //邮箱脱敏：@前最多保留3位，其后接****和@及之后的部分
        var str = ""
        if (email.isNotEmpty()) {
            if (email.contains("@")) {
                try {
                    val index = email.indexOf("@")
                    val preIndex = if (index < 3) index else 3
                    val pre = if(preIndex>0) email.substring(0, preIndex) else ""
                    val last = email.substring(if (index>=0) index else 0)
                    str = "$pre****$last"
                } catch (e:Exception) {
                    e.printStackTrace()
                    str = "****"
                }
            }
        }
        return str
    }


    /**
     * 格式化手机号
     */
    fun formatPhone(siteOwnerArea: String, siteOwnerPhone: String, isEncrypt: Boolean): String {
        var data = siteOwnerPhone
        try{
            // If either part is empty, the phone comes back unchanged. With masking, "86" and
            // "13812345678" give "+86 138****5678". Numbers of four to six digits keep only their
            // first three digits. Numbers of three or fewer digits get "****" appended.
            if (siteOwnerPhone.isNotEmpty() && siteOwnerArea.isNotEmpty()) {
                data = if (isEncrypt) {
                    if (siteOwnerPhone.length > 3) {
                        if (siteOwnerPhone.length < 7) {
                            return "+$siteOwnerArea ${siteOwnerPhone.substring(0, 3)}****"
                        }
                        return (siteOwnerPhone.substring(0, 3) + "****" + siteOwnerPhone.substring(
                            siteOwnerPhone.length - 4,
                            siteOwnerPhone.length
                        )).let {
                            "+$siteOwnerArea $it"
                        }
                    }
                    "+$siteOwnerArea $siteOwnerPhone****"
                } else {
                    "+$siteOwnerArea $siteOwnerPhone"
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return data
    }


}
