/*
 * Implements the IUser account interface by forwarding a subset of its calls to the account
 * provider returned by ProviderManager, so values such as the token, country, e-mail and login
 * name come from that provider's state. The class has no fields of its own, and each delegating
 * call asks ProviderManager.getAccountProvider() for the provider again. getUserInfo builds a
 * fresh UniUserInfo from the provider's user record, while getUserId reads from the Business
 * singleton instead. uploadData does network work inside a task created by RxThread: it asks the
 * cloud for an upload path, PUTs the bytes there, and reports the result through the caller's
 * Handler.
 */
package com.zalletia.provider

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe
import com.mm.android.mobilecommon.thread.RxThread
import com.mm.android.sassmodule.CivilClient
import com.telberen.client.api.cloud.file.GetFileUploadPath
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import com.talberel.businesslogic.base.Business
import com.mm.android.care.ProviderManager
import com.mm.android.mobilecommon.entity.UploadInfo
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo
import com.mm.android.mobilecommon.entity.user.UniUserInfo
import com.mm.android.mobilecommon.mvp.IBaseView
import com.mm.android.unifiedapimodule.user.IUser

class DefaultUserProvider : IUser {
    override fun checkAccountOwner(account: String, country: String, handler: Handler) {
        TODO("Not yet implemented")
    }

    override fun getMsgCodeType(): String {
        TODO("Not yet implemented")
    }

    override fun getHeaderAccount(): String {
        TODO("Not yet implemented")
    }

    override fun getSignKey(): String {
        TODO("Not yet implemented")
    }

    override fun checkEmailAsync(email: String, handler: Handler) {
        TODO("Not yet implemented")
    }

    override fun checkValideCodeAsync(
        uniAccountUniversalInfo: UniAccountUniversalInfo,
        handler: Handler
    ) {
        TODO("Not yet implemented")
    }

    override fun uninit() {

    }


    /**
     * Passes both identifiers straight to the account provider; no copy is kept here.
     */
    override fun setLoginClient(clientId: String, AppId: String) {
        ProviderManager.getAccountProvider().setLoginClient(clientId, AppId)
    }

    override fun queryInstallerInfo(handler: Handler) {
        TODO("Not yet implemented")
    }

    /**
     * Read from the account provider on every call, so the value is whatever the provider holds at
     * that moment.
     */
    override fun getTokenUsername(): String {
        return ProviderManager.getAccountProvider().tokenUsername
    }

    override fun getMember(handler: Handler) {
        TODO("Not yet implemented")
    }

    override fun loginAndGetMember(username: String, password: String, verifyCode: String): UniUserInfo {
        TODO("Not yet implemented")
    }

    override fun getValidCodeAsync(info: UniAccountUniversalInfo, handler: Handler) {
        TODO("Not yet implemented")
    }

    override fun getCountry(): String {
        return ProviderManager.getAccountProvider().country
    }

    override fun cancellation(uniAccountUniversalInfo: UniAccountUniversalInfo, handler: Handler) {
        TODO("Not yet implemented")
    }

    /**
     * Delegates entirely to the account provider; any stored state that is cleared lives there,
     * since this class keeps none.
     */
    override fun clearAccount() {
        ProviderManager.getAccountProvider()
            .clearAccount()
    }

    override fun updateUserIcon(iconUrl: String, handler: Handler) {
        TODO("Not yet implemented")
    }

    override fun saveUserLastLoginPlatform(platform: Int) {
        TODO("Not yet implemented")
    }

    override fun isLogin(): Boolean {
        return false
    }

    override fun isNeedBind(): Boolean {
        TODO("Not yet implemented")
    }

    override fun thirdAccountBindEmailOrPhoneAsync(
        uniAccountUniversalInfo: UniAccountUniversalInfo,
        handler: Handler
    ) {
        TODO("Not yet implemented")
    }

    override fun getPreCountry(): String {
        TODO("Not yet implemented")
    }

    override fun exchangeEmailOrPhoneAsync(
        oldAccount: UniAccountUniversalInfo,
        newAccount: UniAccountUniversalInfo,
        handler: Handler
    ) {
        TODO("Not yet implemented")
    }

    override fun loginWithVerifyCode(
        userName: String,
        passWord: String,
        lat: Double,
        lng: Double,
        validCode: String,
        remberPsw: Boolean,
        handler: Handler
    ) {
        TODO("Not yet implemented")
    }

