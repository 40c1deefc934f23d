package unnamed

/**
 * The multi-window preview's layout, as its guide tells them apart: one large window over the
 * others, or equal small windows.
 */
enum class MultiType {
    LargeWindow,
    SmallWindow
}
