package com.mm.android.care.common.base;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A service looked up through the router: set up by init (IProvider) and released by unInit.
 */
public interface IBaseProvider extends IProvider {

    void unInit();
}
