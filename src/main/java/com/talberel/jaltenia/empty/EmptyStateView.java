/*
 * A LinearLayout for an empty-content state that shows an icon, a title and a content text. Each
 * setter writes into one of the three child views held in fields. The text setters skip null or
 * empty strings, so the earlier text stays instead of being cleared.
 */
package com.talberel.jaltenia.empty;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public class EmptyStateView extends LinearLayout {
    public void setClickListener(ClickListener clickListener) {
    }

    /**
     * 内容图标
     *
     * @param ivContent /
     */
    public void setIv_content(Drawable ivContent) {
        // The drawable becomes the icon view's background, not its image, so it is stretched to
        // the view's bounds.
        iconView.setBackground(ivContent);
    }

    private AppCompatTextView contentView;

    /**
     * 内容字符串
     *
     * @param tvContent /
     */
    public void setTv_content(String tvContent) {
        if (!TextUtils.isEmpty(tvContent)) contentView.setText(tvContent);
    }

    private AppCompatImageView iconView;
    private AppCompatTextView titleView;

    /**
     * 内容标题字符串
     *
     * @param tvTitle /
     */
    public void setTv_title(String tvTitle) {
        if (!TextUtils.isEmpty(tvTitle)) titleView.setText(tvTitle);
    }

    protected EmptyStateView() {
        super(null);
    }

    public interface ClickListener {
    }
}
