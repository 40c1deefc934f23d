package com.talberel.care.entitydefine.arc;

import com.talberel.care.entitydefine.UpgradeInfo;

/**
 * The upgrade progress of an alarm hub: the same status, version and percent as a device's.
 */
public class UpgradeStatusInfo extends UpgradeInfo {
}
