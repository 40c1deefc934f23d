package app.res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class RawIds {
    public static final int ringSoundFirst = com.zalletia.R.raw.ring_sound_first;
    public static final int ringSoundSecond = com.zalletia.R.raw.ring_sound_second;
    public static final int ringSoundThird = com.zalletia.R.raw.ring_sound_third;
}
