package arcmodel;

import java.io.Serializable;

/**
 * One SIM card slot of an alarm hub: its position (0 main, 1 second card) and the card's status
 * (UNTESTED, NORMAL, ABNORMAL).
 */
public class SimCardInfo implements Serializable {

    private int index;
    private String status;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
