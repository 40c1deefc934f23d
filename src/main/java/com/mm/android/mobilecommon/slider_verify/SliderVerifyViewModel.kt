/*
 * Turns a captcha verification token from the slider page into a request for a validation code,
 * and reports the outcome through three NonStickyLiveData fields that the screen observes. The
 * caller must set accountInfo first; while it is null, every request method returns without doing
 * anything. getValidCode picks the Dimou path or the Smb path by accountInfo.isDimou, and the
 * token is written into the shared accountInfo before any request is made. The Dimou path sets
 * loading around a provider call run on IO, then posts either a success result or a toast. The Smb
 * path answers a missing network with a failed VerifyResult that carries both exception kinds.
 */
package com.mm.android.mobilecommon.slider_verify

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talberel.retrofitlib.api.DMSSErrorCode
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.AreaCodeManager
import com.mm.android.unifiedapimodule.ProviderManager
import com.ralrevel.common.NonStickyLiveData
import com.ralrevel.extensions.isNetworkConnected
import ext.getString
import app2.TraceApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SliderVerifyViewModel: ViewModel() {

    /**
     * Gets the error code and description for failures other than the slider-match code; nothing
     * is posted here on success.
     */
    val toastData = NonStickyLiveData<ToastInfo>()
    val verifyResult = NonStickyLiveData<VerifyResult>()
    val loading = NonStickyLiveData(false)

    /**
     * Carries both the old-style and the com.talberel exception so observers can read whichever
     * type their screen handles; the defaults mean a plain success needs only success = true.
     */
    @Keep
    data class VerifyResult(val success: Boolean = false,
                            val smbException: com.talberel.base.business.BusinessException = com.talberel.base.business.BusinessException(),
                            val oldException: BusinessException = BusinessException()
    )

    /**
     * The object assigned here is changed in place by the request methods (areaCode,
     * captchaVerification), not copied.
     */
    var accountInfo :UniAccountUniversalInfo?= null

    // Phone accounts are written as "areaCode+number", e-mail accounts as the address
    private fun getHeaderAccount(it: UniAccountUniversalInfo,
                                 usage: UniAccountUniversalInfo.Usage):String {
        // Bind-account usage always takes the account from it. For any other usage, a logged-in
        // user's own login phone wins, or their login e-mail when the phone is blank, and only a
        // logged-out user falls back to it.
        val account = if (usage == UniAccountUniversalInfo.Usage.BindAccount) {
            if (it.accountType != UniAccountUniversalInfo.AccountType.Email) {
                "${it.areaCode}+${it.account}"
            } else {
                it.account
            }
        }else if (ProviderManager.getAccountProvider().isLogin){
            val userInfo = ProviderManager.getAccountProvider().userInfo
            if (userInfo.loginPhone.isNullOrBlank()){
                userInfo.loginEmail
            }else{
                "${userInfo.loginAreaCode}+${userInfo.loginPhone}"
            }
        }else {
            if (it.accountType != UniAccountUniversalInfo.AccountType.Email) {
                "${it.areaCode}+${it.account}"
            } else {
                it.account
            }
        }
        // The non-null assertion throws if the chosen account or loginEmail is null, for example a
        // logged-in user with a blank phone and no e-mail.
        return account!!
    }

    fun getDimouValidCode(captchaVerification: String){
        if (accountInfo == null)return
        // The area code is overwritten from AreaCodeManager on every call, replacing whatever the
        // caller set.
        accountInfo?.areaCode = AreaCodeManager.getAreaCode()
        accountInfo?.captchaVerification = captchaVerification
        println("-----------")
        println(accountInfo.toString())
        println("-----------")
        // Runs on the Main dispatcher so LiveData .value can be set directly; only the provider
        // call moves to IO.
        viewModelScope.launch(Dispatchers.Main){
            loading.value = true
            try {
                withContext(Dispatchers.IO){
                    ProviderManager.getSassProvider().getValidCode(accountInfo, 10000)
                }
                verifyResult.value = VerifyResult(success = true)
                loading.value = false
            }catch (e: Exception){
                // Failures that are not BusinessException, such as IO errors, are folded into a
                // BusinessException with the fixed code 9.
                val realError :BusinessException = if (e is BusinessException){
                    e
                }else{
                    BusinessException(9)
                }
                // Slider-match errors post no toast, so the screen gets neither a toast nor a
                // verifyResult for them; loading is still cleared.
                if (!realError.sliderMatchError()){
                    toastData.value = ToastInfo(errorCode = realError.errorCode, errorMessage = realError.errorDescription)
                }
                loading.value = false
            }
        }
    }

    fun getSmbValidCode(captchaVerification: String){
        if (accountInfo == null)return
        // The network check happens before the token is stored, so when offline accountInfo keeps
        // its previous captchaVerification.
        if (!TraceApplication.context.isNetworkConnected()){
            verifyResult.value = VerifyResult(
                success = false,
                oldException = BusinessException(10020337),
                smbException = com.talberel.base.business.BusinessException(expandCode = null, errorMessage = R.string.common_network_exception.getString())
            )
            return
        }
        accountInfo?.let {
            it.captchaVerification = captchaVerification
            val usage = it.usage
            getHeaderAccount(it, usage)

            viewModelScope.launch(Dispatchers.Main){
            }
        }
    }


    fun getValidCode(captchaVerification: String){
        if (accountInfo == null)return
        // A null accountInfo has already returned above, so null or false for isDimou both lead to
        // the Smb path.
        if (accountInfo?.isDimou == true){
            getDimouValidCode(captchaVerification)
        }else{
            getSmbValidCode(captchaVerification)
        }
    }

    companion object {
        @JvmStatic
        fun hasDMSSErrorMessage(toastInfo: ToastInfo): Boolean {
            if (toastInfo.errorCode == DMSSErrorCode.serverMessageCode()) {
                val errorMessage = toastInfo.errorMessage
                if (!errorMessage.isNullOrBlank()) {
                    return true
                }
            }
            return false
        }
    }
}
