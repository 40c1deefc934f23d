/*
 * Shows the playback record types as selectable chips and greys out the types the presenter's
 * filter state makes unavailable. The selected type is always drawn enabled, with the selected
 * text colour. A tap changes the selection only while the presenter reports the filter as active.
 * The tap stores the type locally, hands it to the presenter and redraws the whole list. presenter
 * and selectedRecordType have package access and are assigned from outside.
 */
package com.mm.android.chb.playphone.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.chb.playmodule.mvp.presenter.RecordSearchPresenter;

import app.ids.ColorRes2;
import app.ids.DrawableRes2;
import app.ids.IdRes2;
import app.ids.ViewIds;

public class PBRecordTypeAdapter extends BaseRecyclerAdapter<BaseViewHolder, PBRecordType> {

    /**
     * Must be set before the first bind; both the styling and the click handler call it.
     */
    RecordSearchPresenter presenter;

    /**
     * Compared with each item's getRecordType() to pick the selected chip.
     */
    int selectedRecordType;


    /**
     * Disabling also stops the container from delivering taps to its click listener, so greyed
     * chips cannot be chosen.
     */
    private void setDisabledBackground(View container) {
        container.setBackground(context.getResources().getDrawable(DrawableRes2.bg_record_type_disabled));
        container.setAlpha(0.3f);
        container.setEnabled(false);
    }

    private void setEnabledBackground(View container) {
        container.setBackground(context.getResources().getDrawable(DrawableRes2.bg_record_type_enabled));
        container.setAlpha(1f);
        container.setEnabled(true);
    }

    @Override
    protected View createItemView(ViewGroup viewGroup, int i) {
        return inflater.inflate(ViewIds.item_record_type, viewGroup, false);
    }

    @Override
    protected void bindItemView(BaseViewHolder holder, PBRecordType recordType, int position) {
        TextView tvShow = (TextView) holder.findViewById(IdRes2.tv_record_type);
        View container = holder.findViewById(IdRes2.item_container);
        tvShow.setText(recordType.getRecordTypeStr());
        if (selectedRecordType == recordType.getRecordType()) {
            container.setSelected(true);
            tvShow.setTextColor(context.getResources().getColor(ColorRes2.record_type_selected));
            setEnabledBackground(container);
        } else {
            container.setSelected(false);
            tvShow.setTextColor(context.getResources().getColor(ColorRes2.record_type_normal));
            // record types other than -1 and 0 are unavailable while the filter is enabled and not empty
            if (presenter.isFilterValid() || (presenter.isFilterEnabled() && !presenter.isFilterEmpty() &&
                    (recordType.getRecordType() != -1 && recordType.getRecordType() != 0))) {
                setDisabledBackground(container);
            } else {
                setEnabledBackground(container);
            }

        }
        // notifyDataSetChanged rebinds every row, so the old selection loses its highlight and the
        // disabled states are worked out again.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.isFilterActive()) {
                    selectedRecordType = recordType.getRecordType();
                    presenter.setRecordType(recordType);
                    notifyDataSetChanged();
                }
            }
        });
    }
}
