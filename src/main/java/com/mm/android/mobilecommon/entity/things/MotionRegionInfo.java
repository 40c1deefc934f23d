package com.mm.android.mobilecommon.entity.things;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService, IUser) hand over.
 */
public class MotionRegionInfo implements Serializable {
}
