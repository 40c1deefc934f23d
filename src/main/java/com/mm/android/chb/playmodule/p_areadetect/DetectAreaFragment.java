/*
 * A fragment that plays one channel's video in a single frozen window, overlays an editable grid
 * of cells on it, and hands the edited grid back to the host activity. The presenter's isRecording
 * flag picks the overlay. When it is true, NewMotionAreaView and its panel (reset, clear, draw
 * mode, save) are used; otherwise the older MotionAreaView with its none, region and line mode
 * buttons is used. The presenter reads the bundle built by newInstance, drives playback, and calls
 * back through RegionDetectView methods such as applyMasks, setRegionVisible and onSnapshotData.
 * Leaving goes through saveAndExit, which asks for confirmation, sets the activity result, or
 * simply finishes.
 */
package com.mm.android.chb.playmodule.p_areadetect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.chb.playmodule.base.BasePlayFragment;
import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.mvp.presenter.MotionRegionPresenter;
import com.mm.android.chb.playmodule.views.CustomHScrollView;
import com.mm.android.chb.playmodule.views.CustomScrollView;
import com.mm.android.chb.playmodule.views.MotionAreaView;
import com.mm.android.chb.playmodule.views.NewMotionAreaView;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.CommonRegionDetectionBean;
import com.mm.android.mobilecommon.entity.DetectRegion;
import com.mm.android.mobilecommon.entity.Point;
import com.mm.android.mobilecommon.entity.RegionInfo;
import com.mm.android.mobilecommon.utils.UIUtils;

import java.util.List;

import app.ids.IdRes2;
import res.StringRes2;
import app.ids.ViewIds;

import play.ui.DeviceSelectView;
import play.ui.RegionDetectView;

/**
 * @Description: 移动侦测页面
 */
public class DetectAreaFragment<T extends DeviceSelectView> extends BasePlayFragment<T> implements RegionDetectView,View.OnClickListener,NewMotionAreaView.MotionAreaChangedListener {

    /**
     * These wrap the play window and both overlays. Their scrolling is switched on or off by the
     * mode buttons in onClick.
     */
    private CustomHScrollView horizontalScrollView;
    private CustomScrollView verticalScrollView;

    private FrameLayout frameContainer;
    private MotionAreaView motionAreaView;
    private View mainAreaView;
    /**
     * The three mode buttons act as one exclusive group: onClick selects exactly one and clears
     * the other two.
     */
    private ImageView modeNoneButton;
    private ImageView modeRegionButton ,modeLineButton;

    private View newAreaPanel;
    private ImageView resetButton ,clearAreaButton, drawModeButton;
    private ImageButton saveButton ,backButton;
    /**
     * These hold the larger and smaller screen side, filled in initView and used as width and
     * height for every layer.
     */
    private int maxSide;
    private int minSide;

    private NewMotionAreaView newMotionAreaView;

