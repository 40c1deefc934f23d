/*
 * Binds a list of AlarmPart records to RecyclerView rows. Each row shows an icon chosen by part
 * type, an active or inactive style picked from the enable flag (and, for some types, the state
 * flag too), the name, a status text and two power icons. setData copies the caller's list into
 * the adapter's own list and redraws every row. setLayoutMode picks the row layout that
 * onCreateViewHolder inflates, so it only affects holders created after the call. A row click
 * passes the bound part to the registered PartClickListener, if there is one.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.mm.db.AlarmPart;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.IdRes2;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class AlarmPartAdapter extends RecyclerView.Adapter<AlarmPartAdapter.PartViewHolder> {

    /**
     * Used for color lookups during binding; the Resources below come from this same context.
     */
    private Context context;
    /**
     * Cached once in the constructor and used for the status strings.
     */
    private Resources resources;
    /**
     * Owned by the adapter and never replaced, only cleared and refilled by setData, so later
     * edits to the caller's list are not shown until setData is called again.
     */
    private List<AlarmPart> partList = new ArrayList<>();
    /**
     * Null until setListener is called; clicks made while it is null are ignored.
     */
    private PartClickListener listener;
    /**
     * Read only in onCreateViewHolder, so changing it does not rebuild holders that already exist.
     */
    private int layoutMode = 0; //布局方式：0 为正常的布局方式，其他值使用另一种布局，默认是0

    private LayoutInflater inflater;

    public AlarmPartAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
    }

    @Override
    public int getItemCount() {
        // Zero until setData has been called, because the list starts empty.
        return partList.size();
    }

    @Override
    public void onBindViewHolder(PartViewHolder holder, int i) {
        // Final so the click listener built at the end of this method captures this exact part.
        final AlarmPart part = partList.get(i);
        // Types 5, 3, 13, 7, 9 and 11 count as active when enabled alone; types 8, 4, 6, 10, 12,
        // 14 and any unlisted type also need getState() true. Every branch sets both the selected
        // and unselected styling, so a recycled holder never keeps the previous row's look. This
        // block also styles nameView and rowView, so it relies on a layout that has an icon also
        // having those two views.
        if (holder.iconView != null) {
            // 按配件类型设置图标，再按启用状态设置选中样式
            if (part.getPartType() == 5) {
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_5);
                if (part.isEnable()) {
                    holder.iconView.setSelected(true);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_active));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                } else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_inactive));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            } else if (part.getPartType() == 3) {
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_3);
                if (part.isEnable()) {
                    holder.iconView.setSelected(true);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_active));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                } else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_inactive));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            } else if (part.getPartType() == 13) {
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_13);
                if (part.isEnable()) {
                    holder.iconView.setSelected(true);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_active));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                } else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_inactive));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            } else if (part.getPartType() == 7) {
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_7);
                if (part.isEnable()) {
                    holder.iconView.setSelected(true);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_active));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                } else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_inactive));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            } else if (part.getPartType() == 8) {
                // Example: a type 8 part that is enabled but has state false falls to the else
                // branch and is drawn inactive.
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_8);
                if (part.isEnable() && (part.getState())) {
                    holder.iconView.setSelected(true);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_active));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                } else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_inactive));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            } else if (part.getPartType() == 9) {
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_9);
                if (part.isEnable()) {
                    holder.iconView.setSelected(true);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_active));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                } else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_inactive));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            } else if (part.getPartType() == 11) {
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_11);
                if (part.isEnable()) {
                    holder.iconView.setSelected(true);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_active));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                } else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_inactive));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            } else if (part.getPartType() == 4) {
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_4);
                if (part.isEnable() && part.getState()) {
                    holder.iconView.setSelected(true);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_active));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                } else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_inactive));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            } else if (part.getPartType() == 6) {
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_6);
                if (part.isEnable() && part.getState()) {
                    holder.iconView.setSelected(true);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_active));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                } else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_inactive));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            } else if (part.getPartType() == 10) {
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_10);
                if (part.isEnable() && part.getState()) {
                    holder.iconView.setSelected(true);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_active));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                } else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_inactive));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            } else if (part.getPartType() == 12) {
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_12);
                if (part.isEnable() && part.getState()) {
                    holder.iconView.setSelected(true);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_active));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                } else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_inactive));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            } else if (part.getPartType() == 14) {
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_14);
                if (part.isEnable() && part.getState()) {
                    holder.iconView.setSelected(true);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_active));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                } else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_inactive));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            } else {
                // Fallback for any type not listed above: the default icon, and activity needs
                // both enable and state.
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_default);
                if (part.isEnable() && part.getState()) {
                    holder.iconView.setSelected(true);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_active));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                } else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.part_name_inactive));
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            }
        }
        // The name is set separately from the icon block, so a layout without an icon still shows
        // it.
        if (holder.nameView != null) {
            holder.nameView.setText(part.getName());
        }

        if (holder.statusView != null) {
            // The status uses the same type list as the icon, so the status text agrees with the
            // icon's selection.
            boolean isTrue = false;
            // This keeps the same split as the icon block, but types 9 and 11 share one branch.
            // Example: a type 4 part that is enabled with state false reaches the final else,
            // isTrue is false, and the inactive text and color are shown.
            if (part.getPartType() == 5) {
                isTrue = part.isEnable();
            } else if (part.getPartType() == 3) {
                isTrue = part.isEnable();
            } else if (part.getPartType() == 7) {
                isTrue = part.isEnable();
            } else if (part.getPartType() == 11 || part.getPartType() == 9) {
                isTrue = part.isEnable();
            } else if (part.getPartType() == 13) {
                isTrue = part.isEnable();
            } else {
                isTrue = part.isEnable() && (part.getState());
            }
            if (isTrue) {
                holder.statusView.setText(resources.getString(StringRes2.part_status_active));
                holder.statusView.setTextColor(context.getResources().getColor(ColorRes2.part_status_active));
            } else {
                holder.statusView.setText(resources.getString(StringRes2.part_status_inactive));
                holder.statusView.setTextColor(context.getResources().getColor(ColorRes2.part_status_inactive));
            }
        }
        // Enabled parts show the power icon only when getPowerState() is true. Disabled parts show
        // the disabled icon, except type 9, which hides it. INVISIBLE hides the icon but keeps its
        // space, so the row layout does not shift.
        if (holder.powerIconFirst != null) {
            if (part.isEnable()) {
                if (part.getPowerState()) {
                    holder.powerIconFirst.setImageResource(DrawableRes2.ic_part_power_state);
                    holder.powerIconFirst.setVisibility(View.VISIBLE);
                } else {
                    holder.powerIconFirst.setVisibility(View.INVISIBLE);
                }
            } else {
                if (part.getPartType() == 9) {
                    holder.powerIconFirst.setVisibility(View.INVISIBLE);
                } else {
                    holder.powerIconFirst.setImageResource(DrawableRes2.ic_part_disabled);
                    holder.powerIconFirst.setVisibility(View.VISIBLE);
                }
            }
        }


        // Same rules as the first power icon, but it uses GONE, so the hidden icon takes no space
        // in the layout.
        if (holder.powerIconSecond != null) {
            if (part.isEnable()) {
                if (part.getPowerState()) {
                    holder.powerIconSecond.setImageResource(DrawableRes2.ic_part_power_state);
                    holder.powerIconSecond.setVisibility(View.VISIBLE);
                } else {
                    holder.powerIconSecond.setVisibility(View.GONE);
                }
            } else {
                if (part.getPartType() == 9) {
                    holder.powerIconSecond.setVisibility(View.GONE);
                } else {
                    holder.powerIconSecond.setImageResource(DrawableRes2.ic_part_disabled);
                    holder.powerIconSecond.setVisibility(View.VISIBLE);
                }
            }
        }

        // A new listener is set on every bind because holders are reused for other positions. It
        // reads the listener field at click time, so a later setListener call still applies.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPartClick(part);
                }
            }
        });
    }

    @Override
    public PartViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        if (layoutMode == 0) { //正常的布局方式
            // Inflated without attaching to the parent; the RecyclerView attaches the row itself.
            view = inflater.inflate(ResourceIds2.item_alarm_part, viewGroup, false);
            if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
                view.findViewById(IdRes2.ll_full_view);
            }
        } else {
            // Any non-zero mode uses the secondary layout. Views missing from that layout come
            // back null in the holder, and onBindViewHolder skips them.
            view = inflater.inflate(ResourceIds2.item_alarm_part_secondary, viewGroup, false);
        }

        return new PartViewHolder(view);
    }


    /**
     * Can be set before or after data is bound, because each click reads the field at that moment.
     */
    public void setListener(PartClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the part object itself, not its position.
     */
    public interface PartClickListener {
        void onPartClick(AlarmPart part);
    }

    /**
     * 设置布局样式，0：正常的布局方式，其他值：另一种布局方式
     *
     * @param type 布局样式
     */
    public void setLayoutMode(int type) {
        // This does not notify the adapter; only holders inflated after this call use the new
        // layout.
        this.layoutMode = type;
    }

    /**
     * Replaces the contents of the internal list in place. A null argument makes addAll throw,
     * after the list has already been cleared.
     */
    public void setData(List<AlarmPart> list) {
        this.partList.clear();
        this.partList.addAll(list);
        // Redraws every row, because no finer change information is worked out.
        notifyDataSetChanged();

    }

    /**
     * Looks up each child view once when the holder is created. Any of them may be null if the
     * inflated layout lacks that ID.
     */
    class PartViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        View rowView;
        TextView statusView;

        ImageView powerIconFirst;
        ImageView powerIconSecond;

        public PartViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(IdRes2.iv_part_image);
            nameView = (TextView) itemView.findViewById(IdRes2.tv_part_name);
            statusView = (TextView) itemView.findViewById(IdRes2.state);
            powerIconFirst = (ImageView) itemView.findViewById(IdRes2.power_icon_first);
            powerIconSecond = (ImageView) itemView.findViewById(IdRes2.power_icon_second);
            // The same ID is given a background in onBindViewHolder to show the active or inactive
            // state.
            rowView = itemView.findViewById(IdRes2.ll_full_view);
        }
    }
}
