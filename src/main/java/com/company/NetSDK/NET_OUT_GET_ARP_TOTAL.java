/*
 * A single count of the entries in the ARP table.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_OUT_GET_ARP_TOTAL implements Serializable {
	public int nTotal;  // arp表中arp条目的总数
    private static final long serialVersionUID = 1L;
}
