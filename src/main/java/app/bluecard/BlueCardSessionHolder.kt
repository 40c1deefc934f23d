/*
 * Keeps one process-wide BlueCardController in a companion object and routes start, update and
 * stop calls to it, acting only when modelType is 1. Both start methods replace the session with a
 * new controller built from the activity. They differ only in passing 1 or 2 as the first argument
 * to startOpenDoor. stopConfig releases the loading dialog, clears the session's data and drops
 * the reference.
 */
package app.bluecard

import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.device.BlueCardInfo

class BlueCardSessionHolder {

    companion object {
        /**
         * This is shared by all callers. It is null until a start method or setSession assigns it,
         * and it is null again after stopConfig.
         */
        private var session: BlueCardController? = null

        fun startConfig(modelType: Int, blueCardInfo: BlueCardInfo, activity: BaseActivity) {
            if (modelType == 1) {
                session = BlueCardController(activity)
                // The !! is needed because session is a mutable companion property, which the
                // compiler cannot smart-cast even right after it is assigned.
                session!!.startOpenDoor(1, blueCardInfo)
            }
        }

        fun updateConfig(modelType: Int, blueCardInfo: BlueCardInfo) {
            if (modelType == 1) {
                // The safe call makes this a no-op when no session exists, for example before any
                // start call or after stopConfig.
                session?.updateCardInfo(blueCardInfo)
            }
        }

        fun stopConfig(modelType: Int, activity: BaseActivity) {
            if (modelType == 1) {
                DoorHandle.LoadingDialogHelper.getInstance(activity).release()
                session?.clearData()
                session = null
            }
        }

        fun getSession(): BlueCardController? = session

        fun setSession(newSession: BlueCardController?) {
            session = newSession
        }

        fun startAlternateConfig(modelType: Int, blueCardInfo: BlueCardInfo, activity: BaseActivity) {
            if (modelType == 1) {
                session = BlueCardController(activity)
                session!!.startOpenDoor(2, blueCardInfo)
            }
        }
    }
}
