package com.mm.android.mobilecommon.entity.doorbell;

import java.util.List;
import java.io.Serializable;

/**
 * The ring tones a door bell offers and how many rings it plays (ringNumber).
 */
public class QueryRingNumInfo implements Serializable {
    private List<RingNumInfo> list;
    private String ringNumber;

    public List<RingNumInfo> getList() {
        return list;
    }

    public String getRingNumber() {
        return ringNumber;
    }

    /** A ring tone: its number, name, index and whether it is chosen. */
    public static class RingNumInfo implements Serializable {
        private String ringNumber;
        private String name;
        private int index;
        private boolean checked;

        public String getRingNumber() {
            return ringNumber;
        }

        public String getName() {
            return name;
        }

        public int getIndex() {
            return index;
        }

        public boolean isChecked() {
            return checked;
        }
    }
}
