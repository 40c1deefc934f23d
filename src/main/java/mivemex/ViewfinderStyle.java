package mivemex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

public final class ViewfinderStyle extends g1_2<ViewfinderStyle, ScanResultStyleBuilder> implements J1_2 {
    static final ViewfinderStyle defaultInstance;
    int bitField;
    zzdf strokeColor;
    private String label;
    private String title;
    zzdf fillColor;
    private float insetLeft;
    private float insetTop;
    private float cornerRadius;
    private float opacity;
    private int shape;

    public static ScanResultStyleBuilder newBuilder() {
        return defaultInstance.n();
    }

    static {
        ViewfinderStyle instance = new ViewfinderStyle();
        defaultInstance = instance;
        g1_2.C(ViewfinderStyle.class, instance);
    }

    private ViewfinderStyle() {
        // The chained assignment stores zzdf.zzb in both strokeColor and the local empty.
        // fillColor, two lines down, therefore receives the same reference.
        zzdf empty = this.strokeColor = zzdf.zzb;
        this.title = "";
        this.fillColor = empty;
        // Fields the builder never writes keep these defaults: each inset 0.25, cornerRadius 0.5,
        // opacity 0.85 and shape 1.
        this.insetLeft = 0.25F;
        this.insetTop = 0.25F;
        this.cornerRadius = 0.5F;
        this.opacity = 0.85F;
        this.shape = 1;
        this.label = "";
    }

    // Protobuf-lite dispatch: 1 = initialized flag, 3 = message info, 4 = new instance, 5 = new builder, 6 = default instance
    @Override
    protected final Object I(int method, Object arg0, Object arg1) {
        // Method 1 maps to case 0 and returns byte 1. Method 2, and codes above 6, return null.
        switch (method - 1) {
            case 0: {
                return Byte.valueOf((byte)1);
            }
            case 1:
            default: {
                return null;
            }
            case 2: {
                Object[] fields = new Object[]{"", "", "", "", "", "", "", "", "", ""};
                return g1_2.z(defaultInstance, "", fields);
            }
            case 3: {
                return new ViewfinderStyle();
            }
            case 4: {
                return new ScanResultStyleBuilder((PlayerAbility)null);
            }
            case 5: {
                return defaultInstance;
            }
        }
    }
}
