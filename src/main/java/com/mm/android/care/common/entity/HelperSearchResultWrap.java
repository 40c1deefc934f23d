package com.mm.android.care.common.entity;

import java.io.Serializable;

/**
 * One result of the help-centre search.
 */
public class HelperSearchResultWrap implements Serializable {
    /** The matched item and how many entries it has. */
    public String item;
    public String count;
}
