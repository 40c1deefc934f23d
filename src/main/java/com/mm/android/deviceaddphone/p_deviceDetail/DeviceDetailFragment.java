/*
 * A fragment drives the device-add detail step: it builds a form of edit fields and status
 * layouts, hands user taps and event-bus messages to a presenter, and exposes view callbacks that
 * the presenter uses to switch layouts, show dialogs and toasts, and leave for the next page. The
 * presenter is created in initPresenter and reached through mPresenter, cast to LifecyclePresenter
 * at each call. The root view is inflated only once, and initPresenter, initView and initData run
 * in that order, because initData calls the presenter. Shared add-flow state is read from and
 * written to DeviceRepository.getAddDeviceInfo(), which decides the name filter, the add mode and
 * the parameters passed to the next page. Every finishing callback posts an add-finish ActionEvent
 * on the EventBus.
 */
package com.mm.android.deviceaddphone.p_deviceDetail;

import app.mvp.DetailView;
import app.mvp.LifecyclePresenter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.dmss.AppDefine;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.dmss.event.DMSSCommonEvent;
import com.mm.android.care.common.dmss.gson.Gsoner;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.eventbus.event.LoginSuccessEvent;
import com.mm.android.care.common.eventbus.event.OpenSiteDeviceEvent;
import com.mm.android.care.common.mm.bean.DeviceAddInfoCache;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.utils.CommonHelper;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.WordInputFilter;
import com.mm.android.care.common.widget.DmssClearPasswordEditText;
import com.mm.android.sassmodule.repo.SiteManager;

import app.event.ActionEvent;

import app.devicehelper.ErrorMessageResolver;

import app.devicesetup2.DeviceDetailPresenter;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import app.session.DeviceRepository;

import app.deviceadd.nav.FragmentNavigator;

import app.prirodex.PageRouter;

import app.core2.UserSession;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * T is only the presenter type of the base class; each presenter call casts mPresenter back to
 * LifecyclePresenter, so any presenter stored here must implement it.
 */
public class DeviceDetailFragment<T extends LifecyclePresenter> extends BaseMvpFragment<T> implements DetailView, View.OnClickListener {

    private ImageView iconImage;
    private TextView domainText;
    private View wifiStepLayout;
    private View scanLayout;
    private TextView statusText;
    private TextView hintText;
    private View loadingView;
    private ImageView loadingAnimImage;
    private View nextLayout;
    private View retryLayout;
    private TextView retryText;

    private DmssClearPasswordEditText ipAddressEdit;
    private DmssClearPasswordEditText userNameEdit;
    private DmssClearPasswordEditText passwordEdit;
    private DmssClearPasswordEditText deviceNameEdit;
    private DmssClearPasswordEditText portEdit;

    /**
     * Layout groups that the presenter shows or hides through setDetailChecked, showDetailField
     * and the visibility-taking callbacks.
     */
    private View tipLayout;
    private View progressLayout;
    private View helpLayout;
    private View connectLayout;
    private View rootView;

    private View privacyView;
    private View skipView;

