/*
 * Builder that passes floats to x() on the two coordinate lists and sets width and height. Each
 * setter calls t() before touching the message in b and returns this for chaining. setWidth sets
 * bit 1 and setHeight bit 2, so calling both gives bitField 3. The list methods set no bit.
 */
package mivemex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l1_2;

public final class ScanRegionBuilder extends b1_2<ScanRegion, ScanRegionBuilder> implements J1_2 {
    private ScanRegionBuilder() {
        super(ScanRegion.defaultInstance);
    }

    public final ScanRegionBuilder addX(float value) {
        this.t();
        ScanRegion message = this.b;
        l1_2 list = message.xCoordinates;
        if (!list.d()) {
            // The replacement is stored back into message.xCoordinates, and the next line reads
            // that field again rather than the local list. That is what makes x(value) reach the
            // replacement; addY relies on the same pattern.
            message.xCoordinates = g1_2.u(list);
        }

        message.xCoordinates.x(value);
        return this;
    }

    public final ScanRegionBuilder addY(float value) {
        this.t();
        ScanRegion message = this.b;
        l1_2 list = message.yCoordinates;
        if (!list.d()) {
            message.yCoordinates = g1_2.u(list);
        }

        message.yCoordinates.x(value);
        return this;
    }

    public final ScanRegionBuilder setWidth(int value) {
        this.t();
        ScanRegion message = this.b;
        message.bitField |= 1;
        message.width = value;
        return this;
    }

    public final ScanRegionBuilder setHeight(int value) {
        this.t();
        ScanRegion message = this.b;
        message.bitField |= 2;
        message.height = value;
        return this;
    }

    ScanRegionBuilder(ShareViewState marker) {
        this();
    }
}
