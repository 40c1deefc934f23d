package app.timing

/**
 * Timing record of one preview start, handed from the preview models through the play helpers
 * to the play manager; none of them reads it yet.
 */
class TimeRecorder
