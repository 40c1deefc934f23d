/*
 * Names the event stream that carries ping results as JSON strings.
 */
package channel

import app.channel.BaseEventStreamHandler

object PingDataEventChannel : BaseEventStreamHandler() {
    override val channelName: String
        get() = "channel/event/common_utils/network_util/ping_data"
}
