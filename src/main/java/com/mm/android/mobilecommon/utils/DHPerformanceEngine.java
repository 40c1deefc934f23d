/*
 * Event reporting is one way: uploadEventReport looks up the event collection provider from
 * ProviderManager on each call and passes the id text through unchanged. It returns nothing and
 * raises no error of its own. The EventID enum and that method are not tied together in code, so
 * any string is accepted; a constant's name() gives the matching text.
 */
package com.mm.android.mobilecommon.utils;

import android.content.Context;

import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.unifiedapimodule.evnetstatistics.IEventCollection;

/**
 * Reports what the user does on the main screens (the events below, by name) to the app's event
 * collection.
 */
public class DHPerformanceEngine {

    /** The reported events, named by screen or function and then the action. */
    public enum EventID {
        /**
         * The constants carry no fields and only their names matter: home_login.name() is
         * "home_login", so renaming a constant changes the text reported for it.
         */
        account_device_add_ddns, account_device_add_ddns_save, account_device_add_upnp,
        device_detail_alarm, device_detail_alarm_multi, device_detail_alarm_out,
        device_detail_audio_record, device_detail_bell_setting, device_detail_cloud_upgrade,
        device_detail_delete, device_detail_edit, device_detail_encrypt,
        device_detail_gateway_network, device_detail_led_indicator, device_detail_msg_switch,
        device_detail_network, device_detail_parameter, device_detail_protection_setting,
        device_detail_quick_response, device_detail_remote_config, device_detail_restart,
        device_detail_share, device_detail_storage_manager, device_detail_stream_config,
        device_detail_time_zone, device_detail_whitelight, device_detail_xvr_protect, home_add,
        home_add_type_ip, home_add_type_manual, home_add_type_online, home_add_type_scan,
        home_device_host, home_device_more, home_device_more_detail, home_device_more_top,
        home_device_play, home_device_share, home_login, home_menu_access_control,
        home_menu_alarm_control, home_menu_cloud_storage, home_menu_favorite,
        home_menu_file_manager, home_menu_intercom, home_menu_preview, home_menu_replay,
        home_mode_switch, local_device_add_ddns, local_device_add_ddns_save, local_device_add_upnp,
        playback_fisheye, playback_frame, playback_record, playback_screening, playback_screenshots,
        playback_shear, playback_sound, playback_speed, playback_stop_start, playback_switch_screen,
        preview_capture, preview_channel_select, preview_clarity, preview_full_screen, preview_home,
        preview_open_vedio, preview_playback, preview_record, preview_setting, preview_sound,
        preview_split_screen, preview_stop_start, preview_talk;
    }

    /** Hands the event on to the event collection; dropped when none is registered. */
    public static void uploadEventReport(Context context, String eventId) {
        // The provider is looked up on each call rather than cached, so a provider registered
        // after startup is used from then on.
        IEventCollection collection = ProviderManager.getEventCollectionProvider();
        // With no provider registered, the event is dropped silently instead of throwing
        // NullPointerException.
        if (collection != null) {
            collection.event(eventId);
        }
    }
}
