// Stand-in for the outside analytics SDK's init config h2.p_2 (not served): holds what the app
// sets on it; see a_2.
package h2;

public class p_2 {
    public final String appId;
    public final String channel;
    public r_2 uriConfig;
    /** The SDK's on/off switches that the app sets (J0, K0, L0). */
    public boolean j0;
    public boolean k0;
    public boolean l0;
    public ILogger logger;

    /** Receives the SDK's own log lines. */
    public interface ILogger {
        void log(String msg, Throwable throwable);
    }

    public p_2(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void Q0(r_2 uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void J0(boolean on) {
        this.j0 = on;
    }

    public void K0(boolean on) {
        this.k0 = on;
    }

    public void L0(boolean on) {
        this.l0 = on;
    }

    public void M0(ILogger logger) {
        this.logger = logger;
    }
}
