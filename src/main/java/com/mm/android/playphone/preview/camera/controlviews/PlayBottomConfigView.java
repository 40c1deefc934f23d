/*
 * Hosts five button panels and switches between them with showPanel, which hides all five and then
 * shows the one for its index, recording it in currentPanel. The constructor inflates the layout,
 * finds every panel and button, and registers this view as each button's click listener. onClick
 * routes each click. The main button returns to the first panel or restores the default view, and
 * the first panel's buttons open panels two to five. The remaining buttons either post an action
 * event carrying an integer_param or call the inherited presenter. selectedButton carries the last
 * clicked view between clicks so its selected state can be cleared on the next one.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playphone.views.PlayBottomBaseView;

import resources5.DrawableIds;
import resources5.LayoutRes2;
import resources5.ViewIds;

import app.event2.ActionEvent;

public class PlayBottomConfigView extends PlayBottomBaseView {
    /**
     * These hold 0 to 4, set in the constructor, matching the cases showPanel switches on.
     */
    public final int firstPanelIndex;
    public final int secondPanelIndex;
    public final int thirdPanelIndex;
    public final int fourthPanelIndex;
    public final int fifthPanelIndex;

    /**
     * The view clicked last; onClick clears its selected state before handling the next click and
     * then replaces it, whatever branch ran.
     */
    View selectedButton;

    View firstPanel;
    View secondPanel;
    View thirdPanel;
    View fourthPanel;
    View fifthPanel;
    /**
     * Null until showPanel first runs, so a main-button click before showDefaultPanel takes the
     * not-on-first-panel branch.
     */
    View currentPanel;

    /**
     * 第一个Panel的四个按钮
     */
    ImageView firstPanelButton0;
    /**
     * Buttons 0 to 3 carry the entry ids of the second to fifth panels, so their clicks are
     * handled as panel switches.
     */
    ImageView firstPanelButton1;
    ImageView firstPanelButton2;
    ImageView firstPanelButton3;

    /**
     * 第二个Panel的两个按钮
     */
    ImageView secondPanelButton0;
    ImageView secondPanelButton1;

    /**
     * 第三个Panel的五个按钮
     */
    ImageView thirdPanelButton0;
    ImageView thirdPanelButton1;
    ImageView thirdPanelButton3;
    ImageView thirdPanelButton4;
    ImageView thirdPanelButton2;

    /*
    第四个Panel的五个按钮
     */
    ImageView fourthPanelButton0;
    ImageView fourthPanelButton1;
    ImageView fourthPanelButton2;
    ImageView fourthPanelButton3;
    ImageView fourthPanelButton4;

    /*
    第五个Panel的三个控制按钮
     */
    ImageView fifthPanelButton0;
    ImageView fifthPanelButton1;
    ImageView fifthPanelButton2;


    /**
     * The base constructor runs before the panel indices are assigned. The constructor never calls
     * showPanel, so panel visibility starts as the layout defines it until showDefaultPanel is
     * called.
     */
    public PlayBottomConfigView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        firstPanelIndex = 0;
        secondPanelIndex = 1;
        thirdPanelIndex = 2;
        fourthPanelIndex = 3;
        fifthPanelIndex = 4;

        initView(context);
    }

    private void initView(final Context context) {
        // Inflating with this as root attaches the layout's views to this view, so the
        // findViewById calls in initViews can reach them.
        LayoutInflater.from(context).inflate(LayoutRes2.playBottomConfigLayout, this);
        //所以控件放在这里初始化
        initViews();
    }

    /**
     * Shows the first panel (index 0), which also sets the play button to the default-panel icon.
     */
    public void showDefaultPanel() {
        showPanel(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The previously clicked view always loses its selected state, even when the same view is
        // clicked again; only the second- and fourth-panel action buttons set it back to true
        // below.
        if (selectedButton != null) {
            selectedButton.setSelected(false);
        }

        if (id == ViewIds.configMainButton) {
            handleFirstPanelClick();
        } else if (id == ViewIds.configSecondPanelEntry) {
            showPanel(1);
        } else if (id == ViewIds.configThirdPanelEntry) {
            showPanel(2);
        } else if (id == ViewIds.configFourthPanelEntry) {
            showPanel(3);
        } else if (id == ViewIds.configFifthPanelEntry) {
            showPanel(4);
        } else if (id == ViewIds.configFourthPanelButton0 || id == ViewIds.configFourthPanelButton3 || id == ViewIds.configFourthPanelButton1
                || id == ViewIds.configFourthPanelButton2 || id == ViewIds.configSecondPanelButton0 || id == ViewIds.configSecondPanelButton1) {
            // Second- and fourth-panel action buttons share one event and differ only in
            // integer_param. Fourth-panel buttons 0, 1, 2 and 3 send 4, 5, 6 and 7, and
            // second-panel buttons 0 and 1 send 2 and 1; for example, fourth-panel button 3 sends
            // 7.
            Bundle bundle = new Bundle();
            // 4 is also what fourth-panel button 0 sends, so this value stands if no inner case
            // matches.
            int productAction = 4;
            if (id == ViewIds.configFourthPanelButton0) {
                productAction = 4;
            } else if (id == ViewIds.configFourthPanelButton3) {
                productAction = 7;
            } else if (id == ViewIds.configFourthPanelButton1) {
                productAction = 5;
            } else if (id == ViewIds.configFourthPanelButton2) {
                productAction = 6;
            } else if (id == ViewIds.configSecondPanelButton0) {
                productAction = 2;
            } else if(id == ViewIds.configSecondPanelButton1){
                productAction = 1;
            }
            bundle.putInt("integer_param", productAction);
            PlayHelper.postEventWithBundle(ActionEvent.addPreviewChildControlAction, bundle);
            // Stays highlighted until the next click in this view clears it.
            v.setSelected(true);
        } else if (id == ViewIds.configFourthPanelButton4) {
            // This fourth-panel button posts no event; it calls the presenter directly with 8 and
            // true.
            presenter.resetWindowState(8, true);
        } else if (ViewIds.configThirdPanelButton0 == id) {
            // Third-panel buttons 0 to 4 set speed levels 9, 10, 14, 13 and 12 respectively; the
            // branches test button 3 before button 2.
            presenter.setSpeedLevel(9);
        } else if (ViewIds.configThirdPanelButton1 == id) {
            presenter.setSpeedLevel(10);
        } else if (ViewIds.configThirdPanelButton3 == id) {
            presenter.setSpeedLevel(13);
        } else if (ViewIds.configThirdPanelButton4 == id) {
            presenter.setSpeedLevel(12);
        } else if (ViewIds.configThirdPanelButton2 == id) {
            presenter.setSpeedLevel(14);
        } else if (ViewIds.configFifthPanelButton0 == id) {
            // Fifth-panel buttons 0, 1 and 2 request playback states 0, 1 and 2.
            presenter.requestPlaybackState(0);
        } else if (ViewIds.configFifthPanelButton1 == id) {
            presenter.requestPlaybackState(1);
        } else if (ViewIds.configFifthPanelButton2 == id) {
            presenter.requestPlaybackState(2);
        }

        // Stored for every click, including entry and main buttons, which are never set selected
        // here but are still cleared on the next click.
        selectedButton = v;
    }

    /**
     * On the first panel the main button posts restoreDefaultViewAction. Anywhere else, including
     * before any panel was shown, it posts removeControlViewAction with integer_param 5 and then
     * returns to the first panel.
     */
    private void handleFirstPanelClick(){
        if(currentPanel == firstPanel){
            PlayHelper.postEvent(ActionEvent.restoreDefaultViewAction);
        }else{
            Bundle bundle = new Bundle();
            bundle.putInt("integer_param", 5);
            PlayHelper.postEventWithBundle(ActionEvent.removeControlViewAction, bundle);
            //切换面板上的按钮状态
            showPanel(0);
        }
    }

    /**
     * Buttons are looked up inside their own panel view, and all five are routed to onClick.
     */
    private void initFourthPanel() {
        fourthPanel = findViewById(ViewIds.configFourthPanel);
        fourthPanelButton0 = (ImageView) fourthPanel.findViewById(ViewIds.configFourthPanelButton0);
        fourthPanelButton1 = (ImageView) fourthPanel.findViewById(ViewIds.configFourthPanelButton1);
        fourthPanelButton2 = (ImageView) fourthPanel.findViewById(ViewIds.configFourthPanelButton2);
        fourthPanelButton3 = (ImageView) fourthPanel.findViewById(ViewIds.configFourthPanelButton3);
        fourthPanelButton4 = (ImageView) fourthPanel.findViewById(ViewIds.configFourthPanelButton4);

        fourthPanelButton0.setOnClickListener(this);
        fourthPanelButton1.setOnClickListener(this);
        fourthPanelButton2.setOnClickListener(this);
        fourthPanelButton3.setOnClickListener(this);
        fourthPanelButton4.setOnClickListener(this);
    }

    private void initFifthPanel() {
        fifthPanel = findViewById(ViewIds.configFifthPanel);
        fifthPanelButton0 = (ImageView) fifthPanel.findViewById(ViewIds.configFifthPanelButton0);
        fifthPanelButton1 = (ImageView) fifthPanel.findViewById(ViewIds.configFifthPanelButton1);
        fifthPanelButton2 = (ImageView) fifthPanel.findViewById(ViewIds.configFifthPanelButton2);

        fifthPanelButton0.setOnClickListener(this);
        fifthPanelButton1.setOnClickListener(this);
        fifthPanelButton2.setOnClickListener(this);
    }

    /**
     * These four buttons are the only way to reach the other panels besides the main button's
     * return to this one.
     */
    private void initFirstPanel() {
        firstPanel = findViewById(ViewIds.configFirstPanel);
        firstPanelButton0 = (ImageView) firstPanel.findViewById(ViewIds.configSecondPanelEntry);
        firstPanelButton1 = (ImageView) firstPanel.findViewById(ViewIds.configThirdPanelEntry);
        firstPanelButton2 = (ImageView) firstPanel.findViewById(ViewIds.configFourthPanelEntry);
        firstPanelButton3 = (ImageView) firstPanel.findViewById(ViewIds.configFifthPanelEntry);

        firstPanelButton0.setOnClickListener(this);
        firstPanelButton1.setOnClickListener(this);
        firstPanelButton2.setOnClickListener(this);
        firstPanelButton3.setOnClickListener(this);
    }

    private void initSecondPanel() {
        secondPanel = findViewById(ViewIds.configSecondPanel);
        secondPanelButton0 = (ImageView) secondPanel.findViewById(ViewIds.configSecondPanelButton0);
        secondPanelButton1 = (ImageView) secondPanel.findViewById(ViewIds.configSecondPanelButton1);

        secondPanelButton0.setOnClickListener(this);
        secondPanelButton1.setOnClickListener(this);
    }

    private void initThirdPanel() {
        thirdPanel = findViewById(ViewIds.configThirdPanel);
        thirdPanelButton0 = (ImageView) thirdPanel.findViewById(ViewIds.configThirdPanelButton0);
        thirdPanelButton1 = (ImageView) thirdPanel.findViewById(ViewIds.configThirdPanelButton1);
        thirdPanelButton2 = (ImageView) thirdPanel.findViewById(ViewIds.configThirdPanelButton2);
        thirdPanelButton3 = (ImageView) thirdPanel.findViewById(ViewIds.configThirdPanelButton3);
        thirdPanelButton4 = (ImageView) thirdPanel.findViewById(ViewIds.configThirdPanelButton4);

        thirdPanelButton0.setOnClickListener(this);
        thirdPanelButton1.setOnClickListener(this);
        thirdPanelButton2.setOnClickListener(this);
        thirdPanelButton4.setOnClickListener(this);
        thirdPanelButton3.setOnClickListener(this);
    }

    /**
     * Touches all five panels, so initViews must have run first. An index outside 0 to 4 leaves
     * every panel hidden and currentPanel unchanged, but still sets the sub-panel icon.
     */
    private void showPanel(int index) {
        firstPanel.setVisibility(View.GONE);
        fourthPanel.setVisibility(View.GONE);
        secondPanel.setVisibility(View.GONE);
        thirdPanel.setVisibility(View.GONE);
        fifthPanel.setVisibility(View.GONE);

        // The inherited play button shows the default icon only for index 0; for example,
        // showPanel(2) sets the sub-panel icon.
        playButton.setImageResource(index == 0 ? DrawableIds.configDefaultPanelIcon : DrawableIds.configSubPanelIcon);
        
        switch (index) {
            case 0:
                firstPanel.setVisibility(View.VISIBLE);
                currentPanel = firstPanel;
                break;
            case 1:
                secondPanel.setVisibility(View.VISIBLE);
                currentPanel = secondPanel;
                break;
            case 2:
                thirdPanel.setVisibility(View.VISIBLE);
                currentPanel = thirdPanel;
                break;
            case 3:
                fourthPanel.setVisibility(View.VISIBLE);
                currentPanel = fourthPanel;
                break;
            case 4:
                fifthPanel.setVisibility(View.VISIBLE);
                currentPanel = fifthPanel;
                break;
        }
    }

    /**
     * Base views are bound first, then the five panels; showPanel needs all five non-null.
     */
    @Override
    public void initViews() {
        super.initViews();
        initFirstPanel();
        initSecondPanel();
        initThirdPanel();
        initFourthPanel();
        initFifthPanel();
    }
}
