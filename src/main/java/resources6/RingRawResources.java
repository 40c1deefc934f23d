package resources6;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class RingRawResources {
    public static final int firstRing = com.zalletia.R.raw.first_ring;
    public static final int ring_sound_first = com.zalletia.R.raw.ring_sound_first;
    public static final int ring_sound_second = com.zalletia.R.raw.ring_sound_second;
    public static final int ring_sound_third = com.zalletia.R.raw.ring_sound_third;
    public static final int secondRing = com.zalletia.R.raw.second_ring;
    public static final int tele_config_items = com.zalletia.R.raw.tele_config_items;
    public static final int thirdRing = com.zalletia.R.raw.third_ring;
}
