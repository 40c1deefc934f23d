/*
 * Builder for ScanBundle with no setters. It only hands ScanBundle.defaultInstance to the b1_2
 * constructor.
 */
package mivemex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b1_2;

public final class ScanBundleBuilder extends b1_2<ScanBundle, ScanBundleBuilder> implements J1_2 {
    ScanBundleBuilder(BlueCardController marker) {
        super(ScanBundle.defaultInstance);
    }
}
