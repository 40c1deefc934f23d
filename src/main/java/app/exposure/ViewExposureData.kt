/*
 * Holds an optional event name, its JSON properties and a replaceable typed exposure config.
 */
package app.exposure

import org.json.JSONObject

data class ViewExposureData<Config : ExposureConfig>(
    /** 事件名称 **/
    val eventName: String? = null,
    /** 事件属性 **/
    val properties: JSONObject? = null,
    /** 追加的配置 * */
    var config: Config? = null,
)
