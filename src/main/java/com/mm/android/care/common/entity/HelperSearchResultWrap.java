package com.mm.android.care.common.entity;

import java.io.Serializable;

/**
 * One result of the help-centre search.
 */
public class HelperSearchResultWrap implements Serializable {
}
