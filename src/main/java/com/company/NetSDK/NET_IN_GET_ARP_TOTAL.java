/*
 * Carries no fields; only its type and serial version exist.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_IN_GET_ARP_TOTAL implements Serializable {
    private static final long serialVersionUID = 1L;
}
