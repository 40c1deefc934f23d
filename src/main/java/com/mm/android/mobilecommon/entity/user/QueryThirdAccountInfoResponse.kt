/*
 * Response shape holding an account-existence flag, bound third-party type/ID pairs and a products
 * string, defaulting to zero, an empty list and an empty string.
 */
package com.mm.android.mobilecommon.entity.user

import java.util.ArrayList

class QueryThirdAccountInfoResponse {

    class ThirdBindInfoElement {
        var thirdType: String? = null

        var thirdId: String? = null
    }

    var existsAccount = 0

    var thirdBindInfo = ArrayList<ThirdBindInfoElement>()//绑定第三方ID类型和ID

    var products: String? = ""
}
