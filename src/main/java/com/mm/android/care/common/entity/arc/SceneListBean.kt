/*
 * Holds a scene's summary fields, a subset of SceneBeanInfo, plus partSn.
 */
package com.mm.android.care.common.entity.arc

import java.io.Serializable

class SceneListBean : Serializable {
    var name: String?  = ""
    var sceneId: String?  = ""
    var type: Int?  = 0 // 0 -  》 1
    var enable: Boolean?  = false
    var partSn: String?  = ""
}
