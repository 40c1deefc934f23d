/*
 * Declares an ARouter provider for HongDun space features: a switch query, navigation to its home
 * and settings pages, device checks by entity or by id, and biometric authentication support. The
 * launcher returned for a Fragment has the same type that goHongDunBiometricAuthInterceptor takes,
 * so the two calls can be paired, and the callback receives a Boolean outcome.
 */
package com.galtedex.protocol.router.hongdun

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.ralrevel.bean.DeviceEntity

interface IDHHongDunSpaceProvider : IProvider {

    /**
     * 宏盾保险箱开关
     */
    fun getHongDunSafeBoxSwitch(): Boolean

    /**
     * 进入宏盾保险箱主页
     */
    fun gotoHongDunSpace(activity: Context)

    /**
     * 进入宏盾保险箱设置页面
     */
    fun gotoHongDunSetting(context: Context, mImportantContent: Boolean)

    /**
     * 是否为宏盾设备
     */
    fun isHongDunDevice(deviceEntity: DeviceEntity?): Boolean


    /**
     * 是否为宏盾设备
     */
    fun isHongDunDevice(deviceId: String?): Boolean

    /**
     * 宏盾生物识别认证拦截
     */
    fun goHongDunBiometricAuthInterceptor(activity: Context, launcher: ActivityResultLauncher<Intent?>)

    /**
     *  获取宏盾认证拦截的 ActivityResultLauncher
     */

    fun getHongDunAuthInterceptorActivityResultLauncher(fragment: Fragment,callback: ((Boolean) -> Unit)?): ActivityResultLauncher<Intent?>

    /**
     *  是否支持生物识别   false 不支持 ，true 支持
     */
    fun isSupportBiologicalRecognition(): Boolean
}
