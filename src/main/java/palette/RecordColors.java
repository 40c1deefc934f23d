package palette;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class RecordColors {
    public static final int defaultColor = com.zalletia.R.color.defaultColor;
    public static final int otherTypeColor = com.zalletia.R.color.otherTypeColor;
    public static final int specialVideoColor = com.zalletia.R.color.specialVideoColor;
    public static final int typeOneColor = com.zalletia.R.color.typeOneColor;
}
