/*
 * Implements IDHLoginProvider without keeping any login state. Listener registration and removal,
 * account binding, phone updates, kick-out, init and navigation requests all return at once
 * without effect. The callbacks passed to refreshUserInfo and unbindWeixin are never invoked.
 */
package dh.product.gtd.mobile.android.dmssaccess.provider

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.galtedex.protocol.router.login.IDHLoginProvider
import app.user2.UserInfo
import app.user2.UserInfo2
import user.login.UserLoginListener

class DefaultDHLoginProvider : IDHLoginProvider {

    override fun checkPrivateAgree(
        activity: FragmentActivity,
        hide: (Boolean) -> Unit
    ) {
        TODO("Not yet implemented")
    }

    override fun getUserInfo(): UserInfo2? {
        TODO("Not yet implemented")
    }

    override fun getRNConfigInfo(): UserInfo {
        TODO("Not yet implemented")
    }

    override fun isLogin(): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Removing a listener is harmless even if it was never added, because addUserCallback stores
     * nothing.
     */
    override fun removeFrameCallback(listener: UserLoginListener) {

    }

    override fun refreshUserInfo(callback: (UserInfo2?) -> Unit) {

    }

    override fun getLoginPassword(): String {
        // Every call returns an empty password, never null, which matches the non-null String
        // return type.
        return ""
    }

    /**
     * A null context is accepted, and no reference to the context is kept.
     */
    override fun init(context: Context?) {

    }

    override fun getUserId(): String {
        TODO("Not yet implemented")
    }

    override fun removeAllFrameCallback() {

    }

    override fun bindWeixin(context: Context) {

    }

    override fun checkPrivacyStatusAndShowTipPop(context: Context) {
        TODO("Not yet implemented")
    }

    override fun kickOut(context: Context, showLoginTip: Boolean) {

    }

    override fun updateTelephone(context: Context, phone: String) {

    }

    override fun unbindWeixin(callback: (Boolean) -> Unit) {

    }

    override fun addUserCallback(listener: UserLoginListener) {

    }

    /**
     * No activity is started for any context, so the login screen does not appear.
     */
    override fun startLoginActivity(context: Context) {

    }

    override fun navigationResetPwd(context: Context) {

    }

    override fun navigationRemoveSE(context: Context) {

    }

    override fun navigationOpenTerminal(context: Context) {

    }
}
