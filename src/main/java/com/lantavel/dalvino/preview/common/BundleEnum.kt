/*
 * Keys for Bundle arguments; the playback fragment reads the advanced-config string by this key.
 */
package com.lantavel.dalvino.preview.common

enum class BundleEnum(val key: String) {

    PLAY_BUNDLE_ADVANCED_CONFIG_WEB_PARAMS("play_advanced_config_web_params")
}
