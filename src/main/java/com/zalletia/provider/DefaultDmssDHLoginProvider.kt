/*
 * Adapts the account and app providers reached through ProviderManager to the IDHLoginProvider
 * contract, so callers of that contract read identity from them. getUserInfo copies the account
 * provider's current user into a new UserInfo2, isLogin combines the app provider's login flag
 * with the contract's third-account check, and getLoginPassword passes the stored password
 * through.
 */
package com.zalletia.provider

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.user2.UserInfo
import app.user2.UserInfo2
import com.mm.android.care.ProviderManager
import com.galtedex.protocol.router.login.IDHLoginProvider
import user.login.UserLoginListener

class DefaultDmssDHLoginProvider : IDHLoginProvider {
    override fun init(application: Context?) {
    }

    override fun getUserId(): String {
        TODO("Not yet implemented")
    }

    override fun getUserInfo(): UserInfo2 {
        // When the account provider has no user, a fresh empty UserInfo2 is returned instead of
        // null, so this method never hands back null.
        val uniUserInfo = ProviderManager.getAccountProvider().userInfo ?: return UserInfo2()
        val dHUserInfo = UserInfo2()
        dHUserInfo.id = uniUserInfo.userId.toString()
        // The e-mail is used as the account, falling back to the phone number
        dHUserInfo.telephone = if (uniUserInfo.email.isNullOrEmpty()) {
            uniUserInfo.phone
        } else {
            uniUserInfo.email
        }
        // The display name copies the chosen account string, so it follows the same e-mail-first
        // rule.
        dHUserInfo.name = dHUserInfo.telephone
        return dHUserInfo
    }

    override fun removeAllFrameCallback() {
    }

    override fun addUserCallback(listener: UserLoginListener) {
    }

    override fun removeFrameCallback(listener: UserLoginListener) {
    }

    override fun kickOut(context: Context, isShowTip: Boolean) {
    }

    override fun updateTelephone(context: Context, phone: String) {
    }

    override fun navigationResetPwd(context: Context) {
    }

    override fun isLogin(): Boolean {
        // The third-account check runs only when the app provider reports no login, so an account
        // that is third-party and not yet bound also counts as logged in.
        return ProviderManager.getAppProvider().isLogin || isThirdAccountWithoutBind()
    }

    override fun isThirdAccountWithoutBind(): Boolean {
        // Delegates to the default body declared in IDHLoginProvider.
        return super.isThirdAccountWithoutBind()
    }

    override fun refreshUserInfo(callback: (UserInfo2?) -> Unit) {
    }

    override fun getLoginPassword(): String {
        return ProviderManager.getAccountProvider().loginPassword
    }

    override fun startLoginActivity(context: Context) {
    }

    override fun navigationOpenTerminal(context: Context) {
    }

    override fun navigationRemoveSE(context: Context) {
    }

    override fun getRNConfigInfo(): UserInfo {
        return UserInfo()
    }

    override fun bindWeixin(context: Context) {
    }

    override fun unbindWeixin(callback: (Boolean) -> Unit) {
    }

    override fun checkPrivacyStatusAndShowTipPop(context: Context) {
        TODO("Not yet implemented")
    }

    override fun checkPrivateAgree(activity: FragmentActivity, hide: (Boolean) -> Unit) {
        TODO("Not yet implemented")
    }

}
