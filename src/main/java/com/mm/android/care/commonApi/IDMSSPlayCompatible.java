/*
 * Provider contract through which callers reach playback features without naming the classes
 * behind them. It starts play screens from a Bundle and a backType code, builds preview, playback,
 * door and local-file fragments, and tests whether a given fragment is a door-lock dialog or a
 * door-calling screen. It also creates popup windows for device controls.
 */
package com.mm.android.care.commonApi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.mm.android.care.common.base.IBaseProvider;

public interface IDMSSPlayCompatible extends IBaseProvider {
    void startPlay(Bundle bundle, int backType);

    /**
     * Same as the two-argument startPlay, but it also passes a Context, even though the parameter
     * is named activity.
     */
    void startPlay(Bundle bundle, int backType, Context activity);

    void startPlayWithAnimation(Activity activity, Bundle bundle, int type, View view, String transitionName);

    Fragment getPreviwFragment(Bundle bundle);

    Fragment getPreviwConfigFragment(Bundle bundle);

    Fragment getDoorPreviewFragment(Bundle bundle);
    Fragment getAccessPreviewFragment(Bundle bundle);

    Fragment getPlaybackFragment(Bundle bundle);

    /**
     * The only fragment factory here that also takes a backType, matching the startPlay overloads.
     */
    Fragment getPlaybackParentFragment(Bundle bundle, int backType);

    Fragment getPlaybackPictureFragment(Bundle bundle);

    Fragment getLocalFileFragment(String filePath);

    Fragment getDoorCallingFragment(Bundle bundle);

    boolean isDoorLockDialogFragment(Fragment fragment) ;

    boolean isDoorCallingFragment(Fragment fragment);

    /**
     * Unlike the other popup factories, this one also receives an anchor view.
     */
    PopupWindow getAddCollectionHomePopWindow(View anchorView, Context activity);

    PopupWindow getRainBrushPopWindow(Context activity);

    PopupWindow getPTZPopWindow(Context activity);

    PopupWindow getMoreControlPopWindow(Context activity);

    PopupWindow getPIRPopWindow(Context activity);

    /**
     * Every input is passed straight through. The flags canCreate and isFile, together with
     * pageType and startTime, are left for the implementation to interpret.
     */
    String getCoverPath(String mDeviceId, int pageType, boolean canCreate, boolean isFile, String startTime);
}
