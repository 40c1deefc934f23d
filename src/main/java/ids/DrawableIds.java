package ids;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DrawableIds {
    public static final int rudderPointer = com.zalletia.R.drawable.rudder_pointer;
    public static final int rudderPointerHighlight = com.zalletia.R.drawable.rudder_pointer_highlight;
    public static final int rudderRing = com.zalletia.R.drawable.rudder_ring;
    public static final int rudderThumb = com.zalletia.R.drawable.rudder_thumb;
}
