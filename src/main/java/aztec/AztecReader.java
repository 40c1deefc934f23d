/*
 * Decodes an Aztec symbol from a binarized image. decode builds a Detector over the image's black
 * matrix and tries detection and decoding with detect(false). Only if that yields no DecoderResult
 * does it try again with detect(true). The points from the successful attempt go to an optional
 * callback hint and into the Result, while the DecoderResult supplies the text, raw bytes, bit
 * count and metadata. The reader has no fields, so calls share no state.
 */
package aztec;

import common.DecoderResult;
import detector.Detector;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.decoder.Decoder;

import java.util.List;
import java.util.Map;

public final class AztecReader implements Reader {

   @Override
   public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException {
      // getBlackMatrix can itself throw NotFoundException, which leaves decode before either
      // attempt runs.
      Detector detector = new Detector(image.getBlackMatrix());
      FormatException formatException = null;
      NotFoundException notFoundException = null;
      ResultPoint[] points = null;
      DecoderResult decoderResult = null;
      int errorsCorrected = 0;

      // first attempt
      try {
         DetectionResult detectionResult = detector.detect(false);
         points = detectionResult.getPoints();
         errorsCorrected = detectionResult.getNbCodewords();
         decoderResult = new Decoder().decode(detectionResult);
      } catch (NotFoundException e) {
         // Failures are recorded rather than thrown, so the second attempt still runs.
         notFoundException = e;
      } catch (FormatException e) {
         formatException = e;
      }

      // second attempt; if it fails too, the first failure is thrown
      if(decoderResult == null) {
         try {
            DetectionResult detectionResult = detector.detect(true);
            points = detectionResult.getPoints();
            errorsCorrected = detectionResult.getNbCodewords();
            decoderResult = new Decoder().decode(detectionResult);
         } catch (NotFoundException | FormatException e) {
            // The first attempt's failure is reported in preference to the second's,
            // NotFoundException before FormatException; e is thrown only when the first attempt
            // recorded neither.
            if(notFoundException != null) {
               throw notFoundException;
            }
            if(formatException != null) {
               throw formatException;
            }
            throw e;
         }
      }

      if(hints != null) {
         ResultPointCallback callback = (ResultPointCallback)hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
         if(callback != null) {
            // points here belong to whichever attempt succeeded, since the second attempt
            // overwrites those of the first.
            int length = points.length;

            for(int index = 0; index < length; ++index) {
               ResultPoint point = points[index];
               callback.foundPossibleResultPoint(point);
            }
         }
      }

      // The timestamp is the wall-clock time of this call in milliseconds.
      Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), decoderResult.getNumBits(), points, BarcodeFormat.AZTEC, System.currentTimeMillis());
      List byteSegments = decoderResult.getByteSegments();
      if(byteSegments != null) {
         result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
      }

      String ecLevel = decoderResult.getECLevel();
      if(ecLevel != null) {
         result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
      }

      int decoderErrors = decoderResult.getErrorsCorrected().intValue();
      int totalErrors = errorsCorrected + decoderErrors;
      // Stores the sum of errorsCorrected and the decoder's own count; for example, 12 and 3 give
      // 15.
      result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, Integer.valueOf(totalErrors));
      // A modifier of 0, for example, yields ]z0.
      String symbologyIdentifier = "]z" + decoderResult.getSymbologyModifier();
      result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, symbologyIdentifier);
      return result;
   }

   /**
    * There is nothing to clear, since the reader keeps no state between decode calls.
    */
   @Override
   public void reset() {}
}
