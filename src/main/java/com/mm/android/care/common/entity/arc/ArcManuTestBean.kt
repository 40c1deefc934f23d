/*
 * Serializable test entry; testResult defaults to 2, the untested state.
 */
package com.mm.android.care.common.entity.arc

import java.io.Serializable

class ArcManuTestBean : Serializable{
    var testId: Int? = 0
    var testResult: Int? = 2 // 1阳性，0阴性，2未测试
}
