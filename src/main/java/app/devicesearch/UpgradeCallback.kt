/*
 * Forwards firmware upgrade progress from the NetSDK to UpgradeProgressRegistry. Each session has
 * an UpgradeState in upgradeStates holding the last report time and the newest unsent progress.
 * invoke either reports at once or schedules flushDelayed on the main-thread handler to send the
 * latest value later. End reports skip the throttle and either remove the session or reset its
 * state. The map and each state are guarded by their own locks.
 */
package app.devicesearch

import android.os.Handler
import android.os.Looper
import com.company.NetSDK.CB_fUpgradeCallBack
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.UpgradeProgressDataDTO
import observer.UpgradeProgressRegistry

/**
 * Throttles upgrade progress reports to at most one per second for each session.
 */
object UpgradeCallback : CB_fUpgradeCallBack {
    private class UpgradeState {
        @Volatile var timestamp: Long = 0
        @Volatile var progress: UpgradeProgressDataDTO? = null
        /**
         * True while a delayed flush is queued, so at most one postDelayed exists per state.
         */
        @Volatile var pending: Boolean = false
    }

    private val upgradeStates = LinkedHashMap<Long, UpgradeState>()
    private val handler = Handler(Looper.getMainLooper())

    private fun reportPending(state: UpgradeState) {
        state.progress?.let {
            UpgradeProgressRegistry.notifyObservers(it)
            state.progress = null
        }
    }

    private fun flushDelayed(state: UpgradeState) {
        synchronized(state) {
            // An end report clears pending, so a flush that runs after it sends nothing.
            if (state.pending) {
                reportPending(state)
                state.timestamp = System.currentTimeMillis()
                state.pending = false
            }
        }
    }

    override fun invoke(lLoginSession: Long, lUpgradeHandle: Long, recvlen: Int, nPrecent: Int) {
        val data = UpgradeProgressDataDTO(lLoginSession, nPrecent, recvlen)
        val now = System.currentTimeMillis()
        // For example, recvlen 100 with nPrecent 100 ends the upgrade, while recvlen 0 with -1 or
        // recvlen -1 with 100 are reported at once but keep the session.
        if (nPrecent >= recvlen || (recvlen == 0 && nPrecent == -1) || (recvlen == -1 && nPrecent == 100)) {
            if (nPrecent >= recvlen) {
                synchronized(upgradeStates) { upgradeStates.remove(lLoginSession) }?.let {
                    synchronized(it) {
                        it.progress = null
                        it.pending = false
                    }
                }
            }
            UpgradeProgressRegistry.notifyObservers(data)

            val state: UpgradeState?
            synchronized(upgradeStates) {
                // Removing again under the map lock drops any state that a concurrent progress
                // call recreated after the first removal.
                if (nPrecent >= recvlen) {
                    upgradeStates.remove(lLoginSession)
                    return
                }
                state = upgradeStates.getOrPut(lLoginSession) { UpgradeState() }
            }
            synchronized(state!!) {
                state.timestamp = now
                state.progress = null
                state.pending = false
            }
            return
        }
        val state: UpgradeState
        synchronized(upgradeStates) {
            state = upgradeStates.getOrPut(lLoginSession) { UpgradeState() }
        }
        synchronized(state) {
            state.progress = data
            // For example, with the last report at t=0, a call at t=400 queues a flush in 600 ms;
            // later calls before then only replace progress.
            if (now - state.timestamp >= 1000L) {
                reportPending(state)
                state.timestamp = now
            } else if (!state.pending) {
                state.pending = true
                val delay = 1000 - (now - state.timestamp)
                handler.postDelayed({ flushDelayed(state) }, delay)
            }
        }
    }
}
