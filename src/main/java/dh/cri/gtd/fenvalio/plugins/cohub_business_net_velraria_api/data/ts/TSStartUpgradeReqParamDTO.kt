/*
 * Upgrade start request naming a login handle and the upgrade file's path and name. Unlike the
 * in-session requests here, it extends BaseRequestParamDTO and carries loginHandle as its own
 * field.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO

class TSStartUpgradeReqParamDTO : BaseRequestParamDTO() {
    /**
     * 登录句柄
     */
    @SerializedName("loginHandle")
    var loginHandle: String = ""

    /**
     * 升级文件路径
     */
    @SerializedName("filePath")
    var filePath: String = ""

    /**
     * 升级文件名
     */
    @SerializedName("fileName")
    var fileName: String = ""
}
