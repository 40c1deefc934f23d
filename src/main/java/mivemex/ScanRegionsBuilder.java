/*
 * Builder whose addRegion calls t(), takes g() from the given ScanRegionBuilder, null-checks the
 * result and then adds it to the regions list. When d() reports false, the list is first replaced
 * through g1_2.x. A null builder argument throws NullPointerException at builder.g() before the
 * list is touched.
 */
package mivemex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n1_2;

public final class ScanRegionsBuilder extends b1_2<ScanRegions, ScanRegionsBuilder> implements J1_2 {
    private ScanRegionsBuilder() {
        super(ScanRegions.defaultInstance);
    }

    public final ScanRegionsBuilder addRegion(ScanRegionBuilder builder) {
        this.t();
        ScanRegions message = this.b;
        ScanRegion region = builder.g();
        region.getClass();
        n1_2 list = message.regions;
        if (!list.d()) {
            message.regions = g1_2.x(list);
        }

        message.regions.add(region);
        return this;
    }

    ScanRegionsBuilder(PlayConstants marker) {
        this();
    }
}
