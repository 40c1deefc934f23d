package resources4;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class RawResources {
    public static final int aiSearchConfig = com.zalletia.R.raw.ai_search_config;
}
