package app.user

/**
 * 用户登入回调
 */
interface UserLoginCallback {

    /** 框架通知开发者用户已登录 */
    fun onUserLogin()

    /**
     * 用户登录回调
     * @param isAutoLoginReopen 是否是自动登录成功后的回调
     */
    fun onUserLogin(isAutoLoginReopen: Boolean)

    /** 框架通知开发者用户已登出 */
    fun onUserLogout()
}
