// Stand-in for the device SDK's sort order of a card record search (outside code, not served): which field the records are sorted by and in which direction; no device behind it.
package com.company.NetSDK;

public class FIND_RECORD_ACCESSCTLCARDREC_ORDER implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int emField;
    public int emOrderType;
}
