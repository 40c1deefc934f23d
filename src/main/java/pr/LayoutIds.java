/*
 * Holds R.layout ids for LayoutInflater.inflate or setContentView. Another class named LayoutIds
 * sits in popupresources, so the import decides which one a file reads. Renaming a layout file
 * breaks the build here until the right-hand name is changed too.
 */
package pr;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutIds {
    public static final int A = com.zalletia.R.layout.a;
    /**
     * Renamed in Java: areaListItem is area_list_item, commonChannelItem is common_channel_item,
     * and favoriteChannelItem is favorite_channel_item.
     */
    public static final int areaListItem = com.zalletia.R.layout.area_list_item;
    /**
     * Keeps the resource's own name, as every snake_case id here does.
     */
    public static final int bottom_toolbar = com.zalletia.R.layout.bottom_toolbar;
    public static final int commonChannelItem = com.zalletia.R.layout.common_channel_item;
    public static final int favoriteChannelItem = com.zalletia.R.layout.favorite_channel_item;
    /**
     * favoriteChannelItemOverSea points to favorite_channel_item_over_sea, and favoriteHeader
     * points to favorite_header.
     */
    public static final int favoriteChannelItemOverSea = com.zalletia.R.layout.favorite_channel_item_over_sea;
    public static final int favoriteHeader = com.zalletia.R.layout.favorite_header;
    public static final int fragment_play_multi_window_ptz = com.zalletia.R.layout.fragment_play_multi_window_ptz;
    public static final int item_alarm_output = com.zalletia.R.layout.item_alarm_output;
    public static final int item_left_bottom_toolbar = com.zalletia.R.layout.item_left_bottom_toolbar;
    public static final int item_multi_window_resolution = com.zalletia.R.layout.item_multi_window_resolution;
    public static final int item_multi_window_split_screen = com.zalletia.R.layout.item_multi_window_split_screen;
    public static final int item_player_download_channel = com.zalletia.R.layout.item_player_download_channel;
    public static final int item_player_sync_play_mode = com.zalletia.R.layout.item_player_sync_play_mode;
    public static final int item_right_bottom_toolbar = com.zalletia.R.layout.item_right_bottom_toolbar;
    public static final int item_video_play_speed = com.zalletia.R.layout.item_video_play_speed;
    public static final int layout_activity_video_occlusion = com.zalletia.R.layout.layout_activity_video_occlusion;
    public static final int layout_custom_ball_position_tip = com.zalletia.R.layout.layout_custom_ball_position_tip;
    public static final int layout_player_loading = com.zalletia.R.layout.layout_player_loading;
    public static final int layout_preview_window_info = com.zalletia.R.layout.layout_preview_window_info;
    public static final int O = com.zalletia.R.layout.o;
    public static final int player_ptz_position = com.zalletia.R.layout.player_ptz_position;
    public static final int S = com.zalletia.R.layout.s;
}
