/*
 * Extends PlayerAbility with a name and a path for each API.
 */
package app.api

interface ApiSpec: PlayerAbility {

    fun getApiName(): String

    fun getApiPath(): String
}
