package com.google.mlkit.vision.barcode;

import java.io.Closeable;
import java.util.List;

/**
 * Stand-in for a class of ML Kit's barcode scanning API (not served here): a barcode scanner; n1 starts a scan of one image. The stand-in's scanner (ge.b_2)
 * hands the image to ZXing.
 */
public interface BarcodeScanner extends Closeable {
    tc.j_2<List<he.a_2>> n1(ke.a_2 image);

    @Override
    void close();
}
