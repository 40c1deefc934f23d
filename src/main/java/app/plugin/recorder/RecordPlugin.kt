/*
 * Plugin that creates a RecordAudioPermission and a RecorderHandler on engine attach, and
 * registers the handler on the "com.llfbandit.record/messages" channel. On engine detach, the
 * channel's handler is cleared and the recorder is disposed. Activity attach passes the activity
 * to the permission object and registers it with the binding through b. Activity detach clears it
 * and unregisters it through d. Permissions exist only after engine attach.
 */
package app.plugin.recorder

import app.recordaudio.RecordAudioPermission
import io.flutter.plugin.common.h_2
import recorder.RecorderHandler

class RecordPlugin: Fh.a_2, Gh.a_2 {
    private var channel : h_2? = null
    private var recorderHandler : RecorderHandler? = null
    private var permissions : RecordAudioPermission? = null
    private var activityBinding : Gh.c_2? = null

    private fun setupChannels(binding: Fh.a_2.b_2) {
        permissions = RecordAudioPermission()
        // The handler receives the same permission instance that the activity callbacks later
        // update.
        recorderHandler = RecorderHandler(permissions!!, binding.b(),binding.a())

        channel = h_2(binding.b(), "com.llfbandit.record/messages")
        channel?.e(recorderHandler)
    }

    private fun teardownChannels() {
        channel?.e(null)
        channel = null

        recorderHandler?.dispose()
        recorderHandler = null
    }

    override fun onAttachedToActivity(binding: Gh.c_2) {
        activityBinding = binding
        // If the engine is not attached yet, the binding is stored but the permissions are not
        // wired to it.
        if (permissions != null) {
            permissions!!.setActivity(binding.activity)
            activityBinding?.b(permissions!!)
        }
    }

    override fun onAttachedToEngine(binding: Fh.a_2.b_2) {
        setupChannels(binding)
    }

    /** Stops listening to lifecycle changes.  */
    override fun onDetachedFromActivity() {
        if (permissions != null) {
            permissions!!.setActivity(null)
            activityBinding?.d(permissions!!)
        }
        activityBinding=null

    }

    /** Stops listening to lifecycle changes.  */
    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onDetachedFromEngine(binding: Fh.a_2.b_2) {
        teardownChannels()
    }

    override fun onReattachedToActivityForConfigChanges(binding: Gh.c_2) {
        // Detaching first unregisters the permissions from the old binding before they are
        // registered on the new one.
        onDetachedFromActivity()
        onAttachedToActivity(binding)
    }

    companion object
}
