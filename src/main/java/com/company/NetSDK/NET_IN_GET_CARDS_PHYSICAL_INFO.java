/*
 * Has no fields, so an instance carries no data beyond its type.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_IN_GET_CARDS_PHYSICAL_INFO implements Serializable {
	private static final long serialVersionUID = 1L;
}
