/*
 * Holds a part's upgrade details in public fields that callers set and read directly, with no
 * accessors or checks; unset fields keep Java defaults.
 */
package com.mm.android.care.common.entity.arc;

import java.io.Serializable;

/**
 * The upgrade state of an alarm hub's part.
 */
public class ArcPartUpgrade implements Serializable {
    public boolean isExist;
    public String apEnable;
    public String apVersion;
    public int apStatus;
    public String appId;
    public String upgradeVersion;
    public String upgradeDescription;
    public boolean canBeUpgrade;
    public String upgradeUrl;
}
