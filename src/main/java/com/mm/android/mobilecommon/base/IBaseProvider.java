package com.mm.android.mobilecommon.base;

/**
 * The router service base of this module under its own name: it is the common IBaseProvider.
 */
public interface IBaseProvider extends com.mm.android.care.common.base.IBaseProvider {
}
