package app.config4;

import android.content.Context;

import configpage.ConfigDevice;
import configpage.ConfigPage;

/**
 * Subclasses decide which ConfigPage to build for each device.
 */
public abstract class ConfigFactory {
    /**
     * Creates the config page for the given device.
     */
    public abstract ConfigPage create(Context context, ConfigDevice device);
}
