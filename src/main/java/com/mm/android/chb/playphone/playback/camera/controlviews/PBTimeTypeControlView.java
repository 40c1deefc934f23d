/*
 * Shows the playback date range and record type as two labels and lets the user change either one.
 * Tapping the date area opens a calendar pop window tied to the presenter. Tapping the type area
 * opens a wheel picker over typeNames; confirming it relabels the view through updateLabels and
 * asks the presenter to replay the same start and end dates with the new type.
 */
package com.mm.android.chb.playphone.playback.camera.controlviews;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPresenter2;
import com.mm.android.chb.playmodule.views.popwindow.BubbleTipPopWindow;
import com.mm.android.chb.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog;
import com.mm.android.mobilecommon.utils.UIUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.ids.IdRes2;
import res.StringRes2;

/**
 * 类说明：回放时间段及录像类型控件
 */
public class PBTimeTypeControlView extends LinearLayout implements View.OnClickListener {
    private TextView dateText;
    private TextView typeText;
    private Activity activity;
    private Date startDate;
    private Date endDate;
    /**
     * Type value handed to the presenter; it is set to one less than the confirmed wheel row,
     * while the label shows the row itself.
     */
    private int typeIndex;

    private BubbleTipPopWindow calendarPopWindow;
    PlaybackPresenter2 presenter;

    /**
     * Feeds both the type picker and the type label, so the index given to updateLabels must lie
     * inside this list.
     */
    private ArrayList<String> typeNames;

    /**
     * Calendar months are zero-based, hence the +1. Only month and day are compared: 5 March to 5
     * March gives "03/05", while 5 March to 2 April gives "03/05 - 04/02", with %02d padding
     * single digits.
     */
    private void updateLabels(Date startDate, Date endDate, int typeIndex) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        int startM = cal.get(Calendar.MONTH) + 1;
        int startD = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(endDate);
        int endM = cal.get(Calendar.MONTH) + 1;
        int endD = cal.get(Calendar.DAY_OF_MONTH);
        if (startM == endM && startD == endD) {
            String date = String.format("%02d", startM);
            String day = String.format("%02d", startD);
            dateText.setText(date + "/" + day);
        } else {
            String startMM = String.format("%02d", startM);
            String startDD = String.format("%02d", startD);
            String endMM = String.format("%02d", endM);
            String endDD = String.format("%02d", endD);
            dateText.setText(startMM + "/" + startDD + " - " + endMM + "/" + endDD);
        }
        typeText.setText(typeNames.get(typeIndex));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == IdRes2.ll_playback_date) {
            // Each tap builds a fresh pop window, shows it at the bottom of the decor view and
            // only then fills it through initContent.
            calendarPopWindow = (BubbleTipPopWindow) (new PopWindowFactory()).createPopWindowByType(activity, PopWindowFactory.PopWindowType.calendar, true, presenter);
            calendarPopWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            calendarPopWindow.initContent(activity);
            calendarPopWindow.setParentPopWindow(new BubbleTipPopWindow.Callback() {
            });

        } else if (viewId == IdRes2.ll_playback_type) {
            // The wheel always opens on row 0, whatever type was chosen before.
            final SingleWheelPickerDialog picker = SingleWheelPickerDialog.newInstance(getResources().getString(StringRes2.playback_record_type), "", typeNames, 0);
            picker.setConfirmButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (picker == null) {
                        return;
                    }
                    // Dismissing comes before the double-click check, so a too-quick confirm
                    // closes the picker without changing the type.
                    picker.dismiss();
                    if (UIUtils.isFastDoubleClick()) {
                        return;
                    }
                    int selectedIndex = picker.getCurrentSelectedIndex();
                    // Example: confirming row 2 stores typeIndex 1, labels with typeNames.get(2)
                    // and replays the same dates with type 1.
                    typeIndex = selectedIndex - 1;
                    updateLabels(startDate, endDate, typeIndex + 1);
                    presenter.playRecordRange(startDate, endDate, typeIndex);
                }
            });
            // The cast requires the host activity to be a FragmentActivity.
            picker.show(((FragmentActivity) activity).getSupportFragmentManager(), "SingleWheelPickerDialog");
        }
    }

    protected PBTimeTypeControlView() {
        super(null);
    }
}
