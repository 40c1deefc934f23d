/*
 * Builder that attaches a CameraConfig and a ViewfinderStyle to a ScanResult2. Each setter calls
 * t(), takes g() from the given sub-builder, null-checks that result, stores it and then sets a
 * bit. setConfig sets bit 1 and setStyle bit 2, so calling both gives bitField 3.
 */
package mivemex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b1_2;

public final class ScanResultBuilder extends b1_2<ScanResult2, ScanResultBuilder> implements J1_2 {
    private ScanResultBuilder() {
        super(ScanResult2.defaultInstance);
    }

    public final ScanResultBuilder setConfig(CameraConfigBuilder builder) {
        this.t();
        ScanResult2 message = this.b;
        CameraConfig config = builder.g();
        config.getClass();
        message.config = config;
        message.bitField |= 1;
        return this;
    }

    public final ScanResultBuilder setStyle(ScanResultStyleBuilder builder) {
        this.t();
        ScanResult2 message = this.b;
        ViewfinderStyle style = builder.g();
        style.getClass();
        message.style = style;
        message.bitField |= 2;
        return this;
    }

    ScanResultBuilder(ScanResultMarker marker) {
        this();
    }
}
