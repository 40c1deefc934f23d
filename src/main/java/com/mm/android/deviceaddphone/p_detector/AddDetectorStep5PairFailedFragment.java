/*
 * Shows the pairing-failed page of the detector add flow, a fragment without a presenter whose
 * empty initData and initPresenter leave all work to its click and event handlers. The retry
 * button posts a restart action on the default EventBus, and the back arrow or a back event opens
 * an exit confirmation that, when confirmed, clears the chosen area and room from the shared
 * add-device info and pops back to the scan step. The inflated view is cached and reused across
 * view re-creation.
 */
package com.mm.android.deviceaddphone.p_detector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;

import app.session.DeviceRepository;

import org.greenrobot.eventbus.EventBus;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import app.deviceadd.nav.FragmentNavigator;

import app.event.ActionEvent;

/**
 * 配对失败页
 */
public class AddDetectorStep5PairFailedFragment extends BaseMvpFragment implements View.OnClickListener {
    /**
     * Cached so a re-created view reuses the same layout, already wired in initView.
     */
    private View rootView;

    public AddDetectorStep5PairFailedFragment() {
        // Required empty public constructor
    }

    public static AddDetectorStep5PairFailedFragment newInstance() {
        return new AddDetectorStep5PairFailedFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View view) {
        TextView tvTitle = view.findViewById(IdRes2.tv_title_name);
        tvTitle.setText(StringResourceIds.add_alarm_title);
        ImageView ivBack = view.findViewById(IdRes2.iv_title_left);
        ivBack.setBackgroundResource(DrawableRes2.common_title_back_blue);
        ivBack.setOnClickListener(this);

        ImageView ivHelp = view.findViewById(IdRes2.iv_title_right_menu);
        ivHelp.setVisibility(View.VISIBLE);
        ivHelp.setOnClickListener(this);
        ivHelp.setBackgroundResource(DrawableRes2.common_title_more_blue);

        view.findViewById(IdRes2.btn_pair_failed).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == IdRes2.iv_title_left) {
            showExitConfirmDialog();
        } else if (i == IdRes2.iv_title_right_menu) {
            if (getActivity() != null) {
                PopWindowFactory windowFactory = new PopWindowFactory();
                windowFactory.showPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION4);
            }

        } else if (i == IdRes2.btn_pair_failed) {
            // The page does not navigate itself; the restart is left to subscribers of this event.
            EventBus.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_RESTART_ACTION));
        }
    }

    /**
     * Shared by the back arrow and the back event, so both exits ask for confirmation first.
     */
    private void showExitConfirmDialog() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
        builder.setMessage(StringResourceIds.detector_add_exit_alert);
        builder.setPositiveButton(StringResourceIds.common_publics_confirm, (dialog, which) -> resetAreaAndNavigate(dialog, which));
        builder.setNegativeButton(StringResourceIds.alc_cancel, null);
        builder.show();
    }

    private void resetAreaAndNavigate(CommonAlertDialog dialog, int which) {
        // Clearing the area means a later add starts without the area chosen in this attempt.
        DeviceRepository.getAddDeviceInfo().setAreaRoomBean(null);
        // requireFragmentManager throws IllegalStateException if the fragment is no longer
        // attached when confirm is pressed.
        FragmentNavigator.popScanFlag(requireFragmentManager());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        isDestoryView = false;
        // Unlike the pairing page there is no timer to restart, so the reuse path only detaches
        // the view from its old parent.
        if (rootView != null) {
            //缓存的rootView需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，
            // 要不然会发生这个rootView已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(LayoutIds.knn_activity_step5_failed_add_device, container, false);
            // Kept in the same order as the other steps even though initPresenter and initData do
            // nothing here.
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;
    }


    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof ActionEvent) {
            // A back event leads to the same confirmation dialog as the back arrow.
            if (ActionEvent.DETECTOR_STEP5_FAILED_BACK.equalsIgnoreCase(event.getCode())) {
                showExitConfirmDialog();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        fitEdgeToEdge(true, false, view);
    }
}
