package com.mm.android.mobilecommon.entity.preset;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService, IUser) hand over.
 */
public class CollectionResultBean implements Serializable {
}
