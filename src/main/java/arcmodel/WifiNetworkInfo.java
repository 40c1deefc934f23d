package arcmodel;

import java.io.Serializable;

/**
 * A Wi-Fi network that an alarm hub sees: its name, encryption and signal strength.
 */
public class WifiNetworkInfo implements Serializable {

    private String ssid;
    private String encryption;
    private int strength;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }
}
