package com.mm.android.care.common.entity.arc;

import java.io.Serializable;

/**
 * The upgrade state of an alarm hub's part.
 */
public class ArcPartUpgrade implements Serializable {
}
