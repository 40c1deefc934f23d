package com.mm.android.mobilecommon.mm.db;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService) hand over.
 */
public class FaceDBCloudInfo implements Serializable {
}
