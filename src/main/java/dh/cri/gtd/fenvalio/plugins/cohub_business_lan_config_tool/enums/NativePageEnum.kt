/*
 * Gives each native page a pageName string that acts as its identifier. Most values use a
 * camelCase form starting with native, but AI_DETECTION_AREA_PAGE uses a snake_case value with
 * another prefix, so matching names by prefix would not find it.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.enums

enum class NativePageEnum(val pageName: String) {
    /** 电话呼叫页面 */
    VTO_CALL_PAGE("nativeVtoCallPage"),

    /** 视频预览页面 */
    VIDEO_PREVIEW_PAGE("nativeVideoPreviewPage"),

    /** OSD快速配置的预览页面(添加或者修改水印) */
    QUICK_OSD_CONFIG_PREVIEW_PAGE("nativeQuickOSDConfigPreviewPage"),

    /** OSD快速配置的详情页面(修改OSD的位置) */
    QUICK_OSD_CONFIG_DETAIL_PAGE("nativeQuickOSDConfigDetailPage"),

    /** 自定义WebView页面 */
    CUSTOM_WEB_VIEW_PAGE("nativeCustomWebViewPage"),

    /** AI检测区域配置页面 */
    AI_DETECTION_AREA_PAGE("lan_config_tool_ai_detection_area_page"),

    /** 周界配置点位图页面 */
    PERIMETER_CONFIG_PAGE("nativePerimeterConfigPreviewPage"),

    /** 周界配置联动工作流页面 */
    BOUNDARY_WORKFLOW_PAGE("nativeBoundaryWorkflowPage"),

    /** 周界配置摄像机安装页面 */
    BOUNDARY_CAMERA_INSTALL_PAGE("nativeBoundaryCameraInstallPage"),
}
