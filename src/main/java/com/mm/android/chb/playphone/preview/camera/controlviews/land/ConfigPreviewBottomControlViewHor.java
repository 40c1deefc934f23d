/*
 * Landscape bottom bar with four tabs, each of which reveals its own panel of buttons. It is built
 * by inflating a layout into this view and then looking up the tabs, panels and buttons from it.
 * Every tab click comes to this class's onClick, which keeps one tab selected, lets the presenter
 * refuse a move to a non-split tab, and shows the matching panel. Panel buttons either post an
 * event through PlayHelper carrying an integer_param, or call the presenter directly. The
 * presenter field is filled by setPresenter and must be set before any tab or presenter-backed
 * button is tapped, because those handlers read it at tap time.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.chb.playmodule.base.BaseAutoHideView;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.event3.ActionEvent;
import app.ids.IdRes2;
import app.ids.ViewIds;

public class ConfigPreviewBottomControlViewHor extends BaseAutoHideView {

    /**
     * Used by every presenter call in the click handlers; stays null until setPresenter runs.
     */
    private PlayPresenter2 presenter;

    private View tabFirst;
    private View tabSecond;
    private View tabThird;
    private View tabFourth;
    /**
     * Tab currently marked selected. It starts null, so the first tab tap never matches it and
     * always goes on to the switch logic.
     */
    private View selectedTab;

    /**
     * The init methods pair panels with tabs: first with split, second with scene, third with
     * preset and fourth with ptz.
     */
    private View panelFirst;
    private View panelSecond;
    private View panelThird;
    private View panelFourth;

    private ImageView splitButtonOne;
    private ImageView splitButtonTwo;

    private ImageView presetButton4;
    private ImageView presetButton5;
    private ImageView presetButton6;
    private ImageView presetButton7;

    public ConfigPreviewBottomControlViewHor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated from the constructor, so every tab and button exists as soon as
        // the view is built from XML.
        initView(context);
    }

    private void initView(Context context) {
        // Inflating into this view must come before initViews, because every findViewById there
        // searches the children this call adds.
        LayoutInflater.from(context).inflate(ViewIds.configPreviewBottomControlHor, this);
        initHook();
        initViews();
    }

    private void initHook() {
    }

    private void initViews() {
        // Each init method looks up one tab and its panel and registers this view as the tab's
        // click listener, so tab taps reach onClick below.
        initPlaybackViews();

        initSceneViews();
        initPtzViews();
        initSplitViews();
    }

    private void initPlaybackViews() {
        panelThird = findViewById(IdRes2.presetLayout);
        tabThird = findViewById(IdRes2.presetTab);
        tabThird.setOnClickListener(this);

        presetButton4 = findViewById(IdRes2.presetFourButton);
        // All four preset buttons get the same tag of 50, and this class never reads it back.
        presetButton4.setTag(50);
        // Tapping posts ADD_COLOR_CONTROL_VIEW_ACTION with integer_param set to this button's
        // number, here 4; buttons five, six and seven do the same with 5, 6 and 7.
        presetButton4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", 4);
                PlayHelper.postEventWithBundle(ActionEvent.ADD_COLOR_CONTROL_VIEW_ACTION, bundle);
            }
        });

        presetButton5 = findViewById(IdRes2.presetFiveButton);
        presetButton5.setTag(50);
        presetButton5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", 5);
                PlayHelper.postEventWithBundle(ActionEvent.ADD_COLOR_CONTROL_VIEW_ACTION, bundle);
            }
        });
        presetButton7 = findViewById(IdRes2.presetSevenButton);
        presetButton7.setTag(50);
        presetButton7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", 7);
                PlayHelper.postEventWithBundle(ActionEvent.ADD_COLOR_CONTROL_VIEW_ACTION, bundle);
            }
        });
        presetButton6 = findViewById(IdRes2.presetSixButton);
        presetButton6.setTag(50);
        presetButton6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", 6);
                PlayHelper.postEventWithBundle(ActionEvent.ADD_COLOR_CONTROL_VIEW_ACTION, bundle);
            }
        });
        
        findViewById(IdRes2.presetActionButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preset action button does not post an event. It asks the presenter for
                // colour item 8 (restore), with true as the flag.
                presenter.setStreamType2(8, true);
            }
        });

    }

    private void initPtzViews() {
        panelFourth = findViewById(IdRes2.ptzLayout);
        tabFourth = findViewById(IdRes2.ptzTab);
        tabFourth.setOnClickListener(this);

        // Each directional button calls startVideoRecord with its own code: up sends 0, left 1 and
        // right 2.
        ImageView upButton = findViewById(IdRes2.ptzUpButton);
        ImageView rightButton = findViewById(IdRes2.ptzRightButton);
        ImageView leftButton = findViewById(IdRes2.ptzLeftButton);

        upButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startVideoRecord(0);
            }
        });

        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startVideoRecord(2);
            }
        });

        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startVideoRecord(1);
            }
        });
    }

    private void initSceneViews() {
        // Scene buttons only call setPlayRate with a fixed code and post no event.
        panelSecond = findViewById(IdRes2.sceneLayout);
        tabSecond = findViewById(IdRes2.sceneTab);
        tabSecond.setOnClickListener(this);

        LinearLayout presetScene = findViewById(IdRes2.presetSceneLayout);
        LinearLayout wakeScene = findViewById(IdRes2.wakeSceneLayout);
        LinearLayout sleepScene = findViewById(IdRes2.sleepSceneLayout);
        LinearLayout skipScene = findViewById(IdRes2.skipSceneLayout);
        LinearLayout presetDemoScene = findViewById(IdRes2.presetDemoSceneLayout);
        presetScene.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scene codes sent are 9, 10, 12, 13 and 14. Keep them in step with what
                // setPlayRate expects.
                presenter.setPlayRate(9);
            }
        });

        wakeScene.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setPlayRate(10);
            }
        });

        sleepScene.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setPlayRate(12);
            }
        });

        skipScene.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setPlayRate(13);
            }
        });

        presetDemoScene.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setPlayRate(14);
            }
        });
    }

    private void initSplitViews() {
        panelFirst = findViewById(IdRes2.splitLayout);
        tabFirst = findViewById(IdRes2.splitTab);
        tabFirst.setOnClickListener(this);

        splitButtonOne = findViewById(IdRes2.splitOneButton);
        splitButtonTwo = findViewById(IdRes2.splitTwoButton);

        // Split buttons post ADD_PTZ_CONTROL_VIEW_ACTION with integer_param 1 or 2, the same event
        // and key the main bar's zoom buttons use.
        splitButtonOne.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", 1);
                PlayHelper.postEventWithBundle(ActionEvent.ADD_PTZ_CONTROL_VIEW_ACTION, bundle);
            }
        });

        splitButtonTwo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", 2);
                PlayHelper.postEventWithBundle(ActionEvent.ADD_PTZ_CONTROL_VIEW_ACTION, bundle);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the four tab ids are acted on; any other view routed here is ignored.
        int id = v.getId();
        if (IdRes2.splitTab == id || IdRes2.sceneTab == id || IdRes2.presetTab == id || IdRes2.ptzTab == id) {

            // Tapping the tab that is already selected does nothing: no reselection, no event and
            // no panel change.
            if (v == selectedTab) {
                return;
            }

            // leaving the split tab may be refused by the presenter
            if (IdRes2.splitTab != id && presenter.exitSpecialMode(presenter.getSelectedIndex(), true)) {
                return;
            }

            // Clearing the previous tab first keeps at most one tab in the selected state.
            if (selectedTab != null) {
                selectedTab.setSelected(false);
            }
            v.setSelected(true);
            selectedTab = v;

            // Posted on every accepted switch, before the panels change.
            PlayHelper.postEvent(ActionEvent.PLAY_BOTTOM_CONTROL_VIEW_GONE);

            // Example: tapping the scene tab while split is selected shows panelSecond and hides
            // panelFirst and panelThird here, then falls through to hide panelFourth below.
            if (IdRes2.splitTab == id) {
                panelFirst.setVisibility(VISIBLE);
                panelSecond.setVisibility(GONE);
                panelThird.setVisibility(GONE);
            } else if (IdRes2.sceneTab == id) {
                panelFirst.setVisibility(GONE);
                panelSecond.setVisibility(VISIBLE);
                panelThird.setVisibility(GONE);
            } else if (IdRes2.presetTab == id) {
                panelFirst.setVisibility(GONE);
                panelSecond.setVisibility(GONE);
                panelThird.setVisibility(VISIBLE);
            } else if (IdRes2.ptzTab == id) {
                panelFirst.setVisibility(GONE);
                panelSecond.setVisibility(GONE);
                panelThird.setVisibility(GONE);
                panelFourth.setVisibility(VISIBLE);
                // Returns early so the shared line after the chain does not hide the ptz panel it
                // has just shown.
                return;
            }

            panelFourth.setVisibility(GONE);
        }

    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged also fires when an ancestor's visibility changes, so changedView may
        // not be this view. The event goes out only when the new visibility is GONE and the
        // provider reports isReusePad.
        if (visibility == View.GONE) {
            if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                PlayHelper.postEvent(ActionEvent.PLAY_BOTTOM_CONTROL_VIEW_GONE);
            }
        }
    }

    /**
     * The handlers read this field at tap time, so a later call replaces the presenter for all of
     * them at once.
     */
    public void setPresenter(PlayPresenter2 presenter) {
        this.presenter = presenter;
    }

    /**
     * Called when another window is selected. Nothing in this bar depends on the window, so
     * nothing changes (the centre bar's refresh is empty too).
     */
    public void refresh() {
    }
}
