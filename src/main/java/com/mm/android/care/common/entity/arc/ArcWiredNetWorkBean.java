package com.mm.android.care.common.entity.arc;

import java.io.Serializable;

/**
 * An alarm hub's wired-network settings.
 */
public class ArcWiredNetWorkBean implements Serializable {
}
