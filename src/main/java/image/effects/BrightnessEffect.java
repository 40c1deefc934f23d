/*
 * Scales each pixel byte in place by one random integer factor.
 */
package image.effects;

class BrightnessEffect implements ImageEffect {

    @Override
    public byte[] apply(byte[] byteArray, int width, int length) {
        // The factor is 2 to 6, and products wrap when narrowed back to byte.
        short scaling = (short) (Math.random() * 5 + 2);

        for (int i = 0; i < width*length; i++) {
            byteArray[i] *= scaling;
        }

        return byteArray;
    }
}
