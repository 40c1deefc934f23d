package dh.product.gtd.mobile.android.dmssaccess.provider

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler

import com.mm.android.unifiedapimodule.user.IAccountCustom

class DefaultAccountProvider : IAccountCustom {

    private var context: Context? = null

    /**
     * A null context is accepted and stored as given.
     */
    override fun init(context: Context?) {
        this.context = context
    }

    /**
     * This drops the held Context, so nothing is kept after teardown.
     */
    override fun uninit() {
        this.context = null
    }

    override fun getEncryptPermisson(handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun setEncryptPermisson(enable: Boolean, handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun goEscrowAgreement(context: Context?) {
        TODO("Not yet implemented")
    }

    override fun getCountry(context: Context?): String {
        TODO("Not yet implemented")
    }

    override fun goPrivacyPolicy(context: Context?) {
        TODO("Not yet implemented")
    }

    override fun goUserPolicy(context: Context?) {
        TODO("Not yet implemented")
    }

    /**
     * This always returns an empty string, whether or not init has run.
     */
    override fun getAccountEmail(): String {
        return ""
    }

    /**
     * The usage argument is ignored, and every call returns an empty string.
     */
    override fun getUsername(usage: Int): String {
        return ""
    }

    override fun modifyPhoneID(oldId: String?, newId: String?, handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun onCallback(requestCode: Int, resultCode: Int, data: Intent?) {
        TODO("Not yet implemented")
    }

    override fun startThirdAuthor(activity: Activity?, action: String?): Int {
        TODO("Not yet implemented")
    }

    override fun clearThirdAccountCache(type: Int) {
        TODO("Not yet implemented")
    }

    override fun goDolynkPassPrivacy(context: Context?) {
        TODO("Not yet implemented")
    }

    override fun goCCPAPrivacyNotice(context: Context?) {
        TODO("Not yet implemented")
    }
}
