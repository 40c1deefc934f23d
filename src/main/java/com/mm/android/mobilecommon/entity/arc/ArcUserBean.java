package com.mm.android.mobilecommon.entity.arc;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService, IUser) hand over.
 */
public class ArcUserBean implements Serializable {
}
