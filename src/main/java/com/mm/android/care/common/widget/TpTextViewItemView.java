/*
 * Builds a settings-style row from an inflated layout: a tag label, a value text, a required
 * marker, a divider and an optional tappable image. The constructor applies every XML attribute
 * once, and each absent one leaves the layout's own setting or a fixed default. After that, the
 * public setters and getters work directly on the cached child views.
 */
package com.mm.android.care.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.mm.android.care.common.R;

/**
 * 自定义RelativeLayout组合：内置布局为左右TextView
 *
 */
public class TpTextViewItemView extends RelativeLayout {
    /**
     * Kept for setValueTextColor, which resolves color resource ids with it.
     */
    private Context mContext;
    private TextView tv_tag;
    private TextView tv_value;
    private TextView tv_must_flag;
    private View v_divider;
    private ImageView iv_placeholder;

    private ViewClickCallback viewClickCallback;

    /**
     * 点击事件监听
     * iv_placeholder被点击
     */
    public interface ViewClickCallback{
        void placeholderClick();
    }

    public void setViewClickCallback(ViewClickCallback viewClickCallback){
        this.viewClickCallback = viewClickCallback;
    }

    public TpTextViewItemView(Context context) {
        this(context, null);
    }

    public TpTextViewItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TpTextViewItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflating with this as root attaches the children to this row, so the lookups search
        // them.
        View inflate = LayoutInflater.from(context).inflate(R.layout.care_tp_layout_textview_item_view, this);
        tv_tag = inflate.findViewById(R.id.tv_tag);
        tv_value = inflate.findViewById(R.id.tv_value);
        tv_must_flag = inflate.findViewById(R.id.tv_must_flag);
        v_divider = inflate.findViewById(R.id.v_divider);
        iv_placeholder = inflate.findViewById(R.id.vbd_img_placeholder);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TpTextViewItemView);
        //左侧文字设置
        int tagResourceId = ta.getResourceId(R.styleable.TpTextViewItemView_tpTextViewTagText, -1);
        // An absent or non-resource attribute yields -1 and leaves the layout's text untouched.
        if (tagResourceId != -1){
            tv_tag.setText(tagResourceId);
        }


        int tagHintResId = ta.getResourceId(R.styleable.TpTextViewItemView_tpTextViewTagHint, -1);
        if (tagHintResId != -1){
            tv_tag.setHint(tagHintResId);
        }

        //右边框文字设置
        int valueIdResourceId = ta.getResourceId(R.styleable.TpTextViewItemView_tpTextViewRightText, -1);
        if (valueIdResourceId != -1){
            tv_value.setText(valueIdResourceId);
        }

        int rightTextColor = ta.getColor(R.styleable.TpTextViewItemView_tpTextViewRightTextColor, Color.parseColor("#1A1A1A"));
        // The branch runs in every case: the default #1A1A1A is not -1, so the value text gets
        // that color whenever the attribute is absent.
        if (ta.hasValue(R.styleable.TpTextViewItemView_tpTextViewRightTextColor) || rightTextColor != -1){
            tv_value.setTextColor(rightTextColor);
        }

        int rightHintResId = ta.getResourceId(R.styleable.TpTextViewItemView_tpTextViewRightHint, -1);
        if (rightHintResId != -1){
            tv_value.setHint(rightHintResId);
        }

        // Hiding clears every compound drawable on the value text, but a drawable given by
        // tpTextViewDrawableRight below is set afterwards and shows anyway.
        boolean rightDrawableShow = ta.getBoolean(R.styleable.TpTextViewItemView_tpTextViewDrawableRightShow, true);
        if (!rightDrawableShow){
            tv_value.setCompoundDrawables(null,null,null,null);
        }

        int drawableRightResId = ta.getResourceId(R.styleable.TpTextViewItemView_tpTextViewDrawableRight, -1);
        if (drawableRightResId!=-1){
            Drawable drawable = ContextCompat.getDrawable(context, drawableRightResId);
            // setCompoundDrawables needs bounds, so they are set to the drawable's intrinsic size.
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            tv_value.setCompoundDrawables(null,null,drawable,null);
        }

        //全局
        float textSize = ta.getDimensionPixelSize(R.styleable.TpTextViewItemView_tpTextViewTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));

        // The size is read as whole pixels, with a default of 15sp converted the same way, and
        // applied with COMPLEX_UNIT_PX so it is not scaled again.
        tv_tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv_value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);


        //分割线资源设置
        boolean dividerShow = ta.getBoolean(R.styleable.TpTextViewItemView_tpTextViewDividerShow, true);
        // The divider shows unless the attribute is false, while the required marker below stays
        // hidden unless it is true.
        if (!dividerShow){
            v_divider.setVisibility(GONE);
        }else {
            v_divider.setVisibility(VISIBLE);
        }

        //必填标志设置
        boolean flagShow = ta.getBoolean(R.styleable.TpTextViewItemView_tpTextViewMustFlagShow, false);
        if (flagShow){
            tv_must_flag.setVisibility(VISIBLE);
        }else {
            tv_must_flag.setVisibility(GONE);
        }

        int holderResId = ta.getResourceId(R.styleable.TpTextViewItemView_tpTextViewHolderRes, -1);
        if (holderResId != -1){
            iv_placeholder.setVisibility(VISIBLE);
            // The tap is forwarded only when a holder resource is given, and it reads
            // viewClickCallback at click time, so a callback set after construction still receives
            // it.
            iv_placeholder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewClickCallback != null){
                        viewClickCallback.placeholderClick();
                    }
                }
            });
        }else {
            iv_placeholder.setVisibility(GONE);
        }
        // The TypedArray is recycled after the last read; no attribute can be read from it after
        // this.
        ta.recycle();
    }

    public TextView getTextView(){
        return tv_value;
    }

    public String getTagText(){
        return tv_tag.getText().toString();
    }
    public String getValueText(){
        // Value text is trimmed but tag text is not, so a value of " 12 " returns "12".
        return tv_value.getText().toString().trim();
    }


    /**
     * 设置tag的字体为粗体
     */
    public void setTagBold(){
        tv_tag.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setEnable(boolean enable){
        if (mContext == null){
            return;
        }
        setEnabled(enable);
    }

    public void setTagText(String text){
        // Null becomes an empty string, clearing the tag rather than passing null to the TextView.
        if (text==null){
            tv_tag.setText("");
        }else {
            tv_tag.setText(text);
        }
    }

    public void setTagColor(int color){
        tv_tag.setTextColor(color);
    }

    public void setValueText(String hint){
        if (hint==null){
            tv_value.setText("");
        }else {
            tv_value.setText(hint);
        }
    }

    public void setValueTextColor(int colorId){
        // Takes a color resource id, unlike setTagColor, which takes a color value.
        tv_value.setTextColor(ContextCompat.getColor(mContext,colorId));
    }

    public void setHintText(@NonNull String hint){
        tv_value.setHint(hint);
    }
}
