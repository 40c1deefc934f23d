package alarmbox;

/**
 * The device SDK config types of the alarm box's settings. Their values are not in the tree: each
 * holds a marker that no device answers, so those queries end with the SDK's error.
 */
public final class AlarmBoxConfigs {
    public static final int ARM_SCHEDULE = Integer.MIN_VALUE;
    public static final int SOUND_OPTIONS = Integer.MIN_VALUE + 1;
    public static final int EVENT_INDEX = Integer.MIN_VALUE + 2;
    public static final int TIMEOUT = 5000;

    private AlarmBoxConfigs() {
    }
}
