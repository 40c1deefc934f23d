/*
 * Builds an activity-result contract that opens the activity class to from the activity from,
 * copies only the String and Boolean entries of param into the intent as extras, and turns the
 * returned result into a Boolean.
 */
package com.talberel.certify.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import com.talberel.certify.util.ActivityResultLauncherWrapper
import com.talberel.certify.util.CertifyConstants

/**
 * 描述：封装有效性认证信息
 */
internal class CertifyLauncher(
    caller: ActivityResultCaller,
    from: AppCompatActivity,
    to: Class<*>,
    param: Map<String, Any?>
) : ActivityResultLauncherWrapper<String, Boolean>(caller, object :
    ActivityResultContract<String, Boolean>() {
    /**
     * The result is true only when the result code is REQUEST_CODE_ONE and the isSuccess extra is
     * true; missing data or any other code gives false.
     */
    override fun parseResult(resultCode: Int, result: Intent?): Boolean {
        val isSuccess = result?.getBooleanExtra("isSuccess", false) ?: false
        return when (resultCode) {
            CertifyConstants.REQUEST_CODE_ONE -> isSuccess
            else -> false
        }

    }

    override fun createIntent(context: Context, input: String): Intent {
        val intent = Intent(from, to)
        for ((key, value) in param) {
            when (value) {
                is String -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
            }
        }
        return intent
    }

})
