/*
 * Both functions CBC-encrypt with the fixed IV, under a key made from the lowercase MD5 of RANDOM
 * plus random; encryPwd first MD5-hashes the content.
 */
package com.mm.android.mobilecommon.utils

const val RANDOM = "EXAMPLEKEY_"

const val IV = "0a52uuEvqlOLc5TO"

fun encryDevicePwd(content : String, random: String): String {
   return StringUtils.cbcEncrypt(content,
       MD5Helper.encodeToLowerCase(RANDOM + random), IV)
}

fun encryPwd(content : String, random: String): String {
    val k = MD5Helper.encodeToLowerCase(RANDOM + random)
    val value = MD5Helper.encodeToLowerCase(content)
    return StringUtils.cbcEncrypt(value,k, IV)
}
