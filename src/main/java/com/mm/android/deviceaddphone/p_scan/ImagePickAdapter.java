/*
 * Binds ImagePickActivity's ImagePhoto rows to square grid cells. Glide loads each photo's content
 * Uri center-cropped into the cell's thumbnail.
 */
package com.mm.android.deviceaddphone.p_scan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mm.android.care.common.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.care.common.base.adapter.BaseViewHolder;
import com.mm.android.care.common.utils.DisplayUtil;

import app.resources2.IdRes2;

public class ImagePickAdapter extends BaseSingleTypeAdapter<ImagePickActivity.ImagePhoto, ImagePickAdapter.ImagePickViewHolder> {

    private Context context;

    public ImagePickAdapter(int layoutId, Context context) {
        super(layoutId);
        this.context = context;
    }

    @Override
    public void bindDataToViewHolder(ImagePickViewHolder holder, ImagePickActivity.ImagePhoto entity, int position) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Each cell is a square a quarter of the screen width. For example, a 1080 px screen gives
        // 270 by 270, and integer division drops any remainder.
        layoutParams.height = DisplayUtil.getScreenWidth(context) / 4;
        layoutParams.width = DisplayUtil.getScreenWidth(context) / 4;
        holder.itemView.setLayoutParams(layoutParams);
        // Glide loads by Uri and fills the thumbnail asynchronously after bind returns.
        Glide.with(context).load(entity.uri).centerCrop().into(holder.thumbnail);
    }

    @Override
    public ImagePickViewHolder buildViewHolder(View convertView) {
        return new ImagePickViewHolder(convertView);
    }

    /**
     * Looks up the thumbnail view once per holder so binding does not search the view tree again.
     */
    public static class ImagePickViewHolder extends BaseViewHolder {
        private ImageView thumbnail;

        public ImagePickViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(IdRes2.photo_thumbnail);
        }
    }
}
