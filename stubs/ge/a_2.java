package ge;

/**
 * Stand-in for a class of ML Kit's barcode scanning API (not served here): the scanner options; a_3 builds them (b sets the code formats, which the
 * stand-in's scanner hands to ZXing).
 */
public class a_2 {
    final int[] formats;

    a_2(int[] formats) {
        this.formats = formats;
    }

    public static class a_3 {
        private int[] formats = new int[0];

        public a_3 b(int format, int... moreFormats) {
            formats = new int[moreFormats.length + 1];
            formats[0] = format;
            System.arraycopy(moreFormats, 0, formats, 1, moreFormats.length);
            return this;
        }

        public a_2 a() {
            return new a_2(formats.clone());
        }
    }
}
