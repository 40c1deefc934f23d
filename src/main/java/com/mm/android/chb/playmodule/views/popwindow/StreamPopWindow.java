/*
 * Stream quality pop window. The sd and hd icons switch the presenter's stream directly and close
 * the window. The config icon opens the presenter's stream settings tip window along with a panel
 * of two tabs. The tabs change only the local streamType and tell the tip window which stream it
 * edits; the choice reaches the presenter when setPanelVisible(false) hides the panel. presenter
 * must be assigned before initContent, which reads its dispatch mode, and device and channelId are
 * passed on to the settings call.
 */
package com.mm.android.chb.playmodule.views.popwindow;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import com.mm.android.chb.playmodule.views.TipWindowHelper;
import com.mm.android.playmodule.views.wheel.WheelView;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.ids.ColorRes2;
import app.ids.IdRes2;

public class StreamPopWindow extends BasePopWindow implements View.OnClickListener{
    /**
     * Which of the three icons is marked selected.
     */
    enum Mode{
        hd, sd ,config
    }
    PlayPresenter2 presenter;
    View panel;
    ImageView sdView, hdView, configView;
    TextView firstTab,secondTab;
    int selectedColor, normalColor;
    View closeView;
    int channelId;
    Device device;
    /**
     * Stream chosen in this window, streamTypeMain or streamTypeSub. It can differ from the
     * presenter's mode while the config panel is open.
     */
    int streamType;

    @Override
    public void initContent(Activity activity) {
        View contentView = getContentView();
        closeView = contentView.findViewById(IdRes2.stream_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sdView = (ImageView)contentView.findViewById(IdRes2.stream_sd);
        hdView = (ImageView)contentView.findViewById(IdRes2.stream_hd);
        configView = (ImageView)contentView.findViewById(IdRes2.stream_config);

        panel = contentView.findViewById(IdRes2.stream_config_panel);
        firstTab = (TextView)contentView.findViewById(IdRes2.stream_first_tab);
        secondTab = (TextView)contentView.findViewById(IdRes2.stream_second_tab);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        WheelView wva = (WheelView) contentView.findViewById(IdRes2.stream_wheel_first);
        WheelView mon = (WheelView) contentView.findViewById(IdRes2.stream_wheel_second);
        WheelView day = (WheelView) contentView.findViewById(IdRes2.stream_wheel_third);

        // The three wheels show five items each and draw their values in the selected colour. They
        // are set up here but not kept in fields.
        int visible = 5;
        wva.setVisibleItems(visible);
        mon.setVisibleItems(visible);
        day.setVisibleItems(visible);

        int color = activity.getResources().getColor(ColorRes2.color_selected);
        wva.setValuePaintColor(color);
        mon.setValuePaintColor(color);
        day.setValuePaintColor(color);

        sdView.setOnClickListener(this);
        hdView.setOnClickListener(this);
        configView.setOnClickListener(this);
        selectedColor = activity.getResources().getColor(ColorRes2.color_selected);
        normalColor = activity.getResources().getColor(ColorRes2.color_normal);
        streamType = presenter.getDispatchMode();

        // The main stream marks the sd icon, and any other mode marks hd.
        selectMode(streamType == StreamTypeDispatcher.streamTypeMain? Mode.sd : Mode.hd);
    }

    protected StreamPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    TipWindowHelper tipWindow;
    /**
     * Hiding the panel re-marks sd or hd from streamType and applies it when the presenter
     * differs. For example, with the presenter on main, tapping the second tab and then hiding
     * marks hd and runs setStreamType(streamTypeSub).
     */
    public void setPanelVisible(boolean isShow){
        panel.setVisibility(isShow?View.VISIBLE : View.GONE);
        if(!isShow){
            selectMode(streamType == StreamTypeDispatcher.streamTypeMain? Mode.sd : Mode.hd);
            if(streamType != presenter.getDispatchMode()){
                presenter.setStreamType(streamType);
            }
        }
    }

    /**
     * Clears all three icons first, so exactly one stays selected.
     */
    public void selectMode(Mode mode){
        hdView.setSelected(false);
        sdView.setSelected(false);
        configView.setSelected(false);
        switch (mode){
            case hd:
                hdView.setSelected(true);
                break;
            case sd:
                sdView.setSelected(true);
                break;
            case config:
                configView.setSelected(true);
                break;
        }
    }
    public void refreshTabColors(){
        // Re-reads the presenter's mode, discarding any tab choice not yet applied. It then
        // colours the first tab for main and the second for sub.
        streamType = presenter.getDispatchMode();
        if(streamType == StreamTypeDispatcher.streamTypeMain){
            firstTab.setTextColor(selectedColor);
            secondTab.setTextColor(normalColor);
        }else{
            firstTab.setTextColor(normalColor);
            secondTab.setTextColor(selectedColor);
        }
    }
    @Override
    public void onClick(View v) {
        // These case labels need the IdRes2 ids to be compile-time constants.
        switch (v.getId()){
            case IdRes2.stream_sd:{
                // Choosing the stream already in use does nothing and keeps the window open.
                if(streamType == StreamTypeDispatcher.streamTypeMain)return;
                presenter.setStreamType(StreamTypeDispatcher.streamTypeMain);
                dismiss();
                break;
            }
            case IdRes2.stream_hd:{
                if(streamType == StreamTypeDispatcher.streamTypeSub)return;
                presenter.setStreamType(StreamTypeDispatcher.streamTypeSub);
                dismiss();
                break;
            }
            case IdRes2.stream_config:{
                // A second tap on the already selected config icon returns early, so
                // showStreamConfig runs only once per selection.
                if(v.isSelected())
                    return;
                selectMode(Mode.config);
                refreshTabColors();
                // The tip window is kept so the tabs can switch it between the main and sub
                // stream.
                tipWindow = presenter.showStreamConfig(ProviderManager.getAppProvider().getAppContext(), device, channelId, streamType, getContentView());
                break;
            }
            case IdRes2.stream_first_tab:{
                if(streamType == StreamTypeDispatcher.streamTypeMain)return;
                streamType = StreamTypeDispatcher.streamTypeMain;
                firstTab.setTextColor(selectedColor);
                secondTab.setTextColor(normalColor);
                // Before config has opened a tip window, a tab tap only changes streamType and the
                // tab colours.
                if(null== tipWindow)return;
                tipWindow.setSubStream(false);
                break;
            }
            case IdRes2.stream_second_tab:{
                if(streamType == StreamTypeDispatcher.streamTypeSub)return;
                streamType = StreamTypeDispatcher.streamTypeSub;
                firstTab.setTextColor(normalColor);
                secondTab.setTextColor(selectedColor);
                if(null== tipWindow)return;
                tipWindow.setSubStream(true);
                break;
            }
        }
    }
}
