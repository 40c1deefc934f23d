package app.resources2;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ArrayRes {
    public static final int cities = com.zalletia.R.array.cities;
    public static final int cityIds = com.zalletia.R.array.cityIds;
    public static final int timeZones = com.zalletia.R.array.timeZones;
}
