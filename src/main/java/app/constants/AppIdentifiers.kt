/*
 * Holds two fixed string identifiers as read-only singleton properties.
 */
package app.constants

object AppIdentifiers {
    val remoteIntelliId = "RemoteIntelli"
    val callAppId = "CallApp"
}
