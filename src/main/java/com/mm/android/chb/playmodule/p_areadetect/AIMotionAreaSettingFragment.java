/*
 * Lets the user view and edit up to three motion-detection areas drawn over a frozen live video
 * frame. The presenter plays channel 0 and returns the device's current regions through
 * setRegionResult or showDetectResult. Those go through regionToString, parseRegionList and
 * parsePoint into screen-space point lists, which refreshRegions draws on areaLayout. Button
 * clicks and area callbacks add, delete or reset areas and enable the save button. The save
 * button's enabled state doubles as the "unsaved changes" flag that back and exit handling check
 * before finishing the activity.
 */
package com.mm.android.chb.playmodule.p_areadetect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.chb.playmodule.base.BasePlayFragment;
import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.views.ChooseAreaFrameLayout;
import com.mm.android.chb.playmodule.views.NewMotionAreaView;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.CommonRegionDetectionBean;
import com.mm.android.mobilecommon.entity.DetectRegion;
import com.mm.android.mobilecommon.entity.Point;
import com.mm.android.mobilecommon.entity.RegionInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.FileUtils;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import app.ids.IdRes2;
import resources.StringRes2;
import app.ids.ViewIds;

import org.json.JSONArray;
import org.json.JSONException;

import play.ui.DeviceSelectView;
import play.ui.RegionDetectView;

