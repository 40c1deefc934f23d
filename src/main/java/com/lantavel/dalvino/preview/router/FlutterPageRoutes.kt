/*
 * Defines the Flutter page routes, each carrying the page name used to open it.
 */
package com.lantavel.dalvino.preview.router

/**
 * 定义导航到 Flutter 页面所需的配置路由
 */
enum class FlutterPageRoutes(
    val pageName: String,
) {
    ADVANCED_CONFIG_PAGE("lan_config_preview_advance_web_plugin_page",),
}
