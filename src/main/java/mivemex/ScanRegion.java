/*
 * Message type with two l1_2 float lists, a width, a height, and a bitField whose bits record
 * which of width and height were set. Two private ints are never written by the builder. The
 * package-private fields are exactly the ones ScanRegionBuilder mutates, and newBuilder starts
 * from the shared default instance.
 */
package mivemex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l1_2;

public final class ScanRegion extends g1_2<ScanRegion, ScanRegionBuilder> implements J1_2 {
    static final ScanRegion defaultInstance;
    int bitField;
    l1_2 xCoordinates;
    l1_2 yCoordinates;
    int width;
    int height;
    private int extraFlagA;
    private int extraFlagB;

    public static ScanRegionBuilder newBuilder() {
        return defaultInstance.n();
    }

    static {
        ScanRegion instance = new ScanRegion();
        defaultInstance = instance;
        g1_2.C(ScanRegion.class, instance);
    }

    private ScanRegion() {
        // Both l1_2 lists come from g1_2.t(), and ScanRegionBuilder later replaces them through
        // g1_2.u. n1_2 lists elsewhere pair g1_2.w() with g1_2.x instead, so a new list field
        // needs the helpers that match its type.
        l1_2 list = g1_2.t();
        this.xCoordinates = list;
        this.yCoordinates = g1_2.t();
    }

    // Protobuf-lite dispatch: 1 = initialized flag, 3 = message info, 4 = new instance, 5 = new builder, 6 = default instance
    @Override
    protected final Object I(int method, Object arg0, Object arg1) {
        // The case index is method minus one: method 1 gets byte 1, method 3 builds message info
        // from a seven-entry array, and method 2 or codes beyond 6 get null.
        switch (method - 1) {
            case 0: {
                return Byte.valueOf((byte)1);
            }
            case 1:
            default: {
                return null;
            }
            case 2: {
                Object[] fields = new Object[]{"", "", "", "", "", "", ""};
                return g1_2.z(defaultInstance, "", fields);
            }
            case 3: {
                return new ScanRegion();
            }
            case 4: {
                return new ScanRegionBuilder((ShareViewState)null);
            }
            case 5: {
                return defaultInstance;
            }
        }
    }
}
