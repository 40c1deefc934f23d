package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils

import android.content.Context
import android.widget.Toast
import app.plugin.registration.DialogLayouts
import message.MessageDialog

object MessageToaster {
    init {
        MessageDialog.setGravity(17)
        MessageDialog.setStyle(DialogLayouts)
    }

    fun showMessageCode(code : Int) {
        MessageDialog.showMessageCode(code)
    }

    fun showMessage(message : String) {
        MessageDialog.showMessage(message)
    }

    fun showToast(context: Context, text : String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
