package trace

/**
 * The preview trace: the play-device id that the last preview start resolved, for the preview
 * models' logs.
 */
object Tracer {
    @Volatile
    var deviceId: Int = -1
}
