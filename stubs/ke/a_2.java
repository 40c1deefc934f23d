package ke;

import android.graphics.Bitmap;
import android.media.Image;

/**
 * Stand-in for a class of ML Kit's barcode scanning API (not served here): an image to scan, from a bitmap (a) or a camera image (b), with its rotation; k() and g()
 * give its width and height. The stand-in decodes nothing and finds no code.
 */
public class a_2 {
    private final int width;
    private final int height;
    private final int rotation;

    private a_2(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public static a_2 a(Bitmap bitmap, int rotation) {
        return new a_2(bitmap.getWidth(), bitmap.getHeight(), rotation);
    }

    public static a_2 b(Image image, int rotation) {
        return new a_2(image.getWidth(), image.getHeight(), rotation);
    }

    public int k() {
        return width;
    }

    public int g() {
        return height;
    }
}
