package binarizer;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

/**
 * The binarizer of the ZXing scanner view: hands on to ZXing's local-threshold binarizer, which
 * copes with uneven light on camera frames.
 */
public class LuminanceBinarizer extends Binarizer {
    private final HybridBinarizer delegate;

    public LuminanceBinarizer(LuminanceSource source) {
        super(source);
        delegate = new HybridBinarizer(source);
    }

    @Override
    public BitArray getBlackRow(int y, BitArray row) throws NotFoundException {
        return delegate.getBlackRow(y, row);
    }

    @Override
    public BitMatrix getBlackMatrix() throws NotFoundException {
        return delegate.getBlackMatrix();
    }

    @Override
    public Binarizer createBinarizer(LuminanceSource source) {
        return new LuminanceBinarizer(source);
    }
}