    // The root view is kept and reused; it is only detached from its old parent when recreated.
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cleared on every create, including the reuse path, so the flag tracks the view that is
        // attached now.
        isDestoryView = false;
        // Reuse path: an Android View can have only one parent, and adding one that still has a
        // parent throws IllegalStateException, so the kept root is detached from the old container
        // first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(LayoutIds.fragment_device_detail, container, false);
            // The presenter must exist before initData runs, since initData calls it straight
            // away.
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;
    }

    /**
     * The back icon and the right-hand text both route to onClick (title_left and
     * title_right_text), and the right image slot is hidden so only the text shows.
     */
    private void setupTitleBar(View view) {
        ImageView ivTitleBack = view.findViewById(IdRes2.title_left);
        ivTitleBack.setBackgroundResource(DrawableRes2.title_back_icon);
        ivTitleBack.setOnClickListener(this);
        TextView tvTitleCenter = view.findViewById(IdRes2.title_center);
        tvTitleCenter.setText(StringResourceIds.device_detail_title);
        view.findViewById(IdRes2.title_right).setVisibility(View.GONE);
        TextView tvTitleRight2 = view.findViewById(IdRes2.title_right_text);
        tvTitleRight2.setVisibility(View.VISIBLE);
        tvTitleRight2.setText(StringResourceIds.device_detail_title_right);
        tvTitleRight2.setOnClickListener(this);
    }

    // Drops every inserted character that is not allowed in a device name.
    private static CharSequence filterSpecialChars(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // end <= 0 means nothing is being inserted, as on a deletion, so the edit passes
        // unchanged.
        if (end <= 0) {
            return source;
        }
        String specialChars;
        // The blocklist depends on the shared add info: a non-null gate entry picks the first set,
        // any other case picks the bracketed set.
        if (DeviceRepository.getAddDeviceInfo().getAboutGateDevice() != null) {
            specialChars = ":<>\"/\\|";
        } else {
            // indexOf() is a plain character test, not a regex. The square brackets are therefore
            // blocked too, along with the full-width comma. Typing "[" returns the source with
            // that character dropped.
            specialChars = "[，&\"|\'<>]";
        }
        // Only inserted characters not found in the blocklist are copied. Example, non-gate mode,
        // inserting "a<b": '<' is in the set, kept becomes "ab", and 2 != 3 returns "ab".
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            if (specialChars.indexOf(source.charAt(i)) < 0) {
                kept.append(source.charAt(i));
            }
        }
        // If nothing was dropped the original source is returned, which keeps its spans and
        // accepts the edit as typed.
        return kept.length() != end - start ? kept : source;
    }

    public static Fragment newInstance() {
        return new DeviceDetailFragment<>();
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast: a T that DeviceDetailPresenter is not an instance of would fail only
        // later, at a use site, with ClassCastException.
        mPresenter = (T) new DeviceDetailPresenter<>(this, getActivity());
    }

    @Override
    protected void initView(View view) {
        setupTitleBar(view);
        deviceNameEdit = view.findViewById(IdRes2.device_name_edit);
        // Android applies these filters in array order, each one getting the output of the
        // previous, so the length cap of 63 is checked last against text that has already been
        // filtered. The first WordInputFilter pattern lists emoji and symbol code-point blocks,
        // and the second is a negated class of allowed ranges.
        deviceNameEdit.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> filterSpecialChars(source, start, end, dest, dstart, dend),
                new WordInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]"),
                new WordInputFilter("[^\\u0020-\\u007E\\u00A0-\\u00BE\\u2E80-\\uA4CF\\uF900-\\uFAFF\\uFE30-\\uFE4F\\uFF00-\\uFFEF\\u0080-\\u009F\\u2000-\\u201f\r\n]"),
                new InputFilter.LengthFilter(63)
        });

        domainText = view.findViewById(IdRes2.domain_text);
        wifiStepLayout = view.findViewById(IdRes2.wifi_step_layout);
        userNameEdit = view.findViewById(IdRes2.user_name_edit);
        loadingView = view.findViewById(IdRes2.loading_view);
        passwordEdit = view.findViewById(IdRes2.password_edit);
        passwordEdit.setNeedEye(true);
        scanLayout = view.findViewById(IdRes2.scan_layout);
        tipLayout = view.findViewById(IdRes2.tip_layout);
        // The tip layout starts hidden on the first inflate only, because initView does not run
        // again when the root view is reused.
        tipLayout.setVisibility(View.GONE);
        statusText = view.findViewById(IdRes2.status_text);
        iconImage = view.findViewById(IdRes2.icon_image);
        nextLayout = view.findViewById(IdRes2.next_layout);
        retryLayout = view.findViewById(IdRes2.retry_layout);
        ipAddressEdit = view.findViewById(IdRes2.ip_address_edit);
        portEdit = view.findViewById(IdRes2.port_edit);
        // The pattern matches any non-digit, and it is the only filter on the port field.
        portEdit.setFilters(new InputFilter[]{new WordInputFilter("[^0-9]")});
        progressLayout = view.findViewById(IdRes2.progress_layout);
        hintText = view.findViewById(IdRes2.hint_text);
        loadingAnimImage = view.findViewById(IdRes2.loading_anim_image);
        retryText = view.findViewById(IdRes2.retry_text);
        retryText.setOnClickListener(this);
        helpLayout = view.findViewById(IdRes2.help_layout);
        // Help and privacy taps both go through onClick, which tells them apart by view id.
        view.findViewById(IdRes2.help_entry).setOnClickListener(this);
        connectLayout = view.findViewById(IdRes2.connect_layout);
        privacyView = view.findViewById(IdRes2.privacy_view);
        privacyView.setOnClickListener(this);
        view.findViewById(IdRes2.secondary_action).setOnClickListener(this);
        skipView = view.findViewById(IdRes2.skip_view);
    }

    @Override
    protected void initData() {
        // Runs once after the first inflate and calls the presenter's onStop, setVisible(false)
        // and onPause in that order; a reused view skips this sequence.
        T presenter = mPresenter;
        ((LifecyclePresenter) presenter).onStop();
        presenter = mPresenter;
        ((LifecyclePresenter) presenter).setVisible(false);
        presenter = mPresenter;
        ((LifecyclePresenter) presenter).onPause();
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, and an id that matches no branch is ignored.
        int id = v.getId();
        if (id == IdRes2.title_left) {
            T presenter = mPresenter;
            ((LifecyclePresenter) presenter).onStart();
        } else if (id == IdRes2.title_right_text) {
            hideSoftKeyBoard();
            // The safe-mode flag is set to true in the shared cache before the presenter's
            // onResume2 runs; onSafeModeChoice sets it back to false on the accept path.
            DeviceAddInfoCache.newInstance().setIsToUseSafeMode(true);
            T presenter = mPresenter;
            ((LifecyclePresenter) presenter).onResume2();
        } else if (id == IdRes2.tip_layout) {
            FragmentNavigator.showDeviceAddModeDialog(this);
        } else if (id == IdRes2.retry_text) {
            T presenter = mPresenter;
            ((LifecyclePresenter) presenter).onPause();
        } else if (id == IdRes2.help_entry) {
            FragmentNavigator.showVtoAbnormal(this);
        } else if (id == IdRes2.privacy_view) {
            // Both sides of the condition make the same call, so the provider check alone picks
            // the branch. Within the first branch the default locale language picks the page: "zh"
            // opens the Chinese asset page and any other language opens the general one.
            if (ProviderManager.getDMSSLocalDataProvider().isEasyViewerLite() || ProviderManager.getDMSSLocalDataProvider().isEasyViewerLite()) {
                String link;
                if ("zh".equals(Locale.getDefault().getLanguage())) {
                    link = "file:///android_asset/declare_easyview/DMSS_Privacy_Policy_CN.html";
                } else {
                    link = "file:///android_asset/declare_easyview/DMSS_Privacy_Policy.html";
                }
                ProviderManager.getDMSSMainProvider().goToPrivacyPolicyWebView(mContext, link, StringResourceIds.privacy_policy_title);
            } else {
                ProviderManager.getAccountCustomProvider().goPrivacyPolicy(mContext);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs on every view creation, the reuse path included. It sets the add mode in the shared
        // add info and then posts DEVICE_ADD_MODE_ACTION, which onMessageEvent below answers with
        // setVisible(true) when the event is delivered here.
        DeviceRepository.getAddDeviceInfo().setAddMode(DeviceRepository.ADD_MODE_CODE_3);
        new ActionEvent(ActionEvent.DEVICE_ADD_MODE_ACTION).notifyEvent();
        // Edge-to-edge fitting is applied to the root view on each creation.
        fitEdgeToEdge(true, false, view);
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        // The base class handles the event first. Non-ActionEvents matter here only when they are
        // LoginSuccessEvent and the view is active and visible; ActionEvents are then matched by
        // code.
        super.onMessageEvent(event);
        if (!(event instanceof ActionEvent)) {
            if (event instanceof LoginSuccessEvent && isViewActive() && isVisible()) {
                // new Handler() binds to the looper of the calling thread, and onResume2 runs 500
                // ms later even if the view has gone inactive by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        T presenter = mPresenter;
                        ((LifecyclePresenter) presenter).onResume2();
                    }
                }, 500);
            }
        } else if (ActionEvent.DEVICE_ADD_MODE_ACTION.equals(event.getCode())) {
            T presenter = mPresenter;
            ((LifecyclePresenter) presenter).setVisible(true);
        } else if (ActionEvent.DEVICE_DETAIL_BACK.equals(event.getCode()) && isViewActive()) {
            LogHelper.d("blue", "DEVICE_DETAIL_BACK", null);
            T presenter = mPresenter;
            ((LifecyclePresenter) presenter).onStart();
        } else if (ActionEvent.ABOUT_DS_BACK.equals(event.getCode())) {
            LogHelper.d("blue", "ABOUT_DS_BACK DeviceDetailFragment", null);
            // The bundle carried by the ActionEvent is handed to the presenter's onRestore
            // unchanged.
            T presenter = mPresenter;
            ((LifecyclePresenter) presenter).onRestore(((ActionEvent) event).getBundle());
        }
    }

    @Override
    public void setDetailColor(int addMode) {
        // Maps the add-mode constant to a label. A value matching none of the five leaves the
        // status text as it was.
        if (addMode == DeviceRepository.ADD_MODE_TYPE_3) {
            statusText.setText(StringResourceIds.add_mode_type_3_label);
        } else if (addMode == DeviceRepository.ADD_MODE_CODE_3) {
            statusText.setText(StringResourceIds.add_mode_code_3_label);
        } else if (addMode == DeviceRepository.ADD_MODE_TYPE_2) {
            statusText.setText(StringResourceIds.add_mode_type_2_label);
        } else if (addMode == DeviceRepository.ADD_MODE_TYPE_1) {
            statusText.setText(StringResourceIds.add_mode_type_1_label);
        } else if (addMode == DeviceRepository.ADD_MODE_CODE_4) {
            statusText.setText(StringResourceIds.add_mode_code_4_label);
        }
    }

    @Override
    public void setDetailChecked(boolean visibility) {
        // Only true hides the six layouts; false changes nothing and does not show them again.
        if (visibility) {
            tipLayout.setVisibility(View.GONE);
            wifiStepLayout.setVisibility(View.GONE);
            nextLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            scanLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDetailVisible(boolean isShowProgress) {
        // false leaves the progress layout as it is; true shows it and fills the hint from the
        // presenter's getSavedState().
        if (isShowProgress) {
            progressLayout.setVisibility(View.VISIBLE);
            hintText.setText(((LifecyclePresenter) mPresenter).getSavedState());
        }
    }

    @Override
    public void setDetailIndex(int position) {
        // 1 asks for confirmation before popping back to the scan flag, 2 pops there at once, and
        // any other value pops a single back-stack entry.
        if (position == 1) {
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
            builder.setMessage(StringResourceIds.leave_page_tip);
            builder.setPositiveButton(StringResourceIds.leave_page_confirm, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    FragmentNavigator.popScanFlag(getFragmentManager());
                }
            });
            // The cancel listener has an empty body.
            builder.setNegativeButton(StringResourceIds.common_cancel, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                }
            });
            builder.show();
        } else if (position == 2) {
            FragmentNavigator.popScanFlag(getFragmentManager());
        } else {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void setDetailRange(int code, int reSet) {
        // Posted to the UI thread so the presenter may call in from a background thread;
        // getActivity() must be non-null at call time.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonAlertDialog.Builder builder;
                // The listed codes are grouped by which dialog they get, and every other code
                // falls to a toast with the resolver's message.
                switch (code) {
                    case -2147483548:
                    case -2147483547:
                    case -2147483531:
                    case 201:
                    case 202:
                    case 217:
                        // A remaining-attempts count of 1 to 5 gets the counted message, with
                        // reSet filling both format arguments. Example: code 201 with reSet 3
                        // shows the format with 3 and 3; reSet 0 or 6 falls through to the
                        // resolver message.
                        if (reSet > 0 && reSet <= 5) {
                            String msg = String.format(getActivity().getResources().getString(StringResourceIds.retry_times_remaining_format), new Object[]{Integer.valueOf(reSet), Integer.valueOf(reSet)});
                            builder = new CommonAlertDialog.Builder(getActivity()).setMessage(msg);
                            builder.setNegativeButton(StringResourceIds.common_confirm, new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                            return;
                        }
                        builder = new CommonAlertDialog.Builder(getActivity()).setMessage(ErrorMessageResolver.getErrorMessage(code, getActivity()));
                        builder.setNegativeButton(StringResourceIds.common_confirm, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                        return;
                    case -2147483544:
                    case 205:
                        new CommonAlertDialog.Builder(getActivity()).setMessage(StringResourceIds.error_code_205_tip).setNegativeButton(StringResourceIds.common_cancel, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                        return;
                    case 199:
                        // Not cancelable, so the user has to pick one button; both buttons call
                        // onSafeModeChoice with their button value, and that value picks the
                        // outcome.
                        builder = new CommonAlertDialog.Builder(getActivity()).setMessage(StringResourceIds.safe_mode_tip).setCancelable(false).setNegativeButton(StringResourceIds.safe_mode_cancel, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                onSafeModeChoice(dialog, which);
                            }
                        }).setPositiveButton(StringResourceIds.safe_mode_confirm, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                onSafeModeChoice(dialog, which);
                            }
                        });
                        builder.show(true);
                        return;
                    case 220:
                        builder = new CommonAlertDialog.Builder(getActivity()).setMessage(StringResourceIds.error_code_220_tip).setNegativeButton(StringResourceIds.common_confirm, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show(true);
                        return;
                    default:
                        // Codes not listed above end up here.
                        showToastInfo(ErrorMessageResolver.getErrorMessage(code, getActivity()), 0);
                        return;
                }
            }
        });
    }

    @Override
    public void showDetailIndex(int position) {
        // position is passed straight to setVisibility, so callers pass View.VISIBLE (0),
        // INVISIBLE (4) or GONE (8); the null check covers a call made before initView.
        if (loadingView != null) {
            loadingView.setVisibility(position);
        }
    }

    @Override
    public void showDetailExtra(Bundle bundle) {
        LogHelper.d("blue", "goArc3000GatePreview", null);
        // Each finishing callback from here on follows the same shape: one UserSession call with
        // the bundle, a device-list refresh event, then the add-finish ActionEvent.
        UserSession.getInstance().onActivityStart(getContext(), bundle);
        new DeviceManagerCommonEvent("device_add_over_refresh_action").notifyEvent();
        EventBus.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_ADD_FINISH));
    }

    @Override
    public void showDetailArgs(Bundle bundle) {
        LogHelper.d("blue", "goAlarmbox", null);
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.OTHER_ALARMBOX_PAGE_START);
        // This variant also posts the alarm-box common event before handing over the bundle.
        UserSession.getInstance().onActivityCreate(getContext(), bundle);
        new DeviceManagerCommonEvent("device_add_over_refresh_action").notifyEvent();
        EventBus.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_ADD_FINISH));
    }

    @Override
    public void showDetailCount(int position) {
        // position is a visibility constant; 0 is View.VISIBLE, and showing progress also hides
        // the loading and scan layouts.
        progressLayout.setVisibility(position);
        if (position == 0) {
            loadingView.setVisibility(View.GONE);
            scanLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDevice(DeviceEntity info) {
        // Posts the open-site event first, when the flow began from home, then builds the
        // parameter map for the success page.
        postOpenSiteEvent();
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // The device entity is sent as a JSON string, and the other entries are copied from the
        // shared add info as they stand.
        paramsMap.put("deviceInfo", Gsoner.getInstance().toJson(info));
        paramsMap.put("deviceId", DeviceRepository.getAddDeviceInfo().getSn());
        paramsMap.put("siteId", DeviceRepository.getAddDeviceInfo().getSiteId());
        paramsMap.put("bFromDeviceAdd", true);
        paramsMap.put("siteAreaIndex", DeviceRepository.getAddDeviceInfo().getSiteAreaIndex());
        paramsMap.put("beginSunTime", DeviceRepository.getAddDeviceInfo().getBeginSunTime());
        paramsMap.put("endSunTime", DeviceRepository.getAddDeviceInfo().getEndSunTime());
        paramsMap.put("beginWeekTime", DeviceRepository.getAddDeviceInfo().getBeginWeekSunTime());
        paramsMap.put("endWeekTime", DeviceRepository.getAddDeviceInfo().getEndWeekSunTime());
        paramsMap.put("dstEnable", DeviceRepository.getAddDeviceInfo().isDstEnable());
        paramsMap.put("supportModifyName", false);
        paramsMap.put("scene", SiteManager.getInstance().getCurrentScene());
        PageRouter.openPageByUrl(getActivity(), "ecloud://flutterPage/AddDeviceSuccessPage", paramsMap);
        // requireActivity() throws IllegalStateException if the fragment is detached; the activity
        // finishes before the add-finish event is posted.
        requireActivity().finish();
        EventBus.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_ADD_FINISH));
    }

    public void postOpenSiteEvent() {
        // Only flows that started from home post the open-site event, keyed by the site id from
        // the add info.
        if (DeviceRepository.getAddDeviceInfo().isFromHome()) {
            OpenSiteDeviceEvent event = new OpenSiteDeviceEvent(DeviceRepository.getAddDeviceInfo().getSiteId());
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void showDetailBundle(Bundle bundle) {
        LogHelper.d("blue", "goDoorCloudPreview", null);
        // Uses the door play type's ordinal as the mode argument; saveDetailBundle below makes the
        // same call.
        UserSession.getInstance().onActivityResult(getContext(), AppDefine.PlayType.door.ordinal(), bundle);
        new DeviceManagerCommonEvent("device_add_over_refresh_action").notifyEvent();
        EventBus.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_ADD_FINISH));
    }

    @Override
    public void saveDetailBundle(Bundle bundle) {
        LogHelper.d("blue", "goDoorLocalPreview", null);
        UserSession.getInstance().onActivityResult(getContext(), AppDefine.PlayType.door.ordinal(), bundle);
        new DeviceManagerCommonEvent("device_add_over_refresh_action").notifyEvent();
        EventBus.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_ADD_FINISH));
    }

    @Override
    public void updateDetail(Bundle bundle) {
        LogHelper.d("blue", "goDoorAccessPreview", null);
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.OTHER_DOORACCESS_PAGE_START);
        // The bundle is changed in place to set play_show_settings to false before it is handed
        // on, so the caller sees the change.
        bundle.putBoolean("play_show_settings", false);
        UserSession.getInstance().onActivityResume(getContext(), bundle);
        new DeviceManagerCommonEvent("device_add_over_refresh_action").notifyEvent();
        EventBus.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_ADD_FINISH));
    }

    @Override
    public void showDetailResult(Bundle bundle) {
        LogHelper.d("blue", "goLocalPreview", null);
        // Uses the preview play type, then posts the open-site event like showDevice does.
        UserSession.getInstance().onActivityResult(getContext(), AppDefine.PlayType.preview.ordinal(), bundle);
        new DeviceManagerCommonEvent("device_add_over_refresh_action").notifyEvent();
        postOpenSiteEvent();
        EventBus.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_ADD_FINISH));
    }

    @Override
    public void refreshDetail() {
        // Starts no page of its own; it posts the device-manager start event in place of a
        // UserSession call.
        LogHelper.d("blue", "goDeviceList", null);
        new DeviceManagerCommonEvent("device_add_over_refresh_action").notifyEvent();
        new DMSSCommonEvent(DMSSCommonEvent.OTHER_GO_DEVICE_MANAGER_START).notifyEvent();
        EventBus.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_ADD_FINISH));
    }

    @Override
    public void restoreDetail(Bundle bundle) {
        // Same steps as showDetailResult, without the log line.
        UserSession.getInstance().onActivityResult(getContext(), AppDefine.PlayType.preview.ordinal(), bundle);
        new DeviceManagerCommonEvent("device_add_over_refresh_action").notifyEvent();
        postOpenSiteEvent();
        EventBus.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_ADD_FINISH));
    }

    @Override
    public void showDetailMap(Map map) {
        // The map is passed through unchanged, with an empty final argument.
        PageRouter.openPageByUrl(mContext, "ecloud://flutterPage/SiteTransferScreen", map, "");
    }

    /**
     * Each getter returns the trimmed text of one field: getDeviceName reads the port field,
     * getDetailId the domain text, getDetailAddress the user name, getDetailType the device-name
     * field, getDetailTitle the password, getDetailOwner the IP field and getDetailStatus the
     * hint.
     */
    @Override
    public String getDeviceName() {
        return portEdit.getText().toString().trim();
    }

    @Override
    public String getDetailId() {
        return domainText.getText().toString().trim();
    }

    @Override
    public String getDetailAddress() {
        return userNameEdit.getText().toString().trim();
    }

    @Override
    public String getDetailType() {
        return deviceNameEdit.getText().toString().trim();
    }

    @Override
    public String getDetailTitle() {
        return passwordEdit.getText().toString().trim();
    }

    @Override
    public String getDetailOwner() {
        return ipAddressEdit.getText().toString().trim();
    }

    @Override
    public String getDetailStatus() {
        return hintText.getText().toString().trim();
    }

    @Override
    public void showDetailField(int type, String ip) {
        // 0 shows the Wi-Fi step and writes ip into the domain text, which getDetailId reads back.
        // 1 shows next and retry, and 2 shows next only; both write ip into the IP field. Any
        // other type does nothing.
        if (type == 0) {
            wifiStepLayout.setVisibility(View.VISIBLE);
            nextLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.GONE);
            domainText.setText(ip);
        } else if (type == 1) {
            wifiStepLayout.setVisibility(View.GONE);
            nextLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.VISIBLE);
            ipAddressEdit.setText(ip);
        } else if (type == 2) {
            wifiStepLayout.setVisibility(View.GONE);
            nextLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
            ipAddressEdit.setText(ip);
        }
    }

    @Override
    public void showDetailError(int position) {
        // 2 shows the spinning image, 1 shows the hint text from the presenter, and -1 shows only
        // the retry link; other values change nothing.
        if (position == 2) {
            loadingAnimImage.setVisibility(View.VISIBLE);
            retryText.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
            // The background must be an AnimationDrawable or the cast throws; stop() comes before
            // start() because start() has no effect on an animation that is already running, so
            // this restarts it from the first frame.
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingAnimImage.getBackground();
            animationDrawable.stop();
            animationDrawable.start();
        } else if (position == 1) {
            loadingAnimImage.setVisibility(View.GONE);
            retryText.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(((LifecyclePresenter) mPresenter).getSavedState());
        } else if (position == -1) {
            loadingAnimImage.setVisibility(View.GONE);
            retryText.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDetailMode(final int code) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
                // A code outside 0 to 2 leaves the message unset, and the dialog still shows with
                // its buttons.
                switch (code) {
                    case 0:
                        builder.setMessage(StringResourceIds.login_prompt_type0);
                        break;
                    case 1:
                        builder.setMessage(StringResourceIds.login_prompt_type1);
                        break;
                    case 2:
                        builder.setMessage(StringResourceIds.login_prompt_type2);
                        break;
                }
                builder.setCancelable(false).setPositiveButton(StringResourceIds.go_login, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        String IP = ProviderManager.getAppProvider().getPlatformAddress();
                        // This string is kept only if the package lookup below throws
                        // NameNotFoundException.
                        String strVersionName = "2.60";
                        try {
                            PackageInfo packInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                            strVersionName = packInfo.versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        // The client is set up with the platform address and version name before
                        // the login page opens.
                        UserSession.getInstance().getSaasService().initTelberenDmssClient(IP, "phone", "", "", "", strVersionName, 1);

                        String[] akSkInfo = ProviderManager.getAccountProvider().getAkSkInfo();
                        // Needs the returned array to hold at least two entries, used as the two
                        // request-client arguments.
                        ProviderManager.getAppProvider().setRequestClient(akSkInfo[0], akSkInfo[1]);
                        // greenChannel() makes ARouter skip its interceptors for this route.
                        ARouter.getInstance().build("/UserModule/activity/UserLoginActivity")
                                .withInt("from", 11).greenChannel().navigation(getActivity());
                    }
                }).setNegativeButton(StringResourceIds.common_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
            }
        });
    }

    @Override
    public void showDetailState(int position) {
        // position is a visibility constant, and the null check covers calls made before initView.
        if (connectLayout != null) {
            connectLayout.setVisibility(position);
        }
    }

    @Override
    public void setDetailEnabled(boolean enable) {
    }

    @Override
    public void showDetailProgress(int tips) {
        // tips is a string resource id, used both for makeText and for the text of the custom
        // view.
        final int i = tips;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(getActivity(), i, Toast.LENGTH_LONG);
                View toastRoot = getActivity().getLayoutInflater().inflate(LayoutIds.toast_custom, null);
                TextView Message = toastRoot.findViewById(IdRes2.toast_message_text);
                Message.setText(i);
                toast.setView(toastRoot);
                // The custom layout replaces the default toast view, and the toast is centred with
                // no offset.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    @Override
    public void setDetailLevel(int level) {
        // level is passed to setVisibility as a visibility constant.
        if (helpLayout != null) {
            helpLayout.setVisibility(level);
        }
    }

    @Override
    public void showDetailPair(String ak, String sk) {
        // ak fills the user-name field and sk the password; only the user-name field is then
        // locked against edits.
        userNameEdit.setText(ak);
        passwordEdit.setText(sk);
        userNameEdit.setEnabled(false);
        userNameEdit.setClickable(false);
    }

    public void onSafeModeChoice(CommonAlertDialog dialog, int yOrN) {
        // Value 1 takes the accept path: it clears the safe-mode flag and reruns the presenter's
        // onResume2. Any other value shows the refusal note and leaves the flag as it was.
        if (1 == yOrN) {
            dialog.dismiss();
            DeviceAddInfoCache.newInstance().setIsToUseSafeMode(false);
            ((LifecyclePresenter) mPresenter).onResume2();
        } else {
            new CommonAlertDialog.Builder(getActivity()).setMessage(StringResourceIds.safe_mode_refused_tip).setNegativeButton(StringResourceIds.common_confirm, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    dialog.dismiss();
                }
            }).show(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ((LifecyclePresenter) mPresenter).onActivityResult(requestCode, resultCode, data);
        // The presenter gets the result before the base class handles it.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
