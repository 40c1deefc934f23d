package app.audio.source

import android.media.MediaPlayer
import xyz.lanreria.audioplayers.player.SoundPoolPlayer

/**
 * A player source specifies the data to be played by a player.
 *
 * Sources are used to give data loaded in different ways to multiple player backends.
 * There are different implementations of this interface for each data source that is supported
 * for each backend of audio play.
 */
interface PlayerSource {
    /**
     * Applies the source to the given [mediaPlayer].
     */
    fun applyToMediaPlayer(mediaPlayer: MediaPlayer)

    /**
     * Applies the source to the given [soundPoolPlayer].
     */
    fun applyToSoundPool(soundPoolPlayer: SoundPoolPlayer)
}
