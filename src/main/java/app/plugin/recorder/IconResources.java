package app.plugin.recorder;

/**
 * Resource id of the icon.
 */
public final class IconResources {
    /**
     * Compile-time constant, so classes reading it copy the value when compiled.
     */
    public static final int iconResId = 2131233877;
}
