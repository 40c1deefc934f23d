/*
 * Serializable mutable record of an installer's number, name and nullable status code.
 */
package com.mm.android.mobilecommon.entity.user

import java.io.Serializable

class InstallerInfo(
    var installerNo: String?,
    var installerName: String?,
    var installerStatus: Int?
) : Serializable
