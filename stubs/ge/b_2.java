package ge;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a class of ML Kit's barcode scanning API (not served here): makes a scanner for the given options. Its scanner hands the image to ZXing (served),
 * as the tree's own QrBitmapScanner.decodeQrBitmap does (the hybrid binarizer, then the global histogram one), for the formats that the options name; each scan
 * completes at once with the code found (its box, corners, text, format, raw bytes), or none.
 */
public class b_2 {

    /** ML Kit's format flags (its Barcode.FORMAT_* values) and the ZXing formats they name. */
    private static final Object[][] FORMATS = {
            {1, BarcodeFormat.CODE_128}, {2, BarcodeFormat.CODE_39}, {4, BarcodeFormat.CODE_93}, {8, BarcodeFormat.CODABAR},
            {16, BarcodeFormat.DATA_MATRIX}, {32, BarcodeFormat.EAN_13}, {64, BarcodeFormat.EAN_8}, {128, BarcodeFormat.ITF},
            {256, BarcodeFormat.QR_CODE}, {512, BarcodeFormat.UPC_A}, {1024, BarcodeFormat.UPC_E}, {2048, BarcodeFormat.PDF_417},
            {4096, BarcodeFormat.AZTEC}};

    public static BarcodeScanner a(a_2 options) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> formats = new ArrayList<>();
        int asked = 0;
        for (int format : options.formats) asked |= format == 0 ? -1 : format;
        for (Object[] format : FORMATS) {
            if ((asked & (Integer) format[0]) != 0) formats.add((BarcodeFormat) format[1]);
        }
        if (!formats.isEmpty()) hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return new BarcodeScanner() {
            @Override
            public tc.j_2<List<he.a_2>> n1(ke.a_2 image) {
                Result result;
                try {
                    result = decode(image.luminance(), hints);
                } catch (Exception e) {
                    return new tc.j_2<>(null, e);
                }
                if (result == null) return new tc.j_2<>(Collections.<he.a_2>emptyList(), null);
                return new tc.j_2<>(Collections.singletonList(barcode(result)), null);
            }

            @Override
            public void close() {
            }
        };
    }

    private static Result decode(LuminanceSource source, Map<DecodeHintType, Object> hints) {
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (Exception e) {
            try {
                return new MultiFormatReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
            } catch (Exception again) {
                return null;
            }
        }
    }

    /** The code found, as ML Kit gives it: the box around its points, the points, its text, format and raw bytes. */
    private static he.a_2 barcode(Result result) {
        ResultPoint[] points = result.getResultPoints() == null ? new ResultPoint[0] : result.getResultPoints();
        Point[] corners = new Point[points.length];
        Rect box = new Rect();
        for (int i = 0; i < points.length; i++) {
            corners[i] = new Point((int) points[i].getX(), (int) points[i].getY());
            if (i == 0) box.set(corners[i].x, corners[i].y, corners[i].x, corners[i].y);
            else box.union(corners[i].x, corners[i].y);
        }
        int format = -1;
        for (Object[] known : FORMATS) {
            if (known[1] == result.getBarcodeFormat()) format = (Integer) known[0];
        }
        return new he.a_2(box, corners, result.getText(), format, result.getRawBytes(), result.getText());
    }
}
