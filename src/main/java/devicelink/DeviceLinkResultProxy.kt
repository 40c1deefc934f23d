package devicelink

/**
 * The outcome of a device link as an add-device extension sees it; the cases with an add type
 * carry the add way the link ran with.
 */
sealed class DeviceLinkResultProxy {
    class Searching(val addType: Int) : DeviceLinkResultProxy()
    class Progress(val addType: Int) : DeviceLinkResultProxy()
    object Confirmed : DeviceLinkResultProxy()
    class Timeout(val addType: Int) : DeviceLinkResultProxy()
    class Paused(val addType: Int) : DeviceLinkResultProxy()
    class Pending(val addType: Int) : DeviceLinkResultProxy()
    class Failure(val addType: Int) : DeviceLinkResultProxy()
    class Error(val addType: Int) : DeviceLinkResultProxy()
    class Success(val addType: Int) : DeviceLinkResultProxy()
    object Done : DeviceLinkResultProxy()
}
