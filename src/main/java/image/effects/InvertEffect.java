/*
 * Inverts each pixel in place.
 */
package image.effects;

class InvertEffect implements ImageEffect {

    @Override
    public byte[] apply(byte[] byteArray, int width, int length) {
        for (int i = 0; i < width*length; ++i) {
            // Subtraction binds before the mask, so a stored -56 (200) gives 311 & 0xFF = 55.
            byteArray[i] = (byte)(0xFF - byteArray[i] & 0xFF);
        }
        return byteArray;
    }
}
