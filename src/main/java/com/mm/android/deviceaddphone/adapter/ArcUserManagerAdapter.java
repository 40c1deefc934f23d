/*
 * Binds user entries to rows that show a number, a name, an admin group label and a badge icon.
 * Which of the last two is visible depends on the user's group and number.
 */
package com.mm.android.deviceaddphone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.care.common.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.care.common.base.adapter.BaseViewHolder;
import com.mm.android.care.common.entity.arc.ArcUserBean;
import com.mm.android.care.common.utils.StringUtils;

import app.resources2.IdRes2;

public class ArcUserManagerAdapter extends BaseSingleTypeAdapter<ArcUserBean, ArcUserManagerAdapter.ArcUserManagerViewHolder> {

    public ArcUserManagerAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void bindDataToViewHolder(ArcUserManagerViewHolder holder, ArcUserBean bean, int position) {

        // Entries with a null or empty name skip all binding, so no text or visibility is set for
        // that row in this call.
        if (StringUtils.notNullNorEmpty(bean.getName())) {
            holder.numberText.setText(String.valueOf(bean.getUserNumber()));
            holder.nameText.setText(bean.getName());
            // Because equals is called on the literal, a null group falls to the else branch. Only
            // the exact string Admin shows the group label, and admins always end with the badge
            // hidden.
            if ("Admin".equals(bean.getGroup())) {
                holder.groupText.setVisibility(View.VISIBLE);
            } else {

                // Non-admin users numbered 33 and above show the badge
                if (bean.getUserNumber() >= 33) {
                    holder.groupText.setVisibility(View.GONE);
                    holder.badgeImage.setVisibility(View.VISIBLE);
                    // Returning here skips the line below that hides the badge: user 40 in another
                    // group shows only the badge, and user 5 shows neither.
                    return;
                }
                holder.groupText.setVisibility(View.GONE);

            }
            holder.badgeImage.setVisibility(View.GONE);
        }

    }

    @Override
    public ArcUserManagerViewHolder buildViewHolder(View view) {
        return new ArcUserManagerViewHolder(view);
    }

    public static class ArcUserManagerViewHolder extends BaseViewHolder {
        private TextView numberText;
        private TextView nameText;
        private TextView groupText;
        private ImageView badgeImage;

        public ArcUserManagerViewHolder(View itemView) {
            super(itemView);

            numberText = (TextView) itemView.findViewById(IdRes2.userNumberText);
            nameText = (TextView) itemView.findViewById(IdRes2.userNameText);
            groupText = (TextView) itemView.findViewById(IdRes2.userGroupText);
            badgeImage = (ImageView) itemView.findViewById(IdRes2.userBadgeIcon);

        }
    }

}
