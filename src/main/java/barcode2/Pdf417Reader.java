/*
 * Decodes a PDF417 barcode from a binary image. A detector finds candidate symbols, and for each
 * one the scanning decoder gets the bit matrix, four of its points, and width bounds computed from
 * its points. Each decoded symbol becomes a Result with its text, raw bytes, points, error
 * correction level and any PDF417 metadata. decode asks for a single symbol and returns the first
 * result.
 */
package barcode2;

import barcodecommon.DecodeResult;
import barcodedetector.Pdf417Detector;
import barcodedetector.Pdf417DetectorResult;

import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.BarcodeFormat;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.BinaryBitmap;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.ChecksumException;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.DecodeHintType;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.FormatException;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.NotFoundException;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.Reader;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.Result;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.ResultMetadataType;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.ResultPoint;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.pdf417.decoder.PDF417ScanningDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Pdf417Reader implements Reader {

    /**
     * A shared zero-length array used as toArray's type template; an empty list returns this same
     * instance.
     */
    private static final Result[] EMPTY_RESULTS = new Result[0];

    private static Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple) throws NotFoundException, FormatException, ChecksumException {
        List<Result> results = new ArrayList<Result>();
        // decode passes multiple as false. Each entry of getPoints is one symbol's point array and
        // must hold at least eight points, since indexes 4 to 7 go to the decoder.
        Pdf417DetectorResult detectorResult = Pdf417Detector.detect(image, hints, multiple);
        for (ResultPoint[] points : detectorResult.getPoints()) {
            DecodeResult decoderResult = PDF417ScanningDecoder.decode(detectorResult.getBits(), points[4], points[5], points[6], points[7], computeMinWidth(points), computeMaxWidth(points));
            Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
            // getOther is cast to Pdf417ResultMetadata, and the extra metadata entry is added only
            // when it is non-null.
            Pdf417ResultMetadata metadata = (Pdf417ResultMetadata) decoderResult.getOther();
            if (metadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, metadata);
            }
            results.add(result);
        }
        return (Result[]) results.toArray(EMPTY_RESULTS);
    }

    private static int computeMaxWidth(ResultPoint[] barcodeMatrix) {
        // Takes the largest c() difference over pairs (0,4) and (1,5), and over pairs (6,2) and
        // (7,3) scaled by 17/18 with integer division. Example: a (6,2) difference of 180 counts
        // as 170.
        return Math.max(Math.max(maxAbsDiff(barcodeMatrix[0], barcodeMatrix[4]), (maxAbsDiff(barcodeMatrix[6], barcodeMatrix[2]) * 17) / 18), Math.max(maxAbsDiff(barcodeMatrix[1], barcodeMatrix[5]), (maxAbsDiff(barcodeMatrix[7], barcodeMatrix[3]) * 17) / 18));
    }

    private static int maxAbsDiff(ResultPoint first, ResultPoint second) {
        // A null point gives 0, so it cannot raise the maximum.
        if (first == null || second == null) {
            return 0;
        }
        return (int) Math.abs(first.c() - second.c());
    }

    private static int computeMinWidth(ResultPoint[] barcodeMatrix) {
        // Mirrors computeMaxWidth with the same pairs and 17/18 scaling, but takes the smallest
        // value.
        return Math.min(Math.min(minAbsDiff(barcodeMatrix[0], barcodeMatrix[4]), (minAbsDiff(barcodeMatrix[6], barcodeMatrix[2]) * 17) / 18), Math.min(minAbsDiff(barcodeMatrix[1], barcodeMatrix[5]), (minAbsDiff(barcodeMatrix[7], barcodeMatrix[3]) * 17) / 18));
    }

    private static int minAbsDiff(ResultPoint first, ResultPoint second) {
        if (first == null || second == null) {
            // A null point gives Integer.MAX_VALUE, the opposite sentinel to maxAbsDiff.
            return Integer.MAX_VALUE;
        }
        return (int) Math.abs(first.c() - second.c());
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException, ChecksumException {
        Result[] results = decodeMultiple(image, hints, false);
        // Both an empty result array and a null first entry become NotFoundException.
        if (results.length == 0 || results[0] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return results[0];
    }
}
