/*
 * Holds int constants in public static fields for other code to read; it has no methods and no
 * state that changes. One part is literal values grouped by letter (idSmall*, idUpper*) and by
 * suffix (First, Second, Third). The other part copies values from entries in the app's R under
 * the names callers use. Nothing here computes with the values, so correctness rests on callers
 * finding each field by its exact name and on the literal values staying distinct. A rename breaks
 * callers at compile time, while a changed value silently changes what they receive.
 */
package app.ids;

/**
 * Final, with only static fields, so no subclass or instance state can change what callers see.
 * Every literal field is a constant variable, so javac copies its value into each class that reads
 * it. After editing a number, recompile those classes as well, or they keep the old value.
 */
public final class ViewIds {

    /**
     * The 26 idSmall fields rise in declaration order, from 2131558473 for idSmallA to 2131559155
     * for idSmallZ. The gaps between neighbours are uneven, so no value can be worked out from its
     * letter. For example, idSmallA to idSmallB is 2131558494 - 2131558473 = 21, but idSmallB to
     * idSmallC is 26.
     */
    public final static int idSmallA =
        2131558473;
    public final static int idSmallB =
        2131558494;
    public final static int idSmallC =
        2131558520;
    public final static int idSmallD =
        2131558535;
    /**
     * idSmallE, idSmallF and idSmallG are 2131558579, 2131558580 and 2131558581, three consecutive
     * values. They sit in a run where other neighbours differ by dozens, so any new literal must
     * be checked against all others here, not just the fields next to it.
     */
    public final static int idSmallE =
        2131558579;
    public final static int idSmallF =
        2131558580;
    public final static int idSmallG =
        2131558581;
    public final static int idSmallH =
        2131558593;
    public final static int idSmallI =
        2131558595;
    public final static int idSmallJ =
        2131558608;
    public final static int idSmallK =
        2131558653;
    public final static int idSmallL =
        2131558654;
    public final static int idSmallM =
        2131558775;
    public final static int idSmallN =
        2131558776;
    public final static int idSmallO =
        2131558792;
    public final static int idSmallP =
        2131558794;
    public final static int idSmallQ =
        2131558795;
    public final static int idSmallR =
        2131558806;
    public final static int idSmallS =
        2131558812;
    public final static int idSmallT =
        2131558845;
    /**
     * The step from idSmallT at 2131558845 to idSmallU at 2131559110 is 265, the widest in this
     * run. The sequence is increasing but far from contiguous.
     */
    public final static int idSmallU =
        2131559110;
    public final static int idSmallV =
        2131559130;
    public final static int idSmallW =
        2131559131;
    public final static int idSmallX =
        2131559132;
    public final static int idSmallY =
        2131559154;
    public final static int idSmallZ =
        2131559155;

    /**
     * The 26 idUpper fields also rise in declaration order, from 2131559283 to 2131559461. All of
     * them lie above idSmallZ's 2131559155, so the two letter runs do not overlap in value.
     */
    public final static int idUpperA =
        2131559283;
    public final static int idUpperB =
        2131559285;
    public final static int idUpperC =
        2131559289;
    public final static int idUpperD =
        2131559290;
    public final static int idUpperE =
        2131559310;
    public final static int idUpperF =
        2131559320;
    public final static int idUpperG =
        2131559321;
    public final static int idUpperH =
        2131559334;
    public final static int idUpperI =
        2131559335;
    public final static int idUpperJ =
        2131559342;
    public final static int idUpperK =
        2131559343;
    public final static int idUpperL =
        2131559352;
    public final static int idUpperM =
        2131559355;
    public final static int idUpperN =
        2131559378;
    public final static int idUpperO =
        2131559379;
    public final static int idUpperP =
        2131559380;
    public final static int idUpperQ =
        2131559381;
    public final static int idUpperR =
        2131559382;
    public final static int idUpperS =
        2131559383;
    public final static int idUpperT =
        2131559384;
    public final static int idUpperU =
        2131559435;
    public final static int idUpperV =
        2131559437;
    public final static int idUpperW =
        2131559447;
    public final static int idUpperX =
        2131559448;
    public final static int idUpperY =
        2131559449;
    /**
     * idUpperZ, at 2131559461, is the largest single-letter value. It is four below
     * idSmallAFirst's 2131559465, so the suffixed fields that follow all take higher values than
     * every unsuffixed one.
     */
    public final static int idUpperZ =
        2131559461;


