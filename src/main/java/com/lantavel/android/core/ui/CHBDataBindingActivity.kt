/*
 * Base activity whose onCreate calls the subclass hook initView, then sets the content view from
 * the layout id in the subclass's BindingConfig.
 */
package com.lantavel.android.core.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import config.BindingConfig

abstract class CHBDataBindingActivity : AppCompatActivity() {
    private lateinit var binding: ViewDataBinding
    private lateinit var mDataBindingConfig: BindingConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView runs before setContentView, so views from the layout don't exist yet when it is
        // called.
        initView()
        mDataBindingConfig = getDataBindingConfig()
        binding = DataBindingUtil.setContentView(this, mDataBindingConfig.layoutId)
    }

    protected abstract fun getDataBindingConfig(): BindingConfig

    protected abstract fun initView()
}
