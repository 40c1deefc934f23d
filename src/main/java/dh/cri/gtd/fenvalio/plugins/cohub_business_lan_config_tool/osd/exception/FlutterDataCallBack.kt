/*
 * Declares the callback pair through which either data or an error string is delivered.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.exception

// 处理数据回调的接口
interface FlutterDataCallBack {
    fun onDataReceived(data: String)
    fun onDataError(error: String)
}
