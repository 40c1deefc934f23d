/*
 * Loads a list of weak passwords from a raw resource into a file-level cache and checks passwords
 * against it. isWeakPwd fills the cache on first use through handleWeakPwd, which reads the
 * resource via readWeakPwdFromRawResource, then later calls only look it up.
 */
package com.mm.android.care.common.ext

import android.content.Context
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.AppResources
import com.mm.android.care.common.utils.LogUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * 通用弱密码相关方法拓通
 */
private val mWeakPwdList = mutableListOf<String>()

fun Context.handleWeakPwd(callback: ((weakPwdList: MutableList<String>) -> Unit)? = null) {
    val pwdList = readWeakPwdFromRawResource()
    mWeakPwdList.clear()
    // Each resource line became one comma-terminated entry, so splitting on commas turns it back
    // into one entry per line.
    mWeakPwdList.addAll(pwdList.split(",").toMutableList())
    callback?.invoke(mWeakPwdList)
}

/**
 * 弱密码判别
 */
fun isWeakPwd(pwd: String?): Boolean {
    var bWeakPwd = false
    val appCtx = ProviderManager.getAppProvider().getAppContext() ?: return bWeakPwd
    if (mWeakPwdList.isEmpty()) {
        // The callback runs synchronously inside handleWeakPwd, so bWeakPwd is set before the
        // return below.
        appCtx.handleWeakPwd { _ ->
            bWeakPwd = mWeakPwdList.contains(pwd)
        }
    } else {
        // A null pwd is never found, because the list holds only non-null strings.
        bWeakPwd = mWeakPwdList.contains(pwd)
    }
    LogUtil.d("blue", "bWeakPwd = $bWeakPwd")
    return bWeakPwd
}

private fun Context.readWeakPwdFromRawResource(): String {
    //按行读取并以逗号拼接
    val inputStream = resources.openRawResource(AppResources.raw.weak_pwd)
    try {
        val inputStreamReader = InputStreamReader(inputStream, "UTF-8")
        val bufferedReader = BufferedReader(inputStreamReader)
        val sb = StringBuilder()
        var line: String?
        try {
            // Each line is appended with a trailing comma, so lines "a" and "b" produce "a,b,".
            while (bufferedReader.readLine().also { line = it } != null) {
                sb.append(line).append(',')
            }
        } catch (e: IOException) {
            return ""
        } finally {
            bufferedReader.close()
            inputStreamReader.close()
        }
        return sb.toString()
    } catch (e: Exception) {
        // Any failure to open or decode the stream is logged here and yields an empty string.
        e.printStackTrace()
        return ""
    }
}
