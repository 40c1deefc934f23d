/*
 * Message type wrapping one n1_2 list, whose message-info array pairs a string entry with
 * ScanRegion.class. The list starts from g1_2.w(), and ScanRegionsBuilder.addRegion fills it.
 * CameraConfigBuilder.setRegions then stores this builder's g() result in CameraConfig.regions and
 * sets bit 32 there.
 */
package mivemex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n1_2;

public final class ScanRegions extends g1_2<ScanRegions, ScanRegionsBuilder> implements J1_2 {
    static final ScanRegions defaultInstance;
    n1_2 regions;

    public static ScanRegionsBuilder newBuilder() {
        return defaultInstance.n();
    }

    static {
        ScanRegions instance = new ScanRegions();
        defaultInstance = instance;
        g1_2.C(ScanRegions.class, instance);
    }

    private ScanRegions() {
        this.regions = g1_2.w();
    }

    // Protobuf-lite dispatch: 1 = initialized flag, 3 = message info, 4 = new instance, 5 = new builder, 6 = default instance
    @Override
    protected final Object I(int method, Object arg0, Object arg1) {
        // Case 0 answers method 1 with byte 1, and case 2 builds message info for method 3. Method
        // 2, and anything beyond 6, returns null.
        switch (method - 1) {
            case 0: {
                return Byte.valueOf((byte)1);
            }
            case 1:
            default: {
                return null;
            }
            case 2: {
                Object[] fields = new Object[]{"", ScanRegion.class};
                return g1_2.z(defaultInstance, "", fields);
            }
            case 3: {
                return new ScanRegions();
            }
            case 4: {
                return new ScanRegionsBuilder((PlayConstants)null);
            }
            case 5: {
                return defaultInstance;
            }
        }
    }
}