    /**
     * Each letter declares its First, Second and Third together, but the values are ordered by
     * suffix, not by letter. Every First lies in 2131559465..2131559880, every Second in
     * 2131559887..2131560011 and every Third in 2131560012..2131560076. The idSmallA trio is
     * 2131559465, 2131559887 and 2131560012, so one letter's values are not adjacent numbers.
     */
    public final static int idSmallAFirst =
        2131559465;
    public final static int idSmallASecond =
        2131559887;
    public final static int idSmallAThird =
        2131560012;

    public final static int idSmallBFirst =
        2131559512;
    public final static int idSmallBSecond =
        2131559888;
    public final static int idSmallBThird =
        2131560013;

    public final static int idSmallCFirst =
        2131559513;
    public final static int idSmallCSecond =
        2131559890;
    public final static int idSmallCThird =
        2131560014;

    public final static int idSmallDFirst =
        2131559515;
    public final static int idSmallDSecond =
        2131559892;
    public final static int idSmallDThird =
        2131560034;

    public final static int idSmallEFirst =
        2131559516;
    public final static int idSmallESecond =
        2131559893;
    public final static int idSmallEThird =
        2131560035;

    public final static int idSmallFFirst =
        2131559567;
    public final static int idSmallFSecond =
        2131559894;
    public final static int idSmallFThird =
        2131560041;

    public final static int idSmallGFirst =
        2131559589;
    public final static int idSmallGSecond =
        2131559895;
    public final static int idSmallGThird =
        2131560043;

    public final static int idSmallHFirst =
        2131559590;
    public final static int idSmallHSecond =
        2131559896;
    public final static int idSmallHThird =
        2131560076;

    /**
     * From idSmallI onward each letter has only a First and a Second. The Firsts keep rising, from
     * idSmallIFirst at 2131559593 to idSmallZFirst at 2131559844, with gaps as large as 94 between
     * L and K.
     */
    public final static int idSmallIFirst =
        2131559593;
    public final static int idSmallISecond =
        2131559899;

    public final static int idSmallJFirst =
        2131559624;
    public final static int idSmallJSecond =
        2131559900;

    public final static int idSmallKFirst =
        2131559626;
    public final static int idSmallKSecond =
        2131559901;

    /**
     * idSmallLFirst at 2131559720 is 94 above idSmallKFirst at 2131559626, while L through S then
     * step mostly by one. This shows again that spacing carries no pattern a caller could compute.
     */
    public final static int idSmallLFirst =
        2131559720;
    public final static int idSmallLSecond =
        2131559910;

    public final static int idSmallMFirst =
        2131559721;
    public final static int idSmallMSecond =
        2131559915;

    public final static int idSmallNFirst =
        2131559727;
    public final static int idSmallNSecond =
        2131559916;

    public final static int idSmallOFirst =
        2131559728;
    public final static int idSmallOSecond =
        2131559918;

    public final static int idSmallPFirst =
        2131559729;
    public final static int idSmallPSecond =
        2131559919;

    public final static int idSmallQFirst =
        2131559730;
    public final static int idSmallQSecond =
        2131559921;

    public final static int idSmallRFirst =
        2131559731;
    public final static int idSmallRSecond =
        2131559925;

    public final static int idSmallSFirst =
        2131559734;
    public final static int idSmallSSecond =
        2131559932;

    public final static int idSmallTFirst =
        2131559830;
    public final static int idSmallTSecond =
        2131559933;

    public final static int idSmallUFirst =
        2131559839;
    public final static int idSmallUSecond =
        2131559934;

    public final static int idSmallVFirst =
        2131559840;
    public final static int idSmallVSecond =
        2131559935;

    public final static int idSmallWFirst =
        2131559841;
    public final static int idSmallWSecond =
        2131559937;

    public final static int idSmallXFirst =
        2131559842;
    public final static int idSmallXSecond =
        2131559939;

    public final static int idSmallYFirst =
        2131559843;
    public final static int idSmallYSecond =
        2131559940;

