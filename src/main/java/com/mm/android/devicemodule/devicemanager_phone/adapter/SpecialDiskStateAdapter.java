/*
 * Binds SolarIPCStorage entries to disk rows showing the name, used and total space, a usage bar,
 * a status tag and a detail link. formatGigabytes turns byte counts into gigabyte text with two
 * decimals. A total of zero is treated as unknown capacity: the text shows dashes and the bar
 * stays empty. Taps on the detail text go to the StorageClickListener set through setListener, if
 * there is one.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.solarIpc.SolarIPCStorage;
import com.ralrevel.device_set.ui.widget.RoundCornerProgressBar;

import java.math.BigDecimal;
import java.math.RoundingMode;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.StringRes2;

public class SpecialDiskStateAdapter extends BaseSingleTypeAdapter<SolarIPCStorage, SpecialDiskStateAdapter.SpecialDiskStateViewHolder> {

    private Context context;

    public interface StorageClickListener {
        void onStorageClick(SolarIPCStorage storage);
    }

    public SpecialDiskStateAdapter(Context context, int layoutId) {
        super(layoutId);
        this.context = context;
    }

    /**
     * Divides by 1024 three times. Because 1024 is a power of two, each exact BigDecimal division
     * ends, so divide without a rounding mode does not throw. Example: 1610612736 bytes gives 1.5,
     * which rounds to scale 2 as "1.50"; 1073741824 gives "1.00".
     */
    private String formatGigabytes(long bytes) {
        BigDecimal numerator = new BigDecimal(bytes);
        BigDecimal divisor = new BigDecimal(1024);
        BigDecimal quotient = numerator.divide(divisor).divide(divisor).divide(divisor);
        return quotient.setScale(2, RoundingMode.HALF_UP).toString();
    }

    @Override
    public void bindDataToViewHolder(SpecialDiskStateAdapter.SpecialDiskStateViewHolder holder, final SolarIPCStorage storage, int position) {
        holder.nameView.setText(storage.getName());

        // The listener field is read when the tap happens, so a listener set after binding still
        // gets clicks; with none set the tap does nothing.
        holder.detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStorageClick(storage);
                }
            }
        });

        // Builds the used label, a full-width colon and a value such as 12.50G, then a space and
        // the same for the total; the zero-total branch below replaces this text.
        String capacityText = context.getString(StringRes2.used_space) +
                "：" + String.format("%sG", formatGigabytes(storage.getUsedBytes())) +
                " " + context.getString(StringRes2.total_space) +
                "：" + String.format("%sG", formatGigabytes(storage.getTotalBytes()));
        holder.capacityView.setText(capacityText);

        // A zero total would make the ratio below a division by zero, so this branch shows dashes
        // for both values and an empty bar instead.
        if (storage.getTotalBytes() == 0) {
            if (position == 0) {
                holder.iconView.setImageResource(DrawableRes2.disk_icon_first);
            } else {
                holder.iconView.setImageResource(DrawableRes2.disk_icon);
            }

            String emptyCapacityText = context.getString(StringRes2.used_space) +
                    "：--" +
                    context.getString(StringRes2.total_space) +
                    "：--";
            holder.capacityView.setText(emptyCapacityText);
            holder.progressBar.setProgress(0f);
        } else {
            // Usage as a fraction of the total, e.g. 50 used of 200 total bytes gives 0.25.
            float progress = (float) storage.getUsedBytes() / (storage.getTotalBytes() * 1.0f);
            holder.progressBar.setProgress(progress);
            // The first row gets its own icon in both branches.
            if (position == 0) {
                holder.iconView.setImageResource(DrawableRes2.disk_icon_first);
            } else {
                holder.iconView.setImageResource(DrawableRes2.disk_icon);
            }
            holder.progressBar.setProgressColor(context.getResources().getColor(ColorRes2.disk_progress_color));
        }

        String status = storage.getStatus();
        holder.statusView.setText(status);
        // An empty status hides the tag. Only the exact text "normal", case included, gets the
        // normal colours, and any other text gets the abnormal ones.
        if (TextUtils.isEmpty(status)) {
            holder.statusView.setVisibility(View.GONE);
        } else if ("normal".equals(status)) {
            holder.statusView.setTextColor(context.getResources().getColor(ColorRes2.status_normal_text));
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setBackground(context.getDrawable(DrawableRes2.status_normal_bg));
        } else {
            holder.statusView.setTextColor(context.getResources().getColor(ColorRes2.status_abnormal_text));
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setBackground(context.getDrawable(DrawableRes2.status_abnormal_bg));
        }
        holder.badgeView.setVisibility(View.GONE);
    }

    @Override
    public SpecialDiskStateAdapter.SpecialDiskStateViewHolder buildViewHolder(View convertView) {
        return new SpecialDiskStateViewHolder(convertView);
    }

    StorageClickListener listener;

    public void setListener(StorageClickListener listener) {
        this.listener = listener;
    }

    public static class SpecialDiskStateViewHolder extends BaseViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView statusView;
        TextView capacityView;
        RoundCornerProgressBar progressBar;
        ImageView badgeView;
        TextView detailView;

        public SpecialDiskStateViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(ResourceIds.iv_disk_icon);
            nameView = itemView.findViewById(ResourceIds.tv_disk_name);
            capacityView = itemView.findViewById(ResourceIds.tv_disk_capacity);
            statusView = itemView.findViewById(ResourceIds.tv_disk_status);
            detailView = itemView.findViewById(ResourceIds.tv_disk_detail);
            // The optional view is hidden only when the layout has it, so the same holder works
            // with layouts that include it and with ones that do not.
            if (itemView.findViewById(ResourceIds.disk_optional_view) != null) {
                itemView.findViewById(ResourceIds.disk_optional_view).setVisibility(View.GONE);
            }
            progressBar = itemView.findViewById(ResourceIds.disk_progress);
            badgeView = itemView.findViewById(ResourceIds.iv_disk_badge);
        }
    }
}
