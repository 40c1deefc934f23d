package com.mm.android.mobilecommon.entity.alarmbox;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService, IUser) hand over.
 */
public class ArcSIAProtocolBean implements Serializable {
}
