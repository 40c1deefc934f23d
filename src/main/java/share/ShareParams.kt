package share

/**
 * What is shared to a third-party app. The bridges only pass it on to the share service, which
 * this app does not have, so it carries nothing yet.
 */
class ShareParams
