/*
 * View ids from R.id for findViewById and similar lookups, each field a copy of one R value under
 * the resource's own name. Names that look alike stay separate: title_left and titleLeft,
 * title_center and titleCenter, and title_right_text and titleRightText each read a different R
 * entry, so they match different views. A lookup with an id that the current layout does not
 * declare returns null instead of throwing.
 */
package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ViewIds {
    /**
     * alarmPushItem, mergedPushItem, messagePushItem, offlinePushItem, pushTimeItem and
     * separatePushItem are six separate ids, so one shared click handler can branch on the id to
     * tell which view was pressed.
     */
    public static final int alarmPushItem = com.zalletia.R.id.alarmPushItem;
    public static final int back = com.zalletia.R.id.back;
    public static final int civ_disable = com.zalletia.R.id.civ_disable;
    public static final int civ_enable = com.zalletia.R.id.civ_enable;
    public static final int civ_face_snapshot = com.zalletia.R.id.civ_face_snapshot;
    public static final int civ_subscribe_detail = com.zalletia.R.id.civ_subscribe_detail;
    public static final int civ_subscribe_offline_alarm = com.zalletia.R.id.civ_subscribe_offline_alarm;
    public static final int contentContainer = com.zalletia.R.id.contentContainer;
    public static final int et_ring_name = com.zalletia.R.id.et_ring_name;
    public static final int fragment_container = com.zalletia.R.id.fragment_container;
    public static final int iv_alarm_subscribe = com.zalletia.R.id.iv_alarm_subscribe;
    public static final int link_device_list = com.zalletia.R.id.link_device_list;
    public static final int ll_bottom_layout = com.zalletia.R.id.ll_bottom_layout;
    public static final int ll_faces = com.zalletia.R.id.ll_faces;
    public static final int ll_layout_content = com.zalletia.R.id.ll_layout_content;
    public static final int ll_loading_layout = com.zalletia.R.id.ll_loading_layout;
    public static final int lv_face = com.zalletia.R.id.lv_face;
    public static final int mainFragmentContainer = com.zalletia.R.id.mainFragmentContainer;
    public static final int mergedPushItem = com.zalletia.R.id.mergedPushItem;
    public static final int messagePushItem = com.zalletia.R.id.messagePushItem;
    public static final int next = com.zalletia.R.id.next;
    public static final int offlinePushItem = com.zalletia.R.id.offlinePushItem;
    public static final int playTitle = com.zalletia.R.id.playTitle;
    public static final int pushTimeItem = com.zalletia.R.id.pushTimeItem;
    public static final int separatePushItem = com.zalletia.R.id.separatePushItem;
    public static final int sub_face_root_layout = com.zalletia.R.id.sub_face_root_layout;
    /**
     * title, title_center and titleCenter are three distinct ids. Switching a call from one to
     * another changes which view is found, not just the name.
     */
    public static final int title = com.zalletia.R.id.title;
    public static final int title_center = com.zalletia.R.id.title_center;
    public static final int title_left = com.zalletia.R.id.title_left;
    public static final int title_right_image = com.zalletia.R.id.title_right_image;
    public static final int title_right_text = com.zalletia.R.id.title_right_text;
    public static final int title_ring_rename = com.zalletia.R.id.title_ring_rename;
    public static final int titleCenter = com.zalletia.R.id.titleCenter;
    public static final int titleLeft = com.zalletia.R.id.titleLeft;
    public static final int titleRight = com.zalletia.R.id.titleRight;
    public static final int titleRightText = com.zalletia.R.id.titleRightText;
    public static final int tv_help = com.zalletia.R.id.tv_help;
    public static final int tv_message_title = com.zalletia.R.id.tv_message_title;
    public static final int tv_send_alarm_list_tips = com.zalletia.R.id.tv_send_alarm_list_tips;
}
