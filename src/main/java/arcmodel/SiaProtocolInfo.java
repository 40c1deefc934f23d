/*
 * Serializable bean with no logic. Port and heart are boxed Integers, so they stay null when
 * absent rather than reading as 0. Callers must check them before unboxing.
 */
package arcmodel;

import java.io.Serializable;
import java.util.List;

/**
 * One SIA alarm center of an alarm hub: enabled, address and port, account and key, heartbeat,
 * encryption, connection type and the events it reports.
 */
public class SiaProtocolInfo implements Serializable {

    private boolean enable;
    private String ip;
    /**
     * Assigning getPort() to an int throws NullPointerException when the port was never set.
     */
    private Integer port;
    private String account;
    /**
     * Held as a plain String field, so it goes with any serialized copy of this object.
     */
    private String key;
    /**
     * Boxed like port, so an unset heartbeat is null, not 0.
     */
    private Integer heart;
    private String encryption;
    private String connectType;
    /**
     * Stored and returned by reference; it is null until set.
     */
    private List<String> reportEvents;

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Integer getHeart() {
        return heart;
    }

    public void setHeart(Integer heart) {
        this.heart = heart;
    }

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public String getConnectType() {
        return connectType;
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    public List<String> getReportEvents() {
        return reportEvents;
    }

    public void setReportEvents(List<String> reportEvents) {
        this.reportEvents = reportEvents;
    }
}
