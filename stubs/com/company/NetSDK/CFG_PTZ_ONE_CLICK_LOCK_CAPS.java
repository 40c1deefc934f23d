// Stand-in for a device SDK structure (outside code, not served): the PTZ protocol caps' one-click lock entry, with the field the app reads; no device behind it.
package com.company.NetSDK;

public class CFG_PTZ_ONE_CLICK_LOCK_CAPS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bSupport;
}
