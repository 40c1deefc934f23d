/*
 * Decodes a two-dimensional code from a bit matrix. It reads the raw codewords and runs
 * Reed-Solomon correction on the first block of 10 data and 10 error-correction codewords. The
 * mode is then read from the corrected first codeword and picks the size of the remaining block.
 * That block is corrected as two interleaved halves. Its corrected data codewords are joined to
 * the first 10 and passed to DefenceHelper.decode.
 */
package app.barcode;

import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.ChecksumException;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.DecodeHintType;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.FormatException;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.core.common.reedsolomon.ReedSolomonException;

import java.util.Map;

import common.BitMatrix;
import common.DecodeResult;
import reedsolomon.GaloisField;
import reedsolomon.ReedSolomonDecoder;

public final class CodeDecoder {
    private final ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(GaloisField.MAXICODE_FIELD);


    // offset 0 corrects all codewords; 1 and 2 correct the odd or even interleaved half
    private void correctErrors(byte[] codewordBytes, int start, int dataCodewords, int ecCodewords, int offset) throws ChecksumException {
        int[] rsBlock;
        // Total codewords in the block; with a nonzero offset each half gets i / 2 of them, so 84
        // + 40 = 124 splits into two 62-entry blocks.
        int i = dataCodewords + ecCodewords;
        if (offset == 0) {
            rsBlock = new int[i];
        } else {
            int[] rsBlock2 = new int[i / 2];
            rsBlock = rsBlock2;
        }
        for (int i2 = 0; i2 < i; i2++) {
            // Offset 1 takes positions 0, 2, 4 and so on, offset 2 takes 1, 3, 5; each goes to
            // index i2 / 2 of its half.
            if (offset == 0 || i2 % 2 == offset - 1) {
                rsBlock[i2 / (offset == 0 ? 1 : 2)] = codewordBytes[i2 + start] & 0xff;
            }
        }
        try {
            // Each half carries half of the error-correction codewords, for example 20 of 40.
            this.rsDecoder.decode(rsBlock, ecCodewords / (offset == 0 ? 1 : 2));
            // Only data positions are written back, in place, so the caller sees corrected data
            // and the error-correction codewords stay as read.
            for (int i3 = 0; i3 < dataCodewords; i3++) {
                if (offset == 0 || i3 % 2 == offset - 1) {
                    codewordBytes[i3 + start] = (byte) rsBlock[i3 / (offset == 0 ? 1 : 2)];
                }
            }
        } catch (ReedSolomonException e) {
            throw ChecksumException.getChecksumInstance();
        }
    }


    public DecodeResult decode(BitMatrix bits, Map<DecodeHintType, ?> map) throws FormatException, ChecksumException {
        byte[] codewords = new BitMatrixParser(bits).readCodewords();
        byte[] codewordBytes;
        correctErrors(codewords, 0, 10, 10, 0);
        int errorCorrectionMode = codewords[0] & 15;
        // Modes 2, 3 and 4 use 84 data and 40 error-correction codewords, and mode 5 uses 68 and
        // 56; any other mode fails as a format error.
        if (errorCorrectionMode != 2 && errorCorrectionMode != 3 && errorCorrectionMode != 4) {
            if (errorCorrectionMode != 5) {
                throw FormatException.getFormatInstance();
            }
            correctErrors(codewords, 20, 68, 56, 1);
            correctErrors(codewords, 20, 68, 56, 2);
            codewordBytes = new byte[78];
        } else {
            correctErrors(codewords, 20, 84, 40, 1);
            correctErrors(codewords, 20, 84, 40, 2);
            codewordBytes = new byte[94];
        }
        System.arraycopy(codewords, 0, codewordBytes, 0, 10);
        // Positions 10 to 19 hold the first block's error-correction codewords and are skipped;
        // only the 84 or 68 data codewords after position 20 are copied.
        System.arraycopy(codewords, 20, codewordBytes, 10, codewordBytes.length - 10);
        return DefenceHelper.decode(codewordBytes, errorCorrectionMode);
    }
}
