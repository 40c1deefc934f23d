/*
 * Throttles upgrade-progress callbacks for each login handle to at most one
 * UpgradeProgressObservable notification per second, and sends final and special-status events at
 * once. Each handle has an UpgradeState that holds the newest unsent DTO and the last flush time.
 * The states map and each state are guarded by their own locks. Inside the one-second window only
 * the newest DTO is kept, and a delayed main-looper task flushes it.
 */
package app.device.search

import android.os.Handler
import android.os.Looper

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.UpgradeProgressDataDTO

import app.device.notify.UpgradeProgressObservable

import com.company.NetSDK.CB_fUpgradeCallBack

object UpgradeProgressCallback : CB_fUpgradeCallBack {

    private class UpgradeState {
        @Volatile
        var lastTimeMillis: Long = 0

        @Volatile
        var dto: UpgradeProgressDataDTO? = null

        @Volatile
        var pending: Boolean = false
    }

    private val states = mutableMapOf<Long, UpgradeState>()

    private val handler = Handler(Looper.getMainLooper())

    private fun flushIfDue(state: UpgradeState) {
        synchronized(state) {
            if (!state.pending) return
            flushState(state)
            state.lastTimeMillis = System.currentTimeMillis()
            state.pending = false
        }
    }

    private fun flushState(state: UpgradeState) {
        val target = state.dto ?: return
        UpgradeProgressObservable.notifyObservers(target)
        state.dto = null
    }

    override fun invoke(
        lLoginID: Long,
        hUpgrade: Long,
        nTotalSize: Int,
        nSendSize: Int
    ) {
        val dto = UpgradeProgressDataDTO(
            loginHandle = lLoginID,
            sendSize = nSendSize,
            totalSize = nTotalSize,
        )

        val now = System.currentTimeMillis()

        // Completion (sent >= total) and the pairs total 0 / sent -1 and total -1 / sent 100 all
        // bypass throttling.
        val immediate = (nSendSize >= nTotalSize)
                || (nTotalSize == 0 && nSendSize == -1)
                || (nTotalSize == -1 && nSendSize == 100)

        if (immediate) {
            UpgradeProgressObservable.notifyObservers(dto)
            // On completion the handle's state is removed and cleared, so a flush already posted
            // for it finds pending false and sends nothing.
            if (nSendSize >= nTotalSize) {
                val removed = synchronized(states) {
                    states.remove(lLoginID)
                }
                if (removed != null) {
                    synchronized(removed) {
                        removed.dto = null
                        removed.pending = false
                    }
                }
            } else {
                // For the two status pairs the state is kept but reset, so the next regular update
                // waits a full second from now.
                val state = synchronized(states) {
                    states.getOrPut(lLoginID) { UpgradeState() }
                }
                synchronized(state) {
                    state.lastTimeMillis = now
                    state.dto = null
                    state.pending = false
                }
            }
            return
        }

        val state = synchronized(states) {
            states.getOrPut(lLoginID) { UpgradeState() }
        }
        synchronized(state) {
            state.dto = dto
            // Example: with the last flush at 10,000 ms, an update at 10,400 ms stores its DTO and
            // schedules a flush 600 ms later. Later updates before then only replace the DTO.
            if (now - state.lastTimeMillis >= 1000) {
                flushState(state)
                state.lastTimeMillis = now
            } else if (!state.pending) {
                state.pending = true
                val delay = 1000 - (now - state.lastTimeMillis)
                handler.postDelayed({
                    flushIfDue(state)
                }, delay)
            }
        }
    }
}