    /**
     * idSmallZFirst, at 2131559844, is exactly one below idUpperAFirst's 2131559845. The First
     * values run on unbroken from the small family into the upper family.
     */
    public final static int idSmallZFirst =
        2131559844;
    /**
     * idSmallZSecond, at 2131559941, is one below idUpperASecond's 2131559942. The Second values
     * likewise continue straight from the small letters into the upper letters.
     */
    public final static int idSmallZSecond =
        2131559941;


    /**
     * The idUpper family has a First and a Second for all 26 letters and no Third. Its Firsts rise
     * from 2131559845 to 2131559880, all below the lowest Second, 2131559887.
     */
    public final static int idUpperAFirst =
        2131559845;
    public final static int idUpperASecond =
        2131559942;

    public final static int idUpperBFirst =
        2131559846;
    public final static int idUpperBSecond =
        2131559943;

    public final static int idUpperCFirst =
        2131559853;
    public final static int idUpperCSecond =
        2131559944;

    public final static int idUpperDFirst =
        2131559854;
    public final static int idUpperDSecond =
        2131559949;

    public final static int idUpperEFirst =
        2131559855;
    public final static int idUpperESecond =
        2131559958;

    public final static int idUpperFFirst =
        2131559856;
    public final static int idUpperFSecond =
        2131559963;

    public final static int idUpperGFirst =
        2131559858;
    public final static int idUpperGSecond =
        2131559965;

    public final static int idUpperHFirst =
        2131559859;
    public final static int idUpperHSecond =
        2131559966;

    public final static int idUpperIFirst =
        2131559860;
    public final static int idUpperISecond =
        2131559967;

    public final static int idUpperJFirst =
        2131559861;
    public final static int idUpperJSecond =
        2131559968;

    public final static int idUpperKFirst =
        2131559862;
    public final static int idUpperKSecond =
        2131559971;

    public final static int idUpperLFirst =
        2131559863;
    public final static int idUpperLSecond =
        2131559974;

    public final static int idUpperMFirst =
        2131559864;
    public final static int idUpperMSecond =
        2131559976;

    public final static int idUpperNFirst =
        2131559865;
    public final static int idUpperNSecond =
        2131559979;

    public final static int idUpperOFirst =
        2131559866;
    public final static int idUpperOSecond =
        2131559980;

    public final static int idUpperPFirst =
        2131559867;
    public final static int idUpperPSecond =
        2131559985;

    public final static int idUpperQFirst =
        2131559868;
    public final static int idUpperQSecond =
        2131559986;

    /**
     * idUpperRFirst is 2131559870 while idUpperQFirst is 2131559868, so 2131559869 is not used by
     * any literal here. Any new literal still has to be checked against the full list.
     */
    public final static int idUpperRFirst =
        2131559870;
    public final static int idUpperRSecond =
        2131559991;

    public final static int idUpperSFirst =
        2131559871;
    public final static int idUpperSSecond =
        2131559992;

    public final static int idUpperTFirst =
        2131559872;
    public final static int idUpperTSecond =
        2131559993;

    public final static int idUpperUFirst =
        2131559873;
    public final static int idUpperUSecond =
        2131559994;

    public final static int idUpperVFirst =
        2131559874;
    public final static int idUpperVSecond =
        2131559995;

    public final static int idUpperWFirst =
        2131559875;
    public final static int idUpperWSecond =
        2131559996;

    public final static int idUpperXFirst =
        2131559876;
    public final static int idUpperXSecond =
        2131559997;

    public final static int idUpperYFirst =
        2131559879;
    public final static int idUpperYSecond =
        2131559998;

    public final static int idUpperZFirst =
        2131559880;
    /**
     * idUpperZSecond, at 2131560011, is the highest Second and sits one below idSmallAThird's
     * 2131560012. So the Third values, though declared much earlier in the file, follow
     * numerically after every Second.
     */
    public final static int idUpperZSecond =
        2131560011;

