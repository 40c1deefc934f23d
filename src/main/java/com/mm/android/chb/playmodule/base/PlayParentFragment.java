/*
 * Hosts one child fragment at a time (live preview, playback, playback pictures or door) under a
 * tab bar. The start mode comes from the "integer_param" argument: normal, push or device info.
 * initView binds the tabs and buttons, initData reads the arguments and picks the first mode, and
 * tab clicks call showMode again with the same argument Bundle. showMode adds push or alarm data
 * to the bundle, asks providers for the child, updates the tab highlighting and the settings
 * button, and swaps the child in. Activity results are forwarded to the current child.
 */
package com.mm.android.chb.playmodule.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.playback.BasePlaybackFragment;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.ids.ColorRes2;
import app.ids.DrawableRes2;
import app.ids.IdRes2;
import app.ids.ViewIds;
import ids.StringRes2;

import app.event3.ActionEvent;

public class PlayParentFragment extends BaseMvpFragment implements View.OnClickListener {
    /**
     * Mode values passed to showMode; any value outside 0 to 3 falls into its last branch and
     * opens the door fragment.
     */
    public static int MODE_PLAYBACK = 1;

    public static int MODE_PICTURE = 2;

    public static int MODE_DOOR = 3;

    public static int MODE_PREVIEW = 0;

    /**
     * Values of the "integer_param" argument, written by newInstance and switched on by initData.
     */
    public static int TYPE_NORMAL = 0;

    public static int TYPE_PUSH = 1;

    public static int TYPE_DEVICE_INFO = 2;

    View titleBar;

    View previewTab;

    View playbackTab;

    View pictureTab;

    ImageView settingsButton;

    ImageView menuButton;

    TextView tipText;

    /**
     * Child currently shown; showMode uses it to skip reloading playback, and onActivityResult
     * forwards to it.
     */
    Fragment currentFragment;

    /**
     * Push type as read in initData, kept so the preview tab can reopen the door fragment for type
     * 4 after showMode has rewritten pushType.
     */
    int savedPushType;

    /**
     * The fragment's own argument Bundle; the preview and door branch of showMode writes push keys
     * into it, so those keys persist across tab switches.
     */
    Bundle args;

    int pushType;

    String pushMessage;

    boolean isPush = false;

    boolean isDeviceInfo = false;

    int argType;

    int[] linkChannelNums;

