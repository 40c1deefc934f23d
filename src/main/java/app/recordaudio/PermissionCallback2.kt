/*
 * Receives the outcome of a RECORD_AUDIO permission check or request.
 */
package app.recordaudio

interface PermissionCallback2 {
    fun onResult(isRecordAudioPermissionAllowed: Boolean)
}
