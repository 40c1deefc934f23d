/*
 * Guide screen at the start of adding a detector, which branches on whether a gateway is present.
 * AddDetectorStep1GuidePresenter is built with this fragment and is handed the fragment arguments
 * on every resume. The fragment exposes public methods to fill in the guide text and cover image,
 * to switch between the footer and the empty layout, to show a three-way dialog and to navigate.
 * The retry button asks the presenter about the gateway, then either loads area rooms or opens
 * accessory selection with the last gateway list stored by updateDeviceList.
 */
package com.mm.android.deviceaddphone.p_detector;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.mm.android.care.common.dialog.AlertDialog;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.ext.ImageLoaderExtKt;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;

import app.session.DeviceRepository;

import app.devicesetup2.AddDetectorStep1GuidePresenter;

import events.EventDispatcher;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import java.util.List;

import kotlin.Unit;

import app.deviceadd.nav.AddDeviceFlowNav;
import app.deviceadd.nav.FragmentNavigator;

import app.event.ActionEvent;

public class AddDetectorStep1GuideFragment extends BaseMvpFragment<AddDetectorStep1GuidePresenter> implements View.OnClickListener {
    private View mContentView;

    private LottieAnimationView mCoverIV;
    private TextView mTitleTV, mDetailTV;
    private View mFooterLayout;
    private View mEmptyLayout;

    /**
     * Last list given to updateDeviceList; it is null until then and is passed unchanged to
     * accessory selection.
     */
    private List<DeviceEntity> mGatewayList;

    public static AddDetectorStep1GuideFragment newInstance() {
        return new AddDetectorStep1GuideFragment();
    }

    /**
     * Hybrid devices go to the hybrid selection screen; all others go to the new step-1 area
     * selection screen.
     */
    public void goToAddDevice() {
        if(DeviceRepository.getAddDeviceInfo().isHYBRID()){
            FragmentNavigator.showHySelect(this);
        }else {
            //显示新配对流程界面
            FragmentNavigator.showNewStep1SelectArea(this);
        }
    }

