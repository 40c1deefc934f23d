/*
 * Shows the playback date bar, inflated from pb_date_control: a date title, a coloured status
 * text, previous/next arrows that start hidden, and a picker button. Taps on previous, next and
 * the picker are forwarded to a DateControlListener after a fast-double-click check. setDateInfo
 * sets the title and, when a status is given, sets the status with a colour chosen from the record
 * state. The listener must be set with setListener before the first tap.
 */
package com.mm.android.chb.playphone.playback.camera.controlviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.mobilecommon.utils.UIUtils;

import res.Colors;
import res.Ids;
import res.Layouts;

public class PBDateControlView extends BaseView {

    Context context;

    private ImageView previousButton;

    private ImageView nextButton;

    private ImageView calendarButton;

    private TextView dateText;

    private TextView statusText;

    private View pickerButton;

    private DateControlListener listener;

    public PBDateControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(Layouts.pb_date_control, this);

        bindViews();
    }

    private void bindViews() {
        pickerButton = findViewById(Ids.date_picker);
        previousButton = findViewById(Ids.previous);
        nextButton = findViewById(Ids.next);
        dateText = findViewById(Ids.date_text);
        statusText = findViewById(Ids.status_text);
        // calendarButton is looked up but gets no click listener; only previous, next and the
        // picker report taps.
        calendarButton = findViewById(Ids.calendar);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        pickerButton.setOnClickListener(this);
        // The arrows start hidden, and showArrows is the only method here that makes them visible.
        previousButton.setVisibility(GONE);
        nextButton.setVisibility(GONE);
    }

    public void hideStatusText() {
        statusText.setVisibility(GONE);
    }

    public void showArrows() {
        previousButton.setVisibility(VISIBLE);
        nextButton.setVisibility(VISIBLE);
    }

    public void setDateInfo(String title, String status, int state) {
        // An empty or null status leaves the previous status text and colour unchanged; the title
        // is set either way.
        if (!TextUtils.isEmpty(status)) {
            statusText.setText(status);
            // State picks the colour: -1 gives record_all, 0 record_default, 1 record_general, 3
            // record_dst, 2, 4 and 5 record_event, and 6 record_snapshot. Any other value keeps
            // the current colour. Example: state 4 with a status sets the text and colours it
            // record_event.
            switch (state) {
                case -1:
                    statusText.setTextColor(getResources().getColor(Colors.record_all));
                    break;
                case 0:
                    statusText.setTextColor(getResources().getColor(Colors.record_default));
                    break;
                case 1:
                    statusText.setTextColor(getResources().getColor(Colors.record_general));
                    break;
                case 3:
                    statusText.setTextColor(getResources().getColor(Colors.record_dst));
                    break;
                case 2:
                    statusText.setTextColor(getResources().getColor(Colors.record_event));
                    break;
                case 4:
                    statusText.setTextColor(getResources().getColor(Colors.record_event));
                    break;
                case 5:
                    statusText.setTextColor(getResources().getColor(Colors.record_event));
                    break;
                case 6:
                    statusText.setTextColor(getResources().getColor(Colors.record_snapshot));
                    break;
            }
        }
        dateText.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Taps that UIUtils.isFastDoubleClick(1000L) flags are dropped before the id is checked,
        // so no listener call happens for them.
        if (UIUtils.isFastDoubleClick(1000L)) return;
        int id = v.getId();
        if (Ids.previous == id) {
            listener.previous();
        } else if (Ids.next == id) {
            listener.next();
        } else if (Ids.date_picker == id) {
            listener.onPickerClick();
        }
    }

    public void setListener(DateControlListener listener) {
        this.listener = listener;
    }

    public interface DateControlListener {
        void previous();

        void next();

        void onPickerClick();
    }

}
