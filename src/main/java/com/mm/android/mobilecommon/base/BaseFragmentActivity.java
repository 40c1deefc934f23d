package com.mm.android.mobilecommon.base;

import java.util.ArrayList;
import java.util.List;

/**
 * This module's name for com.mm.android.care.common.base.BaseFragmentActivity. It also keeps the
 * attached fragments of this module's BaseFragment, which add and remove themselves on attach and
 * detach.
 */
public class BaseFragmentActivity extends com.mm.android.care.common.base.BaseFragmentActivity {
    private final List<BaseFragment> mModuleFragments = new ArrayList<>();

    protected synchronized void addBaseFragment(BaseFragment baseFragment) {
        if (!mModuleFragments.contains(baseFragment)) {
            mModuleFragments.add(baseFragment);
        }
    }

    protected synchronized void removeBaseFragment(BaseFragment baseFragment) {
        mModuleFragments.remove(baseFragment);
    }
}
