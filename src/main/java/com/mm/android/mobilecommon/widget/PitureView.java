/*
 * Shows a number of one or two digits as digit images on two ImageViews, which are inflated from a
 * layout into this LinearLayout. setText turns each character into a drawable through getDrawable
 * and sets it as the background of mIv1 or mIv2. mIv2 is shown only for two-digit text. A leading
 * zero in two-digit text gets no image, so "07" leaves mIv1 without a background and mIv2 shows 7.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.mm.android.mobilecommon.R;

public class PitureView extends LinearLayout {
    private ImageView mIv1;
    private ImageView mIv2;

    public PitureView(Context context) {
        super(context);
        init(context);
    }

    public PitureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PitureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PitureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor calls this, so mIv1 and mIv2 are set before setText can run.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.common_picture_view_layout, this);
        mIv1 = findViewById(R.id.iv1);
        mIv2 = findViewById(R.id.iv2);
    }


    /**
     * text must not be null and must contain only digits. Empty text and text longer than two
     * characters only hide mIv2, and mIv1 keeps whatever background it already had.
     */
    public void setText(String text) {
        mIv2.setVisibility(GONE);
        int length = text.length();
        if (length <= 0) return;
        // A single digit goes to mIv1 even when it is 0, because the leading-zero rule in
        // getDrawable applies only when size is 2.
        if (length == 1) {
            Drawable drawable1 = getDrawable(text.charAt(0), 0, length);
            mIv1.setBackground(drawable1);
        } else if(length == 2) {
            Drawable drawable1 = getDrawable(text.charAt(0), 0, length);
            Drawable drawable2 = getDrawable(text.charAt(1), 1, length);
            mIv1.setBackground(drawable1);
            mIv2.setBackground(drawable2);
            mIv2.setVisibility(VISIBLE);

        }
    }

    /**
     * parseInt throws NumberFormatException for any non-digit character. The result picks one of
     * ten drawables, and null is returned only for a leading zero in two-digit text.
     */
    private Drawable getDrawable(char charAt, int index, int size) {
        int i = Integer.parseInt(String.valueOf(charAt));
        Drawable drawable = null;
        switch (i) {
            case 0:
                // For "05", index 0 breaks out with drawable still null. setBackground(null) then
                // clears mIv1, and only the 5 is visible.
                if (size == 2 && index == 0) {
                    break;
                }
                drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.message_body_facecomparison_0, null);
                break;
            case 1:
                drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.message_body_facecomparison_1, null);
                break;
            case 2:
                drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.message_body_facecomparison_2, null);
                break;
            case 3:
                drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.message_body_facecomparison_3, null);
                break;
            case 4:
                drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.message_body_facecomparison_4, null);
                break;
            case 5:
                drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.message_body_facecomparison_5, null);
                break;
            case 6:
                drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.message_body_facecomparison_6, null);
                break;
            case 7:
                drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.message_body_facecomparison_7, null);
                break;
            case 8:
                drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.message_body_facecomparison_8, null);
                break;
            case 9:
                drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.message_body_facecomparison_9, null);
                break;
        }
        return drawable;
    }
}