    public void goToNextStep() {
        FragmentNavigator.showGatewayWifiList(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AddDetectorStep1GuidePresenter(this, getActivity());
    }

    @Override
    protected void initView(View rootView) {
        ((TextView) rootView.findViewById(IdRes2.title_center)).setText(StringResourceIds.add_device_title);
        ImageView btnLeft = (ImageView) rootView.findViewById(IdRes2.title_left);
        btnLeft.setBackgroundResource(DrawableRes2.title_back);
        btnLeft.setOnClickListener(this);
        ImageView btnRight = (ImageView) rootView.findViewById(IdRes2.title_right);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(this);
        btnRight.setBackgroundResource(DrawableRes2.title_more);

        mCoverIV = rootView.findViewById(IdRes2.cover_animation);
        mTitleTV = rootView.findViewById(IdRes2.guide_title);
        mDetailTV = rootView.findViewById(IdRes2.guide_detail);
        rootView.findViewById(IdRes2.retry_button).setOnClickListener(this);
        rootView.findViewById(IdRes2.skip_button).setOnClickListener(this);

        mFooterLayout = rootView.findViewById(IdRes2.footer_layout);
        mEmptyLayout = rootView.findViewById(IdRes2.empty_layout);
    }

    /**
     * Each dialog handler dismisses the dialog first; the dialog cannot be cancelled, so these
     * three buttons are its only way out.
     */
    private void onRetryClick(AlertDialog dialog, View v) {
        dialog.dismiss();
        goToNextStep();
    }

    private void onAddDeviceClick(AlertDialog dialog, View v) {
        dialog.dismiss();
        goToAddDevice();
    }

    private void onExitClick(AlertDialog dialog, View v) {
        dialog.dismiss();
        // getActivity() can return null once the fragment is detached, so finish is called only
        // when an activity exists.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.title_left) {
            getFragmentManager().popBackStack();
        } else if (id == IdRes2.title_right) {
            if (getActivity() != null) {
                new PopWindowFactory().showPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION4);
            }
        } else if (id == IdRes2.retry_button) {
            //重试，下一步
            if (mPresenter.hasGateDevice()) {
                // With a gateway present, rooms are loaded only while the device is not yet added;
                // for an already added device the button does nothing here.
                if (!mPresenter.isDeviceAdded()) {
                    mPresenter.loadAreaRooms();
                }
            } else {
                // Without a gateway, accessory selection opens with mGatewayList, which may be
                // null or empty.
                AddDeviceFlowNav.showAccessorySelect(this, mGatewayList);
            }
        } else if (id == IdRes2.skip_button) {
            // Skip does not navigate directly; it posts a restart action to the event bus.
            EventDispatcher.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_RESTART_ACTION));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isDestoryView = false;
        // Same cached-view reuse as the area screen: the view is detached from any old parent, and
        // it is inflated and initialised only once.
        if (mContentView != null) {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        } else {
            mContentView = inflater.inflate(LayoutIds.fragment_add_detector_step1_guide, container, false);
            initPresenter();
            initView(mContentView);
            initData();
        }
        return mContentView;
    }

    @SuppressLint("SetTextI18n")
    public void showDeviceInfo(String title, String detail, int coverRes) {
        mTitleTV.setText(title);
        mDetailTV.setText(detail);
        // The fallback image is set first, so something is visible before any URL load starts.
        mCoverIV.setImageResource(coverRes);

        String cover = DeviceRepository.getAddDeviceInfo().getFrontUrl();
        if (!TextUtils.isEmpty(cover)) {
            // With a front URL, a loading animation plays while the image loads. Both loaders
            // target the same view, and loadDeviceIcon gets a 210dp square size plus a callback
            // that puts coverRes back.
            mCoverIV.setAnimation("device_add_cover_loading.json");
            ImageLoaderExtKt.loadDeviceImage(getActivity(), mCoverIV, cover);
            ImageLoaderExtKt.loadDeviceIcon(mContext, mCoverIV, cover,
                    UIUtils.dip2px(mContext, 210.0F), UIUtils.dip2px(mContext, 210.0F), () -> setCoverImage(coverRes));
        } else {
            mCoverIV.setImageResource(coverRes);
        }
    }

    /**
     * Returns Unit as null so the method fits the Kotlin function type the callback expects.
     */
    private Unit setCoverImage(int coverRes) {
        mCoverIV.setImageResource(coverRes);
        return null;
    }

    /**
     * Next goes to the gateway Wi-Fi list, add goes through goToAddDevice, and exit finishes the
     * activity.
     */
    public void showAlertDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setContentView(LayoutIds.dialog_add_detector_guide)
                .setCancelable(false)
                .setText(IdRes2.dialog_title, mContext.getResources().getString(StringResourceIds.guide_dialog_title))
                .setText(IdRes2.dialog_content, mContext.getResources().getString(StringResourceIds.guide_dialog_content))
                .setText(IdRes2.dialog_next_button, mContext.getResources().getString(StringResourceIds.guide_dialog_next))
                .setText(IdRes2.dialog_add_button, mContext.getResources().getString(StringResourceIds.guide_dialog_add_device))
                .setText(IdRes2.dialog_exit_button, mContext.getResources().getString(StringResourceIds.guide_dialog_exit))
                .create();
        dialog.setOnClickListener(IdRes2.dialog_next_button, v -> onRetryClick(dialog, v));
        dialog.setOnClickListener(IdRes2.dialog_add_button, v -> onAddDeviceClick(dialog, v));
        dialog.setOnClickListener(IdRes2.dialog_exit_button, v -> onExitClick(dialog, v));
        dialog.show();
    }

    public void updateDeviceList(boolean delayCheckGate, List<DeviceEntity> list) {
        mGatewayList = list;
        // The footer shows when delayCheckGate is true or the list has entries; a null or empty
        // list with no delay shows the empty layout instead.
        if (delayCheckGate || (list != null && list.size() > 0)) {
            mFooterLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
        } else {
            mFooterLayout.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Arguments are dispatched again on every resume, not only once, so the presenter sees
        // them each time the screen comes back.
        mPresenter.dispatchBundleData(getArguments());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        fitEdgeToEdge(true, false, view);
    }

    public void navigateToNextPage() {
        // Replaces this screen with the unpair step, as the area screen does after saving.
        AddDeviceFlowNav.replaceWithUnpair(this);

    }

}
