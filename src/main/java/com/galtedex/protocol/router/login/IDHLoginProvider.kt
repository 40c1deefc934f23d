/*
 * Declares the ARouter service contract for the signed-in account. It covers reading login state
 * and the current user, registering and removing UserLoginListener callbacks, opening account
 * screens such as login, password reset and phone change, WeChat binding, and kick-out. Callers
 * get an implementation through ARouter as an IProvider. Listeners added with addUserCallback are
 * removed one at a time with removeFrameCallback, or all at once with removeAllFrameCallback.
 */
package com.galtedex.protocol.router.login

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.user2.UserInfo
import app.user2.UserInfo2
import com.alibaba.android.arouter.facade.template.IProvider
import user.login.UserLoginListener

interface IDHLoginProvider : IProvider {

    /**
     * The empty companion object gives the interface a Companion that extension members can attach
     * to.
     */
    companion object

    /**
     * Unlike getUserInfo, this returns a non-null UserInfo.
     */
    fun getRNConfigInfo(): UserInfo

    /**
     * 判断是否登陆账号
     * */
    fun isLogin(): Boolean

    /**
     * 添加账号回调
     * */
    fun addUserCallback(userLoginListener: UserLoginListener)

    /**
     * The refreshed user arrives through callBack rather than as a return value, and it may be
     * null.
     */
    fun refreshUserInfo(callBack: (UserInfo2?) -> Unit)

    /**
     * 删除账号回调
     * */
    fun removeFrameCallback(userLoginListener: UserLoginListener)

    fun removeAllFrameCallback()

    /**
     * 获取当前用户
     */
    fun getUserInfo(): UserInfo2?

    /**
     * 修改手机号码
     * */
    fun updateTelephone(context: Context, phoneNumber: String)

    /**
     * 重置密码界面
     * */
    fun navigationResetPwd(context: Context)

    /**
     * 开具终端页面
     * */
    fun navigationOpenTerminal(context: Context)

    /**
     * 去除应用内信息
     */
    fun navigationRemoveSE(context: Context)

    /**
     * 绑定微信
     *  */
    fun bindWeixin(context: Context)

    /**
     * 取消微信绑定
     *  */
    fun unbindWeixin(callBack: (isSuccess: Boolean) -> Unit)

    /**
     * 启动登录页面
     * */
    fun startLoginActivity(context: Context)

    /**
     * The agreement result is delivered through onCallback, not returned.
     */
    fun checkPrivateAgree(activity: FragmentActivity, onCallback: (isAgree: Boolean) -> Unit)

    fun getLoginPassword(): String?

    /**
     * desc:是否是第三方登录但未绑定手机号的账户
     */
    fun isThirdAccountWithoutBind() = false

    /**
     * 获得用户Id
     */
    fun getUserId(): String?

    /**
     * 判断是否同意隐私政策并展示对应提示
     */
    fun checkPrivacyStatusAndShowTipPop(context: Context)

    /**
     * The redirectURL flag is passed through to the implementation.
     */
    fun kickOut(context: Context, redirectURL: Boolean)
}
