/*
 * Checks a password against a comma-separated list read from a raw resource into a file-level
 * list. isWeakPwd loads that list through handleWeakPwd only while the list is empty, then reuses
 * it on later calls.
 */
package com.mm.android.care.common.ext

import android.content.Context

import com.mm.android.care.ProviderManager
import com.mm.android.care.common.R
import com.mm.android.care.common.utils.LogUtil

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

private val mWeakPwdList = mutableListOf<String>()
fun isWeakPwd(pwd: String?): Boolean {
	// Without an app context the check is skipped and false is returned.
	val context = ProviderManager.getAppProvider().getAppContext() ?: return false
	var bWeakPwd = false
	if (mWeakPwdList.isEmpty()) {
		context.handleWeakPwd {
			bWeakPwd = mWeakPwdList.contains(pwd)
		}
	} else {
		bWeakPwd = mWeakPwdList.contains(pwd)
	}
	LogUtil.d("blue", "bWeakPwd = $bWeakPwd")
	return bWeakPwd
}
fun Context.handleWeakPwd(function: ((List<String>) -> Unit)? = null) {
	val weakPwdStr = readWeakPwdFromRawResource()
	mWeakPwdList.clear()
	// Every line read was followed by a comma, so a trailing empty entry is kept: lines a and b
	// give "a,b," and then the list a, b and "".
	mWeakPwdList.addAll(weakPwdStr.split(","))
	function?.invoke(mWeakPwdList)
}
private fun Context.readWeakPwdFromRawResource(): String {
	var resultStr: String
	val inputStream = resources.openRawResource(R.raw.weak_pwd)
	try {
		val inputReader = InputStreamReader(
			inputStream,
			"UTF-8"
		)
		val bufReader =
			BufferedReader(inputReader)
		val buffer = StringBuilder()
		try {
			// The loop body is empty; the condition appends each line plus a comma until readLine
			// returns null at end of stream.
			while (bufReader.readLine()?.let {
					buffer.append(it).append(",")
				} != null) {
			}
		} catch (e: IOException) {
			return ""
		} finally {
			bufReader.close()
			inputReader.close()
		}
		resultStr = buffer.toString()
	} catch (e: Exception) {
		e.printStackTrace()
		resultStr = ""
	}
	return resultStr
}
