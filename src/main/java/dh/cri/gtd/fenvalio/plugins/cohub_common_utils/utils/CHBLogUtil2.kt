/*
 * Writes info-level log lines whose tag is prefixed with "CHBCommonUtils.".
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils

import android.util.Log

class CHBLogUtil2 {
    companion object {
        fun log(tag: String, msg: String) {
            Log.i("CHBCommonUtils.$tag", msg)
        }
    }
}
