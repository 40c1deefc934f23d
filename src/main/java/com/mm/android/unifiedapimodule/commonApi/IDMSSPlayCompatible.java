/*
 * Gives other modules the play module's screens and actions. Factory methods build Fragments from
 * a Bundle or from record data, and build PopupWindows from a Context (some also anchored to a
 * View) for the caller to show. The startPlay forms and startPlayWithAnimation start play from a
 * Bundle and an int detail type. isDoorCallingFragment and isDoorLockDialogFragment let callers
 * recognise the module's door fragments. goMessagePlayDialog, startPlay, startPlayWithAnimation
 * and uninit return nothing.
 */
package com.mm.android.unifiedapimodule.commonApi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Play-module services that the other modules call (ProviderManager.getDMSSPlayCompatibleProvider).
 */
public interface IDMSSPlayCompatible extends IProvider {

    Fragment getAccessPreviewFragment(Bundle args);

    PopupWindow getAddCollectionHomePopWindow(View anchorView, Context context);

    PopupWindow getAddCruiseHomePopWindow(View anchorView, Context context);

    PopupWindow getAddCruisePopWindow(View anchorView, Context context);

    PopupWindow getAperturePopWindow(Context context);

    Fragment getCloudFragment(RecordInfo recordInfo);

    String getCoverPath(String deviceSnCode, int channelId, boolean isRecord, boolean isDayRecord, String recordName);

    Fragment getDoorCallingFragment(Bundle args);

    Fragment getDoorPreviewFragment(Bundle args);

    Fragment getDualEyeCallingFragment(Bundle args);

    PopupWindow getFilterPopWindow(Context context);

    Fragment getLocalFileFragment(String recordFileInfoJson);

    PopupWindow getPIRPopWindow(Context context);

    PopupWindow getPTZPopWindow(Context context);

    PopupWindow getPTZPresetPopWindow(Context context);

    Fragment getPlayContainerFragment(Bundle bundle);

    Fragment getPlaybackFragment(Bundle bundle);

    Fragment getPlaybackParentFragment(Bundle args, int leftOrSurface);

    Fragment getPlaybackPictureFragment(Bundle bundle);

    Fragment getPreviwConfigFragment(Bundle args);

    Fragment getPreviwFragment(Bundle bundle);

    PopupWindow getRainBrushPopWindow(Context context);

    PopupWindow getTalkPopWindow(Context context);

    PopupWindow getZoomFocusPopWindow(Context context);

    /**
     * Every id here is a String, including channelId, while getCoverPath takes the channel as an
     * int; only recordStartTime is a long.
     */
    void goMessagePlayDialog(FragmentActivity activity, String playId, String time, String streamKey, String deviceSn, String channelId, long recordStartTime, String videoFileUrl, String picBackgroundURL, String serverAddress);

    boolean isDoorCallingFragment(Fragment fragment);

    boolean isDoorLockDialogFragment(Fragment fragment);

    /**
     * Overload of the form below without a Context; both take the args Bundle and the same int
     * detail type.
     */
    void startPlay(Bundle args, int play_previews_detail_type);

    void startPlay(Bundle args, int play_previews_detail_type, Context context);

    void startPlayWithAnimation(Activity activity, Bundle args, int play_previews_detail_type, View view, String sharedTransitionName);

    void uninit();
}
