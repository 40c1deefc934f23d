/*
 * A BaseView that passes a View visibility constant straight through to its guideView child.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import android.view.View;

import com.mm.android.chb.playmodule.base.BaseView;

public class FullScreenGuideView extends BaseView {
  private View guideView;

  public void setViewVisible(int visible) {
    guideView.setVisibility(visible);
  }

  protected FullScreenGuideView() {
    super(null);
  }
}
