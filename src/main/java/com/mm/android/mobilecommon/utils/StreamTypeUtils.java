package com.mm.android.mobilecommon.utils;

/**
 * Playback stream types as the channel settings store them: 1 the main stream, 2 the sub stream.
 */
public class StreamTypeUtils {

    /** The stream to try when a record search on the given one finds nothing. */
    public static int getAnotherPlaybackType(int playbackType) {
        return playbackType == 1 ? 2 : 1;
    }
}
