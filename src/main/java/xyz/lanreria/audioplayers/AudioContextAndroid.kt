/*
 * Holds audio settings for a MediaPlayer, with defaults for media usage, music content, gain focus
 * and normal mode. Both methods build AudioAttributes only from usageType and contentType. The
 * speakerphone, stay-awake, focus and mode fields are carried but not read here.
 */
package xyz.lanreria.audioplayers

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import androidx.annotation.RequiresApi

data class AudioContextAndroid (
    val isSpeakerphoneOn: Boolean = false,
    val stayAwake: Boolean = false,
    val contentType: Int = AudioAttributes.CONTENT_TYPE_MUSIC,
    val usageType: Int = AudioAttributes.USAGE_MEDIA,
    val audioFocus: Int = AudioManager.AUDIOFOCUS_GAIN,
    val audioMode: Int = AudioManager.MODE_NORMAL){

    /**
     * AudioAttributes.Builder needs API 21, hence the annotation.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun toAudioAttributes(): AudioAttributes =
        AudioAttributes.Builder()
            .setUsage(usageType)
            .setContentType(contentType)
            .build()

    fun applyTo(player: MediaPlayer) {
        val builder = AudioAttributes.Builder()
            .setUsage(usageType)
            .setContentType(contentType)

        player.setAudioAttributes(builder.build())
    }

}
