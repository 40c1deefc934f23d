/*
 * The three interaction modes for a tripwire line: normal, moving, editing.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.tripwire

enum class TripwireModeEnum {

    NORMAL,// 正常

    MOVE,// 移动线条

    EDIT// 编辑线条

}
