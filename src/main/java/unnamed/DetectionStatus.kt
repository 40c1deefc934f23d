package unnamed

/**
 * A detection item's state: waiting, running, done (results shown), and done with a retry offered.
 */
enum class DetectionStatus {
    PENDING,
    RUNNING,
    COMPLETED99,
    RESULT_RETRY
}
