/*
 * Declares no fields; only its type and serial version exist.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_OUT_MANUAL_UPLOAD_PICTURE implements Serializable {

    private static final long serialVersionUID = 1L;
}