    /**
     * This always returns true. While recording and searching, it only shows a confirm dialog and
     * nothing closes yet. While recording but not searching, it finishes without setting a result.
     * When not recording, it puts the older overlay's grid into an OK result and then finishes.
     */
    private boolean saveAndExit(){
        if (mPresenter.isRecording()) {
            if(mPresenter.isSearching()){
                showSaveDialog();
                return true;
            }
        }else{
            // The result has to be set before clearRegions finishes the activity, or the caller
            // would not receive the grid.
            byte[][] bm = motionAreaView.getAreas();
            Intent intent = mPresenter.buildIntent(bm);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        clearRegions();
        return true;
    }

    /**
     * This stores the channel id and picks the mode code. The new-area flag wins and gives
     * MODE_TWO, with neither config stored. Otherwise, non-null motion info is stored with
     * PlayConstants.counter; failing that, regionInfo, possibly null, is stored with MODE_ONE.
     */
    public static DetectAreaFragment newInstance(CFG_MOTION_INFO motionDetect,int channelId, RegionInfo regionInfo, boolean is_from_new_area_detect) {
        Bundle bundle = new Bundle();
        int param;
        bundle.putInt("channel_id",channelId);
        if (is_from_new_area_detect) {
            param = PlayConstants.MODE_TWO;
        } else {
            if(motionDetect != null){
                bundle.putSerializable("motionDetect",motionDetect);
                param = PlayConstants.counter;
            }else{
                bundle.putSerializable("regionInfo",regionInfo);
                param = PlayConstants.MODE_ONE;
            }
        }
        bundle.putSerializable("integer_param", param);
        DetectAreaFragment<DeviceSelectView> fragment = new DetectAreaFragment<>();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * This makes onStart restart playback only on later starts, after the fragment was stopped,
     * not on the first one.
     */
    private boolean firstStart = true;

    /**
     * The dialog is not cancelable, so the user must pick one button. Confirming resets the new
     * overlay's areas on the UI thread.
     */
    private void showDiscardDialog() {
        new CommonAlertDialog.Builder(getActivity())
                .setMessage(StringRes2.reset_confirm_message)
                .setCancelable(false)
                .setPositiveButton(StringRes2.confirm, new CommonAlertDialog.OnClickListener() {
                    public void onClick(CommonAlertDialog dialog, int which) {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                newMotionAreaView.resetAreas();
                            }
                        });
                    }
                })
                .setNegativeButton(StringRes2.cancel, new CommonAlertDialog.OnClickListener() {
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Confirming finishes the activity through clearRegions without setting any result.
     */
    private void showSaveDialog(){
        new CommonAlertDialog.Builder(getActivity())
                .setMessage(StringRes2.exit_confirm_message)
                .setCancelable(false)
                .setPositiveButton(StringRes2.confirm, new CommonAlertDialog.OnClickListener() {
                    public void onClick(CommonAlertDialog dialog, int which) {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                clearRegions();
                            }
                        });
                    }
                })
                .setNegativeButton(StringRes2.cancel, new CommonAlertDialog.OnClickListener() {
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
    /**
     * The save button is switched here, separately from the drawing tools; onSnapshotData turns it
     * on.
     */
    private void setSaveButtonEnabled(boolean enabled) {
        UIUtils.setEnabledEX(enabled,saveButton);
    }
    @Override
    public void setRegionResult(String key, DetectRegion region) {

    }

    /**
     * hide=true means GONE. While recording, the new overlay and its four buttons change together;
     * otherwise only the older overlay changes.
     */
    public void updateAreaVisibility(boolean hide) {
        int visibility = View.VISIBLE;
        if(hide){
            visibility = View.GONE;
        }
        if(mPresenter.isRecording()){
            newMotionAreaView.setVisibility(visibility);
            UIUtils.setVisibility(visibility,saveButton,resetButton,clearAreaButton,drawModeButton);
        }else{
            motionAreaView.setVisibility(visibility);
        }
    }

    /**
     * This uses the same isRecording choice as updateAreaVisibility, so it returns the grid of the
     * overlay currently in use.
     */
    @Override
    public byte[][] getRegionMasks() {
        if(mPresenter.isRecording()){
            return newMotionAreaView.getAreas();
        }else{
            return motionAreaView.getAreas();
        }
    }

    @Override
    public void setDetectEnabled(boolean enabled) {
    }

    /**
     * The base class handles the click first. A refresh click then restarts playback in window 0.
     */
    @Override
    public void onWindowClicked(int index, WindowOperationDispatcher.WinClickType type) {
        super.onWindowClicked(index, type);
        if(type == WindowOperationDispatcher.WinClickType.refresh){
            mPresenter.play(0);
        }
    }

    /**
     * The arguments built by newInstance are handed to the presenter, which decides the mode from
     * them.
     */
    @Override
    protected void initPlayerData() {
        mPresenter.dispatchBundleData(getArguments());
    }

    @Override
    public void onChannelTitleChanged(int channel, String title) {

    }

    /**
     * Only the three drawing tools change here; the save button is left alone.
     */
    @Override
    public void setDrawEnabled(boolean enabled) {
        UIUtils.setEnabled(enabled,resetButton,clearAreaButton,drawModeButton);
    }

    /**
     * With true, the new panel shows and the older panel and overlay hide; the new overlay's own
     * visibility is left to updateAreaVisibility. With false, everything new is hidden and the
     * older panel and overlay are shown.
     */
    @Override
    public void setRegionVisible(boolean showNewArea) {
        if(showNewArea){
            newAreaPanel.setVisibility(View.VISIBLE);
            mainAreaView.setVisibility(View.GONE);
            motionAreaView.setVisibility(View.GONE);
        }else{
            newAreaPanel.setVisibility(View.GONE);
            newMotionAreaView.setVisibility(View.GONE);
            mainAreaView.setVisibility(View.VISIBLE);
            motionAreaView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This binds a single 1x1 window to playWindow and puts the presenter in freeze mode.
     */
    @Override
    protected void initPlayerViews(View view) {
        mPresenter.bindWindow(1,1,playWindow);
        mPresenter.setFreezeMode(true);
    }

    @Override
    public List<List<Point>> getPoints() {
        return null;
    }

    /**
     * This ends the screen by finishing the host activity. getActivity() returns null once the
     * fragment is detached, so a late dialog callback then does nothing.
     */
    @Override
    public void clearRegions() {
        if(getActivity() != null){
            getActivity().finish();
        }
    }

    @Override
    public long getCurrentOnPlayTime() {
        return playTime;
    }

    @Override
    public void onSnapshotData(byte[][] areas) {
        setSaveButtonEnabled(true);
    }

    @Override
    protected void stopPlayback() {
        mPresenter.pauseAll();
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new MotionRegionPresenter(this);
    }

    /**
     * Views are looked up and wired first. Then every layer is sized to the same landscape box,
     * and refreshConfiguration runs last, after all fields are set.
     */
    @Override
    protected void initView(View set) {
        super.initView(set);
        verticalScrollView = (CustomScrollView) set.findViewById(IdRes2.vertical_scroll_view);
        horizontalScrollView = (CustomHScrollView) set.findViewById(IdRes2.horizontal_scroll_view);

        frameContainer = (FrameLayout) set.findViewById(IdRes2.area_container);
        motionAreaView = (MotionAreaView) set.findViewById(IdRes2.motion_area_view);
        motionAreaView.setScrollViews(verticalScrollView,horizontalScrollView);
        motionAreaView.setPlayView(playWindow);

        mainAreaView = set.findViewById(IdRes2.main_area_panel);
        modeNoneButton = (ImageView) set.findViewById(IdRes2.mode_none_button);
        modeNoneButton.setSelected(true);
        modeNoneButton.setOnClickListener(this);
        modeRegionButton = (ImageView)set.findViewById(IdRes2.mode_region_button);
        modeRegionButton.setOnClickListener(this);
        modeLineButton = (ImageView)set.findViewById(IdRes2.mode_line_button);
        modeLineButton.setOnClickListener(this);

        newMotionAreaView = (NewMotionAreaView) set.findViewById(IdRes2.new_motion_area_view);
        newMotionAreaView.setDraggingAnimation(false);
        newMotionAreaView.setMotionAreaChangedListener(this);

        newAreaPanel = set.findViewById(IdRes2.new_area_panel);
        resetButton =  (ImageView)set.findViewById(IdRes2.reset_button);
        clearAreaButton =  (ImageView)set.findViewById(IdRes2.clear_area_button);
        drawModeButton =  (ImageView)set.findViewById(IdRes2.draw_mode_button);
        saveButton =  (ImageButton)set.findViewById(IdRes2.save_button);
        backButton =  (ImageButton) set.findViewById(IdRes2.back_button);

        resetButton.setOnClickListener(this);
        clearAreaButton.setOnClickListener(this);
        drawModeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // The raw display size is read, and the larger side becomes the width. Example: w=1080,
        // h=2340 gives maxSide 2340 and minSide 1080, so every layer is 2340x1080 whichever way
        // the display reports. If w equals h, both sides are equal.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getHeight();

        maxSide = w > h ? w : h;
        minSide = w >= h ? h : w;

        // All six layers get the same box, so both overlays cover exactly the play window's area.
        verticalScrollView.setLayoutParams(new RelativeLayout.LayoutParams(maxSide, minSide));
        horizontalScrollView.setLayoutParams(new FrameLayout.LayoutParams(maxSide,minSide));
        frameContainer.setLayoutParams(new FrameLayout.LayoutParams(maxSide,minSide));
        playWindow.setLayoutParams(new FrameLayout.LayoutParams(maxSide,minSide));
        motionAreaView.setLayoutParams(new FrameLayout.LayoutParams(maxSide,minSide));
        newMotionAreaView.setLayoutParams(new FrameLayout.LayoutParams(maxSide,minSide));

        refreshConfiguration();
    }

    /**
     * The base class runs first. Event 1000 shows the overlay only while recording on a fisheye
     * device. Events 1001 and 1003 hide it while recording. Events 1004 and 1005 stop the window
     * that reported them.
     */
    @Override
    public void onTimeChanged(int windowIndex, int param, int eventType) {
        super.onTimeChanged(windowIndex,param,eventType);
        switch (eventType){
            case 1000:
                if(mPresenter.isRecording()&&mPresenter.isFishEye()){
                    updateAreaVisibility(false);
                }
                break;
            case 1001:
            case 1003:
                if(mPresenter.isRecording()){
                    updateAreaVisibility(true);
                }
                break;
            case 1004:
            case 1005:
                mPresenter.stop(windowIndex);
                break;
            default:
                break;
        }
    }

    /**
     * saveAndExit always returns true, so the super call is never reached from here.
     */
    @Override
    public boolean onBackPressed() {
        if(saveAndExit()){
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Each button is dispatched by view id. Back always goes through saveAndExit. Save does so
     * only when not recording; while recording it opens the presenter's device list instead.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == IdRes2.reset_button){
            showDiscardDialog();
        }else if(id == IdRes2.back_button){
            saveAndExit();
        }else if(id ==  IdRes2.save_button){
            if(mPresenter.isRecording()){
                mPresenter.showDeviceList();
            }else{
                saveAndExit();
            }
        }else if(id ==  IdRes2.clear_area_button){
            newMotionAreaView.clearAreas();
        }else if(id ==  IdRes2.draw_mode_button){
            // This toggles the button's selection, which maps to the new overlay's mode: selected
            // gives 1, unselected gives 0.
            view.setSelected(!view.isSelected());
            newMotionAreaView.setMode(view.isSelected()?1:0);
        }else if(id ==  IdRes2.mode_region_button){
            modeLineButton.setSelected(false);
            modeNoneButton.setSelected(false);
            modeRegionButton.setSelected(true);
            // Region mode sets overlay mode 1 with both scroll views locked.
            motionAreaView.setMode(1);
            verticalScrollView.setScrollEnable(false);
            horizontalScrollView.setScrollEnable(false);

        }else if(id ==  IdRes2.mode_none_button){
            modeLineButton.setSelected(false);
            modeNoneButton.setSelected(true);
            modeRegionButton.setSelected(false);
            // None mode sets overlay mode 0, also with scrolling locked.
            motionAreaView.setMode(0);
            verticalScrollView.setScrollEnable(false);
            horizontalScrollView.setScrollEnable(false);
        }else if(id ==  IdRes2.mode_line_button){
            // only this mode lets the area scroll
            modeLineButton.setSelected(true);
            modeNoneButton.setSelected(false);
            modeRegionButton.setSelected(false);
            motionAreaView.setMode(2);
            verticalScrollView.setScrollEnable(true);
            horizontalScrollView.setScrollEnable(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        View v = layoutInflater.inflate(ViewIds.fragment_detect_area, viewGroup, false);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The base class's orientation listener is paused on every resume, not just the first.
        pauseOrientationListener();
    }

    /**
     * On the first start only the flag is cleared. Later starts post play(0) to the handler, so it
     * runs after this callback and super.onStart have returned.
     */
    @Override
    public void onStart() {
        if(firstStart){
            firstStart = false;
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.play(0);
                }
            });
        }
        super.onStart();
    }

    @Override
    public void applyMasks(byte[][] areas, boolean isNotSupport) {
        if(mPresenter.isRecording()){
            // The new overlay takes its grid size from the array itself, rows by areas[0].length,
            // so the array needs at least one row; an empty array throws here. Example: 18 rows of
            // 22 gives setGridSize(18, 22).
            newMotionAreaView.setGridSize(areas.length, areas[0].length);
            newMotionAreaView.setAreas(areas);
            updateAreaVisibility(!isNotSupport);
        }else{
            // The older overlay takes its grid size from the presenter's window indexes instead of
            // from the array.
            motionAreaView.setGridSize(mPresenter.getWindowIndexes()[0],mPresenter.getWindowIndexes()[1]);
            motionAreaView.setAreas(areas);
        }
    }

    @Override
    public void showDetectResult(CommonRegionDetectionBean region) {

    }
}