public class AIMotionAreaSettingFragment<T extends DeviceSelectView> extends BasePlayFragment<T> implements RegionDetectView,
        View.OnClickListener, NewMotionAreaView.MotionAreaChangedListener, ChooseAreaFrameLayout.OnAreaSelectedListener, ChooseAreaFrameLayout.OnAreaChangedListener {
    /**
     * Lets onStart skip the replay on the first start, since initial playback is started
     * elsewhere, and restart playback only on later starts.
     */
    private boolean firstStart = true;
    /**
     * Set by setDetectEnabled; when false, onClick ignores every button.
     */
    protected boolean clickEnabled = true;
    private int drawMode = 1;
    /**
     * Index of the area chosen through onWindowIndexChanged; -1 means none is chosen, and
     * deleteSelectedRegion resets it to -1 after each delete.
     */
    private int selectedIndex = -1;
    private RelativeLayout controlLayout;
    protected View clearAllButton;
    protected View clearButton;
    protected View addButton;
    protected View deleteButton;
    private ImageView saveButton;
    private ImageView backButton;
    private ChooseAreaFrameLayout areaLayout;
    private Runnable hideControlsRunnable;
    /**
     * Pixel offset added to every parsed coordinate in parsePoint; it stays 0 until initData
     * converts 25dp.
     */
    private int paddingPx;
    private boolean deviceLoaded = false;
    private int maxSize;
    private int minSize;
    /**
     * Screen-space point lists from the latest region result; null until updateRegions first runs,
     * which refreshRegions checks.
     */
    List<List<Point>> regionList;

    @Override
    protected void initView(View view) {
        super.initView(view);
        controlLayout = view.findViewById(IdRes2.area_control_layout);
        areaLayout = view.findViewById(IdRes2.choose_area_layout);
        areaLayout.setSelectedListener(this);
        areaLayout.setMotionAreaChangedListener(this);
        clearAllButton = view.findViewById(IdRes2.area_clear_all);
        clearAllButton.setOnClickListener(this);
        clearButton = view.findViewById(IdRes2.area_clear);
        clearButton.setOnClickListener(this);
        addButton = view.findViewById(IdRes2.area_add);
        addButton.setOnClickListener(this);
        deleteButton = view.findViewById(IdRes2.area_delete);
        deleteButton.setOnClickListener(this);
        saveButton = view.findViewById(IdRes2.area_save);
        backButton = view.findViewById(IdRes2.area_back);
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The longer and shorter screen sides are kept whatever the current orientation.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        maxSize = screenWidth > screenHeight ? screenWidth : screenHeight;
        minSize = screenWidth >= screenHeight ? screenHeight : screenWidth;
        refreshConfiguration();
        // The hide runnable must exist before showControlsTemporarily, which cancels it and posts
        // it again.
        hideControlsRunnable = new Runnable() {
            @Override
            public void run() {
                controlLayout.setVisibility(View.GONE);
            }
        };
        showControlsTemporarily();
        // Save starts disabled, so backing out before any edit finishes without a confirmation
        // dialog.
        setSaveEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Must be set before any region is parsed, because parsePoint adds it to both axes.
        paddingPx = DisplayUtil.dip2px(getActivity(), 25.0F);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new com.mm.android.chb.playmodule.mvp.presenter.AreaPersonPresenter(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(ViewIds.fragment_ai_motion_area_setting, container, false);
    }

    @Override
    protected void initPlayerData() {
        mPresenter.dispatchBundleData(getArguments());
    }

    @Override
    protected void stopPlayback() {
        mPresenter.pauseAll();
    }

    @Override
    protected void initPlayerViews(View root) {
        // Playback is bound here and frozen, so the areas are drawn over a still frame.
        mPresenter.bindWindow(1, 1, playWindow);
        mPresenter.setFreezeMode(true);
    }

    @Override
    public void setRegionResult(String region, DetectRegion result) {
        // The device result is flattened to one JSON-like string so it can share the parsing path
        // used by showDetectResult.
        String regionStr = regionToString(result);
        LogUtil.d("blue", "updateSectionByType regionData = " + regionStr);
        updateRegions(regionStr);
    }

    /**
     * Redraws from regionList by clearing areaLayout first, so areas added earlier are not drawn
     * twice; it then shows the edit buttons and enables both clear buttons.
     */
    private void refreshRegions() {
        if (this.regionList != null) {
            areaLayout.setVisibility(View.VISIBLE);
            areaLayout.removeAllAreas();

            for (int i = 0; i < this.regionList.size(); i++) {
                areaLayout.addArea(this.regionList.get(i));
            }

            UIUtils.setVisibility(0, controlLayout, saveButton);
            UIUtils.setVisibility(0, clearAllButton, clearButton, addButton, deleteButton, saveButton);
            UIUtils.setEnabledEX(true, clearAllButton, clearButton);
        }
    }

    /**
     * A null or empty string becomes "", which fails JSON parsing and leaves regionList empty
     * rather than null. Areas are drawn only while window 0 is open and playing; otherwise the
     * controls stay hidden.
     */
    private void updateRegions(String region) {
        if(TextUtils.isEmpty(region)){
            region = "";
        }
        this.regionList = new ArrayList<>();
        List<List<Point>> parsedRegions = this.parseRegionList(region);
        if (parsedRegions.size() != 0) {
            this.regionList.addAll(parsedRegions);
        }

        if (mPresenter.isWindowOpened(0) && mPresenter.isPlaying()) {
            for (int i = 0; i < regionList.size(); i++) {
                areaLayout.addArea(regionList.get(i));
            }
            UIUtils.setVisibility(View.VISIBLE, controlLayout);
            UIUtils.setEnabledEX(true, clearAllButton, clearButton);
            refreshRegions();
        } else {
            UIUtils.setVisibility(View.GONE, controlLayout);
        }
    }

    /**
     * Expects a three-level array, such as "[[[0,0],[8191,0],[8191,8191]],[[...]]]", with one
     * inner list per region and one [x,y] per point. Whitespace is removed first because
     * regionToString joins entries with ", ". A JSONException stops parsing and returns whatever
     * regions were already collected. Regions that yield no valid points are dropped.
     */
    private List<List<Point>> parseRegionList(String regionStr) {
        List<List<Point>> list = new ArrayList<>();
        // 先去除无效符号
        regionStr = regionStr.replace("\n", "").replace(" ", "");
        try {
            JSONArray array = new JSONArray(regionStr);
            for (int i = 0; i < array.length(); i++) {
                JSONArray subArray = new JSONArray(array.getString(i));
                List<Point> subList = new ArrayList<>();
                for (int j = 0; j < subArray.length(); j++) {
                    List<Point> parsePoints = parsePoint(subArray.getString(j));
                    subList.addAll(parsePoints);
                }
                if (subList.size() != 0) list.add(subList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * All brackets are stripped and the rest is split on commas; only exactly two parts give a
     * point, so other input returns an empty list.
     */
    private List<Point> parsePoint(String pointStr) {
        List<Point> pointList = new ArrayList<>();
        if (pointStr.endsWith("]")) pointStr = pointStr.replace("]", "");
        if (pointStr.startsWith("[")) pointStr = pointStr.replace("[", "");

        String[] axicsArr = pointStr.split(",");
        if (axicsArr.length == 2) {
            // device coordinates run from 0 to 8191; scale them to the area size, capped at its edge
            float x = Float.valueOf(axicsArr[0]) / 8191.0F * this.areaLayout.getAreaWidth() > (float) this.areaLayout.getAreaWidth() ? (float) this.areaLayout.getAreaWidth() + (float) this.paddingPx : Float.valueOf(axicsArr[0]) / 8191.0F * this.areaLayout.getAreaWidth() + (float) this.paddingPx;
            float y = Float.valueOf(axicsArr[1]) / 8191.0F * this.areaLayout.getAreaHeight() > (float) this.areaLayout.getAreaHeight() ? (float) this.areaLayout.getAreaHeight() + (float) this.paddingPx : Float.valueOf(axicsArr[1]) / 8191.0F * this.areaLayout.getAreaHeight() + (float) this.paddingPx;
            
            x = FileUtils.getDoubleDigitFloat(x);
            y = FileUtils.getDoubleDigitFloat(y);
            LogUtil.d("32752 parseRegionInfo", "x->" + x + " y->" + y);
            pointList.add(new Point(x, y));
        }
        return pointList;
    }

    private void setSaveEnabled(boolean enable){
        UIUtils.setEnabledEX(enable,saveButton);
    }

    @Override
    public void showDetectResult(CommonRegionDetectionBean value) {
        LogUtil.d("blue", "updateCommonRegionDetection = "+value.getRegion());
        updateRegions(value.getRegion());
    }

    @Override
    public void onClick(View v) {
        // While detection is disabled through setDetectEnabled, every button click is dropped
        // here.
        if (!clickEnabled) return;
        int viewId = v.getId();

        // 处理返回按钮
        if (viewId == IdRes2.area_back) {
            // An enabled save button means there are unsaved edits, so the user must confirm
            // before clearRegions finishes the activity.
            if (saveButton.isEnabled()) {
                showExitConfirmDialog();
            } else {
                clearRegions();
            }
        } 
        // 处理保存按钮
        else if (viewId == IdRes2.area_save) {
            mPresenter.clearSelection();
        } 
        else if (viewId == IdRes2.area_clear) {
            showResetDialog();
        } 
        // 处理清除所有按钮
        else if (viewId == IdRes2.area_clear_all) {
            confirmClearAll();
        } 
        // 处理添加按钮
        else if (viewId == IdRes2.area_add) {
            addRegion();
        } 
        // 处理删除按钮
        else if (viewId == IdRes2.area_delete) {
            deleteSelectedRegion();
        } 
        else if (viewId == IdRes2.area_info) {
            showInfoDialog();
        } 
        else if (viewId == IdRes2.area_toggle) {
            v.setSelected(!v.isSelected());
        }
    }

    private void showResetDialog() {
        // Clears every drawn area with removeAllAreas and marks the state unsaved; the clear-all
        // dialog below calls resetAreas instead.
        new CommonAlertDialog.Builder(getActivity()).setMessage(StringRes2.area_clear_confirm).setCancelable(false).setPositiveButton(StringRes2.common_confirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        areaLayout.removeAllAreas();
                        setSaveEnabled(true);
                    }
                });
            }
        }).setNegativeButton(StringRes2.common_cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    private void confirmClearAll() {
        showClearAllDialog();
    }

    private void showClearAllDialog() {
        new CommonAlertDialog.Builder(getActivity()).setMessage(StringRes2.area_clear_all_confirm).setCancelable(false).setPositiveButton(StringRes2.common_confirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        areaLayout.resetAreas();
                        setSaveEnabled(true);
                    }
                });
            }
        }).setNegativeButton(StringRes2.common_cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Caps the visible areas at three; below that, addArea is given null instead of a point list.
     */
    private void addRegion() {
        int regionCount = areaLayout.getShowingViewSize();
        if (regionCount == 3) {
            toast(StringRes2.area_max_count_tip);
        } else {
            areaLayout.addArea(null);
            setSaveEnabled(true);
        }
    }

    /**
     * Any pending hide is cancelled first, so each call restarts the 5-second timer instead of
     * stacking hides. The edit buttons show only while window 0 is open and playing.
     */
    private void showControlsTemporarily() {
        controlLayout.removeCallbacks(hideControlsRunnable);
        UIUtils.setVisibility(View.VISIBLE, controlLayout);
        if (!mPresenter.isWindowOpened(0) || !mPresenter.isPlaying()) {
            UIUtils.setVisibility(View.GONE, clearAllButton, clearButton, addButton, deleteButton, saveButton);
        } else {
            showControls();
        }
        controlLayout.postDelayed(hideControlsRunnable, 5000L);
    }

    private void showControls() {
        UIUtils.setVisibility(View.VISIBLE, clearAllButton, clearButton, addButton, deleteButton, saveButton);
    }

    private void showExitConfirmDialog() {
        new CommonAlertDialog.Builder(getActivity()).setMessage(StringRes2.area_exit_unsaved_tip).setCancelable(false).setPositiveButton(StringRes2.common_confirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        clearRegions();
                    }
                });
            }
        }).setNegativeButton(StringRes2.common_cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Works on the index kept in the selectedIndex field and clears it after removal, so a second
     * press without a new selection shows the "select first" tip.
     */
    private void deleteSelectedRegion() {
        int selectedIndex = this.selectedIndex;
        if (selectedIndex == -1) {
            toast(StringRes2.area_select_first_tip);
        } else {
            areaLayout.removeArea(selectedIndex);
            this.selectedIndex = -1;
            setSaveEnabled(true);
        }
    }

    private void showInfoDialog() {
        new CommonAlertDialog.Builder(getActivity()).setMessage(StringRes2.area_info_tip).setCancelable(false).setPositiveButton(StringRes2.common_confirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }).setNegativeButton(StringRes2.common_cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true, which consumes the back press, only when the exit confirmation is shown;
        // otherwise the base class handles it.
        return confirmExitIfEnabled() || super.onBackPressed();
    }

    private boolean confirmExitIfEnabled() {
        if (saveButton.isEnabled()) {
            showExitConfirmDialog();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps only IVS entries that are not "[]", ignoring case, and joins them with List.toString.
     * For example, IVS1 "[[1,2]]", IVS2 "[]" and IVS3 "[[3,4]]" give "[[[1,2]], [[3,4]]]". A null
     * region gives "[]".
     */
    private String regionToString(DetectRegion region) {
        List<String> regions = new ArrayList<>();
        if (region != null && !"[]".equalsIgnoreCase(region.getIVS1())) regions.add(region.getIVS1());
        if (region != null && !"[]".equalsIgnoreCase(region.getIVS2())) regions.add(region.getIVS2());
        if (region != null && !"[]".equalsIgnoreCase(region.getIVS3())) regions.add(region.getIVS3());

        return regions.toString();
    }

    @Override
    public void onTimeChanged(int windowIndex, int time, int plyType) {
        super.onTimeChanged(windowIndex, time, plyType);
        // Code 1000 sets the device once and returns without hiding areas. Codes 1001 and 1003
        // hide the edit buttons, and 1004 and 1005 stop the window; both groups then fall through
        // to hide areaLayout. Any other code returns with no change.
        switch (plyType) {
            case 1000:
                if (!this.deviceLoaded) {
                    Device device = mPresenter.parseDevice(this.getArguments());
                    mPresenter.setDevice(device);
                    this.deviceLoaded = true;
                }
                return;
            case 1001:
            case 1003:
                UIUtils.setVisibility(View.GONE, clearAllButton, clearButton, addButton, deleteButton, saveButton);
                break;
            case 1004:
            case 1005:
                mPresenter.stop(windowIndex);
                break;
            default:
                return;
        }

        setAreaHidden(true);
    }

    public void setAreaHidden(boolean hidden) {
        UIUtils.setVisibility(hidden ? View.GONE : View.VISIBLE, areaLayout);
    }

    @Override
    public void applyMasks(byte[][] masks, boolean success) {

    }

    @Override
    public void onWindowSelected(int windowIndex) {
        // Controls are shown before the base class handles the selection.
        showControlsTemporarily();
        super.onWindowSelected(windowIndex);
    }

    @Override
    public void onWindowClicked(int windowIndex, WindowOperationDispatcher.WinClickType clickType) {
        super.onWindowClicked(windowIndex, clickType);
        // A refresh click restarts playback of window 0 only.
        if (clickType == WindowOperationDispatcher.WinClickType.refresh) {
            mPresenter.play(0);
        }
    }

    @Override
    public void onSaveAvailable() {
        setSaveEnabled(true);
    }

    @Override
    public void onSnapshotData(byte[][] image) {
        setSaveEnabled(true);
    }

    @Override
    public void setRegionVisible(boolean visible) {

    }

    @Override
    public void setDrawEnabled(boolean enable) {

    }

    @Override
    public void setDetectEnabled(boolean enable) {
        clickEnabled = enable;
    }

    @Override
    public void onWindowIndexChanged(int index) {
        selectedIndex = index;
        showControlsTemporarily();
    }

    @Override
    public void onStart() {
        if (this.firstStart) {
            this.firstStart = false;
        } else {
            // On later starts, replay is posted to the handler so it runs after super.onStart has
            // finished.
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
    public void onResume() {
        super.onResume();
        pauseOrientationListener();
    }

    /**
     * The mode has a priority: isFromNewAreaDetect wins even when monInfo is given, then monInfo,
     * and otherwise regionInfo, which may be null. The mode is boxed and stored under
     * "integer_param".
     */
    public static AIMotionAreaSettingFragment newInstance(Device device, CFG_MOTION_INFO monInfo,
                                                          int channelID, RegionInfo regionInfo, boolean isFromNewAreaDetect, int channelNum) {
        AIMotionAreaSettingFragment instance = new AIMotionAreaSettingFragment();
        Bundle args = new Bundle();
        args.putInt("channel_id", channelID);
        args.putInt("channelNum", channelNum);
        args.putSerializable(AppConstant.DEVICE, device);
        int mode;
        if (isFromNewAreaDetect) {
            mode = PlayConstants.MODE_TWO;
        } else if (monInfo != null) {
            args.putSerializable("motionDetect", monInfo);
            mode = PlayConstants.counter;
        } else {
            args.putSerializable("regionInfo", regionInfo);
            mode = PlayConstants.MODE_ONE;
        }
        args.putSerializable("integer_param", mode);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public byte[][] getRegionMasks() {
        return null;
    }

    /**
     * Finishes the host activity; the null check covers a fragment that is no longer attached.
     */
    @Override
    public void clearRegions() {
        if (getActivity() != null) getActivity().finish();
    }

    @Override
    public long getCurrentOnPlayTime() {
        return playTime;
    }

    @Override
    public List<List<Point>> getPoints() {
        // Returns the current points as reported by areaLayout, not regionList, so edits made
        // since loading are included.
        return areaLayout.getConfigPointList();
    }

    @Override
    public void onChannelTitleChanged(int windowIndex, String title) {

    }
}
