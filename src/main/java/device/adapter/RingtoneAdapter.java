/*
 * Binds ring-tone rows with a check mark, and a tap checks exactly the tapped ring, plays it and
 * redraws. The selection lives in each item's checked flag, so the data list itself holds the
 * state. play is the overridable hook that forwards the index to the presenter.
 */
package device.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.care.common.entity.doorbell.RingsInfo;

import app.devicesetup2.RingtonePlayerPresenter;

import app.resources2.IdRes2;

/**
 * The doorbell's ring tones, one of them checked: a tap checks that ring alone and plays it. The add
 * flow's rows (care's RingsInfo) and, as adapters.DefenceHelper, the doorbell settings' (the
 * module's own, which plays through its own presenter).
 */
public class RingtoneAdapter<T extends RingsInfo> extends DHBaseAdapter<T> {


    /**
     * Receives the index of each tapped ring; play calls it without a null check, so it must be
     * set before any tap.
     */
    RingtonePlayerPresenter listener;

    public RingtoneAdapter(Context context, int layoutResId, RingtonePlayerPresenter listener) {
        super(context, layoutResId);
        this.listener = listener;
    }

    @Override
    public void convert(DHBaseViewHolder holder, final T item, final int pos, ViewGroup parent) {

        RelativeLayout mLayout = (RelativeLayout) holder.findViewById(IdRes2.selectItemLayout);
        TextView mTvDevName = (TextView) holder.findViewById(IdRes2.selectItemName);
        final ImageView mFirm = (ImageView) holder.findViewById(IdRes2.selectItemCheck);
        // Only indexes 0 to 2 get a name; any other index leaves the text as the view last had it.
        if (item.getIndex() == 0) {
            mTvDevName.setText("Ringtone 1");
        } else if (item.getIndex() == 1) {
            mTvDevName.setText("Ringtone 2");
        } else if (item.getIndex() == 2) {
            mTvDevName.setText("Ringtone 3");
        }
        // INVISIBLE rather than GONE keeps the mark's space, so checked and unchecked rows lay out
        // alike.
        mFirm.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);


        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Items are matched by index, so every item with the tapped index is checked and
                // all others are cleared; tapping index 1 among 0, 1 and 2 leaves only 1 checked.
                for (RingsInfo info : getData()) {
                    if (info.getIndex() == item.getIndex()) {
                        info.setChecked(true);
                    } else {
                        info.setChecked(false);
                    }
                }
                play(item.getIndex());
                notifyDataSetChanged();

            }
        });
    }

    /**
     * Protected so a subclass can play through another route; by default it passes the index
     * straight to the listener.
     */
    protected void play(int index) {
        listener.playRingtone(index);
    }
}
