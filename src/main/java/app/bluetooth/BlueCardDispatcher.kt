/*
 * Holds one shared BleDoorController in a companion field and acts only when mode equals 1,
 * ignoring every other mode. A start call replaces the session, sendCardInfo forwards card info to
 * it, and stopCardSession releases the scan manager, then clears the session and drops it.
 */
package app.bluetooth

import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.device.BlueCardInfo

class BlueCardDispatcher {
    companion object {
        private var session: BleDoorController?=null

        fun startCardSession(mode: Int, info: BlueCardInfo, ctx: BaseActivity) {
            if (mode == 1) {
                setSession(BleDoorController(ctx))
                // Both start paths build a new controller and differ only in the first
                // startOpenDoor argument: 1 here, 2 in startCardVerify.
                getSession()!!.startOpenDoor(1, info)
            }
        }

        fun stopCardSession(mode: Int, ctx: BaseActivity) {
            if (mode == 1) {
                val manager = BlueScanManager.getOrCreate(ctx)
                manager.release()
                getSession()?.clearData()
                setSession(null)
            }
        }

        fun getSession(): BleDoorController? {
            return session
        }

        fun setSession(session: BleDoorController?) {
            BlueCardDispatcher.session = session
        }

        fun sendCardInfo(mode: Int, info: BlueCardInfo) {
            if (mode == 1) {
                getSession()?.updateBlueCardInfo(info)
            }
        }

        fun startCardVerify(mode: Int, info: BlueCardInfo, ctx: BaseActivity) {
            if (mode == 1) {
                setSession(BleDoorController(ctx))
                getSession()!!.startOpenDoor(2, info)
            }
        }
    }
}
