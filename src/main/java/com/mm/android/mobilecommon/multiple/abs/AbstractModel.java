package com.mm.android.mobilecommon.multiple.abs;

/**
 * The base of a screen's model: AbstractPresenter makes it through its no-argument constructor.
 */
public class AbstractModel {
}
