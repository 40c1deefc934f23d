/*
 * Darkens the image in place by raising each normalized pixel to one random power.
 */
package image.effects;

class ContrastEffect implements ImageEffect {

    @Override
    public byte[] apply(byte[] byteArray, int width, int length) {
        double contrast = Math.random() * 10 + 2;

        for (int i = 0; i < width*length; ++i) {
            float normalizedPixel = (float)(byteArray[i] & 0xFF) / 255.0f;
            // Example: 128 with exponent 2 gives 0.502² × 255 ≈ 64.
            byteArray[i] = (byte)(Math.pow(normalizedPixel, contrast) * 255.0);
        }

        return byteArray;
    }
}
