/*
 * Logs info-level lines with the tag prefixed, so tag "Net" becomes "CHBCommonUtils.Net".
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils

import android.util.Log

class LogUtil2 {
    companion object {
        fun info(tag: String, msg: String) {
            Log.i("CHBCommonUtils.$tag", msg)
        }
    }

}
