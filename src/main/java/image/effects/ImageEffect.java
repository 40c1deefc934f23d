package image.effects;

/**
 * Implementations here write into byteArray and return that same array.
 */
public interface ImageEffect {
    /**
     * Apply an effect to the given byte array.
     *
     * @param byteArray The byte array representing the image data, one byte per pixel.
     * @param width     The width of the image, in bytes.
     * @param length    The height of the image, in rows.
     * @return A byte array representing the modified image information, one byte per pixel.
     */
    byte[] apply(byte[] byteArray, int width,int length);
}
