/*
 * Relays bytes between a client socket and a target host. start launches an IO coroutine that
 * reads the client stream in 4096-byte chunks and writes each chunk to the target socket. That
 * socket is opened on the first chunk and opened again whenever it is found closed. Each newly
 * opened target socket gets its own IO coroutine, which copies replies back to the client output
 * stream and closes the target when it stops. Both loops share the targetSocket field.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.network

import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.CHBLogUtil
import java.net.Socket
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

private const val LOG_TAG = "SOCKET_STREAM_LOG"

/*
* Forwards bytes read from the client socket to a socket opened to the target address,
* and bytes read from the target socket back to the client.
*/
class ClientTransponder(private val clientSocket: Socket, private val targetIp: String, private val targetPort: Int) {

    /**
     * This is replaced on each successful connect in startNewTargetSocket and is left unchanged
     * when the connection attempt fails.
     */
    private var targetSocket: Socket? = null

    private val finished = AtomicBoolean(true)

    /**
     * Close errors are swallowed so that this cleanup, called from a finally block, cannot throw.
     */
    private fun closeTargetSocketInternal() {
        try {
            targetSocket?.let {
                it.getInputStream().close()
                it.getOutputStream().close()
                it.close()
            }
        } catch (e: Exception) {

        }
    }

    private fun findTargetInputStream() = targetSocket?.inputStream

    private fun log(msg: String) {
        CHBLogUtil.logInfo("$LOG_TAG：$msg")
    }

    private fun startNewTargetSocket() {
        try {
            targetSocket = Socket(targetIp, targetPort)
        } catch (e: Exception) {
            CHBLogUtil.logException("startNewTargetSocket EXCEPTION", e)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val buffer = ByteArray(BUFFER_SIZE)
            var readSize: Int? = null
            try {
                // The loop continues while a target input stream exists; read stores the byte
                // count in readSize, and -1 signals end of stream, which breaks the loop below.
                while (findTargetInputStream()?.also { readSize = it.read(buffer) } != null) {
                    log("device readSize = $readSize, port = ${targetSocket?.localPort}")
                    if (readSize == -1) {
                        break
                    }
                    log("device msg = [${String(buffer).trim { it <= ' ' }}]")

                    clientSocket.getOutputStream().apply {
                        // Only readSize bytes are forwarded, so a 10-byte reply sends 10 bytes
                        // even though the buffer holds 4096.
                        this.write(buffer, 0, readSize!!)
                        this.flush()
                    }
                }
            } catch (e: Exception) {
                CHBLogUtil.logException("startTarget EXCEPTION", e)
                e.printStackTrace()
            } finally {
                log("device finish ${targetSocket?.isClosed} | ${targetSocket?.localPort}")
                closeTargetSocketInternal()
            }
        }
    }

    fun start() {
        CoroutineScope(Dispatchers.IO).launch {
            async {
                try {
                    val buffer = ByteArray(BUFFER_SIZE)
                    var readSize: Int
                    while (clientSocket.inputStream.read(buffer).also { readSize = it } != -1) {
                        log("client readSize = $readSize, port = ${targetSocket?.localPort}")
                        // If reconnecting fails, targetSocket stays null or closed, and the safe
                        // call below writes nothing for this chunk.
                        if (targetSocket == null || targetSocket!!.isClosed) {
                            startNewTargetSocket()
                        }

                        targetSocket?.outputStream?.apply {
                            log("client msg = [${String(buffer).trim { it <= ' ' }}],port = ${targetSocket?.localPort}")
                            this.write(buffer, 0, readSize)
                            this.flush()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // When the client stream ends or fails, the target socket is closed too, which
                    // makes a blocked read in the reader coroutine fail.
                    try {
                        targetSocket?.let {
                            it.getInputStream().close()
                            it.getOutputStream().close()
                            it.close()
                        }
                    } catch (e: Exception) {

                    } finally {
                        finished.set(true)
                    }
                }
            }

        }
    }

    companion object {
        /**
         * The same chunk size is used for both directions.
         */
        private const val BUFFER_SIZE = 1024 * 4

    }

}
