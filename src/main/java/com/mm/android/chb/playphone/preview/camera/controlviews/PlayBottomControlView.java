/*
 * Routes bottom control bar clicks by view id to PlayPresenter2 calls or to posted ActionEvents.
 * setPresenter must come before the clicks, since most branches dereference the presenter. Light,
 * siren and pan/tilt go through private methods annotated with @ClickEvent event types. The
 * playback and snapshot buttons act on their selected state: when unselected they ask the
 * presenter, and when selected they post RESTORE_DEFAULT_VIEW_ACTION.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import android.view.View;

import app.event3.ActionEvent;

import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import com.mm.android.chb.playphone.R;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEvent;

public class PlayBottomControlView extends BaseView {
  /**
   * Null until setPresenter is called.
   */
  private PlayPresenter2 presenter;

  @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_openLight)
  private void toggleLight(boolean isSelected) {
    // Passes 0 and the requested on/off state to startIntercom.
    presenter.startIntercom(0, isSelected);
  }

  @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_panAndTilt)
  private void togglePanTilt() {
    presenter.togglePtzMode();
  }

  @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_openSiren)
  private void toggleSiren(boolean isSelected) {
    // Passes 1 and the requested on/off state to startAudioTalkGuarded.
    presenter.startAudioTalkGuarded(1, isSelected);
  }

  @Override
  public void onClick(View view) {
    LogHelper.d("PTZOPT","enter PlayBottomControlView.onClick...",null);
    int id = view.getId();
    if (id == R.id.w6) {
      togglePanTilt();
    } else if (id == R.id.y6) {
      PlayPresenter3 playPresenter = presenter;
      // Asks for fisheye mode when the current window mode is anything other than fisheye and
      // turns it off otherwise, then posts a restore of the default view.
      playPresenter.switchFisheyeMode(PlayConstants.DEFAULT_INDEX, playPresenter.getWindowMode() != PlayHelper.WindowMode.fisheye);
      PlayHelper.postEvent(ActionEvent.RESTORE_DEFAULT_VIEW_ACTION);
    } else if (id == R.id.u6) {
      presenter.showPtzUnsupported();
    } else if (id == R.id.t6) {
      presenter.startRemotePlay();
    } else if (id == R.id.n7) {
      // When unselected, playback is requested and the method returns; when selected, the default
      // view is restored.
      if (!view.isSelected()) {
        presenter.requestPlayback();
        return;
      }
      PlayHelper.postEvent(ActionEvent.RESTORE_DEFAULT_VIEW_ACTION);
    } else if (id == R.id.Q6) {
      if (!view.isSelected()) {
        presenter.requestSnapshot();
        return;
      }
      PlayHelper.postEvent(ActionEvent.RESTORE_DEFAULT_VIEW_ACTION);
    } else if (id == R.id.s6) {
      presenter.toggleAudio(PlayConstants.DEFAULT_INDEX);
    } else if (id == R.id.Z6) {
      // Passes the inverse of the siren button's current selected state.
      toggleSiren(!view.isSelected());
    } else if (id == R.id.M6) {
      // As with the siren, the light is asked for the opposite of its button's current selected
      // state.
      toggleLight(!view.isSelected());
    }
  }

  public void setPresenter(PlayPresenter2 presenter) {
    this.presenter = presenter;
  }

  protected PlayBottomControlView() {
    super(null);
  }
}
