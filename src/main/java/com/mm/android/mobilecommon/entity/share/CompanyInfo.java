package com.mm.android.mobilecommon.entity.share;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService, IUser) hand over.
 */
public class CompanyInfo implements Serializable {
}