    // Ids that callers use by name, from the app's R.
    public static final int activity_detect_area = com.zalletia.R.layout.activity_detect_area;
    /**
     * This group mixes R.layout and R.id entries despite the class name, so a field here is not
     * necessarily a view id. Check the R category on the right before passing a value to an API
     * that expects one kind. Field names follow the resource name either unchanged or in
     * camelCase, so searching for a resource may need both spellings.
     */
    public static final int activity_person_motion_area = com.zalletia.R.layout.activity_person_motion_area;
    public static final int activity_playback_record_info = com.zalletia.R.layout.activity_playback_record_info;
    /**
     * The field is camelCase while the resource is activity_playback_date. Searching the code for
     * one spelling misses uses of the other.
     */
    public static final int activityPlaybackDate = com.zalletia.R.layout.activity_playback_date;
    /**
     * addCruisePop is an R.id entry, while pop_add_cruise and pop_add_cruise_home further down are
     * R.layout entries. A pop-related name alone does not show which category a field refers to.
     */
    public static final int addCruisePop = com.zalletia.R.id.addCruisePop;
    public static final int addPresetDialog = com.zalletia.R.layout.add_preset_dialog;
    public static final int alarmControlItem = com.zalletia.R.layout.alarm_control_item;
    public static final int alarmControlPopup = com.zalletia.R.layout.alarm_control_popup;
    public static final int alertdialog_default = com.zalletia.R.id.alertdialog_default;
    public static final int back_button = com.zalletia.R.id.back_button;
    public static final int bottomExpandItem = com.zalletia.R.layout.bottom_expand_item;
    public static final int bottomOptionItem = com.zalletia.R.id.bottomOptionItem;
    public static final int calendar_view = com.zalletia.R.id.calendar_view;
    public static final int clDelete = com.zalletia.R.id.clDelete;
    public static final int clDuration = com.zalletia.R.id.clDuration;
    public static final int clName = com.zalletia.R.id.clName;
    public static final int clTask = com.zalletia.R.id.clTask;
    public static final int collectionPointSelectItem = com.zalletia.R.id.collectionPointSelectItem;
    public static final int collectListItem = com.zalletia.R.id.collectListItem;
    /**
     * commonTitle here and idCommonTitle further down read two separate R.id entries, commonTitle
     * and idCommonTitle. They are not aliases of one value.
     */
    public static final int commonTitle = com.zalletia.R.id.commonTitle;
    public static final int configPreviewBottomControlHor = com.zalletia.R.layout.config_preview_bottom_control_hor;
    public static final int control_layout = com.zalletia.R.id.control_layout;
    public static final int cruiseListItem = com.zalletia.R.id.cruiseListItem;
    public static final int date_text = com.zalletia.R.id.date_text;
    public static final int defencePopupLayout = com.zalletia.R.layout.defence_popup_layout;
    public static final int dialog_play_pwd = com.zalletia.R.layout.dialog_play_pwd;
    public static final int dialog_preset_name = com.zalletia.R.layout.dialog_preset_name;
    public static final int dialogPlayTooLongTip = com.zalletia.R.layout.dialog_play_too_long_tip;
    public static final int dialogPlayVideo = com.zalletia.R.layout.dialog_play_video;
    public static final int dialogTitle2 = com.zalletia.R.id.dialogTitle2;
    /**
     * From here the door and double-camera fields are all R.layout entries, each named in
     * camelCase after its snake_case layout.
     */
    public static final int doorCallingFragment = com.zalletia.R.layout.door_calling_fragment;
    public static final int doorLockDialog = com.zalletia.R.layout.door_lock_dialog;
    public static final int doorLockDialogNew = com.zalletia.R.layout.door_lock_dialog_new;
    public static final int doubleCameraBottomControl = com.zalletia.R.layout.double_camera_bottom_control;
    public static final int doubleLockDialog = com.zalletia.R.layout.double_lock_dialog;
    public static final int edit_cruise_name_activity = com.zalletia.R.layout.edit_cruise_name_activity;
    public static final int editCollectionPointItem = com.zalletia.R.id.editCollectionPointItem;
    public static final int fileBottomControlView = com.zalletia.R.layout.file_bottom_control_view;
    public static final int fileBottomControlViewHor = com.zalletia.R.layout.file_bottom_control_view_hor;
    public static final int fragment_access_preview = com.zalletia.R.layout.fragment_access_preview;
    public static final int fragment_ai_motion_area_setting = com.zalletia.R.layout.fragment_ai_motion_area_setting;
    public static final int fragment_cloud_playback = com.zalletia.R.layout.fragment_cloud_playback;
    public static final int fragment_collection_refresh_list = com.zalletia.R.layout.fragment_collection_refresh_list;
    public static final int fragment_cruise_refresh_list = com.zalletia.R.layout.fragment_cruise_refresh_list;
    public static final int fragment_detect_area = com.zalletia.R.layout.fragment_detect_area;
    public static final int fragment_dual_eye_calling = com.zalletia.R.layout.fragment_dual_eye_calling;
    public static final int fragment_play_parent = com.zalletia.R.layout.fragment_play_parent;
    public static final int fragment_playback_date = com.zalletia.R.layout.fragment_playback_date;
    public static final int fragment_playback_picture = com.zalletia.R.layout.fragment_playback_picture;
    public static final int fragmentAllDownloadTasks = com.zalletia.R.layout.fragment_all_download_tasks;
    public static final int fragmentLandHistoryRecord = com.zalletia.R.layout.fragment_land_history_record;
    public static final int fragmentLandNoSharerBackplayPermission = com.zalletia.R.layout.fragment_land_no_sharer_backplay_permission;
    public static final int fragmentPlayContainer = com.zalletia.R.layout.fragment_play_container;
    public static final int fragmentRecordDownload = com.zalletia.R.layout.fragment_record_download;
    public static final int guideLandRecord = com.zalletia.R.layout.guide_land_record;
    public static final int guideLandRecordHide = com.zalletia.R.layout.guide_land_record_hide;
    public static final int guideLandRecordTimeline = com.zalletia.R.layout.guide_land_record_timeline;
    public static final int guidePortraitDrag = com.zalletia.R.layout.guide_portrait_drag;
    public static final int guidePortraitMore = com.zalletia.R.layout.guide_portrait_more;
    public static final int guidePortraitTab = com.zalletia.R.layout.guide_portrait_tab;
    public static final int guidePortraitWindow = com.zalletia.R.layout.guide_portrait_window;
    public static final int iconItemView = com.zalletia.R.layout.icon_item_view;
    /**
     * idCommonTitle down through idVideoMessageFragment are all R.id entries whose field names
     * match the resource names exactly, including their id prefix.
     */
    public static final int idCommonTitle = com.zalletia.R.id.idCommonTitle;
    public static final int idLandControlsLayout = com.zalletia.R.id.idLandControlsLayout;
    /**
     * idMessageSeekbarView is an R.id entry, while messageSeekbarView further down reads the
     * layout message_seekbar_view. The two names differ only by the id prefix but refer to
     * different R categories.
     */
    public static final int idMessageSeekbarView = com.zalletia.R.id.idMessageSeekbarView;
    public static final int idPlaybackButton = com.zalletia.R.id.idPlaybackButton;
    public static final int idPlayBottomConfigView = com.zalletia.R.id.idPlayBottomConfigView;
    /**
     * The field spells PIR in capitals, matching R.id.idPlayBottomPIRViewHor. playBottomPirHor
     * further down instead reads the layout play_bottom_pir_hor, so letter case separates the id
     * from the layout.
     */
    public static final int idPlayBottomPIRViewHor = com.zalletia.R.id.idPlayBottomPIRViewHor;
    public static final int idPlayBottomRainBrushViewHor = com.zalletia.R.id.idPlayBottomRainBrushViewHor;
    public static final int idPlayFloatLiteView = com.zalletia.R.id.idPlayFloatLiteView;
    public static final int idPlayMessageBottomControlView = com.zalletia.R.id.idPlayMessageBottomControlView;
    public static final int idPlayTipTextView = com.zalletia.R.id.idPlayTipTextView;
    public static final int idPlayTopMessageControlView = com.zalletia.R.id.idPlayTopMessageControlView;
    public static final int idPlayWindowLayout = com.zalletia.R.id.idPlayWindowLayout;
    public static final int idTitleContainer = com.zalletia.R.id.idTitleContainer;
    public static final int idVideoMessageFragment = com.zalletia.R.id.idVideoMessageFragment;
    /**
     * item_container, item_selected_icon and item_text are R.id entries, while item_ptz_tab and
     * the item_record_* fields are R.layout. The item_ prefix does not decide the category.
     */
    public static final int item_container = com.zalletia.R.id.item_container;
    public static final int item_ptz_tab = com.zalletia.R.layout.item_ptz_tab;
    public static final int item_record_info = com.zalletia.R.layout.item_record_info;
    public static final int item_record_info_title = com.zalletia.R.layout.item_record_info_title;
    public static final int item_record_type = com.zalletia.R.layout.item_record_type;
    public static final int item_selected_icon = com.zalletia.R.id.item_selected_icon;
    public static final int item_text = com.zalletia.R.id.item_text;
    public static final int itemAllDownloadTasks = com.zalletia.R.layout.item_all_download_tasks;
    public static final int itemCruisePoint = com.zalletia.R.id.itemCruisePoint;
    public static final int itemDownloadRecord = com.zalletia.R.layout.item_download_record;
    public static final int itemPlaybackRecordType = com.zalletia.R.layout.item_playback_record_type;
    public static final int itemPlaybackRecordTypeLand = com.zalletia.R.layout.item_playback_record_type_land;
    public static final int ivClose = com.zalletia.R.id.ivClose;
    public static final int layoutDownloadStatus = com.zalletia.R.layout.layout_download_status;
    public static final int layoutFilePlayActivity = com.zalletia.R.layout.layout_file_play_activity;
    public static final int layoutMessageFileBottomControl = com.zalletia.R.layout.layout_message_file_bottom_control;
    public static final int messagePlaybackActivityLayout = com.zalletia.R.layout.message_playback_activity_layout;
    public static final int messageSeekbarView = com.zalletia.R.layout.message_seekbar_view;
    /**
     * next_button, previous_button and back_button are R.id entries, kept under their snake_case
     * resource names.
     */
    public static final int next_button = com.zalletia.R.id.next_button;
    public static final int play_activity = com.zalletia.R.layout.play_activity;
    public static final int play_bottom_control = com.zalletia.R.layout.play_bottom_control;
    public static final int play_bottom_control_hor = com.zalletia.R.layout.play_bottom_control_hor;
    public static final int play_child_control = com.zalletia.R.layout.play_child_control;
    public static final int play_child_control_pad = com.zalletia.R.layout.play_child_control_pad;
    public static final int play_fisheye_child_control = com.zalletia.R.layout.play_fisheye_child_control;
    public static final int play_float_lite = com.zalletia.R.layout.play_float_lite;
    public static final int play_message_bottom_control_hor = com.zalletia.R.layout.play_message_bottom_control_hor;
    public static final int play_next_last = com.zalletia.R.layout.play_next_last;
    public static final int play_preview_empty_control_view = com.zalletia.R.layout.play_preview_empty_control_view;
    public static final int play_speed_set = com.zalletia.R.layout.play_speed_set;
    public static final int play_top_control_view = com.zalletia.R.layout.play_top_control_view;
    /**
     * playbackSeekbarView reads a layout, like messageSeekbarView above. Both end in View but are
     * not R.id values.
     */
    public static final int playbackSeekbarView = com.zalletia.R.layout.playback_seekbar_view;
    public static final int playBottomControlHorLayout = com.zalletia.R.layout.play_bottom_control_hor_layout;
    public static final int playBottomControlLayout = com.zalletia.R.layout.play_bottom_control_layout;
    public static final int playBottomPirHor = com.zalletia.R.layout.play_bottom_pir_hor;
    public static final int playBottomRainBrushHor = com.zalletia.R.layout.play_bottom_rain_brush_hor;
    public static final int playCallingButtonContainer = com.zalletia.R.layout.play_calling_button_container;
    public static final int playMessageControlView = com.zalletia.R.layout.play_message_control_view;
    public static final int playPreviewTopControlBallPositionLand = com.zalletia.R.layout.play_preview_top_control_ball_position_land;
    public static final int playTopControlLayout = com.zalletia.R.layout.play_top_control_layout;
    public static final int pop_add_collection_home = com.zalletia.R.layout.pop_add_collection_home;
    public static final int pop_add_cruise = com.zalletia.R.layout.pop_add_cruise;
    public static final int pop_add_cruise_home = com.zalletia.R.layout.pop_add_cruise_home;
    public static final int pop_aperture = com.zalletia.R.layout.pop_aperture;
    public static final int pop_filter = com.zalletia.R.layout.pop_filter;
    public static final int pop_pir = com.zalletia.R.layout.pop_pir;
    public static final int pop_ptz = com.zalletia.R.layout.pop_ptz;
    public static final int pop_ptz_preset = com.zalletia.R.layout.pop_ptz_preset;
    public static final int pop_rain_brush = com.zalletia.R.layout.pop_rain_brush;
    public static final int pop_talk = com.zalletia.R.layout.pop_talk;
    public static final int pop_zoom_focus = com.zalletia.R.layout.pop_zoom_focus;
    /**
     * popCollectionPointSelect reads the layout pop_collection_point_select, while
     * collectionPointSelectItem above reads an R.id entry of a similar name. Pick the one that
     * matches the category the call needs.
     */
    public static final int popCollectionPointSelect = com.zalletia.R.layout.pop_collection_point_select;
    /**
     * The popwindow_ fields down to popwindow_stream_wheel are all R.layout entries, and their
     * field names equal their resource names.
     */
    public static final int popwindow_calendar = com.zalletia.R.layout.popwindow_calendar;
    public static final int popwindow_delete = com.zalletia.R.layout.popwindow_delete;
    public static final int popwindow_draw_grid = com.zalletia.R.layout.popwindow_draw_grid;
    public static final int popwindow_group = com.zalletia.R.layout.popwindow_group;
    public static final int popwindow_group_list = com.zalletia.R.layout.popwindow_group_list;
    public static final int popwindow_message_date = com.zalletia.R.layout.popwindow_message_date;
    public static final int popwindow_playback_time = com.zalletia.R.layout.popwindow_playback_time;
    public static final int popwindow_stream = com.zalletia.R.layout.popwindow_stream;
    public static final int popwindow_stream_wheel = com.zalletia.R.layout.popwindow_stream_wheel;
    public static final int preview_local_operate_view = com.zalletia.R.id.preview_local_operate_view;
    public static final int previous_button = com.zalletia.R.id.previous_button;
    public static final int progressContent = com.zalletia.R.layout.progress_content;
    public static final int ptzControlPopView = com.zalletia.R.layout.ptz_control_pop_view;
    public static final int ptzPresetPopView = com.zalletia.R.layout.ptz_preset_pop_view;
    public static final int Q0 = com.zalletia.R.layout.q0;
    /**
     * regionLeft, regionRight, rgLeft and rgRight read four distinct R.id entries. The two left
     * fields are separate entries, and so are the two right fields.
     */
    public static final int regionLeft = com.zalletia.R.id.regionLeft;
    public static final int regionRight = com.zalletia.R.id.regionRight;
    public static final int rgLeft = com.zalletia.R.id.rgLeft;
    public static final int rgRight = com.zalletia.R.id.rgRight;
    /**
     * ringtonePopup is an R.id entry, while unlockPopup near the end reads the layout
     * unlock_popup. The Popup suffix does not mark one category.
     */
    public static final int ringtonePopup = com.zalletia.R.id.ringtonePopup;
    public static final int rvResolution = com.zalletia.R.id.rvResolution;
    public static final int saveSnapshotButton = com.zalletia.R.id.saveSnapshotButton;
    public static final int status_text = com.zalletia.R.id.status_text;
    public static final int title_text = com.zalletia.R.id.title_text;
    public static final int tvCruiseName = com.zalletia.R.id.tvCruiseName;
    public static final int tvLeftLabel = com.zalletia.R.id.tvLeftLabel;
    public static final int tvRightLabel = com.zalletia.R.id.tvRightLabel;
    public static final int tvTaskDelay = com.zalletia.R.id.tvTaskDelay;
    public static final int tvTaskPoint = com.zalletia.R.id.tvTaskPoint;
    /**
     * tvTitle, title_text and the tvTask fields are separate R.id entries under their own resource
     * names.
     */
    public static final int tvTitle = com.zalletia.R.id.tvTitle;
    public static final int unlockPopup = com.zalletia.R.layout.unlock_popup;
    public static final int vthAreaFragment = com.zalletia.R.layout.vth_area_fragment;
    /**
     * vthAreaItem is an R.id entry placed between two R.layout fields, vthAreaFragment and
     * vthHomeLayout. Nearby fields with the same vth prefix do not share a category.
     */
    public static final int vthAreaItem = com.zalletia.R.id.vthAreaItem;
    public static final int vthHomeLayout = com.zalletia.R.layout.vth_home_layout;
}
