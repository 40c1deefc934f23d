/*
 * Base activity bound to the shared base layout; its data, view and immersion bar hooks do nothing
 * unless a subclass overrides them.
 */
package com.mm.android.mobilecommon.base

import com.ralrevel.common.databinding.ActivityBaseBinding

import com.galtedex.core.base.BaseActivity

open class DMSSBaseActivity : BaseActivity<ActivityBaseBinding>(ActivityBaseBinding::inflate) {

    override fun initDataSMB() {
    }

    override fun initViewSMB() {
    }

    override fun setupImmersionBar() {
    }

}
