package weaknetwork;

/**
 * The weak network that the DevOps tools simulate for HTTP calls: on or off, its mode (0 none,
 * 1 delay, 2 throttle) and its duration, rate and jitter.
 */
public class WeakNetworkConfig {
    private static final WeakNetworkConfig INSTANCE = new WeakNetworkConfig();

    private boolean enabled;
    private int mode;
    private long duration;
    private long rate;
    private long jitter;

    public static WeakNetworkConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    public long getDuration() { return duration; }
    public long getRate() { return rate; }
    public long getJitter() { return jitter; }

    public void setParams(long duration, long rate, long jitter) {
        this.duration = duration;
        this.rate = rate;
        this.jitter = jitter;
    }
}
