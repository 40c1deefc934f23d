package com.mm.android.care.common.entity.arc;

import java.io.Serializable;

/**
 * An alarm-hub device in a request to the cloud.
 */
public class ArcDeviceReq implements Serializable {
}
