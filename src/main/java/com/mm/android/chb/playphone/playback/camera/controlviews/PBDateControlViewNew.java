/*
 * Shows the newer playback date bar, inflated from pb_date_control_new: date text, previous/next
 * arrows, a filter toggle and a record-type button. Taps on all of them go through one onClick
 * that forwards to a DateControlListenerNew. The filter's selected state is kept in filterSelected
 * and mirrored on the button; the other controls keep no state here. Enabled states are set
 * through UIUtils.setEnabledWithAlpha, and the listener must be set before the first tap.
 */
package com.mm.android.chb.playphone.playback.camera.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.mobilecommon.utils.UIUtils;

import res.Ids;
import res.Layouts;

public class PBDateControlViewNew extends BaseView {

    Context context;

    private ImageView previousButton;

    private ImageView nextButton;

    private TextView dateText;

    private ImageView filterButton;

    private ImageView recordTypeButton;

    private DateControlListenerNew listener;

    /**
     * Flipped on each accepted filter tap. It starts false, so the first tap reports true.
     */
    private boolean filterSelected = false;

    public PBDateControlViewNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(Layouts.pb_date_control_new, this);
        bindViews();
    }

    private void bindViews() {
        previousButton = findViewById(Ids.previous);
        nextButton = findViewById(Ids.next);
        dateText = findViewById(Ids.date_text);
        filterButton = findViewById(Ids.filter);
        recordTypeButton = findViewById(Ids.record_type);

        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // The date text is itself tappable and reports onDateTextClick.
        dateText.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        recordTypeButton.setOnClickListener(this);
        previousButton.setVisibility(GONE);
        nextButton.setVisibility(GONE);
    }

    public void showArrows() {
        previousButton.setVisibility(VISIBLE);
        nextButton.setVisibility(VISIBLE);
    }

    public void setDateText(String text) {
        dateText.setText(text);
    }

    public void setNextEnabled(boolean enabled) {
        // Next has its own setter and is not covered by setControlsEnabled.
        UIUtils.setEnabledWithAlpha(enabled, nextButton);
    }

    public void setFilterEnabled(boolean enabled) {
        UIUtils.setEnabledWithAlpha(enabled, filterButton);
    }

    public void setControlsEnabled(boolean enabled) {
        // Covers only previous, date text and record type; next and filter are switched by their
        // own setters.
        UIUtils.setEnabledWithAlpha(enabled, previousButton);
        UIUtils.setEnabledWithAlpha(enabled, dateText);
        UIUtils.setEnabledWithAlpha(enabled, recordTypeButton);
    }

    @Override
    public void onClick(View v) {
        // Taps flagged by UIUtils.isFastDoubleClick(500L) are dropped, so they neither reach the
        // listener nor flip the filter.
        if (UIUtils.isFastDoubleClick(500L)) return;
        int id = v.getId();
        if (Ids.previous == id) {
            listener.previous();
        } else if (Ids.next == id) {
            listener.next();
        } else if (Ids.date_text == id) {
            listener.onDateTextClick();
        } else if (Ids.record_type == id) {
            listener.onRecordTypeClick();
        } else if (Ids.filter == id) {
            // Toggle, mirror on the button, then notify, so the listener sees the value the button
            // shows. Example: false becomes true, the button is selected, and
            // onFilterChanged(true) is called.
            filterSelected = !filterSelected;
            filterButton.setSelected(filterSelected);
            listener.onFilterChanged(filterSelected);
        }
    }

    public void setListener(DateControlListenerNew listener) {
        this.listener = listener;
    }

    public void setSelectRecordType(boolean selected) {
        // Sets only the record-type button's selected look; no listener call follows.
        recordTypeButton.setSelected(selected);
    }

    public interface DateControlListenerNew {
        void previous();

        void next();

        void onDateTextClick();

        void onRecordTypeClick();

        /** The playback screen shows no filter toggle, so only the record list acts on it. */
        default void onFilterChanged(boolean selected) {
        }
    }

}
