/*
 * Prepares a QR-only decoder in shared static state: init must run before prepare, which otherwise
 * throws IllegalStateException, and each prepare call builds a new reader that replaces the
 * earlier one.
 */
package scanner;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/** The QR-code scanner: init keeps the context, prepare sets up the decoder ahead of the first scan. */
public class ScannerHelper {
    private static Context appContext;
    private static MultiFormatReader reader;

    public static void init(Context context) {
        // Keeping the application context rather than the one passed in means the static field
        // does not hold on to an activity.
        appContext = context.getApplicationContext();
    }

    public static void prepare() {
        if (appContext == null) throw new IllegalStateException("ScannerHelper.init first");
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader = new MultiFormatReader();
        reader.setHints(hints);
    }
}
