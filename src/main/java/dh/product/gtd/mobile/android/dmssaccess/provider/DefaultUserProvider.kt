/*
 * Implements the IUser contract with fixed answers for a few members: isLogin returns false,
 * getUserId returns 100, and the login name and password getters return empty strings. setLogin
 * and init take their arguments and change nothing. The class declares no fields, so no call can
 * affect the result of another and no order of calls is required before any of these members is
 * used.
 */
package dh.product.gtd.mobile.android.dmssaccess.provider

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.mm.android.mobilecommon.entity.UploadInfo
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo
import com.mm.android.mobilecommon.entity.user.UniUserInfo
import com.mm.android.mobilecommon.mvp.IBaseView
import com.mm.android.unifiedapimodule.user.IUser

/**
 * Holds no state. Every answer given below is a literal in the method body, not a value read from
 * storage or from an earlier call.
 */
class DefaultUserProvider : IUser{

    override fun requestValidateCode(
        iBaseView: IBaseView?,
        usage: UniAccountUniversalInfo.Usage?,
        level: Int,
        countDonwSecond: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun initAccount() {
        TODO("Not yet implemented")
    }

    override fun registerAsync(
        accountInfo: UniAccountUniversalInfo?,
        password: String?,
        handler: Handler?
    ) {
        TODO("Not yet implemented")
    }

    override fun updateUserIcon(iconBase64: String?, handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun uploadData(
        uploadType: UploadInfo.UploadType?,
        data: ByteArray?,
        handler: Handler?
    ) {
        TODO("Not yet implemented")
    }

    override fun modifyUserNickname(nickname: String?, handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun modifyCountry(country: String?, handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun modifyPassword(
        step: Int,
        oldPassword: String?,
        newPassword: String?,
        handler: Handler?
    ) {
        TODO("Not yet implemented")
    }

    override fun switchCompany(companyId: String?, handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun authSystemAuthorization(handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun verifySystemPermissions(handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun queryInstallerInfo(handler: Handler?) {
        TODO("Not yet implemented")
    }

    /**
     * Returns false on every call, so any caller that checks this before doing logged-in work
     * takes the logged-out branch. Calling setLogin(true) first does not change the result,
     * because that method stores nothing and this method reads nothing.
     */
    override fun isLogin(): Boolean {
        return false
    }

    override fun isBindEmail(): Boolean {
        TODO("Not yet implemented")
    }

    override fun isBindPhone(): Boolean {
        TODO("Not yet implemented")
    }

    override fun getMember(handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun getPreCountry(): String {
        TODO("Not yet implemented")
    }

    override fun queryUserEmployeeInfo(handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun loginAsync(
        username: String?,
        password: String?,
        lantitude: Double,
        longitude: Double,
        is_public: Boolean,
        deviceMode: Boolean,
        handler: Handler?
    ) {
        TODO("Not yet implemented")
    }

    override fun thirdAccountAuthAsync(
        verifyType: UniAccountUniversalInfo.ThirdAccountType?,
        accessToken: String?,
        handler: Handler?
    ) {
        TODO("Not yet implemented")
    }

    override fun checkEmailAsync(email: String?, handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun goAccountSafeActivity(activity: Activity?, isFullScreenModel: Boolean) {
        TODO("Not yet implemented")
    }

    override fun goAccountSafeActivity(
        activity: Activity?,
        isFullScreenModel: Boolean,
        levelTypeCode: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun goUserLoginActivity(context: Context?) {
        TODO("Not yet implemented")
    }

    override fun goUserLoginActivity(activity: Activity?, bundle: Bundle?) {
        TODO("Not yet implemented")
    }

    override fun goUserLoginActivityForForceLogout(context: Context?) {
        TODO("Not yet implemented")
    }

    override fun goUserLoginActivityForLogin(activity: Activity?) {
        TODO("Not yet implemented")
    }

    override fun saveUserInfo(account: UniUserInfo?) {
        TODO("Not yet implemented")
    }

    override fun getUserInfo(): UniUserInfo {
        TODO("Not yet implemented")
    }

    override fun getUserInfoAsync(handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun saveSignKey(signKey: String?) {
        TODO("Not yet implemented")
    }

    override fun getSignKey(): String {
        TODO("Not yet implemented")
    }

    override fun saveAccessToken(accessToken: String?) {
        TODO("Not yet implemented")
    }

    override fun getAccessToken(): String {
        TODO("Not yet implemented")
    }

    override fun saveClientSessionId(sessionId: String?) {
        TODO("Not yet implemented")
    }

    override fun getClientSessionId(): String {
        TODO("Not yet implemented")
    }

    /**
     * Returns the literal 100 on every call, whatever has been passed to setLogin or init before.
     * The declared return type is Long, so the Int literal is widened to 100L. Every caller
     * therefore sees the same id, and code that keys data by user id will put all of it under that
     * single key.
     */
    override fun getUserId(): Long {
        return 100
    }

    override fun getTokenUsername(): String {
        TODO("Not yet implemented")
    }

    /**
     * Returns a non-null String of length zero. Because the return type is the non-null Kotlin
     * String, callers that reach this through the IUser interface get a value they can use without
     * a null check.
     */
    override fun getLoginUserName(): String {
        return  ""
    }

    /**
     * Like getLoginUserName, returns a non-null zero-length String on each call. No value given to
     * any other method of this class can change what it returns.
     */
    override fun getLoginPassword(): String {
        return ""
    }

    override fun getShowUsername(): String {
        TODO("Not yet implemented")
    }

    override fun setOldIconMD5(iconMD5: String?) {
        TODO("Not yet implemented")
    }

    override fun getUserLastLoginPlatform(): Int {
        TODO("Not yet implemented")
    }

    override fun saveUserLastLoginPlatform(platform: Int) {
        TODO("Not yet implemented")
    }

    override fun clearLoginPassword() {
        TODO("Not yet implemented")
    }

    override fun saveLoginAccount(userName: String?, password: String?) {
        TODO("Not yet implemented")
    }

    override fun getLoginHistory(handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun saveUserAccount(uniqueID: String?, searchID: String?) {
        TODO("Not yet implemented")
    }

    override fun getHeaderAccount(): String {
        TODO("Not yet implemented")
    }

    override fun getBase64AccountEmail(): String {
        TODO("Not yet implemented")
    }

    override fun autoLoginAsync(handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun autoLoginAsync(longitude: Double, lantitude: Double, handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun loginWithVerifyCode(
        username: String?,
        password: String?,
        lantitude: Double,
        longitude: Double,
        verifyCode: String?,
        isPublic: Boolean,
        handler: Handler?
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Takes the flag and discards it. There is no field to hold it, and isLogin returns its
     * literal false on every call, so true and false have the same effect here: none.
     */
    override fun setLogin(isLogin: Boolean) {

    }

    override fun loginAndGetMember(
        username: String?,
        password: String?,
        verifyCode: String?
    ): UniUserInfo {
        TODO("Not yet implemented")
    }

    override fun logoutAsync(handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun bindEmailOrPhoneAsync(
        accountInfo: UniAccountUniversalInfo?,
        handler: Handler?
    ) {
        TODO("Not yet implemented")
    }

    override fun unbindEmailOrPhoneAsync(
        accountInfo: UniAccountUniversalInfo?,
        handler: Handler?
    ) {
        TODO("Not yet implemented")
    }

    override fun thirdAccountBindEmailOrPhoneAsync(
        accountInfo: UniAccountUniversalInfo?,
        handler: Handler?
    ) {
        TODO("Not yet implemented")
    }

    override fun exchangeEmailOrPhoneAsync(
        accountInfo: UniAccountUniversalInfo?,
        newAccountInfo: UniAccountUniversalInfo?,
        handler: Handler?
    ) {
        TODO("Not yet implemented")
    }

    override fun forgetPasswordAsync(accountInfo: UniAccountUniversalInfo?, handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun unbindThirdAccountAsync(
        verifyType: UniAccountUniversalInfo.ThirdAccountType?,
        openID: String?,
        handler: Handler?
    ) {
        TODO("Not yet implemented")
    }

    override fun checkValideCodeAsync(accountInfo: UniAccountUniversalInfo?, handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun getValidCodeAsync(accountInfo: UniAccountUniversalInfo?, handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun exportAccountInfoAsync(accountInfo: UniAccountUniversalInfo?, handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun getImageValidCode(width: Int, height: Int, handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun getMsgCodeType(): String {
        TODO("Not yet implemented")
    }

    override fun getRegisterInfo(accountInfo: UniAccountUniversalInfo?, handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun checkAccountOwner(userName: String?, password: String?, handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun cancellation(accountInfo: UniAccountUniversalInfo?, handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun checkCancellation(handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun getAreaCode(): String {
        TODO("Not yet implemented")
    }

    override fun getAccountCountry(): String {
        TODO("Not yet implemented")
    }

    override fun getCountry(): String {
        TODO("Not yet implemented")
    }

    override fun getAccountPhone(): String {
        TODO("Not yet implemented")
    }

    override fun getAccountEmail(): String {
        TODO("Not yet implemented")
    }

    override fun getAccountUserName(): String {
        TODO("Not yet implemented")
    }

    override fun getAkSkInfo(): Array<String> {
        TODO("Not yet implemented")
    }

    override fun checkImageValidCode(
        code: String?,
        id: String?,
        username: String?,
        handler: Handler?
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Returns without reading the context or keeping a reference to it. No other method in this
     * class depends on init having been called, so calling it once, many times or not at all gives
     * the same results everywhere else.
     */
    override fun init(context: Context) {
    }

    override fun setLoginClient(appKey: String?, appSecret: String?) {
        TODO("Not yet implemented")
    }

    override fun initLoginClent() {
        TODO("Not yet implemented")
    }

    override fun launchChangeAccount(
        account: UniAccountUniversalInfo?,
        requestCode: Int,
        syncType: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun clearAccount() {
        TODO("Not yet implemented")
    }

    override fun checkOwner(handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun goAccountBindPhoneActivity(activity: Activity?, requestCode: Int) {
        TODO("Not yet implemented")
    }

    override fun goThridBindPhoneActivity(activity: Activity?, requestCode: Int) {
        TODO("Not yet implemented")
    }

    override fun goAccountBindEmailActivity(activity: Activity?, requestCode: Int) {
        TODO("Not yet implemented")
    }

    override fun goThridBindEmailActivity(activity: Activity?, requestCode: Int) {
        TODO("Not yet implemented")
    }

    override fun modifyPassword(oldPassword: String?, newPassword: String?, handler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun uninit() {
        TODO("Not yet implemented")
    }

    override fun isNeedBind(): Boolean {
        TODO("Not yet implemented")
    }
}
