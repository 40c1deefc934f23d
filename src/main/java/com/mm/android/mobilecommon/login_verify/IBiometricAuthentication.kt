package com.mm.android.mobilecommon.login_verify

import androidx.fragment.app.FragmentActivity

/**
 * Des: 指纹验证管理
 */
interface IBiometricAuthentication {
    /**
     * 指纹配置初始化
     */
    fun initBiometricParams(
        activity: FragmentActivity,
        authResult: (result: IBiometricResult) -> Unit
    )

    /**
     * 指纹认证
     */
    fun authentication()

    /**
     * 指纹设置
     */
    fun openBiometricSettings()
}
