/*
 * Checks passwords against a weak-password dictionary read from a raw resource. handleWeakPwd
 * loads the file into a file-level list. isWeakPwd loads it on first use through the app context,
 * then tests for an exact, case-sensitive match.
 */
package com.mm.android.mobilecommon.ext

import android.content.Context
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.unifiedapimodule.ProviderManager
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

// 弱密码字典，String 型的 List 列表
private var mWeakPwdList = mutableListOf<String>()

fun Context.handleWeakPwd(callback: ((pwdList: List<String>) -> Unit)? = null) {
    val pwds = readWeakPwdFromRawResource()
    mWeakPwdList.clear()
    // Every line ends with a comma, so lines "123456" and "qwerty" give ["123456", "qwerty", ""].
    // Clearing first keeps repeated loads free of duplicates.
    mWeakPwdList.addAll(pwds.split(","))
    callback?.invoke(mWeakPwdList)
}

fun isWeakPwd(pwd: String): Boolean {
    var bWeakPwd = false
    val context = ProviderManager.getAppProvider().appContext ?: return bWeakPwd
    if (mWeakPwdList.isEmpty()) {
        // The callback runs synchronously, so bWeakPwd is set before the return. A failed read
        // still leaves one empty entry, so the list is not reloaded later.
        context.handleWeakPwd {
            bWeakPwd = mWeakPwdList.contains(pwd)
        }
    } else {
        bWeakPwd = mWeakPwdList.contains(pwd)
    }

    LogUtil.d("blue", "bWeakPwd = $bWeakPwd")
    return bWeakPwd
}

private fun Context.readWeakPwdFromRawResource(): String {
    val inputStream = resources.openRawResource(R.raw.weak_pwd)
    try {
        val inputReader = InputStreamReader(inputStream, "UTF-8")
        val bufferedReader = BufferedReader(inputReader)
        val result = StringBuilder()
        try {
            var line: String? = null
            while (bufferedReader.readLine().also { line = it } != null) {
                result.append(line)
                result.append(',')
            }
        } catch (exception: IOException) {
            // An IOException mid-read discards any partial text.
            return ""
        } finally {
            bufferedReader.close()
            inputReader.close()
        }
        return result.toString()
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
    return ""
}
