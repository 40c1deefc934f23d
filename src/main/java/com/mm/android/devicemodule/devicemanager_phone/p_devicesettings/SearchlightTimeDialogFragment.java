/*
 * Offers four fixed light-duration options in a dialog and hands the chosen one to the host
 * activity. Each option is labelled with the durationOptions entry at key 0 to 3 plus the minutes
 * text. A tap calls SearchlightConfigActivity.selectDurationIndex with that position, which saves
 * through the presenter, then dismisses the dialog.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.mvp.BaseMvpDialogFragment;

import java.util.TreeMap;

import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class SearchlightTimeDialogFragment extends BaseMvpDialogFragment implements View.OnClickListener {

    /**
     * Duration values keyed by option position 0 to 3, read when initView labels the four options.
     */
    private TreeMap<Integer, String> durationOptions;
    private TextView option0Text;
    private TextView option1Text;
    private TextView option2Text;
    private TextView option3Text;
    /**
     * Host activity, held only for the span of one onClick and cleared at its end.
     */
    private SearchlightConfigActivity activity;

    @Override
    protected void initView(View rootView) {
        option0Text = rootView.findViewById(ResourceIds.searchlight_duration_option_0);
        option1Text = rootView.findViewById(ResourceIds.searchlight_duration_option_1);
        option2Text = rootView.findViewById(ResourceIds.searchlight_duration_option_2);
        option3Text = rootView.findViewById(ResourceIds.searchlight_duration_option_3);
        option0Text.setOnClickListener(this);
        option1Text.setOnClickListener(this);
        option2Text.setOnClickListener(this);
        option3Text.setOnClickListener(this);

        // The stored value is shown as it is, followed by the minutes text, with no conversion
        // from seconds.
        option0Text.setText(durationOptions.get(0)+getString(StringRes2.settingdevice_searchlight_time_minutes));
        option1Text.setText(durationOptions.get(1)+getString(StringRes2.settingdevice_searchlight_time_minutes));
        option2Text.setText(durationOptions.get(2)+getString(StringRes2.settingdevice_searchlight_time_minutes));
        option3Text.setText(durationOptions.get(3)+getString(StringRes2.settingdevice_searchlight_time_minutes));


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The cast expects the dialog to be hosted by SearchlightConfigActivity; any other host
        // throws ClassCastException.
        activity = (SearchlightConfigActivity) getActivity();
        if (id == ResourceIds.searchlight_duration_option_0) {
            activity.selectDurationIndex(0);
            dismiss();
        } else if (id == ResourceIds.searchlight_duration_option_1) {
            activity.selectDurationIndex(1);
            dismiss();
        } else if (id == ResourceIds.searchlight_duration_option_2) {
            activity.selectDurationIndex(2);
            dismiss();
        } else if (id == ResourceIds.searchlight_duration_option_3) {
            activity.selectDurationIndex(3);
            dismiss();
        }
        // Cleared so the fragment keeps no reference to the activity between clicks.
        activity = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background means only the inflated layout's own drawing shows
        // around the options.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View rootView = inflater.inflate(ResourceIds2.fragment_searchlight_duration_selector, container, false);
        return rootView;
    }
}
