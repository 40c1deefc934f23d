/*
 * Decodes QR codes from bitmaps in two ways. decodeQrBitmap, which decodeQrText calls, decodes
 * synchronously with ZXing: it tries a HybridBinarizer, then a GlobalHistogramBinarizer on the
 * same luminance source, and returns the text or null. scanQrAsync instead runs the bitmap through
 * a BarcodeScanner, converts each hit with convertBarcode and reports either through the scanner
 * view or directly to the listener. Each scanner that scanQrAsync builds is closed in whichever
 * callback runs.
 */
package app.qrscan;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.mm.android.dhqrscanner.DHScannerViewEx;
import com.mm.android.dhqrscanner.ScanResult2;
import com.mm.android.dhqrscanner.utils.QRScannerHelper;

import java.util.ArrayList;
import java.util.List;

import listener.ScanResultListener;

import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import qrscan.ScanResult;

public class QrBitmapScanner {

    /**
     * A null bitmap throws at getWidth and the catch absorbs it. The luminance source is then
     * still null, so no retry happens and null is returned.
     */
    public static String decodeQrBitmap(Bitmap bitmap) {
        RGBLuminanceSource lUminanceSource = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The array holds one packed colour int per pixel, read row by row with the bitmap
            // width as stride; for example, a 100x80 bitmap gives 8000 entries.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            lUminanceSource = new RGBLuminanceSource(width, height, pixels);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(lUminanceSource));
            return new MultiFormatReader().decode(binaryBitmap, QRScannerHelper.decodeHints).getText();
        } catch (Exception e) {
            e.printStackTrace();
            if (lUminanceSource != null) {
                // Retry the same pixels with the other binarizer
                try {
                    BinaryBitmap binaryBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(lUminanceSource));
                    return new MultiFormatReader().decode(binaryBitmap, QRScannerHelper.decodeHints).getText();
                } catch (Throwable retryError) {
                    retryError.printStackTrace();
                }
            }

            return null;
        }
    }

    /**
     * Copies the barcode's six accessor values into a new ScanResult and adds the image size
     * passed in.
     */
    private ScanResult convertBarcode(@NonNull he.a_2 barcode, int imgWidth, int imgHeight) {
        ScanResult result = new ScanResult();
        result.setBoundingBox(barcode.a());
        result.setCornerPoints(barcode.b());
        result.setDisplayValue(barcode.c());
        result.setFormatType(barcode.d());
        result.setRawBytes(barcode.e());
        result.setRawValue(barcode.f());
        result.setImgWidth(imgWidth);
        result.setImgHeight(imgHeight);
        return result;
    }

    public String decodeQrText(Bitmap tw){
        return decodeQrBitmap(tw);
    }

    /**
     * The listener is called once with an empty ScanResult2 when nothing is found, when scanning
     * fails, or when the bitmap is null.
     */
    public void scanQrAsync(final Bitmap readtwCodeFromPath, final DHScannerViewEx scannerView, final ScanResultListener listener){
        // Reported at once on the calling thread, without creating a scanner.
        if (readtwCodeFromPath == null){
            listener.onResultUpdated(new ScanResult2());
        }else {
            ge.a_2.a_3 optionsBuilder = new ge.a_2.a_3();
            optionsBuilder.b(256, 8);
            final BarcodeScanner barcodeScanner = ge.b_2.a(optionsBuilder.a());
            final ke.a_2 inputImage = ke.a_2.a(readtwCodeFromPath, 0);
            // The success callback receives the list of hits. The failure callback below receives
            // the exception but reports the same empty ScanResult2 that an empty list produces.
            barcodeScanner.n1(inputImage).g( new tc.g<List<he.a_2>>() {
                public void onSuccess(List<he.a_2> objects) {
                    ScanResult2 result = new ScanResult2();
                    if (objects != null && !objects.isEmpty()){
                        List<ScanResult> results = new ArrayList<ScanResult>();
                        for(final he.a_2 tempResult : objects) {
                            // inputImage.k() and inputImage.g() are passed as the width and height
                            // for every result.
                            results.add(convertBarcode(tempResult, inputImage.k(), inputImage.g()));
                        }

                        // When there are hits, the listener is not called here; it is passed to
                        // notifyDetectedWithBitmap along with the bitmap and the converted
                        // results.
                        scannerView.notifyDetectedWithBitmap(readtwCodeFromPath, results, listener);
                    }else {
                        listener.onResultUpdated(result);
                    }

                    // Closing after both branches here, and in the failure callback, releases the
                    // scanner once per scan whatever the outcome.
                    barcodeScanner.close();
                }
            }).e(new tc.f() {
                public void a(@NonNull Exception e) {
                    ScanResult2 result = new ScanResult2();
                    listener.onResultUpdated(result);
                    barcodeScanner.close();
                }
            });
        }
    }
}
