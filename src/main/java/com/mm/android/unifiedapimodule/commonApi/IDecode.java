/*
 * Empty provider interface that ProviderManager.getDecodeProvider casts its routed object to.
 */
package com.mm.android.unifiedapimodule.commonApi;

import com.mm.android.mobilecommon.base.IBaseProvider;


public interface IDecode extends IBaseProvider {
}
