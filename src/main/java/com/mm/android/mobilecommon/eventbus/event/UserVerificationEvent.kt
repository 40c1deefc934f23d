/*
 * Event carrying non-null account info that posts itself to the default EventBus.
 */
package com.mm.android.mobilecommon.eventbus.event

import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo

import org.greenrobot.eventbus.EventBus

class UserVerificationEvent(
    code: String?,
    val userInfo: UniAccountUniversalInfo
) : BaseEvent(code) {

    /**
     * Posts this same instance, so subscribers get userInfo and the code unchanged.
     */
    override fun notifyEvent() {
        EventBus.getDefault().post(this)
    }

    companion object {
        @JvmStatic
        val REGISTRE_CODE = "register_verification" //注册

        @JvmStatic
        val FORGET_PWD_CODE = "forget_pwd_verification" // 忘记密码
    }
}
