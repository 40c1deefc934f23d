/*
 * Runs a background accept loop on a local port chosen by the system and passes each accepted
 * socket, with the remote host and port, to ClientTransponder. start sets the running flag and
 * launches the loop on the IO dispatcher. stop clears the flag and closes the server socket, which
 * makes a blocked accept throw, so the loop logs the exception, sees the flag is false and ends.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.network

import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.CHBLogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Accepts connections on a free local port and forwards each one to remoteHost:remotePort.
 */
class ForwardServer(private val remoteHost: String, private val remotePort: Int) {
    private val running = AtomicBoolean()
    /**
     * Port 0 asks the system for any free port, and the socket is bound the first time start's
     * loop or stop touches it.
     */
    private val mServerSocket by lazy { ServerSocket(0) }
    /**
     * Holds only the most recently accepted socket, because each pass of the loop overwrites it.
     */
    private var clientSocket: Socket? = null

    fun start() {
        running.set(true)
        CoroutineScope(Dispatchers.IO).launch {
            while (running.get()) {
                try {
                    clientSocket = mServerSocket.accept()
                    ClientTransponder(clientSocket!!, remoteHost, remotePort).start()
                } catch (ignore: Exception) {
                    CHBLogUtil.logException("Exception occurred during the forwarding Process!", ignore)
                    clientSocket?.let { socket ->
                        if (socket.isClosed) {
                            socket.close()
                        }
                    }
                }
            }
        }
    }

    fun stop() {
        try {
            running.set(false)
            if (!mServerSocket.isClosed) {
                mServerSocket.close()
            }
        } catch (e: Exception) {
            CHBLogUtil.logException("Failed to stop ForwardServer!", e)
        }
    }

}
