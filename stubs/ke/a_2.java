package ke;

import android.graphics.Bitmap;
import android.media.Image;

/**
 * Stand-in for a class of ML Kit's barcode scanning API (not served here): an image to scan, from a bitmap (a) or a camera image (b), with its rotation; k() and g()
 * give its width and height. The scanner (ge.b_2) decodes the bitmap, or the camera image's luminance plane.
 */
public class a_2 {
    private final int width;
    private final int height;
    private final int rotation;
    final Bitmap bitmap;
    final Image image;

    private a_2(int width, int height, int rotation, Bitmap bitmap, Image image) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.bitmap = bitmap;
        this.image = image;
    }

    public static a_2 a(Bitmap bitmap, int rotation) {
        return new a_2(bitmap.getWidth(), bitmap.getHeight(), rotation, bitmap, null);
    }

    public static a_2 b(Image image, int rotation) {
        return new a_2(image.getWidth(), image.getHeight(), rotation, null, image);
    }

    public int k() {
        return width;
    }

    public int g() {
        return height;
    }

    /** The image's luminance for ZXing: the bitmap's pixels, or the camera image's first (Y) plane. */
    public com.google.zxing.LuminanceSource luminance() {
        if (bitmap != null) {
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return new com.google.zxing.RGBLuminanceSource(width, height, pixels);
        }
        Image.Plane plane = image.getPlanes()[0];
        java.nio.ByteBuffer buffer = plane.getBuffer();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        return new com.google.zxing.PlanarYUVLuminanceSource(data, plane.getRowStride(), height, 0, 0, width, height, false);
    }
}
