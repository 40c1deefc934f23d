/*
 * Holds the attribute arrays for DevicePreviewView and dhScannerViewEx and the indexes into them.
 * The three dhScannerViewEx indexes drop the underscore after the prefix, yet each still comes
 * from, and works only with, the dhScannerViewEx array.
 */
package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class Styleables {
    public static final int[] DevicePreviewView = com.zalletia.R.styleable.DevicePreviewView;
    public static final int[] dhScannerViewEx = com.zalletia.R.styleable.dhScannerViewEx;
    public static final int DevicePreviewView_layoutType = com.zalletia.R.styleable.DevicePreviewView_layoutType;
    public static final int dhScannerViewExBorderDrawable = com.zalletia.R.styleable.dhScannerViewEx_dhScannerViewExBorderDrawable;
    public static final int dhScannerViewExCornerDrawable = com.zalletia.R.styleable.dhScannerViewEx_dhScannerViewExCornerDrawable;
    public static final int dhScannerViewExEngineType = com.zalletia.R.styleable.dhScannerViewEx_dhScannerViewExEngineType;
}
