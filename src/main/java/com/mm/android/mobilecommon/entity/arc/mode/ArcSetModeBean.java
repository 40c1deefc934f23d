package com.mm.android.mobilecommon.entity.arc.mode;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService, IUser) hand over.
 */
public class ArcSetModeBean implements Serializable {
}
