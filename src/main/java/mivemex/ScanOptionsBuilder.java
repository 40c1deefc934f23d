/*
 * Builder for ScanOptions with no setters. ScanOptions.I case 4 makes it with a null
 * ScanOptionsMarker.
 */
package mivemex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b1_2;

public final class ScanOptionsBuilder extends b1_2<ScanOptions, ScanOptionsBuilder> implements J1_2 {
    ScanOptionsBuilder(ScanOptionsMarker marker) {
        super(ScanOptions.defaultInstance);
    }
}
