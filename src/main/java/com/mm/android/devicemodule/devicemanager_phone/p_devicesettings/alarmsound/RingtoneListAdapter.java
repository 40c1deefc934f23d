/*
 * Binds ring entries to rows of a swipeable list, each showing the ring name without its file
 * extension, a selection mark and a divider. The mark follows the ring's own index field compared
 * with selectedPosition, not the row position, and swipe is offered only for custom rings when
 * deletion is enabled.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.CommonSwipeAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;

import java.util.List;

import resources.Ids;

public class RingtoneListAdapter extends CommonSwipeAdapter<RingstoneConfig.RingBean> {

    /**
     * Compared with RingBean.getIndex(), not with the adapter position, and shown only when
     * showSelection is set.
     */
    private int selectedPosition;
    private boolean showSelection;
    private boolean swipeEnabled;

    public RingtoneListAdapter(int layoutResId, List<RingstoneConfig.RingBean> list, int selectedPosition,
                               boolean isEnableEdit, boolean isEnableDelete, Context context, OnMenuItemClickListener onMenuItemClickListener) {
        super(layoutResId, list, context, onMenuItemClickListener);
        this.selectedPosition = selectedPosition;
        this.showSelection = isEnableEdit;
        this.swipeEnabled = isEnableDelete;
    }

    private String getDisplayName(RingstoneConfig.RingBean bean) {
        if (bean != null) {
            String name = bean.getName();
            String type = bean.getType();

            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(type)) {
                String extension = "." + type;
                // Strips the extension only when it ends the name and matches the bean's type. For
                // example, "door.mp3" with type "mp3" gives "door", while type "wav" leaves it
                // unchanged. lastIndexOf removes only the final copy, so "a.mp3.mp3" becomes
                // "a.mp3".
                if (name.endsWith(extension)) {
                    name = name.substring(0, name.lastIndexOf(extension));
                }
            }
            return name;
        }
        return null;
    }

    @Override
    public void convert(ViewHolder ViewHolder, RingstoneConfig.RingBean ringBean, int position, ViewGroup parent) {
        View line = ViewHolder.findViewById(Ids.f_common_swipe_view_line);
        TextView nameText = (TextView) ViewHolder.findViewById(Ids.f_common_swipe_item_name);
        ImageView selection = (ImageView) ViewHolder.findViewById(Ids.f_common_swipe_item_selection);

        // The last row hides its divider; every other row shows it.
        int without = getCount() - 1;
        if (position == without) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        nameText.setText(getDisplayName(ringBean));

        if (ringBean != null) {
            // INVISIBLE rather than GONE keeps the mark's space in the row layout.
            selection.setVisibility((ringBean.getIndex() == selectedPosition && showSelection) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return Ids.f_common_swipe_sl_content;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the value; rows show the new mark the next time convert binds them.
        this.selectedPosition = selectedPosition;
    }

    @Override
    public boolean getSwipeLayoutEnable(int position) {
        // Swipe needs both a custom ring mode on the bean and the delete flag passed to the
        // constructor.
        boolean isMatch = TextUtils.equals(mList.get(position).getRingMode(), RingstoneConfig.RingType.custom.name());
        return isMatch && swipeEnabled;
    }
}
