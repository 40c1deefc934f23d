package speed

import metrics.ClientResponse
import java.util.Locale

/**
 * Speed of a speed-test measurement in Mbit/s: bytes moved over the elapsed microseconds.
 */
object SpeedFormatter {

    fun format(clientResponse: ClientResponse): String {
        val elapsedMicros = clientResponse.appInfo.elapsedTime
        val mbps = if (elapsedMicros > 0) clientResponse.appInfo.numBytes * 8 / elapsedMicros else 0.0
        return String.format(Locale.US, "%.2f", mbps)
    }
}
