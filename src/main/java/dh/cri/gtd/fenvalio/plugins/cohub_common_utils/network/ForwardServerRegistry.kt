/*
 * Maps ids to ForwardServer instances, and stopServer stops and removes the matching server, doing
 * nothing for an unknown id.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.network

object ForwardServerRegistry {
    private val servers = HashMap<String, ForwardServer>()

    fun stopServer(id: String) {
        val forwardServer = servers[id] ?: return
        forwardServer.stop()
        servers.remove(id)
    }

}
