/*
 * A SiteEntity subtype that passes all six constructor arguments straight to SiteEntity and adds
 * nothing.
 */
package com.mm.android.care.common.entity.cloud;

public class AllSiteEntity extends SiteEntity{

    public AllSiteEntity(String parentCode, String priParentCode, int isPrivate, int isFavorite, int isShare,  int nodeType) {
		super( parentCode, priParentCode, isPrivate, isFavorite, isShare,  nodeType);
	}
}
