/*
 * Declares no fields; an instance is an empty marker object.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_IN_GET_GLOBAL_CAPS implements Serializable {
    private static final long serialVersionUID = 1L;
}
