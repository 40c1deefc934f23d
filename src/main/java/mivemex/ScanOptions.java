package mivemex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

public final class ScanOptions extends g1_2<ScanOptions, ScanOptionsBuilder> implements J1_2 {
    static final ScanOptions defaultInstance;
    private int bitField;
    private D2_2 lens;
    private float threshold;
    private int mode;
    private boolean enabled;
    private zzdf payload;

    static {
        ScanOptions instance = new ScanOptions();
        defaultInstance = instance;
        g1_2.C(ScanOptions.class, instance);
    }

    private ScanOptions() {
        // Defaults are payload zzdf.zzb, mode 1, threshold 0.75 and enabled true. lens stays null
        // and bitField 0 because they are left unassigned.
        this.payload = zzdf.zzb;
        this.mode = 1;
        this.threshold = 0.75F;
        this.enabled = true;
    }

    // Protobuf-lite dispatch: 1 = initialized flag, 3 = message info, 4 = new instance, 5 = new builder, 6 = default instance
    @Override
    protected final Object I(int method, Object arg0, Object arg1) {
        // Method 1 returns byte 1. Method 2, and codes past 6, return null.
        switch (method - 1) {
            case 0: {
                return Byte.valueOf((byte)1);
            }
            case 1:
            default: {
                return null;
            }
            case 2: {
                // Six string entries, equal in count to the six instance fields.
                Object[] fields = new Object[]{"", "", "", "", "", ""};
                return g1_2.z(defaultInstance, "", fields);
            }
            case 3: {
                return new ScanOptions();
            }
            case 4: {
                return new ScanOptionsBuilder((ScanOptionsMarker)null);
            }
            case 5: {
                return defaultInstance;
            }
        }
    }
}
