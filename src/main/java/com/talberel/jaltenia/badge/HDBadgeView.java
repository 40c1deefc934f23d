/*
 * Shows a count badge on a TextView. The constructor applies a text color, a 10sp text size and a
 * background drawable taken from the resources classes. setCount turns a number into badge text,
 * and onMeasure sizes the view from that same cached text field. Empty text shrinks the view to a
 * small square dot; otherwise horizontal padding grows with the measured height.
 */
package com.talberel.jaltenia.badge;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import util.DensityUtil;

import resources.ColorRes2;
import resources.PageTransitionAnim;

public class HDBadgeView extends AppCompatTextView {

    private Paint paint;
    private String text;
    private int textSize = 10;

    public HDBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, ColorRes2.badgeColor));
        paint.setAntiAlias(true);
        // Caches the text given at inflation. Only setCount updates this field afterwards, so a
        // direct setText call does not change how onMeasure sizes the badge.
        text = getText().toString();
        setTextColor(ContextCompat.getColor(context, ColorRes2.textColor));
        setTextSize(textSize);
        setBackgroundResource(PageTransitionAnim.badgeBackground);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Checks the cached field, not getText, so the dot case follows whatever setCount last
        // stored.
        if(TextUtils.isEmpty(text))
        {
            // no text: shrink to a small dot
            int size = DensityUtil.dpToPx(6);
            setMeasuredDimension(size,size);
        }else{
            // Example: a measured height of 30px gives 10px of padding on the left and on the
            // right, which keeps short numbers roughly round.
            int h = getMeasuredHeight();
            int padding = h/3;
            setPadding(padding,0,padding,0);
        }
    }

    /**
     * Stores the color only in paint and does not call super, so the background resource set in
     * the constructor stays in place.
     */
    @Override
    public void setBackgroundColor(int color) {
        paint.setColor(color);
    }

    /**
     * 设置消息数量
     *
     * @param count
     */
    public void setCount(int count) {
        // Examples: count 5 shows "5", 0 or any negative count shows nothing and so measures as a
        // dot, and 100 or more shows "99+".
        text = count + "";
        if (count <= 0) {
            text = "";
        }
        if (count >= 100) {
            text = "99+";
        }
        setText(text);
    }


}
