/*
 * Builds, once in the static initializer, the preset hint maps that
 * CombinedBarcodeReader.updateReaders picks by scan type. Each map carries a POSSIBLE_FORMATS
 * list, TRY_HARDER set to TRUE and CHARACTER_SET "utf-8", so every preset puts OneDReader last in
 * setHints. The maps are mutable EnumMaps and most lists are ArrayLists. A change made through any
 * holder therefore reaches every later setHints call that reads the same preset. The single-format
 * presets use immutable singleton lists.
 */
package barcode4;

import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.BarcodeFormat;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.DecodeHintType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ScanHints {

    /**
     * Initialized at its declaration, which runs before the static block below, so the block can
     * fill it; the other maps are created inside the block.
     */
    public static final Map<DecodeHintType, Object> defaultHints = new EnumMap<>(DecodeHintType.class);

    public static final Map<DecodeHintType, Object> oneDimensionHints;
    public static final Map<DecodeHintType, Object> twoDimensionHints;
    public static final Map<DecodeHintType, Object> qrCodeHints;
    public static final Map<DecodeHintType, Object> code128Hints;
    public static final Map<DecodeHintType, Object> ean13Hints;
    public static final Map<DecodeHintType, Object> highFrequencyHints;

    static {
        // Lists all 17 formats used here. With TRY_HARDER set, setHints turns it into
        // QrCodeReader, DataMatrixReader, AztecReader, Pdf417Reader, MaxiCodeReader, then
        // OneDReader, the same set as the empty-list fallback.
        List<BarcodeFormat> allFormats = new ArrayList<>();
        allFormats.add(BarcodeFormat.AZTEC);
        allFormats.add(BarcodeFormat.CODABAR);
        allFormats.add(BarcodeFormat.CODE_39);
        allFormats.add(BarcodeFormat.CODE_93);
        allFormats.add(BarcodeFormat.CODE_128);
        allFormats.add(BarcodeFormat.DATA_MATRIX);
        allFormats.add(BarcodeFormat.EAN_8);
        allFormats.add(BarcodeFormat.EAN_13);
        allFormats.add(BarcodeFormat.ITF);
        allFormats.add(BarcodeFormat.MAXICODE);
        allFormats.add(BarcodeFormat.PDF_417);
        allFormats.add(BarcodeFormat.QR_CODE);
        allFormats.add(BarcodeFormat.RSS_14);
        allFormats.add(BarcodeFormat.RSS_EXPANDED);
        allFormats.add(BarcodeFormat.UPC_A);
        allFormats.add(BarcodeFormat.UPC_E);
        allFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);

        defaultHints.put(DecodeHintType.POSSIBLE_FORMATS, allFormats);
        // setHints only checks that this key is present, not its value.
        defaultHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // Reaches the readers only through the map that CombinedBarcodeReader passes on each
        // decode.
        defaultHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        oneDimensionHints = new EnumMap<>(DecodeHintType.class);
        // Includes PDF_417, so this preset yields [Pdf417Reader, OneDReader]; reader order follows
        // the checks in setHints, not the order of this list.
        List<BarcodeFormat> oneDimensionFormats = new ArrayList<>();
        oneDimensionFormats.add(BarcodeFormat.CODABAR);
        oneDimensionFormats.add(BarcodeFormat.CODE_39);
        oneDimensionFormats.add(BarcodeFormat.CODE_93);
        oneDimensionFormats.add(BarcodeFormat.CODE_128);
        oneDimensionFormats.add(BarcodeFormat.EAN_8);
        oneDimensionFormats.add(BarcodeFormat.EAN_13);
        oneDimensionFormats.add(BarcodeFormat.ITF);
        oneDimensionFormats.add(BarcodeFormat.PDF_417);
        oneDimensionFormats.add(BarcodeFormat.RSS_14);
        oneDimensionFormats.add(BarcodeFormat.RSS_EXPANDED);
        oneDimensionFormats.add(BarcodeFormat.UPC_A);
        oneDimensionFormats.add(BarcodeFormat.UPC_E);
        oneDimensionFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);

        oneDimensionHints.put(DecodeHintType.POSSIBLE_FORMATS, oneDimensionFormats);
        oneDimensionHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        oneDimensionHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        twoDimensionHints = new EnumMap<>(DecodeHintType.class);
        // Gives [QrCodeReader, DataMatrixReader, AztecReader, MaxiCodeReader] and no OneDReader,
        // since none of these formats is in the 1D test.
        List<BarcodeFormat> twoDimensionFormats = new ArrayList<>();
        twoDimensionFormats.add(BarcodeFormat.AZTEC);
        twoDimensionFormats.add(BarcodeFormat.DATA_MATRIX);
        twoDimensionFormats.add(BarcodeFormat.MAXICODE);
        twoDimensionFormats.add(BarcodeFormat.QR_CODE);

        twoDimensionHints.put(DecodeHintType.POSSIBLE_FORMATS, twoDimensionFormats);
        twoDimensionHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        twoDimensionHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        qrCodeHints = new EnumMap<>(DecodeHintType.class);
        // singletonList cannot be modified, unlike the ArrayLists, so adding a format to this
        // preset's list throws UnsupportedOperationException.
        qrCodeHints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        qrCodeHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        qrCodeHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        code128Hints = new EnumMap<>(DecodeHintType.class);
        code128Hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.CODE_128));
        code128Hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        code128Hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        ean13Hints = new EnumMap<>(DecodeHintType.class);
        ean13Hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.EAN_13));
        ean13Hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        ean13Hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        highFrequencyHints = new EnumMap<>(DecodeHintType.class);
        // QR_CODE plus three 1D formats gives [QrCodeReader, OneDReader], so QR is tried first.
        List<BarcodeFormat> highFrequencyFormats = new ArrayList<>();
        highFrequencyFormats.add(BarcodeFormat.QR_CODE);
        highFrequencyFormats.add(BarcodeFormat.UPC_A);
        highFrequencyFormats.add(BarcodeFormat.EAN_13);
        highFrequencyFormats.add(BarcodeFormat.CODE_128);

        highFrequencyHints.put(DecodeHintType.POSSIBLE_FORMATS, highFrequencyFormats);
        highFrequencyHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        highFrequencyHints.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

}
