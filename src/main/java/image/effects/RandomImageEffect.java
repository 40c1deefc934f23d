package image.effects;

import java.util.ArrayList;
import java.util.Random;

/**
 * Randomly applies one of the available image effects to the given byte array.
 */
public class RandomImageEffect implements ImageEffect {

    /**
     * Every entry is equally likely on each call. An empty list would make nextInt throw.
     */
    private ArrayList<ImageEffect> effects = new ArrayList<>();
    Random random = new Random();

    /**
     * Adding an effect here makes it eligible for random selection.
     */
    public RandomImageEffect() {
        effects.add(new BrightnessEffect());
        effects.add(new ContrastEffect());
        effects.add(new GammaEffect());
        effects.add(new InvertEffect());
        effects.add(new MosaicEffect());

    }

    /**
     * Apply a random effect to the given byte array.
     * It calls a random implementation of ImageEffect
     *
     * @param byteArray The byte array representing the image data, one byte per pixel.
     * @param width     The width of the image, in bytes.
     * @param length    The height of the image, in rows.
     * @return A byte array representing the modified image information, one byte per pixel.
     */
    @Override
    public byte[] apply(byte[] byteArray, int width, int length) {
        // nextInt(size) returns 0 to size-1, so any valid index can come up.
        ImageEffect effect = effects.get(random.nextInt(effects.size()));
        return effect.apply(byteArray, width, length);
    }
}
