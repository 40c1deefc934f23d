package com.mm.android.care.common.entity.arc;

import java.io.Serializable;

/**
 * A user of an alarm hub, with password, card and arming authority.
 */
public class ArcUserBean implements Serializable {
}
