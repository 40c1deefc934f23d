/*
 * Describes a P2P server endpoint with credentials, keeping the port as a nullable string.
 */
package com.mm.android.care.common.entity.cloud

data class P2PServerInfo(var host: String?,
                         var port: String?,
                         var type: String?,
                         var userName: String?,
                         var p2pAuthId: String?)
