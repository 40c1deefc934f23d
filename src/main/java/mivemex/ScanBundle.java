/*
 * Message type with two n1_2 list fields, each assigned from a separate g1_2.w() call in the
 * constructor. Its message-info array pairs each of its two string entries with
 * ResultWrapper.class. ScanBundleBuilder has no setters, so only the constructor writes the lists.
 */
package mivemex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n1_2;

public final class ScanBundle extends g1_2<ScanBundle, ScanBundleBuilder> implements J1_2 {
    static final ScanBundle defaultInstance;
    private n1_2 primaryItems;
    private n1_2 secondaryItems;

    static {
        ScanBundle instance = new ScanBundle();
        defaultInstance = instance;
        g1_2.C(ScanBundle.class, instance);
    }

    private ScanBundle() {
        // Both fields are filled before the static block registers the default instance. Every
        // instance returned by case 3 goes through this same assignment.
        this.primaryItems = g1_2.w();
        this.secondaryItems = g1_2.w();
    }

    // Protobuf-lite dispatch: 1 = initialized flag, 3 = message info, 4 = new instance, 5 = new builder, 6 = default instance
    @Override
    protected final Object I(int method, Object arg0, Object arg1) {
        switch(method - 1) {
            case 0:
                return (byte)1;
            case 1:
            default:
                return null;
            case 2:
                Object[] fields = new Object[]{"", ResultWrapper.class, "", ResultWrapper.class};
                return g1_2.z(defaultInstance, "", fields);
            case 3:
                return new ScanBundle();
            case 4:
                return new ScanBundleBuilder((BlueCardController)null);
            case 5:
                return defaultInstance;
        }
    }
}
