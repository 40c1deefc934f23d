/*
 * Decodes one BinaryBitmap by trying a list of format-specific readers chosen from a hint map. The
 * singleton's constructor calls configure with ScanSettings.scanType. configure stores the type
 * and calls updateReaders, which picks a preset from ScanHints (or the caller's map for CUSTOM)
 * and hands it to setHints. setHints then rebuilds the readers array and stores the map. decode
 * and decodeDefault both run decodeWithReaders over that array with the stored map, so calling
 * configure or setHints again changes what every later decode uses.
 */
package barcode4;

import com.mm.android.dhqrscanner.nbzxing.core.ScanSettings;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.ScanTypeConfig;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.BarcodeFormat;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.BinaryBitmap;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.DecodeHintType;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.NotFoundException;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.Reader;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.Result;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.oned.OneDReader;
import qrcode.QrCodeReader;
import datamatrix.DataMatrixReader;
import aztec.AztecReader;
import barcode2.Pdf417Reader;
import barcode.MaxiCodeReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class CombinedBarcodeReader implements Reader {

    /**
     * Selects the preset in updateReaders; any value without its own branch, null included, falls
     * through to ScanHints.defaultHints.
     */
    private ScanTypeConfig scanType;
    private Reader[] readers;        //多种解码选择
    /**
     * Passed to every reader on each decode. After configure it holds the map that setHints
     * received, which is the chosen preset rather than the caller's map unless the type is CUSTOM.
     */
    private Map<DecodeHintType, ?> hints;

    /**
     * Configures with null hints, so if ScanSettings.scanType is CUSTOM at first access, the check
     * in configure throws and getInstance fails.
     */
    private CombinedBarcodeReader() {
        configure(ScanSettings.scanType, null);
    }

    /**
     * volatile lets the double-checked locking in getInstance hand other threads only a fully
     * constructed reader.
     */
    static volatile CombinedBarcodeReader instance;

    /**
     * Tries readers in array order and stops at the first result whose text is non-null.
     * Exceptions from a reader, such as NotFoundException, are swallowed so the next reader still
     * runs. Returns null when readers is null or no reader returned a result. Example: with
     * [OneDReader, QrCodeReader], if the first throws and the second returns text, the QR result
     * is returned.
     */
    private Result decodeWithReaders(BinaryBitmap image) {
        Result result = null;
        if (readers != null) {
            for (Reader reader : readers) {
                try {
                    Result tmp = reader.decode(image, hints);
                    // A result without text is kept only until a later reader returns any non-null
                    // result, which replaces it.
                    result = (tmp != null) ? tmp : result;
                    if (tmp != null && tmp.getText() != null) {
                        break;
                    }
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    /**
     * The scan type is read from ScanSettings only on the first call; a later change there takes
     * effect only after an explicit configure call.
     */
    public static CombinedBarcodeReader getInstance() {       //懒加载单例
        if (instance == null) {                                //外层判断:实例已存在时不进入同步代码块
            synchronized (CombinedBarcodeReader.class) {
                if (instance == null) {                         //内层判断:避免多个线程同时通过外层判断后重复创建对象
                    instance = new CombinedBarcodeReader();
                }
            }
        }
        return instance;
    }

    /**
     * Never throws NotFoundException itself; a failed decode comes back as null.
     */
    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        return decodeWithReaders(image);
    }

    public Result decodeDefault(BinaryBitmap image) {
        return decodeWithReaders(image);
    }

    /**
     * Rebuilds the reader list from the map's POSSIBLE_FORMATS and TRY_HARDER entries. TRY_HARDER
     * counts by presence alone, so even a Boolean.FALSE value moves OneDReader to the end. A null
     * map, or one without formats, falls back to every reader. Example:
     * ScanHints.highFrequencyHints (QR_CODE, UPC_A, EAN_13, CODE_128, with TRY_HARDER) yields
     * [QrCodeReader, OneDReader].
     */
    public void setHints(Map<DecodeHintType, ?> hints) {
        this.hints = hints;
        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        // The cast to Collection is checked at run time, so a POSSIBLE_FORMATS value that is not a
        // Collection throws ClassCastException here.
        Collection<BarcodeFormat> possibleFormats = hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);

        Collection<Reader> readers = new ArrayList<>();     //待使用的解码器
        if (possibleFormats != null) {       //当传入的编码不为空时
            // UPC_EAN_EXTENSION and PDF_417 are not in this test, so a list holding only those
            // gets no OneDReader.
            boolean addOneDReader =       //当是1维时为 true
                    possibleFormats.contains(BarcodeFormat.UPC_A) ||
                            possibleFormats.contains(BarcodeFormat.UPC_E) ||
                            possibleFormats.contains(BarcodeFormat.EAN_13) ||
                            possibleFormats.contains(BarcodeFormat.EAN_8) ||
                            possibleFormats.contains(BarcodeFormat.CODABAR) ||
                            possibleFormats.contains(BarcodeFormat.CODE_39) ||
                            possibleFormats.contains(BarcodeFormat.CODE_93) ||
                            possibleFormats.contains(BarcodeFormat.CODE_128) ||
                            possibleFormats.contains(BarcodeFormat.ITF) ||
                            possibleFormats.contains(BarcodeFormat.RSS_14) ||
                            possibleFormats.contains(BarcodeFormat.RSS_EXPANDED);
            if (addOneDReader && !tryHarder) {
                readers.add(new OneDReader(hints));   //添加1维条码处理
            }
            if (possibleFormats.contains(BarcodeFormat.QR_CODE)) {
                readers.add(new QrCodeReader());
            }
            if (possibleFormats.contains(BarcodeFormat.DATA_MATRIX)) {
                readers.add(new DataMatrixReader());
            }
            if (possibleFormats.contains(BarcodeFormat.AZTEC)) {
                readers.add(new AztecReader());
            }
            if (possibleFormats.contains(BarcodeFormat.PDF_417)) {
                readers.add(new Pdf417Reader());
            }
            if (possibleFormats.contains(BarcodeFormat.MAXICODE)) {
                readers.add(new MaxiCodeReader());
            }
            if (addOneDReader && tryHarder) {    //TRY_HARDER 时 1 维条码处理放在最后
                readers.add(new OneDReader(hints));
            }
        }
        // Also reached when formats were given but none maps to a reader, e.g. a list of only
        // UPC_EAN_EXTENSION, which then enables every reader.
        if (readers.isEmpty()) {   //没有可用的解码器时添加全部解码器
            if (!tryHarder) {
                readers.add(new OneDReader(hints));
            }

            readers.add(new QrCodeReader());
            readers.add(new DataMatrixReader());
            readers.add(new AztecReader());
            readers.add(new Pdf417Reader());
            readers.add(new MaxiCodeReader());

            if (tryHarder) {
                readers.add(new OneDReader(hints));
            }
        }

        this.readers = readers.toArray(new Reader[readers.size()]);
    }

    /**
     * CUSTOM requires a non-empty map because updateReaders passes that map straight to setHints;
     * for every other type the map given here is replaced by a preset.
     */
    public void configure(ScanTypeConfig scanType, Map<DecodeHintType, Object> hints) {
        this.scanType = scanType;
        this.hints = hints;
        if (scanType == ScanTypeConfig.CUSTOM && (hints == null || hints.isEmpty())) {
            throw new RuntimeException("barcodeType 为 BarcodeType.CUSTOM 时 hintMap 不能为空");
        }

        updateReaders();
    }

    /**
     * Maps the stored scan type to a hint map and rebuilds the readers from it. For example,
     * ONLY_CODE_128 gives code128Hints, whose single 1D format leaves only OneDReader in the
     * array.
     */
    protected void updateReaders() {
        setHints(
                scanType == ScanTypeConfig.ONE_DIMENSION ?
                        ScanHints.oneDimensionHints :
                        scanType == ScanTypeConfig.TWO_DIMENSION ?
                                ScanHints.twoDimensionHints :
                                scanType == ScanTypeConfig.ONLY_QR_CODE ?
                                        ScanHints.qrCodeHints :
                                        scanType == ScanTypeConfig.ONLY_CODE_128 ?
                                                ScanHints.code128Hints :
                                                scanType == ScanTypeConfig.ONLY_EAN_13 ?
                                                        ScanHints.ean13Hints :
                                                        scanType == ScanTypeConfig.HIGH_FREQUENCY ?
                                                                ScanHints.highFrequencyHints :
                                                                scanType == ScanTypeConfig.CUSTOM ?
                                                                        (Map<DecodeHintType, Object>) hints :
                                                                        ScanHints.defaultHints
        );
    }

}
