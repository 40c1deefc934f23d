/*
 * Writes a 44-byte little-endian WAV header and then copies the PCM bytes unchanged; the header
 * needs the data length up front, so the input's size is read before anything is copied.
 */
package common;

import android.media.AudioFormat;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns a raw PCM recording into a WAV file: the RIFF header for the recorder's sample rate,
 * channel configuration and encoding (AudioRecord's constants), then the samples as they are.
 */
public class AlarmEventResolver {
    private final int sampleRate;
    private final int channels;
    private final int bitsPerSample;

    public AlarmEventResolver(int sampleRate, int channelConfig, int audioFormat) {
        this.sampleRate = sampleRate;
        // Any other channel config counts as mono, and any encoding other than ENCODING_PCM_8BIT
        // counts as 16-bit.
        this.channels = channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        this.bitsPerSample = audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
    }

    public void convert(String pcmPath, String wavPath) throws IOException {
        try (FileInputStream in = new FileInputStream(pcmPath);
             FileOutputStream out = new FileOutputStream(wavPath)) {
            long dataLength = in.getChannel().size();
            out.write(header(dataLength));
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    private byte[] header(long dataLength) {
        // For example, 16000 Hz mono 16-bit gives 16000 * 1 * 16 / 8 = 32000 bytes per second, and
        // a block align of 1 * 16 / 8 = 2.
        int byteRate = sampleRate * channels * bitsPerSample / 8;
        byte[] h = new byte[44];
        putText(h, 0, "RIFF");
        // The RIFF size counts everything after this field: the other 36 header bytes plus the
        // data.
        putInt(h, 4, (int) (dataLength + 36));
        putText(h, 8, "WAVE");
        putText(h, 12, "fmt ");
        // 16 is the size of the fmt chunk, and the format tag 1 written next marks plain PCM.
        putInt(h, 16, 16);
        putShort(h, 20, 1);
        putShort(h, 22, channels);
        putInt(h, 24, sampleRate);
        putInt(h, 28, byteRate);
        putShort(h, 32, channels * bitsPerSample / 8);
        putShort(h, 34, bitsPerSample);
        putText(h, 36, "data");
        putInt(h, 40, (int) dataLength);
        return h;
    }

    /**
     * Only the first four chars are copied, each cut to its low byte.
     */
    private static void putText(byte[] b, int at, String text) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) text.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, int value) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (value >> (8 * i));
        }
    }

    private static void putShort(byte[] b, int at, int value) {
        b[at] = (byte) value;
        b[at + 1] = (byte) (value >> 8);
    }
}
