/*
 * Wraps a single picture-upload filter. The constructor creates the filter, so callers can fill
 * its fields without a null check.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_IN_MANUAL_UPLOAD_PICTURE implements Serializable {
	public NET_MANUAL_UPLOAD_FILTER_INFO stuFilter;
	
	public NET_IN_MANUAL_UPLOAD_PICTURE() {
	   stuFilter = new NET_MANUAL_UPLOAD_FILTER_INFO(); 	
	}
    private static final long serialVersionUID = 1L;
}
