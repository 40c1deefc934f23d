/*
 * Implements IAccountCustom by reading account data from other singletons: the email comes from
 * the care module's account provider, and the country and username come from Business, with null
 * turned into an empty string. init stores the Context and uninit clears it; no other member reads
 * that field.
 */
package com.zalletia.provider

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler

import com.talberel.businesslogic.base.Business
import com.mm.android.care.ProviderManager
import com.mm.android.unifiedapimodule.user.IAccountCustom

class DefaultAccountProvider : IAccountCustom {
    /**
     * Set only by init and cleared by uninit; the getters below never use it.
     */
    private var context: Context? = null
    override fun uninit() {
        context = null
    }

    /**
     * Forwards to the account provider held by the care module's ProviderManager, so the value is
     * whatever that provider reports at call time.
     */
    override fun getAccountEmail(): String {
        return ProviderManager.getAccountProvider().accountEmail
    }

    override fun getEncryptPermisson(handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun setEncryptPermisson(enabled: Boolean, handler: Handler?) {
        TODO("Not yet implemented")
    }

    /**
     * The context argument is not read; the country is Business's channel, and a null channel
     * gives "" rather than null.
     */
    override fun getCountry(context: Context?): String? {
        return  Business.getInstance().channel?: ""
    }

    /**
     * usage does not change the result: Business's account is returned for every value, with null
     * mapped to "".
     */
    override fun getUsername(usage: Int): String? {
        return Business.getInstance().account?:""
    }

    override fun goPrivacyPolicy(context: Context?) {
        TODO("Not yet implemented")
    }

    override fun goUserPolicy(context: Context?) {
        TODO("Not yet implemented")
    }

    override fun modifyPhoneID(phoneId: String?, code: String?, handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun onCallback(requestCode: Int, resultCode: Int, data: Intent?) {
        TODO("Not yet implemented")
    }

    override fun init(context: Context?) {
        this.context = context
    }

    override fun goEscrowAgreement(context: Context?) {
        TODO("Not yet implemented")
    }

    override fun goDolynkPassPrivacy(context: Context?) {
        TODO("Not yet implemented")
    }

    override fun goCCPAPrivacyNotice(context: Context?) {
        TODO("Not yet implemented")
    }

    override fun startThirdAuthor(activity: Activity?, action: String?): Int {
        TODO("Not yet implemented")
    }

    override fun clearThirdAccountCache(type: Int) {
        TODO("Not yet implemented")
    }

}
