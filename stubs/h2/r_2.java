// Stand-in for the outside analytics SDK's report address config h2.r_2 (not served); see a_2.
package h2;

public class r_2 {
    public final String host;
    public final String[] backupHosts;

    private r_2(String host, String[] backupHosts) {
        this.host = host;
        this.backupHosts = backupHosts;
    }

    public static r_2 a(String host, String[] backupHosts) {
        return new r_2(host, backupHosts);
    }
}
