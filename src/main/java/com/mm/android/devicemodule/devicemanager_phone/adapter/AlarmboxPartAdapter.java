/*
 * Binds a caller-supplied list of AlarmPart records to RecyclerView rows, all inflated from one
 * layout. Icons, selection and status follow the same per-type rules as the other part adapter. An
 * inactive part is shown by dimming its name to half opacity, and there is a single power icon.
 * The list is held by reference, so the caller owns its contents and must refresh the adapter
 * after changing it. Each holder registers its row click once at creation and reports the adapter
 * position to the ItemClickListener.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.mm.db.AlarmPart;

import java.util.List;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.IdRes2;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class AlarmboxPartAdapter extends RecyclerView.Adapter<AlarmboxPartAdapter.ViewHolder> {

    /**
     * Shared with the caller, not copied; it may be null, and getItemCount then reports zero rows.
     */
    private List<AlarmPart> parts;
    private LayoutInflater inflater;
    private Context context;

    public AlarmboxPartAdapter(Context context, List<AlarmPart> parts) {
        this.context = context;
        this.parts = parts;
        // Built once here and reused for every row inflation.
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public AlarmboxPartAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one view type is used, so viewType is ignored.
        return new ViewHolder(inflater.inflate(ResourceIds2.item_alarmbox_part, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlarmboxPartAdapter.ViewHolder holder, final int position) {
        AlarmPart part = parts.get(position);
        // Types 5, 3, 13, 7, 9 and 11 are active when enabled; types 8, 4, 6, 10, 12, 14 and
        // unlisted types also need getState(). Name alpha is 1.0 when active and 0.5 when
        // inactive. Both cases are set in every branch, so recycled rows do not keep the previous
        // row's alpha.
        if (holder.iconView != null) {
            // 按配件类型设置图标，再按启用状态设置选中样式
            if (part.getPartType() == 5) {
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_5);
                if (part.isEnable()){
                    holder.iconView.setSelected(true);
                    holder.nameView.setAlpha((float) 1.0);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                }else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setAlpha((float) 0.5);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            } else if (part.getPartType() == 3) {
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_3);
                if (part.isEnable()) {
                    holder.iconView.setSelected(true);
                    holder.nameView.setAlpha((float) 1.0);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                } else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setAlpha((float) 0.5);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            } else if (part.getPartType() == 13) {
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_13);
                if (part.isEnable()){
                    holder.iconView.setSelected(true);
                    holder.nameView.setAlpha((float) 1.0);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                }else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setAlpha((float) 0.5);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            } else if (part.getPartType() == 7) {
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_7);
                if (part.isEnable()) {
                    holder.iconView.setSelected(true);
                    holder.nameView.setAlpha((float) 1.0);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                } else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setAlpha((float) 0.5);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            } else if (part.getPartType() == 8) {
                // Example: type 8 with isEnable() true and getState() false takes the else branch,
                // giving alpha 0.5 and the inactive background.
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_8);
                if (part.isEnable() && (part.getState())) {
                    holder.iconView.setSelected(true);
                    holder.nameView.setAlpha((float) 1.0);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                } else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setAlpha((float) 0.5);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            } else if (part.getPartType() == 9) {
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_9);
                if (part.isEnable()) {
                    holder.iconView.setSelected(true);
                    holder.nameView.setAlpha((float) 1.0);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                } else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setAlpha((float) 0.5);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            } else if (part.getPartType() == 11) {
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_11);
                if (part.isEnable()) {
                    holder.iconView.setSelected(true);
                    holder.nameView.setAlpha((float) 1.0);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                } else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setAlpha((float) 0.5);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            } else if (part.getPartType() == 4) {
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_4);
                if (part.isEnable() && part.getState()) {
                    holder.iconView.setSelected(true);
                    holder.nameView.setAlpha((float) 1.0);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                } else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setAlpha((float) 0.5);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            } else if (part.getPartType() == 6) {
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_6);
                if (part.isEnable() && part.getState()) {
                    holder.iconView.setSelected(true);
                    holder.nameView.setAlpha((float) 1.0);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                } else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setAlpha((float) 0.5);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            } else if (part.getPartType() == 10) {
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_10);
                if (part.isEnable() && part.getState()) {
                    holder.iconView.setSelected(true);
                    holder.nameView.setAlpha((float) 1.0);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                } else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setAlpha((float) 0.5);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            } else if (part.getPartType() == 12) {
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_12);
                if (part.isEnable() && part.getState()) {
                    holder.iconView.setSelected(true);
                    holder.nameView.setAlpha((float) 1.0);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                } else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setAlpha((float) 0.5);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            } else if (part.getPartType() == 14) {
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_14);
                if (part.isEnable() && part.getState()) {
                    holder.iconView.setSelected(true);
                    holder.nameView.setAlpha((float) 1.0);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                } else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setAlpha((float) 0.5);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            } else {
                // Any type not matched above gets the default icon and needs both flags to be
                // active.
                holder.iconView.setImageResource(DrawableRes2.ic_part_type_default);
                if (part.isEnable() && part.getState()) {
                    holder.iconView.setSelected(true);
                    holder.nameView.setAlpha((float) 1.0);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_active);
                } else {
                    holder.iconView.setSelected(false);
                    holder.nameView.setAlpha((float) 0.5);
                    holder.rowView.setBackgroundResource(DrawableRes2.bg_part_inactive);
                }
            }
        }

        if (holder.nameView != null) {
            holder.nameView.setText(part.getName());
        }

        // Uses the same type split as the icon block, with 9 grouped alongside 13. Example: a type
        // 6 part that is enabled with state false gives isTrue false, so the inactive string and
        // color are shown.
        if(holder.statusView != null){
            boolean isTrue = false;
            if (part.getPartType() == 5) {
                isTrue = part.isEnable();
            } else if (part.getPartType() == 3) {
                isTrue = part.isEnable();
            } else if (part.getPartType() == 7) {
                isTrue = part.isEnable();
            } else if (part.getPartType() == 11) {
                isTrue = part.isEnable();
            } else if (part.getPartType() == 13 || part.getPartType() == 9) {
                isTrue = part.isEnable();
            } else {
                isTrue = part.isEnable() && (part.getState());
            }
            if (isTrue) {
                holder.statusView.setText(context.getString(StringRes2.part_status_active));
                holder.statusView.setTextColor(context.getResources().getColor(ColorRes2.part_status_active));
            } else {
                holder.statusView.setText(context.getString(StringRes2.part_status_inactive));
                holder.statusView.setTextColor(context.getResources().getColor(ColorRes2.part_status_inactive));
            }
        }
        // Enabled parts show the power icon only when getPowerState() is true. Disabled parts show
        // the disabled icon unless the type is 9. Each return leaves the method right after hiding
        // the icon; this is the last step of binding, so nothing else is skipped.
        if(holder.powerIcon != null){
            if(part.isEnable()){
                if(part.getPowerState()){
                    holder.powerIcon.setImageResource(DrawableRes2.ic_part_power_state);
                }else {
                    holder.powerIcon.setVisibility(View.GONE);
                    return;
                }
            }else {
                if (part.getPartType() == 9) {
                    holder.powerIcon.setVisibility(View.GONE);
                    return;
                }else {
                    holder.powerIcon.setImageResource(DrawableRes2.ic_part_disabled);
                }
            }
            // Reached only after an image was set. Visibility must be restored here because a
            // recycled holder may have been left GONE by an earlier bind.
            holder.powerIcon.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return parts == null ? 0 : parts.size();
    }

    /**
     * Null until setListener is called; the holders' click handlers check it on every click.
     */
    private ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        View rowView;
        TextView statusView;
        ImageView powerIcon;

        public ViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(IdRes2.iv_part_image);
            nameView = (TextView) view.findViewById(IdRes2.tv_part_name);
            statusView = (TextView) view.findViewById(IdRes2.state);
            powerIcon = (ImageView) view.findViewById(IdRes2.power_icon_second);
            rowView = view.findViewById(IdRes2.ll_full_view);
            // Registered once per holder rather than per bind. getAdapterPosition() is read at
            // click time so it follows the holder's current position, and it can be
            // RecyclerView.NO_POSITION (-1) while the item is being removed.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Receives a position, so the receiver must look it up in the same list the adapter shows.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
