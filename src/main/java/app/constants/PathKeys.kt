package app.constants

/** Keys of the media folders: DEFAULT names the folder of recordings and snapshots kept for no user. */
object PathKeys {
    const val DEFAULT = "default"
}
