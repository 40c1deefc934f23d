/*
 * Declares callbacks for login and logout events, with onUserLogin declared twice: once with a
 * success flag and once with no argument.
 */
package user.login

/***************************************************************************************************
 *
 * 名称: UserLoginListener
 * 描述: 用户登录状态监听器。
 *
 **************************************************************************************************/
interface UserLoginListener {
    fun onUserLogin(success: Boolean)
    fun onUserLogout()
    fun onUserLogin()
}
