package arcmodel;

import java.io.Serializable;

/**
 * A zone that kept an area from arming: its index, name and the reason.
 */
public class ZoneAbnormalInfo implements Serializable {

    private String index;
    private String name;
    private String reason;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
