/*
 * Brightens each pixel in place using one random exponent between 0.4 and 0.9.
 */
package image.effects;

class GammaEffect implements ImageEffect {

    @Override
    public byte[] apply(byte[] byteArray, int width, int length) {
        double invGamma = 0.4f + Math.random() / 2;

        for (int i = 0; i < width*length; ++i) {
            float normalizedPixel = (float)(byteArray[i] & 0xFF) / 255.0f;
            // Example: 64 with exponent 0.5 gives about 127.
            byteArray[i] = (byte)(Math.pow(normalizedPixel, invGamma) * 255.0);
        }
        return byteArray;
    }
}
