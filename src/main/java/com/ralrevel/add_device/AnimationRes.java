package com.ralrevel.add_device;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class AnimationRes {
    public static final int imageLoading = com.zalletia.R.raw.image_loading;
    public static final int linkingDark = com.zalletia.R.raw.linking_dark;
    public static final int linkingLight = com.zalletia.R.raw.linking_light;
    public static final int loadingDark = com.zalletia.R.raw.loading_dark;
    public static final int loadingLight = com.zalletia.R.raw.loading_light;
    public static final int weakPasswords = com.zalletia.R.raw.weak_passwords;
}
