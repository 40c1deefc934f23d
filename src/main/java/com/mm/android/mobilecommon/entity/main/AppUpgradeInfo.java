package com.mm.android.mobilecommon.entity.main;

import java.io.Serializable;

/**
 * The app upgrade that the cloud offers; forceUpgrade 1 means the user must upgrade.
 */
public class AppUpgradeInfo implements Serializable {
    private int forceUpgrade;

    public int getForceUpgrade() {
        return forceUpgrade;
    }
}
