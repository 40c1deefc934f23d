package arcmodel;

import java.io.Serializable;

/**
 * A fault of the alarm hub met while arming: its name and the reason.
 */
public class DeviceFaultInfo implements Serializable {

    private String name;
    private String reason;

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
