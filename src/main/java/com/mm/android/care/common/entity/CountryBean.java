package com.mm.android.care.common.entity;

/**
 * This module's name for com.mm.android.mobilecommon.entity.CountryBean, which holds all its members.
 */
public class CountryBean extends com.mm.android.mobilecommon.entity.CountryBean {
}
