/*
 * Each setter calls t() first and null-checks its input before writing the message in b and
 * setting a bit in bitField. setBackground sets bit 2 and setRegions sets bit 32, so calling both
 * leaves 34. Repeating a setter keeps the same bit.
 */
package mivemex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

public final class CameraConfigBuilder extends b1_2<CameraConfig, CameraConfigBuilder> implements J1_2 {
    private CameraConfigBuilder() {
        super(CameraConfig.defaultInstance);
    }

    public final CameraConfigBuilder setRegions(ScanRegionsBuilder builder) {
        this.t();
        CameraConfig message = this.b;
        ScanRegions regions = builder.g();
        // getClass throws NullPointerException when g() returns null, so neither regions nor
        // bitField changes in that case.
        regions.getClass();
        message.regions = regions;
        message.bitField |= 32;
        return this;
    }

    public final CameraConfigBuilder setBackground(zzdf value) {
        this.t();
        CameraConfig message = this.b;
        value.getClass();
        message.bitField |= 2;
        message.background = value;
        return this;
    }

    CameraConfigBuilder(CameraConfigMarker marker) {
        this();
    }
}
