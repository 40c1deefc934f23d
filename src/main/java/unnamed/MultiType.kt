package unnamed

/** The multi-window layout that a play guide is shown for: large windows or a grid of small ones. */
enum class MultiType {
    LargeWindow,
    SmallWindow
}
