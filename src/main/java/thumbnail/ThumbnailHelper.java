package thumbnail;

/**
 * The thumbnail helper that the time ruler's video card adapter takes in its constructor; the
 * adapter calls nothing on it, so it has no members yet.
 */
public class ThumbnailHelper {
}
