/*
 * Exposes three constant strings for an OSD event name, a message-type key and a close-page name
 * through companion getters, needing no instance.
 */
package osd.event

class OsdEventKeys {

    companion object{

        private val osdEventName = "osd_event"
        fun getOsdEventName():String {
            return osdEventName
        }

        private val messageTypeKey = "message_type"
        fun getMessageTypeKey():String {
            return messageTypeKey
        }

        private val closePageName = "close_page"
        fun getClosePageName():String {
            return closePageName
        }

    }

}
