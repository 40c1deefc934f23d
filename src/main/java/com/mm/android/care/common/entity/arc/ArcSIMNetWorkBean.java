package com.mm.android.care.common.entity.arc;

import java.io.Serializable;

/**
 * An alarm hub's mobile-network (SIM) settings.
 */
public class ArcSIMNetWorkBean implements Serializable {
}