    override fun loginAsync(
        username: String,
        password: String,
        latitudeValue: Double,
        longitudeValue: Double,
        saveToLocal: Boolean,
        alwaysAutoLogin: Boolean,
        handler: Handler
    ) {
        TODO("Not yet implemented")
    }

    override fun logoutAsync(handler: Handler) {
        TODO("Not yet implemented")
    }

    override fun getLoginUserName(): String {
        return ProviderManager.getAccountProvider().loginUserName
    }

    override fun initLoginClent() {
        TODO("Not yet implemented")
    }

    override fun checkImageValidCode(code: String, account: String, client: String, handler: Handler) {
        TODO("Not yet implemented")
    }

    override fun bindEmailOrPhoneAsync(
        accountData: UniAccountUniversalInfo,
        handler: Handler
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Reaches through the provider's current userInfo object to its token, the same field that
     * getUserInfo copies into its snapshot.
     */
    override fun getAccessToken(): String {
        return ProviderManager.getAccountProvider().userInfo.token
    }

    override fun modifyPassword(
        type: Int,
        oldPwd: String,
        newPwd: String,
        listener: Handler
    ) {
        TODO("Not yet implemented")
    }

    override fun getAkSkInfo(): Array<String> {
        return ProviderManager.getAccountProvider().akSkInfo
    }

    override fun getLoginHistory(handler: Handler) {
        TODO("Not yet implemented")
    }

    override fun modifyPassword(
        oldPassword: String,
        newPassword: String,
        handler: Handler
    ) {
        TODO("Not yet implemented")
    }

    override fun getClientSessionId(): String {
        TODO("Not yet implemented")
    }

    override fun checkOwner(handler: Handler) {
        TODO("Not yet implemented")
    }

    override fun queryUserEmployeeInfo(handler: Handler) {
        TODO("Not yet implemented")
    }

    override fun getLoginPassword(): String {
        return ProviderManager.getAccountProvider().loginPassword
    }

    override fun thirdAccountAuthAsync(
        type: UniAccountUniversalInfo.ThirdAccountType,
        flag: String,
        handler: Handler
    ) {
        TODO("Not yet implemented")
    }

    override fun unbindThirdAccountAsync(
        type: UniAccountUniversalInfo.ThirdAccountType,
        flag: String,
        handler: Handler
    ) {
        TODO("Not yet implemented")
    }

    override fun init(context: Context) {
    }

    override fun getImageValidCode(width: Int, height: Int, handler: Handler) {
        TODO("Not yet implemented")
    }

    override fun autoLoginAsync(latitudeValue: Double, longitudeValue: Double, handler: Handler) {
        TODO("Not yet implemented")
    }

    override fun setOldIconMD5(oldIconMD5: String) {
        TODO("Not yet implemented")
    }

    override fun requestValidateCode(
        tmpPresenter: IBaseView,
        usage: UniAccountUniversalInfo.Usage,
        timeoutMsg: Int,
        timeoutAction: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun getUserInfoAsync(handler: Handler) {
        TODO("Not yet implemented")
    }

    override fun getAccountUserName(): String {
        TODO("Not yet implemented")
    }

    override fun saveSignKey(key: String) {
        TODO("Not yet implemented")
    }

    override fun modifyUserNickname(nickname: String, ueclistener: Handler) {
        TODO("Not yet implemented")
    }

    override fun getAreaCode(): String {
        TODO("Not yet implemented")
    }

    override fun saveAccessToken(token: String) {
        TODO("Not yet implemented")
    }

    override fun checkCancellation(handler: Handler) {
        TODO("Not yet implemented")
    }

    /**
     * Unlike the other identity getters, this value comes from the Business singleton rather than
     * the account provider and is converted with toLong(), so an id of 42 comes back as 42L.
     */
    override fun getUserId(): Long {
        return Business.getInstance().getUserId().toLong()
    }

    override fun unbindEmailOrPhoneAsync(
        accountData: UniAccountUniversalInfo,
        handler: Handler
    ) {
        TODO("Not yet implemented")
    }

    override fun goAccountBindEmailActivity(activity: Activity, requestCode: Int) {
        TODO("Not yet implemented")
    }

    override fun autoLoginAsync(handler: Handler) {
        TODO("Not yet implemented")
    }

    /**
     * Returns the provider's base64AccountEmail value as it is; getAccountEmail reads a separate
     * provider property.
     */
    override fun getBase64AccountEmail(): String {
        return ProviderManager.getAccountProvider().base64AccountEmail
    }

    override fun exportAccountInfoAsync(
        indexInfo: UniAccountUniversalInfo,
        handler: Handler
    ) {
        TODO("Not yet implemented")
    }

    override fun getAccountCountry(): String {
        return ProviderManager.getAccountProvider().accountCountry
    }

    override fun verifySystemPermissions(handler: Handler) {
        TODO("Not yet implemented")
    }

    override fun authSystemAuthorization(handler: Handler) {
        TODO("Not yet implemented")
    }


    /**
     * Forwards the credentials unchanged to the account provider, which does any saving.
     */
    override fun saveLoginAccount(userName: String, passWord: String) {
        ProviderManager.getAccountProvider().saveLoginAccount(userName, passWord)
    }

    override fun saveUserAccount(userName: String, passWord: String) {
        TODO("Not yet implemented")
    }

    override fun getAccountPhone(): String {
        TODO("Not yet implemented")
    }

    override fun isBindPhone(): Boolean {
        TODO("Not yet implemented")
    }

    override fun isBindEmail(): Boolean {
        TODO("Not yet implemented")
    }

    override fun clearLoginPassword() {
        TODO("Not yet implemented")
    }

    override fun saveUserInfo(uniUserInfo: UniUserInfo) {
        TODO("Not yet implemented")
    }

    override fun saveClientSessionId(clientSessionId: String) {
        TODO("Not yet implemented")
    }

    override fun getUserLastLoginPlatform(): Int {
        TODO("Not yet implemented")
    }

    override fun getAccountEmail(): String {
        return ProviderManager.getAccountProvider().accountEmail
    }

    override fun switchCompany(companyId: String, handler: Handler?) {
        TODO("Not yet implemented")
    }


    override fun goAccountSafeActivity(context: Activity, flag: Boolean, requestCode: Int) {
        TODO("Not yet implemented")
    }

    override fun goAccountSafeActivity(context: Activity, flag: Boolean) {
        TODO("Not yet implemented")
    }

    override fun initAccount() {
        TODO("Not yet implemented")
    }

    override fun getShowUsername(): String {
        TODO("Not yet implemented")
    }

    override fun launchChangeAccount(
        currAccount: UniAccountUniversalInfo,
        validCodeType: Int,
        requestCode: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun registerAsync(
        uniAccountUniversalInfo: UniAccountUniversalInfo,
        verifyKey: String,
        handler: Handler
    ) {
        TODO("Not yet implemented")
    }

    override fun forgetPasswordAsync(
        uniAccountUniversalInfo: UniAccountUniversalInfo,
        handler: Handler
    ) {
        TODO("Not yet implemented")
    }

    override fun modifyCountry(countryCode: String, handler: Handler) {
        TODO("Not yet implemented")
    }

    override fun setLogin(login: Boolean) {

    }

    override fun getRegisterInfo(bean: UniAccountUniversalInfo, listener: Handler) {
        TODO("Not yet implemented")
    }

    /**
     * Builds a new UniUserInfo rather than returning the provider's object, so setting a top-level
     * field on the result does not change the provider's record; fields not assigned below keep
     * whatever UniUserInfo() gives them.
     */
    override fun getUserInfo(): UniUserInfo {
        val oldUserInfo = ProviderManager.getAccountProvider().userInfo
        val newUserInfo = UniUserInfo()
        newUserInfo.userId = oldUserInfo.userId
        newUserInfo.phone = oldUserInfo.phone

        newUserInfo.entryUrl = oldUserInfo.entryUrl
        newUserInfo.country = oldUserInfo.country
        newUserInfo.preCountry = oldUserInfo.preCountry
        newUserInfo.email = oldUserInfo.email
        newUserInfo.nickName = oldUserInfo.nickName
        newUserInfo.weixinName = oldUserInfo.weixinName
        newUserInfo.facebookName = oldUserInfo.facebookName
        // A new UserIcon is created even when the provider's icon is null; with a null source, its
        // avatarUrl, avatarMD5 and lastMD5 stay at the defaults that UserIcon() sets.
        val userIcon = UniUserInfo.UserIcon()
        userIcon.apply {
            if (oldUserInfo.userIcon != null) {
                avatarUrl = oldUserInfo.userIcon.avatarUrl
                avatarMD5 = oldUserInfo.userIcon.avatarMD5
                lastMD5 = oldUserInfo.userIcon.lastMD5
            }
            // This assignment sits inside apply but outside the null check, so the result's
            // userIcon is non-null whether or not the provider had one.
            newUserInfo.userIcon = userIcon
        }
        newUserInfo.userType = oldUserInfo.userType
        newUserInfo.openUserId = oldUserInfo.openUserId
        newUserInfo.openUserToken = oldUserInfo.openUserToken
        newUserInfo.config = oldUserInfo.config
        newUserInfo.username = oldUserInfo.username
        newUserInfo.token = oldUserInfo.token
        newUserInfo.sessionId = oldUserInfo.sessionId
        return newUserInfo
    }

    /**
     * Uploads a file's bytes to the cloud's file store: the tree's upload request
     * (cloud.file.GetFileUploadPath) gives where to put it and where it can then be fetched, the
     * bytes go there with a PUT, and the handler gets message 1 with the answer that the callers
     * read ({"data": {"downloadUrl"}}), or message 2 on a failure.
     */
    override fun uploadData(uploadType: UploadInfo.UploadType, data: ByteArray, handler: Handler) {
        // doTask reports failure only by throwing, and it sends message 1 itself only as its last
        // step, so any throw before that point leaves the success message unsent.
        RxThread().createThread(object : BaseRxOnSubscribe(handler) {
            override fun doTask() {
                val request = GetFileUploadPath()
                // The name joins the upload type's name and the current time in milliseconds; for
                // example, a type named AVATAR at time 1000 gives "AVATAR-1000", so two uploads of
                // one type differ unless they start in the same millisecond.
                request.data.fileName = "${uploadType.name}-${System.currentTimeMillis()}"
                request.data.businessType = uploadType.name
                // The declared size is the exact byte count sent later, matching the fixed length
                // set on the connection.
                request.data.size = data.size
                // A missing response, missing data, missing item list or empty list all collapse
                // to BusinessException(9); when several items come back, only the first item's
                // paths are used.
                val path = CivilClient.instance().requestWithTimeOut<GetFileUploadPath.Response>(request, 15000)
                    ?.data?.item?.firstOrNull() ?: throw BusinessException(9)
                // Building the URL and opening the connection both happen before the try, so an
                // error at this step is not turned into code 26.
                val connection = URL(path.uploadPath).openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = "PUT"
                    connection.doOutput = true
                    // This must be set before outputStream is opened, as HttpURLConnection
                    // requires; it sends data.size as the body length and streams the bytes rather
                    // than buffering the whole body first.
                    connection.setFixedLengthStreamingMode(data.size)
                    // use closes the stream after the write, which completes the request body
                    // before responseCode is read.
                    connection.outputStream.use { it.write(data) }
                    // Any status from 200 to 299 counts as success, such as 200 or 204; a 403 or
                    // 500 raises BusinessException(9), the same code used for a missing upload
                    // path.
                    if (connection.responseCode !in 200..299) throw BusinessException(9)
                } catch (e: IOException) {
                    // An IOException while writing the body or reading the status becomes
                    // BusinessException(26).
                    throw BusinessException(26)
                } finally {
                    // Runs on success and on every exit from the try, so the connection is
                    // released before the answer is built or the exception propagates.
                    connection.disconnect()
                }
                // Only downloadPath is passed on, since uploadPath serves only as the PUT target;
                // a downloadPath of p yields the text {"data":{"downloadUrl":"p"}}.
                val answer = JSONObject().put("data", JSONObject().put("downloadUrl", path.downloadPath))
                // The JSON goes out as a String in the message's obj with what set to 1, so
                // receivers parse the text themselves.
                handler.obtainMessage(1, answer.toString()).sendToTarget()
            }
        })
    }

    override fun goThridBindEmailActivity(activity: Activity?, requestCode: Int) {
        TODO("Not yet implemented")
    }

    override fun goUserLoginActivity(activity: Activity?, bundle: Bundle) {
        TODO("Not yet implemented")
    }

    override fun goUserLoginActivity(context: Context) {
        TODO("Not yet implemented")
    }


    override fun goUserLoginActivityForLogin(activity: Activity?) {
        TODO("Not yet implemented")
    }

    override fun goUserLoginActivityForForceLogout(context: Context?) {
        TODO("Not yet implemented")
    }

    override fun goAccountBindPhoneActivity(activity: Activity?, requestCode: Int) {
        TODO("Not yet implemented")
    }

    override fun goThridBindPhoneActivity(activity: Activity?, requestCode: Int) {
        TODO("Not yet implemented")
    }

}
