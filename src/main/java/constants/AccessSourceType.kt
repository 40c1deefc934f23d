package constants

import app.constants.AccessSourceHolder

/** Access sources of a device as the entities' accessSource carries them. */
enum class AccessSourceType(val value: Int) {
    SHARE(AccessSourceHolder.Share);

    companion object {
        /** A device reached for the intercom call only: talk is allowed whatever its abilities. */
        @JvmStatic
        fun talkSource(): Int = AccessSourceHolder.Talk
    }
}
