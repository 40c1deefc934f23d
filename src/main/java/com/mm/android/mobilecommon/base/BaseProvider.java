package com.mm.android.mobilecommon.base;

/**
 * The router service base of this module under its own name: it is the common BaseProvider.
 */
public class BaseProvider extends com.mm.android.care.common.base.BaseProvider implements IBaseProvider {
}
