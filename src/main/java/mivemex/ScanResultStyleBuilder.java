/*
 * Builder for ViewfinderStyle that writes only the two zzdf colour fields. Each setter null-checks
 * the value with getClass before setting a bit and assigning. setStrokeColor sets bit 2 and
 * setFillColor bit 8, so both together leave bitField 10. Repeating a setter keeps the same bit,
 * since OR is idempotent.
 */
package mivemex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

public final class ScanResultStyleBuilder extends b1_2<ViewfinderStyle, ScanResultStyleBuilder> implements J1_2 {
    private ScanResultStyleBuilder() {
        super(ViewfinderStyle.defaultInstance);
    }

    public final ScanResultStyleBuilder setFillColor(zzdf value) {
        this.t();
        ViewfinderStyle message = this.b;
        value.getClass();
        message.bitField |= 8;
        message.fillColor = value;
        return this;
    }

    public final ScanResultStyleBuilder setStrokeColor(zzdf value) {
        this.t();
        ViewfinderStyle message = this.b;
        value.getClass();
        message.bitField |= 2;
        message.strokeColor = value;
        return this;
    }

    ScanResultStyleBuilder(PlayerAbility marker) {
        this();
    }
}
