/*
 * Returns a scanned result to the calling activity. It puts the result under extraKey in a result
 * intent, sets RESULT_OK and finishes the activity.
 */
package com.ralrevel.add_device.scan.custom

import android.app.Activity
import android.content.Intent
import com.galtedex.core.base.BaseActivity
import app.plugin.host.PluginController
import app.plugin.host.ResultHandler

class ExtraResultHandler(private val extraKey: String) : ResultHandler {
    override fun handleResult(result: String, controller: PluginController, activity: BaseActivity<*>): Boolean {
        val resultIntent = Intent()
        resultIntent.putExtra(extraKey, result)
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
        // Reports the result as always handled.
        return true
    }
}
