/*
 * Shows a popup with three rain brush buttons and a horizontal duration picker, and forwards each
 * button press to the presenter. initView fills the picker with the labels "0s" through "255s" and
 * wires each button to read the selected label, strip the "s", and call tryPlayback with its
 * command code and that number of seconds. setPresenter has to be called before any button is
 * pressed, because the click handlers use the presenter field directly.
 */
package preview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mm.android.playmodule.mvp.presenter.BasePlayPresenter2;
import com.mm.android.playmodule.views.popwindow.BasePopWindow;
import com.mm.android.playmodule.views.scrollview.HorizontalselectedView;

import java.util.ArrayList;
import java.util.List;

import resources5.ViewIds;

public class DurationPopup extends BasePopWindow {

    private ImageView closeButton;

    private HorizontalselectedView durationView;

    /**
     * Package-private and assigned only through setPresenter, so it stays null until then.
     */
    BasePlayPresenter2 presenter;

    public DurationPopup(View contentView, int width, int height) {
        super(contentView, width, height);
        // The popup takes no focus and does not react to touches outside its own area.
        this.setOutsideTouchable(false);
        this.setFocusable(false);
    }

    @Override
    public void initView(Activity activity) {
        View popView = getContentView();
        closeButton = popView.findViewById(ViewIds.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ImageView pointButton = popView.findViewById(ViewIds.rainbrush_continuous);
        ImageView spinButton = popView.findViewById(ViewIds.rainbrush_stop);
        ImageView edgeButton = popView.findViewById(ViewIds.rainbrush_once);
        durationView = popView.findViewById(ViewIds.duration_selector);

        // 429: move continuously, 430: stop moving, 428: move once
        pointButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection sends 0 seconds; otherwise a label such as "12s" becomes 12
                // once the "s" is removed, which always parses because every label is built as a
                // number followed by "s".
                int timer = !TextUtils.isEmpty(durationView.getSelectedString()) ?
                        Integer.valueOf(durationView.getSelectedString().replace("s", "")) : 0;
                presenter.tryPlayback(429, timer);
            }
        });

        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same label parsing as the continuous button, sent with code 430.
                int timer = !TextUtils.isEmpty(durationView.getSelectedString()) ?
                        Integer.valueOf(durationView.getSelectedString().replace("s", "")) : 0;
                presenter.tryPlayback(430, timer);
            }
        });

        edgeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same label parsing again, sent with code 428.
                int timer = !TextUtils.isEmpty(durationView.getSelectedString()) ?
                        Integer.valueOf(durationView.getSelectedString().replace("s", "")) : 0;
                presenter.tryPlayback(428, timer);
            }
        });
        List dataList = new ArrayList();

        // Builds 256 entries in ascending order, so the picker's position matches the seconds
        // value, from "0s" up to "255s".
        for (int k = 0; k < 256; ++k) {
            dataList.add(k + "s");
        }

        durationView.setData(dataList);
    }

    public void setPresenter(BasePlayPresenter2 presenter) {
        this.presenter = presenter;
    }
}
