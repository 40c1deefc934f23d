package share

import localfile.LocalFileSource

/**
 * The kind of the file a play page has just saved, handed on with its path: [current] for a
 * snapshot of what the window shows, [create] for a recording that the window made.
 */
class ShareViewState {
    companion object {
        @JvmStatic
        fun current(): String = LocalFileSource.IMAGE

        @JvmStatic
        fun create(): String = LocalFileSource.VIDEO
    }
}
