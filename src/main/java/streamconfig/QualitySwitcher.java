package streamconfig;

/**
 * Told which stream the stream popup's config panel edits while the user picks a stream label:
 * true for the sub (hd) stream, false for the main (sd) stream.
 */
public interface QualitySwitcher {
    void onQualityChanged(boolean isSubStream);
}
