package resources2;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StyleableIds {
    public static final int[] DevicePreviewView = com.zalletia.R.styleable.DevicePreviewView;
    public static final int[] DevicePreviewView3 = com.zalletia.R.styleable.DevicePreviewView3;
    public static final int DevicePreviewView3_layoutType = com.zalletia.R.styleable.DevicePreviewView3_layoutType;
    public static final int DevicePreviewView_layout_type = com.zalletia.R.styleable.DevicePreviewView_layout_type;
}
