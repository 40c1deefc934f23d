/*
 * Message type holding a CameraConfig, a ViewfinderStyle and a private ScanBundle. In bitField,
 * bit 1 marks config and bit 2 marks style, both set through ScanResultBuilder. The builder has no
 * setter for bundle, so the constructor's null is the only value it receives.
 */
package mivemex;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g1_2;

public final class ScanResult2 extends g1_2<ScanResult2, ScanResultBuilder> implements J1_2 {
    static final ScanResult2 defaultInstance;
    int bitField;
    CameraConfig config;
    ViewfinderStyle style;
    private ScanBundle bundle;

    public static ScanResultBuilder newBuilder() {
        return defaultInstance.n();
    }

    static {
        ScanResult2 instance = new ScanResult2();
        defaultInstance = instance;
        g1_2.C(ScanResult2.class, instance);
    }

    private ScanResult2() {
    }

    // Protobuf-lite dispatch: 1 = initialized flag, 3 = message info, 4 = new instance, 5 = new builder, 6 = default instance
    @Override
    @NonNull
    protected final Object I(int method, @NonNull Object arg0, @NonNull Object arg1) {
        // Method 1 gets byte 1, and method 3 builds info from a four-entry array equal in count to
        // the four instance fields. Method 2 and other codes return null.
        switch (method - 1) {
            case 0: {
                return Byte.valueOf((byte)1);
            }
            case 1:
            default: {
                return null;
            }
            case 2: {
                Object[] fields = new Object[]{"", "", "", ""};
                return g1_2.z(defaultInstance, "", fields);
            }
            case 3: {
                return new ScanResult2();
            }
            case 4: {
                return new ScanResultBuilder((ScanResultMarker)null);
            }
            case 5: {
                return defaultInstance;
            }
        }
    }
}
