package com.mm.android.chb.playphone.preview.camera;

import android.os.Handler;
import android.view.View;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import com.mm.android.chb.playmodule.preview.BasePreviewFragment;
import com.mm.android.chb.playphone.preview.camera.controlviews.AlarmControlPopup;
import com.mm.android.chb.playphone.preview.camera.controlviews.DoubleCameraPlayBottomControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayBottomExpandViewNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayCenterControlLiteViewNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomControlViewHorNew;
import com.mm.android.chb.playphone.views.MeessageSeekbarView;
import com.mm.android.chb.playphone.views.TalkModePopWindow;
import com.mm.android.chb.playphone.views.ptzmenu.cruise.home.AddCruiseHomePopWindow;
import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.mm.android.mobilecommon.widget.CommonTitle;
import app.ids.StringRes2;
import play.ui.PlaybackViewEvents;

public class PreviewFragment extends BasePreviewFragment<PlayPresenter2> implements PlaybackViewEvents,
                                                                                    CommonTitle.OnTitleClickListener,
                                                                                    PlayBottomExpandViewNew.ExpandListener,
                                                                                    View.OnClickListener,
                                                                                    MeessageSeekbarView.OnSeekChangeListener2
{

    PlayCenterControlLiteViewNew centerControlView;
    protected DoubleCameraPlayBottomControlView bottomControlView;                                                                                 
    
    com.mm.android.chb.playphone.views.ptz.AperturePopWindow aperturePopWindow;
    
    TalkModePopWindow modePopWindow;
    
    PlayBottomExpandViewNew bottomExpandView;
    
    private boolean freezeMode;
    // horizontal bottom control view
    PlayBottomControlViewHorNew bottomControlViewHor;
    
    AlarmControlPopup bottomControlView2;
    
    private AddCruiseHomePopWindow cruiseHomePopWindow;
    
    private Handler mainHandler;
    
    public enum BottomViewType{
    	original,ptz,config,rainbrush,pir,talk,filter,addCruise,light,stream,spilt,zoomFocus,ptzPresent,cruise,addCollectionHome,aperture
    }
    
    interface Callback<T> {
        public abstract void invoke(T param);
    }
    private interface FinishCallback {
        void onFinish();
    }
    
    @Override
    public void onUninit() {
        super.onUninit();
        // Nulling the popup after release means a second uninit call skips releasing it again.
        if(null != bottomControlView2){
        	bottomControlView2.release();
        	bottomControlView2 = null;
        }
        
        // The handler is detached only if one was ever set, and both views must still exist at
        // that point.
        if(null != mainHandler){
	        bottomExpandView.detachHandler(mainHandler);
	        bottomControlViewHor.detachHandler(mainHandler);
        }
    }

    @Override
    public void onWindowChosen(int id) {
    	
    }
    
    @Override
    public void onDeviceOffline() {
        // Closes the whole host activity, so the fragment must still be attached.
        getActivity().finish();
    }

    // Shows the talk start/stop toast and syncs every talk indicator with the new state.
    @Override
    public void setTalkMode(boolean talk, boolean success, PlayHelper.TalkMode mode) {
        if (isViewActive()) {
            // A failed request shows no toast. Only a confirmed start or stop is announced.
            if (talk && success) {
                int resId = (mode == PlayHelper.TalkMode.channel) ? StringRes2.talk_channel_start : StringRes2.talk_device_start;
                toast(resId, 20000);
            } else if (!talk && success) {
                int resId = (mode == PlayHelper.TalkMode.channel) ? StringRes2.talk_channel_stop : StringRes2.talk_device_stop;
                toast(resId, 20000);
            }
        }
        // The mode popup is synced only in portrait screen mode.
        if(modePopWindow != null && mPresenter.getScreenMode() == PlayHelper.ScreenMode.port){
        	modePopWindow.updateTalkState(talk&&success, mode);	
        }
        
        // Only the center view depends on the presenter. The horizontal and bottom views below are
        // updated whatever it is.
        IBasePresenter presenter = mPresenter;
        if(null != presenter){
	        centerControlView.setTalkState(((PlayPresenter2) presenter).getSelectedIndex(), (talk&&success)?1:0);
        }
        // Talk state is 1 only when talk was requested and succeeded. A failed start, a stop and a
        // failed stop all give 0, so indicators read off whenever the talk is not confirmed open.
        bottomControlViewHor.setTalkState((talk&&success)?1:0);
        bottomControlView.setTalkOpen((talk&&success)?true:false);
        // Talk views are refreshed only after a successful request.
        if(success){
        	refreshTalkViews();
        }
    }


    @Override
    public void setAudioMuted(boolean open) {
       
    }

}
