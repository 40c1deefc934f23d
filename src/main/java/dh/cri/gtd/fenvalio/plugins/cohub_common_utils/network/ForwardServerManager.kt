/*
 * Tracks ForwardServer instances by id and stops and removes them on request.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.network

@Suppress("unused")
object ForwardServerManager{
    private val servers = HashMap<String, ForwardServer>()

    fun stopServer(id:String){
        // An id with no registered server does nothing.
        servers[id]?.let {
            it.stop()
            servers.remove(id)
        }
    }
}
