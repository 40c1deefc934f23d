package app.audio.source

import android.media.MediaPlayer
import android.os.Build
import androidx.annotation.RequiresApi
import xyz.lanreria.audioplayers.player.SoundPoolPlayer

/**
 * [PlayerSource] implementation which can load bytes.
 * Not available on LOW_LATENCY mode.
 */
@RequiresApi(Build.VERSION_CODES.M)
data class BytesSource(private val dataSource: ByteArrayDataSource) : PlayerSource {

    /**
     * Passes the [dataSource] to the MediaPlayer, which receives [ByteArrayDataSource].
     */
    override fun applyToMediaPlayer(mediaPlayer: MediaPlayer) {
        mediaPlayer.setDataSource(dataSource)
    }

    override fun applyToSoundPool(soundPoolPlayer: SoundPoolPlayer) {
        // Always throws, so a byte source can only be played through MediaPlayer.
        throw IllegalStateException("Bytes sources are not supported on LOW_LATENCY mode yet.")
    }

    /**
     * Wraps raw bytes so callers need not build the data source themselves.
     */
    constructor(bytes: ByteArray) : this(ByteArrayDataSource(bytes))

}
