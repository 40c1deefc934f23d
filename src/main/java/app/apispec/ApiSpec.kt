/*
 * Declares the contract for a described API: a name and a description text.
 */
package app.apispec

interface ApiSpec : ApiSpecBase {
    /**
     * 接口名称
     */
    fun getApiName(): String

    /**
     * 接口描述
     */
    fun getDescription(): String
}
