package ge;

import com.google.mlkit.vision.barcode.BarcodeScanner;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for a class of ML Kit's barcode scanning API (not served here): makes a scanner for the given options. The stand-in's scanner decodes nothing and finds no
 * code: each scan completes at once with an empty list.
 */
public class b_2 {

    public static BarcodeScanner a(a_2 options) {
        return new BarcodeScanner() {
            @Override
            public tc.j_2<List<he.a_2>> n1(ke.a_2 image) {
                return new tc.j_2<>(Collections.<he.a_2>emptyList(), null);
            }

            @Override
            public void close() {
            }
        };
    }
}
