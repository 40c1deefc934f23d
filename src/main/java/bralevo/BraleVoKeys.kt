package bralevo

/** The keys of the events that the OSD tool sends to the Flutter side. */
object BraleVoKeys {
    const val osdEvent = "osdEvent"
    const val messageType = "messageType"
    const val closePage = "closePage"
}
