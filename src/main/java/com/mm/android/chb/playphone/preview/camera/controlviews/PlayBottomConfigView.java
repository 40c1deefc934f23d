/*
 * A bottom bar of five button panels, of which showPanel makes exactly one visible. The
 * constructor inflates the layout into this view, and initViews binds every panel's buttons with
 * this view as their click listener. onClick routes each id. The settings id goes back to the
 * first panel or restores the default view. The first panel's buttons open panels two to five.
 * Second- and fourth-panel buttons post child-control events with an integer parameter.
 * Third-panel buttons set play rates, and fifth-panel buttons start video recording. currentPanel
 * tracks the visible panel, and lastClicked tracks which button carries the selected highlight.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.event3.ActionEvent;

import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playphone.R;
import com.mm.android.chb.playphone.views.PlayBottomBaseView;

public class PlayBottomConfigView extends PlayBottomBaseView {
  /**
   * Set only by showPanel; while it is still null, onSettingsClick takes its non-first-panel
   * branch.
   */
  View currentPanel;

  ImageView seventhButton;
  ImageView fifthPanelButtonA;
  /**
   * These indices match showPanel's cases 0 to 4, although the calls in this class pass literals.
   */
  public final int panelFirst = 0;
  public final int panelSecond = 1;
  public final int panelThird = 2;
  public final int panelFourth = 3;
  public final int panelFifth = 4;
  ImageView fifthPanelButtonB;
  ImageView fourthPanelButtonA;
  ImageView fourthPanelButtonB;
  ImageView fifthPanelButtonC;
  ImageView fourthPanelButtonC;
  ImageView fourthPanelButtonD;
  ImageView fourthPanelButtonE;
  ImageView thirdPanelButtonA;
  ImageView firstPanelButtonA;
  View fifthPanel;
  ImageView thirdPanelButtonB;
  ImageView firstPanelButtonC;
  View firstPanel;
  ImageView firstPanelButtonB;
  ImageView thirdPanelButtonD;
  View thirdPanel;
  ImageView secondPanelButtonB;
  ImageView firstPanelButtonD;
  /**
   * The button clicked last; its selected state is cleared when the next click arrives.
   */
  View lastClicked;
  View fourthPanel;
  View secondPanel;
  ImageView secondPanelButtonA;
  ImageView thirdPanelButtonC;

  public PlayBottomConfigView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initLayout(context);
  }

  /**
   * The three buttons here map to startVideoRecord(0), (1) and (2), in that order.
   */
  private void bindFifthPanel() {
    fifthPanel = findViewById(R.id.g8);
    fifthPanelButtonA = fifthPanel.findViewById(R.id.y);
    fifthPanelButtonB = fifthPanel.findViewById(R.id.Cb);
    fifthPanelButtonC = fifthPanel.findViewById(R.id.M3);
    fifthPanelButtonA.setOnClickListener(this);
    fifthPanelButtonB.setOnClickListener(this);
    fifthPanelButtonC.setOnClickListener(this);
  }

  private void bindFirstPanel() {
    firstPanel = findViewById(R.id.t8);
    firstPanelButtonA = firstPanel.findViewById(R.id.Ub);
    firstPanelButtonB = firstPanel.findViewById(R.id.lb);
    firstPanelButtonC = firstPanel.findViewById(R.id.c1);
    firstPanelButtonD = firstPanel.findViewById(R.id.f8);
    firstPanelButtonA.setOnClickListener(this);
    firstPanelButtonB.setOnClickListener(this);
    firstPanelButtonC.setOnClickListener(this);
    firstPanelButtonD.setOnClickListener(this);

  }

  private void bindFourthPanel() {
    fourthPanel = findViewById(R.id.f1);
    fourthPanelButtonA = fourthPanel.findViewById(R.id.O);
    fourthPanelButtonB = fourthPanel.findViewById(R.id.z1);
    fourthPanelButtonC = fourthPanel.findViewById(R.id.s4);
    fourthPanelButtonD = fourthPanel.findViewById(R.id.yb);
    fourthPanelButtonE = fourthPanel.findViewById(R.id.P1);
    fourthPanelButtonA.setOnClickListener(this);
    fourthPanelButtonB.setOnClickListener(this);
    fourthPanelButtonC.setOnClickListener(this);
    fourthPanelButtonD.setOnClickListener(this);
    fourthPanelButtonE.setOnClickListener(this);
  }

  /**
   * These buttons post child-control parameters 2 (r3) and 1 (Re).
   */
  private void bindSecondPanel() {
    secondPanel = findViewById(R.id.Wb);
    secondPanelButtonA = secondPanel.findViewById(R.id.r3);
    secondPanelButtonB = secondPanel.findViewById(R.id.Re);

    secondPanelButtonA.setOnClickListener(this);
    secondPanelButtonB.setOnClickListener(this);
  }

  private void bindThirdPanel() {
    thirdPanel = findViewById(R.id.nb);
    thirdPanelButtonA = thirdPanel.findViewById(R.id.y7);
    thirdPanelButtonB = thirdPanel.findViewById(R.id.Q5);
    // Bound inside the third panel alongside the rate buttons; it maps to setPlayRate(14).
    seventhButton = thirdPanel.findViewById(R.id.Ya);
    thirdPanelButtonC = thirdPanel.findViewById(R.id.R5);
    thirdPanelButtonD = thirdPanel.findViewById(R.id.Za);
    thirdPanelButtonA.setOnClickListener(this);
    thirdPanelButtonB.setOnClickListener(this);
    seventhButton.setOnClickListener(this);
    thirdPanelButtonD.setOnClickListener(this);
    thirdPanelButtonC.setOnClickListener(this);
  }

  private void initLayout(Context context) {
    // Inflating with this as the root attaches the layout's children to this view, which lets
    // initViews find them; it has to happen before initViews.
    LayoutInflater.from(context).inflate(R.layout.k1, this);
    initViews();
  }

  /**
   * On the first panel this restores the default view; from any other panel, or before any panel
   * is shown, it posts REMOVE_CONTROL_VIEW_ACTION with integer_param 5 and returns to the first
   * panel.
   */
  private void onSettingsClick() {
    if (currentPanel == firstPanel) {
      PlayHelper.postEvent(ActionEvent.RESTORE_DEFAULT_VIEW_ACTION);
    } else {
      Bundle bundle = new Bundle();
      bundle.putInt("integer_param", 5);
      PlayHelper.postEventWithBundle(ActionEvent.REMOVE_CONTROL_VIEW_ACTION, bundle);
      showPanel(0);
    }
  }

  private void showPanel(int panelNumber) {
    // Everything is hidden first so that only the chosen panel ends up visible; a number outside
    // 0–4 leaves every panel hidden and currentPanel unchanged.
    firstPanel.setVisibility(View.GONE);
    fourthPanel.setVisibility(View.GONE);
    secondPanel.setVisibility(View.GONE);
    thirdPanel.setVisibility(View.GONE);
    fifthPanel.setVisibility(View.GONE);
    // Drawable b3 on the first panel, a3 on every other.
    actionButton.setImageResource(panelNumber == 0 ? R.drawable.b3 : R.drawable.a3);
    switch (panelNumber) {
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
      default:
        break;
    }
  }

  @Override
  public void initViews() {
    super.initViews();
    bindFirstPanel();
    bindSecondPanel();
    bindThirdPanel();
    bindFourthPanel();
    bindFifthPanel();
  }

  public void showDefaultPanel() {
    showPanel(0);
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    // The old highlight is cleared before the new click is handled; only the child-control buttons
    // set a new highlight, so any other click just drops it.
    if (lastClicked != null) {
      lastClicked.setSelected(false);
    }
    if (id == R.id.z) {
      onSettingsClick();
    } else if (id == R.id.Ub) {
      showPanel(1);
    } else if (id == R.id.lb) {
      showPanel(2);
    } else if (id == R.id.c1) {
      showPanel(3);
    } else if (id == R.id.f8) {
      showPanel(4);
    } else if (id == R.id.O ||
            id == R.id.yb ||
            id == R.id.z1 ||
            id == R.id.s4 ||
            id == R.id.r3 ||
            id == R.id.Re) {
      Bundle bundle = new Bundle();
      int param;

      // Mapping to integer_param: O→4, yb→7, z1→5, s4→6, r3 keeps the default 2, Re→1.
      param = 2;
      if (id == R.id.O) {
        param = 4;
      } else if (id == R.id.yb) {
        param = 7;
      } else if (id == R.id.z1) {
        param = 5;
      } else if (id == R.id.s4) {
        param = 6;
      } else if (id != R.id.r3) {
        if (id == R.id.Re) {
          param = 1;
        } else {
          param = 4;
        }
      }

      bundle.putInt("integer_param", param);
      PlayHelper.postEventWithBundle(ActionEvent.ADD_PREVIEW_CHILD_CONTROL_ACTION, bundle);
      // Marks this button as the active child control until the next click clears it.
      view.setSelected(true);
    } else if (id == R.id.P1) {
      presenter.setStreamType2(8, true);
    } else if (R.id.y7 == id) {
      presenter.setPlayRate(9);
    } else if (R.id.Q5 == id) {
      presenter.setPlayRate(10);
    } else if (R.id.R5 == id) {
      presenter.setPlayRate(13);
    } else if (R.id.Za == id) {
      presenter.setPlayRate(12);
    } else if (R.id.Ya == id) {
      presenter.setPlayRate(14);
    } else if (R.id.y == id) {
      presenter.startVideoRecord(0);
    } else if (R.id.Cb == id) {
      presenter.startVideoRecord(1);
    } else if (R.id.M3 == id) {
      presenter.startVideoRecord(2);
    }

    // Recorded for every click, including ids that match no branch.
    lastClicked = view;
  }
}