    /**
     * For push launches, playback and picture get a bundle built by PlayHelper from the linked
     * channels and message, while preview and door get flags added to the passed bundle. The child
     * is swapped with commitAllowingStateLoss, so a switch after state is saved is not refused but
     * may be lost on restore.
     */
    private void showMode(int mode, Bundle bundle) {
        Fragment fragment;
        if (mode == MODE_PLAYBACK) {
            // Only playback is guarded: tapping its tab while playback is shown does nothing,
            // whereas picture and preview are rebuilt on every tap.
            if (currentFragment != null && currentFragment instanceof BasePlaybackFragment) {
                return;
            }
            if (isPush) {
                bundle = PlayHelper.buildPushEventBundle(getActivity(), linkChannelNums, pushMessage);
            }else if (isDeviceInfo){
                bundle = PlayHelper.buildAlarmPushBundle(bundle);
            }
            fragment = ProviderManager.getDMSSPlayCompatibleProvider().getPlaybackFragment(bundle);
            setTabSelected(playbackTab, true);
            setTabSelected(pictureTab, false);
            setTabSelected(previewTab, false);
            // The settings button is shown only for a normal launch in playback mode.
            if (isPush || isDeviceInfo){
                settingsButton.setVisibility(View.GONE);
            }else {
                settingsButton.setVisibility(View.VISIBLE);
            }
        } else if (mode == MODE_PICTURE) {
            if (isPush) {
                bundle = PlayHelper.buildPushEventBundle(getActivity(), linkChannelNums, pushMessage);
            }else if (isDeviceInfo){
                bundle = PlayHelper.buildAlarmPushBundle(bundle);
            }
            fragment = ProviderManager.getDMSSPlayCompatibleProvider().getPlaybackPictureFragment(bundle);
            setTabSelected(playbackTab, false);
            setTabSelected(pictureTab, true);
            setTabSelected(previewTab, false);
            settingsButton.setVisibility(View.GONE);
        } else if (mode == MODE_PREVIEW || mode == MODE_DOOR) {
            if (isPush) {
                bundle.putBoolean("isPushEvent", true);
                bundle.putString("msg", pushMessage);
                // Any push type other than 3 is rewritten to 2, and the field keeps the new value.
                // Example: a push opened with type 0 that later switches to preview passes
                // pushType 2. Type 4 also becomes 2 here, which is why onClick checks
                // savedPushType.
                if (pushType != 3){
                    pushType = 2;
                }
                bundle.putInt("pushType", pushType);
                // A null or empty channel array leaves the "linkChannelNums" key absent.
                if (linkChannelNums != null && linkChannelNums.length > 0) {
                    bundle.putIntArray("linkChannelNums", linkChannelNums);
                }
            }else if (isDeviceInfo){
                bundle.putBoolean("isAlarmBoxPushEvent",true);
            }
            if (mode == MODE_PREVIEW) {
                fragment = ProviderManager.getDMSSPlayCompatibleProvider().getPreviwFragment(bundle);
            } else {
                fragment = ProviderManager.getDMSSCompatibleProvider().getDoorFragment(bundle);
            }
            setTabSelected(playbackTab, false);
            setTabSelected(pictureTab, false);
            setTabSelected(previewTab, true);
            settingsButton.setVisibility(View.GONE);
        } else {
            bundle.putBoolean("isAlarmBoxPushEvent",true);
            fragment = ProviderManager.getDMSSCompatibleProvider().getDoorFragment(bundle);
        }
        // Recorded before the commit, so a repeated playback request sees the new child at once.
        currentFragment = fragment;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(IdRes2.play_fragment_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Stores the launch type in the caller's Bundle under "integer_param" and uses that same
     * Bundle as the arguments, so the caller's Bundle is changed.
     */
    public static PlayParentFragment newInstance(Bundle bundle, int type) {
        bundle.putInt("integer_param", type);
        PlayParentFragment fragment = new PlayParentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * On pads a tab shows a title with a colored text and an indicator; on phones it shows an icon
     * and uses the View selected state. The resources are chosen by comparing the view with
     * previewTab and playbackTab, and any other view gets the picture resources.
     */
    private void setTabSelected(View tab, boolean isNeedSelect) {
        if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            TextView titleText = tab.findViewById(IdRes2.tab_title_text);
            titleText.setText(tab == previewTab ? StringRes2.preview_tab_title : (tab == playbackTab ? StringRes2.playback_tab_title : StringRes2.picture_tab_title));
            View indicator = tab.findViewById(IdRes2.tab_indicator);
            int indicatorVisibility;
            if (isNeedSelect) {
                titleText.setTextColor(getResources().getColor(ColorRes2.tab_text_selected));
                indicatorVisibility = View.VISIBLE;
            } else {
                titleText.setTextColor(getResources().getColor(ColorRes2.tab_text_normal));
                indicatorVisibility = View.INVISIBLE;
            }
            indicator.setVisibility(indicatorVisibility);
        } else {
            ImageView imageView = tab.findViewById(IdRes2.tab_icon);
            imageView.setImageResource(tab == previewTab ? DrawableRes2.preview_tab_icon : (tab == playbackTab ? DrawableRes2.playback_tab_icon : DrawableRes2.picture_tab_icon));
            tab.setSelected(isNeedSelect);
        }
    }

    /**
     * Relies on initView having bound the views, since it sets their visibility before showing the
     * first mode.
     */
    @Override
    protected void initData() {
        args = getArguments();
        int mode = 0;
        // A missing key reads as 0, which is TYPE_NORMAL.
        argType = args.getInt("integer_param");
        if (argType == TYPE_NORMAL) {
            if (!ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
                menuButton.setVisibility(View.VISIBLE);
                menuButton.setImageResource(DrawableRes2.menu_icon);
            } else {
                menuButton.setVisibility(View.GONE);
            }
            // A normal launch hides only the preview tab and leaves playback and picture visible.
            previewTab.setVisibility(View.GONE);
            isPush = false;
            mode = PlayParentFragment.MODE_PLAYBACK;
        } else if (argType == TYPE_PUSH) {
            menuButton.setVisibility(View.VISIBLE);
            isPush = true;
            previewTab.setVisibility(View.VISIBLE);
            linkChannelNums = args.getIntArray("linkChannelNums");
            pushMessage = args.getString("msg");
            if (pushMessage != null) {
                // The message is split on "::" and its second part is parsed as a number. Example:
                // "a::2000000" hides the picture tab because 2000000 exceeds 1000000, while
                // "a::42" shows it.
                String[] id = pushMessage.split("::");
                int binId = Integer.parseInt(id[1]);
                if (binId > 1000000) {
                    pictureTab.setVisibility(View.GONE);
                } else {
                    pictureTab.setVisibility(View.VISIBLE);
                }
            }
            // Without a message no mode is shown, so the child container stays empty.
            if (this.pushMessage == null) {
                return;
            }
            // Defaults to 2 when the key is missing, which opens the preview.
            pushType = args.getInt("pushType", 2);
            savedPushType = pushType;
            if (pushType == 0) {
                mode = PlayParentFragment.MODE_PLAYBACK;
            } else if (pushType == 1) {
                mode = PlayParentFragment.MODE_PICTURE;
            } else if (pushType == 2
                    || pushType == 3
                    || pushType != 4) {
                // every push type other than 4 opens the preview
                mode = PlayParentFragment.MODE_PREVIEW;
            } else {
                mode = PlayParentFragment.MODE_DOOR;
            }
        }else if (argType == TYPE_DEVICE_INFO) {
            menuButton.setVisibility(View.VISIBLE);
            isDeviceInfo = true;
            // Any nonzero DeviceType hides all three tabs, shows a tip and opens the door
            // fragment; 0 shows the tabs and opens the preview.
            if (args.getInt("DeviceType") != 0){
                playbackTab.setVisibility(View.GONE);
                pictureTab.setVisibility(View.GONE);
                previewTab.setVisibility(View.GONE);
                tipText.setVisibility(View.VISIBLE);
                tipText.setText(StringRes2.device_type_tip);
                mode = MODE_DOOR;
            }else {
                playbackTab.setVisibility(View.VISIBLE);
                pictureTab.setVisibility(View.VISIBLE);
                previewTab.setVisibility(View.VISIBLE);
                tipText.setVisibility(View.GONE);
                mode = PlayParentFragment.MODE_PREVIEW;
            }
        } else {
            // Unknown launch types show no child.
            return;
        }
        showMode(mode, args);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View rootView) {
        titleBar = rootView.findViewById(IdRes2.title_bar);
        previewTab = rootView.findViewById(IdRes2.preview_tab);
        playbackTab = rootView.findViewById(IdRes2.playback_tab);
        pictureTab = rootView.findViewById(IdRes2.picture_tab);
        settingsButton = rootView.findViewById(IdRes2.settings_button);
        menuButton = rootView.findViewById(IdRes2.menu_button);
        tipText = (TextView) rootView.findViewById(IdRes2.tip_text);
        previewTab.setOnClickListener(this);
        playbackTab.setOnClickListener(this);
        pictureTab.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
    }

    /**
     * Passes each result on to the current child after the normal handling; if no child has been
     * shown it stops there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null){
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Tab clicks map to a mode and fall through to showMode; the settings and menu buttons act and
     * return without changing the child.
     */
    @Override
    public void onClick(View view) {
        int mode = 0;
        if (view.getId() == IdRes2.playback_tab) {
            mode = PlayParentFragment.MODE_PLAYBACK;
        } else if (view.getId() == IdRes2.picture_tab) {
            mode = PlayParentFragment.MODE_PICTURE;
        } else if (view.getId() == IdRes2.preview_tab) {
            mode = PlayParentFragment.MODE_PREVIEW;
            // Uses the push type saved at launch, because showMode has already rewritten a
            // pushType of 4 to 2.
            if (savedPushType == 4) {
                mode = PlayParentFragment.MODE_DOOR;
            }
        } else if (view.getId() == IdRes2.settings_button) {
            PlayHelper.postEvent(ActionEvent.PB_OPEN_DEVICE_LIST_ACTION);
            return;
        } else if (view.getId() == IdRes2.menu_button) {
            // On pads the menu button acts as back and pops the enclosing back stack; on phones
            // only a normal launch opens the left menu, and other launches ignore the tap.
            if (ProviderManager.getDMSSCompatibleProvider().isPadMode()){
                getFragmentManager().popBackStack();
                return;
            }
            if (argType == TYPE_NORMAL) {
                ProviderManager.getDMSSMainProvider().openLeftMenu(this);
            }
            return;
        } else {
            return;
        }
        showMode(mode, args);
    }

    /**
     * Only normal launches react: the title bar is hidden in landscape and shown otherwise, while
     * push and device-info launches keep it as is.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (argType == TYPE_NORMAL) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                titleBar.setVisibility(View.GONE);
            } else {
                titleBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment framework adds the view to the container.
        return inflater.inflate(ViewIds.fragment_play_parent, container, false);
    }
}
