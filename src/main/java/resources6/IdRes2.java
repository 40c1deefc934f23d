package resources6;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class IdRes2 {
    public static final int iv_part_image = com.zalletia.R.id.iv_part_image;
    public static final int ll_full_view = com.zalletia.R.id.ll_full_view;
    public static final int power_icon_first = com.zalletia.R.id.power_icon_first;
    public static final int power_icon_second = com.zalletia.R.id.power_icon_second;
    public static final int state = com.zalletia.R.id.state;
    public static final int tv_part_name = com.zalletia.R.id.tv_part_name;
}
