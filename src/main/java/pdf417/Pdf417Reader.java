/*
 * Finds PDF417 symbols in a binary image and decodes each into a zxing Result. decodeAll asks
 * PDF417Detector for the bit matrix and one set of eight points per symbol. It estimates codeword
 * width bounds from those points, runs PDF417ScanningDecoder, and attaches error-correction,
 * orientation, symbology and optional PDF417 metadata. decode uses single-symbol detection and
 * returns the first result. The class keeps no state, so reset has nothing to clear.
 */
package pdf417;

import bf.DetectorResult;
import bf.PDF417Detector;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import qe.BitMatrix;
import qe.DecoderResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Pdf417Reader implements Reader {
   private static final Result[] EMPTY_RESULTS = new Result[0];

   /**
    * The multiple flag goes straight to the detector; the result array is empty when no point sets
    * come back.
    */
   private static Result[] decodeAll(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple) throws NotFoundException, FormatException, ChecksumException {
      List<Result> results = new ArrayList();
      DetectorResult detectorResult = PDF417Detector.c(image, hints, multiple);

      for(ResultPoint[] points : detectorResult.b()) {
         BitMatrix bits = detectorResult.a();
         // Points 4 to 7 are passed as the symbol's boundary points. Points 0 to 3 are used only
         // when they are paired with them to bound the codeword width.
         DecoderResult decoderResult = PDF417ScanningDecoder.decode(bits, points[4], points[5], points[6], points[7], minCodewordWidth(points), maxCodewordWidth(points));
         Result result = new Result(decoderResult.k(), decoderResult.g(), points, BarcodeFormat.PDF_417);
         result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.b());
         result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, decoderResult.d());
         result.putMetadata(ResultMetadataType.ERASURES_CORRECTED, decoderResult.c());
         Pdf417ResultMetadata pdf417ResultMetadata = (Pdf417ResultMetadata)decoderResult.f();
         if (pdf417ResultMetadata != null) {
            result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
         }

         result.putMetadata(ResultMetadataType.ORIENTATION, detectorResult.c());
         // The identifier is "]L" followed by the decoder's j() value.
         result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]L" + decoderResult.j());
         results.add(result);
      }

      return (Result[])results.toArray(EMPTY_RESULTS);
   }

   /**
    * Takes the largest of four pair distances, with the (6,2) and (7,3) pairs scaled by 17/18. For
    * distances 36, 54, 40 and 0, the second becomes 54 * 17 / 18 = 51, so the result is 51. A
    * missing point yields 0, which never raises the maximum.
    */
   private static int maxCodewordWidth(ResultPoint[] p) {
      return Math.max(Math.max(columnDistance(p[0], p[4]), columnDistance(p[6], p[2]) * 17 / 18), Math.max(columnDistance(p[1], p[5]), columnDistance(p[7], p[3]) * 17 / 18));
   }

   private static int columnDistance(ResultPoint point1, ResultPoint point2) {
      // Distance is the absolute difference of the two points' c() values, truncated to int.
      return point1 != null && point2 != null ? (int)Math.abs(point1.c() - point2.c()) : 0;
   }

   /**
    * Mirrors maxCodewordWidth with min over the same pairs and scaling. A missing point makes
    * pointDistance return Integer.MAX_VALUE instead of 0.
    */
   private static int minCodewordWidth(ResultPoint[] p) {
      return Math.min(Math.min(pointDistance(p[0], p[4]), pointDistance(p[6], p[2]) * 17 / 18), Math.min(pointDistance(p[1], p[5]), pointDistance(p[7], p[3]) * 17 / 18));
   }

   private static int pointDistance(ResultPoint point1, ResultPoint point2) {
      return point1 != null && point2 != null ? (int)Math.abs(point1.c() - point2.c()) : Integer.MAX_VALUE;
   }

   @Override
   public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException, ChecksumException {
      Result[] result = decodeAll(image, hints, false);
      // An empty array, or a null first entry, ends in NotFoundException rather than a null
      // return.
      if (result.length != 0 && result[0] != null) {
         return result[0];
      } else {
         throw NotFoundException.getNotFoundInstance();
      }
   }

   @Override
   public void reset() {
   }
}
