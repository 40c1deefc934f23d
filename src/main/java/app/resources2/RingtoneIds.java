package app.resources2;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class RingtoneIds {
    public static final int ringtoneOne = com.zalletia.R.raw.ringtone_one;
    public static final int ringtoneThree = com.zalletia.R.raw.ringtone_three;
    public static final int ringtoneTwo = com.zalletia.R.raw.ringtone_two;
}
