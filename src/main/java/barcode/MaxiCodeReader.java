/*
 * Reads a MaxiCode symbol from a binarized image. decode takes the image's black matrix, samples a
 * fixed 30 by 33 module grid from the rectangle enclosing its black pixels, and passes that grid
 * with the caller's hints to the Decoder. The decoded text and raw bytes become a Result tagged
 * MAXICODE with no result points, plus an error-correction level entry when the decoder reports
 * one. One Decoder instance is held in a field and reused by every decode call.
 */
package barcode;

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

import java.util.Map;

import common.BitMatrix;
import common.DecoderResult;
import decoder.Decoder;

public final class MaxiCodeReader implements Reader {
    private static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];
    private final Decoder decoder = new Decoder();

    // Samples a 30x33 module grid from the enclosing rectangle; odd rows are shifted by half a module
    private static BitMatrix extractBitMatrix(BitMatrix bitMatrix) throws NotFoundException {
        // The symbol is assumed to fill this whole rectangle, which is given as left, top, width
        // and height.
        int[] rectangle = bitMatrix.getEnclosingRectangle();
        // With no black pixels there is no rectangle, so decoding stops with NotFoundException.
        if (rectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int left = rectangle[0];
        int top = rectangle[1];
        int width = rectangle[2];
        int height = rectangle[3];
        BitMatrix bitMatrix2 = new BitMatrix(30, 33);
        for (int y = 0; y < 33; y++) {
            for (int x = 0; x < 30; x++) {
                // Samples each module at its centre. Example with left 0, top 0, width 300, height
                // 330: module (0,0) reads pixel ((0+150+0)/30, 165/33) = (5,5); module (0,1) reads
                // ((0+150+150)/30, (165+330)/33) = (10,15), half a module further right.
                if (bitMatrix.get((x * width + width / 2 + (y & 1) * width / 2) / 30 + left, ((height / 2) + (y * height)) / 33 + top)) {
                    bitMatrix2.set(x, y);
                }
            }
        }
        return bitMatrix2;
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> map) throws NotFoundException, ChecksumException, FormatException {
        // Decoder failures surface as the declared NotFoundException, ChecksumException or
        // FormatException and are not caught here.
        DecoderResult decoderResult = this.decoder.decode(extractBitMatrix(image.getBlackMatrix()), map);
        // No finder positions are reported, so the result carries an empty point array.
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), EMPTY_POINTS, BarcodeFormat.MAXICODE);
        String ecLevel = decoderResult.getECLevel();
        // Only a non-null level is stored as metadata.
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }
}
