/*
 * Sends the raw scan text back to the calling activity as RESULT_OK under extraKey, finishes the
 * activity and always reports the result as handled.
 */
package com.ralrevel.add_device.scan.custom

import android.app.Activity
import android.content.Intent
import com.galtedex.core.base.BaseActivity
import panels.PanelController
import panels.ResultHandler

class IntentResultHandler(
    private val extraKey: String
) : ResultHandler {

    override fun handleResult(
        result: String,
        controller: PanelController,
        activity: BaseActivity<*>
    ): Boolean {
        activity.setResult(
            Activity.RESULT_OK,
            Intent().apply { putExtra(extraKey, result) }
        )
        activity.finish()
        return true
    }
}
