/*
 * Compound title bar that inflates widget_common_title into this RelativeLayout, binds three image
 * views and three text views, and styles them once in the constructor from TPCommonTitle XML
 * attributes. A slot whose drawable or text attribute is missing starts INVISIBLE, so it keeps its
 * space. The icon and title setters later reveal such a slot, while the left and right text
 * setters leave visibility alone. Clicks from all six views go to this class's onClick, which maps
 * them to the ID_* constants and forwards them to a single OnTitleClickListener, if one is set.
 */
package com.mm.android.mobilecommon.widget.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.R;

@Deprecated
public class CommonTitle extends RelativeLayout implements View.OnClickListener {
    /**
     * Each ID_* value is the code onClick passes to the listener; ID_LEFT and ID_RIGHT each cover
     * both the image and the text on that side.
     */
    public static final int ID_LEFT = 0;
    public static final int ID_RIGHT = 1;
    public static final int ID_SUB_RIGHT = 3;
    public static final int ID_TITLE = 2;
    /**
     * Single listener; null until setOnTitleClickListener is called, and while it is null every
     * click is ignored.
     */
    private OnTitleClickListener mListener;
    private ImageView mLeft;
    private ImageView mRight;
    private ImageView mSubRight;
    private TextView mText_Left;
    private TextView mText_Right;
    private TextView mTitle;

    /**
     * Receives one of ID_LEFT, ID_RIGHT, ID_TITLE or ID_SUB_RIGHT, never a view id.
     */
    public interface OnTitleClickListener {
        void onCommonTitleClick(int i);
    }

    public CommonTitle(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // 16 is Gravity.CENTER_VERTICAL, which centres the inflated children vertically.
        setGravity(16);
        // Inflation must come before the findViewById calls below, which read children from the
        // inflated layout.
        LayoutInflater.from(context).inflate(R.layout.widget_common_title, this);
        this.mLeft = (ImageView) findViewById(R.id.left);
        this.mRight = (ImageView) findViewById(R.id.right);
        this.mSubRight = (ImageView) findViewById(R.id.sub_right);
        this.mTitle = (TextView) findViewById(R.id.title_center);
        this.mText_Left = (TextView) findViewById(R.id.text_left);
        this.mText_Right = (TextView) findViewById(R.id.text_right);
        // All six views share this class as their click listener; onClick tells them apart by view
        // id.
        this.mLeft.setOnClickListener(this);
        this.mRight.setOnClickListener(this);
        this.mSubRight.setOnClickListener(this);
        this.mTitle.setOnClickListener(this);
        this.mText_Left.setOnClickListener(this);
        this.mText_Right.setOnClickListener(this);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.TPCommonTitle);
        // Side paddings default to 0 px. The left pair is shared by the left image and left text,
        // and the right pair by the right image, sub-right image and right text.
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(R.styleable.TPCommonTitle_tpLeftPaddingLeft, 0);
        int dimensionPixelSize2 = obtainStyledAttributes.getDimensionPixelSize(R.styleable.TPCommonTitle_tpLeftPaddingRight, 0);
        int dimensionPixelSize3 = obtainStyledAttributes.getDimensionPixelSize(R.styleable.TPCommonTitle_tpRightPaddingLeft, 0);
        int dimensionPixelSize4 = obtainStyledAttributes.getDimensionPixelSize(R.styleable.TPCommonTitle_tpRightPaddingRight, 0);
        // -1 marks an absent attribute, since getResourceId returns the given default when the
        // attribute is unset.
        int resourceId = obtainStyledAttributes.getResourceId(R.styleable.TPCommonTitle_tpDrawableLeft, -1);
        if (resourceId != -1) {
            this.mLeft.setImageResource(resourceId);
            this.mLeft.setPadding(dimensionPixelSize, 0, dimensionPixelSize2, 0);
        } else {
            // 4 is View.INVISIBLE: the slot stays hidden but still takes up its space.
            this.mLeft.setVisibility(4);
        }
        int resourceId2 = obtainStyledAttributes.getResourceId(R.styleable.TPCommonTitle_tpDrawableRight, -1);
        if (resourceId2 != -1) {
            this.mRight.setImageResource(resourceId2);
            this.mRight.setPadding(dimensionPixelSize3, 0, dimensionPixelSize4, 0);
        } else {
            this.mRight.setVisibility(4);
        }
        int resourceId3 = obtainStyledAttributes.getResourceId(R.styleable.TPCommonTitle_tpDrawableSubRight, -1);
        if (resourceId3 != -1) {
            this.mSubRight.setImageResource(resourceId3);
            this.mSubRight.setPadding(dimensionPixelSize3, 0, dimensionPixelSize4, 0);
        } else {
            this.mSubRight.setVisibility(4);
        }
        // TextUtils.isEmpty treats both null and empty text as absent, and either one hides the
        // title.
        String string = obtainStyledAttributes.getString(R.styleable.TPCommonTitle_tpTextCenter);
        if (!TextUtils.isEmpty(string)) {
            this.mTitle.setText(string);
        } else {
            this.mTitle.setVisibility(4);
        }
        String string2 = obtainStyledAttributes.getString(R.styleable.TPCommonTitle_tpTextLeft);
        if (!TextUtils.isEmpty(string2)) {
            this.mText_Left.setText(string2);
            this.mText_Left.setPadding(dimensionPixelSize, 0, dimensionPixelSize2, 0);
        } else {
            this.mText_Left.setVisibility(4);
        }
        String string3 = obtainStyledAttributes.getString(R.styleable.TPCommonTitle_tpTextRight);
        if (!TextUtils.isEmpty(string3)) {
            this.mText_Right.setText(string3);
            this.mText_Right.setPadding(dimensionPixelSize3, 0, dimensionPixelSize4, 0);
        } else {
            this.mText_Right.setVisibility(4);
        }
        // The center color defaults to 0, which is fully transparent. The side text colors fall
        // back to it, so setting only tpTextCenterColor colors all three texts.
        int color = obtainStyledAttributes.getColor(R.styleable.TPCommonTitle_tpTextCenterColor, 0);
        this.mTitle.setTextColor(color);
        this.mText_Left.setTextColor(obtainStyledAttributes.getColor(R.styleable.TPCommonTitle_tpLeftTextColor, color));
        this.mText_Right.setTextColor(obtainStyledAttributes.getColor(R.styleable.TPCommonTitle_tpRightTextColor, color));
        // The default is a raw 16 pixels, not 16sp, and unit 0 in setTextSize is
        // TypedValue.COMPLEX_UNIT_PX, so sizes are applied as resolved pixels. For example, with
        // only tpTextCenterSize set to 20px, the left and right texts also get 20 px.
        int dimensionPixelSize5 = obtainStyledAttributes.getDimensionPixelSize(R.styleable.TPCommonTitle_tpTextCenterSize, 16);
        this.mTitle.setTextSize(0, dimensionPixelSize5);
        this.mText_Left.setTextSize(0, obtainStyledAttributes.getDimensionPixelSize(R.styleable.TPCommonTitle_tpLeftTextSize, dimensionPixelSize5));
        this.mText_Right.setTextSize(0, obtainStyledAttributes.getDimensionPixelSize(R.styleable.TPCommonTitle_tpRightTextSize, dimensionPixelSize5));
        // 16777215 is 0x00FFFFFF, white with zero alpha, so the default background is transparent;
        // a tpDrawableBackground then replaces this color.
        setBackgroundColor(obtainStyledAttributes.getColor(R.styleable.TPCommonTitle_tpBackgroundColor, 16777215));
        int resourceId4 = obtainStyledAttributes.getResourceId(R.styleable.TPCommonTitle_tpDrawableBackground, -1);
        if (resourceId4 != -1) {
            setBackgroundResource(resourceId4);
        }
        // Recycle only after the last read, because the TypedArray must not be used afterwards.
        obtainStyledAttributes.recycle();
    }

    /**
     * The visibility getters return View constants: 0 visible, 4 invisible, 8 gone.
     */
    public int getLeftImgVisible() {
        return this.mLeft.getVisibility();
    }

    public int getLeftTextVisible() {
        return this.mText_Left.getVisibility();
    }

    public int getRightImgVisible() {
        return this.mRight.getVisibility();
    }

    public int getRightTextVisible() {
        return this.mText_Right.getVisibility();
    }

    public TextView getmText_Left() {
        return this.mText_Left;
    }

    public TextView getmText_Right() {
        return this.mText_Right;
    }

    public TextView getmTitle() {
        return this.mTitle;
    }

    public boolean isLeftImgSelected() {
        return this.mLeft.isSelected();
    }

    public boolean isSubRightImgSelected() {
        return this.mSubRight.isSelected();
    }

    @Override
    public void onClick(View view) {
        if (this.mListener == null) {
            return;
        }
        // Image and text on the same side map to one code, so a listener cannot tell which of the
        // two was tapped.
        if (view.getId() == R.id.left || view.getId() == R.id.text_left) {
            this.mListener.onCommonTitleClick(0);
        } else if (view.getId() == R.id.right || view.getId() == R.id.text_right) {
            this.mListener.onCommonTitleClick(1);
        } else if (view.getId() == R.id.title_center) {
            this.mListener.onCommonTitleClick(2);
        } else if (view.getId() == R.id.sub_right) {
            this.mListener.onCommonTitleClick(3);
        }
    }

    /**
     * Only the center title color changes; side text colors that fell back to the old center color
     * keep that value.
     */
    public void setCommonTitleTextColor(int i) {
        this.mTitle.setTextColor(i);
    }

    /**
     * Shows the image even if the constructor hid it and replaces its drawable; the attribute
     * paddings are not reapplied here.
     */
    public void setLeftIcon(int i) {
        ImageView imageView = this.mLeft;
        if (imageView != null) {
            imageView.setVisibility(0);
            this.mLeft.setImageResource(i);
        }
    }

    public void setLeftImgSelect(boolean z) {
        this.mLeft.setSelected(z);
    }

    /**
     * Sets the text without touching visibility, so if tpTextLeft was absent the text stays
     * INVISIBLE until setLeftTextVisible(0) is called.
     */
    public void setLeftText(int i) {
        TextView textView = this.mText_Left;
        if (textView != null) {
            textView.setText(i);
        }
    }

    public void setLeftTextColor(int i) {
        TextView textView = this.mText_Left;
        if (textView != null) {
            textView.setTextColor(i);
        }
    }

    /**
     * Arguments are drawable resource ids for left, top, right and bottom, drawn at intrinsic
     * size; 0 means no drawable on that side.
     */
    public void setLeftTextDrawables(int i, int i2, int i3, int i4) {
        TextView textView = this.mText_Left;
        if (textView != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(i, i2, i3, i4);
        }
    }

    public void setLeftTextVisible(int i) {
        TextView textView = this.mText_Left;
        if (textView != null) {
            textView.setVisibility(i);
        }
    }

    public void setLeftVisible(int i) {
        ImageView imageView = this.mLeft;
        if (imageView != null) {
            imageView.setVisibility(i);
        }
    }

    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        this.mListener = onTitleClickListener;
    }

    /**
     * Enables or disables both right views together and recolors the right text to
     * color_common_blue when enabled and color_gray_disable otherwise, overwriting any color from
     * tpRightTextColor or setRightTextColor.
     */
    public void setRightEnable(boolean z) {
        ImageView imageView = this.mRight;
        if (imageView != null) {
            imageView.setEnabled(z);
        }
        TextView textView2 = this.mText_Right;
        if (textView2 != null) {
            textView2.setEnabled(z);
            TextView textView3 = this.mText_Right;
            textView3.setTextColor(z ? getResources().getColor(R.color.color_common_blue) : getResources().getColor(R.color.color_gray_disable));
        }
    }

    public void setRightIcon(int i) {
        ImageView imageView = this.mRight;
        if (imageView != null) {
            imageView.setVisibility(0);
            this.mRight.setImageResource(i);
        }
    }

    public void setRightImageSelected(boolean z) {
        ImageView imageView = this.mRight;
        if (imageView != null) {
            imageView.setSelected(z);
        }
    }

    public void setRightText(int i) {
        TextView textView = this.mText_Right;
        if (textView != null) {
            textView.setText(i);
        }
    }

    public void setRightTextColor(int i) {
        TextView textView = this.mText_Right;
        if (textView != null) {
            textView.setTextColor(i);
        }
    }

    public void setRightTextVisible(int i) {
        TextView textView = this.mText_Right;
        if (textView != null) {
            textView.setVisibility(i);
        }
    }

    public void setRightVisible(int i) {
        ImageView imageView = this.mRight;
        if (imageView != null) {
            imageView.setVisibility(i);
        }
    }

    /**
     * Affects only the sub-right image; unlike setRightEnable, it changes no color.
     */
    public void setSubRightEnable(boolean z) {
        ImageView imageView = this.mSubRight;
        if (imageView != null) {
            imageView.setEnabled(z);
        }
    }

    public void setSubRightIcon(int i) {
        ImageView imageView = this.mSubRight;
        if (imageView != null) {
            imageView.setVisibility(0);
            this.mSubRight.setImageResource(i);
        }
    }

    public void setSubRightSelect(boolean z) {
        this.mSubRight.setSelected(z);
    }

    public void setSubRightVisible(int i) {
        ImageView imageView = this.mSubRight;
        if (imageView != null) {
            imageView.setVisibility(i);
        }
    }

    /**
     * setText, setTextValue and setTitle all make the title VISIBLE, undoing the constructor's
     * INVISIBLE when tpTextCenter was missing.
     */
    public void setText(int i) {
        TextView textView = this.mTitle;
        if (textView != null) {
            textView.setText(i);
            this.mTitle.setVisibility(0);
        }
    }

    public void setTextValue(String str) {
        TextView textView = this.mTitle;
        if (textView != null) {
            textView.setText(str);
            this.mTitle.setVisibility(0);
        }
    }

    public void setTitle(String str) {
        TextView textView = this.mTitle;
        if (textView != null) {
            textView.setText(str);
            this.mTitle.setVisibility(0);
        }
    }

    /**
     * Sets alpha on the title view only, from 0 transparent to 1 opaque; the bar and the other
     * views keep theirs.
     */
    public void setTitleAlpha(float f) {
        this.mTitle.setAlpha(f);
    }

    /**
     * Like the int overload, this leaves visibility unchanged.
     */
    public void setLeftText(String str) {
        TextView textView = this.mText_Left;
        if (textView != null) {
            textView.setText(str);
        }
    }

    /**
     * Same as setLeftText(String) for the right side; visibility is not changed.
     */
    public void setRightText(String str) {
        TextView textView = this.mText_Right;
        if (textView != null) {
            textView.setText(str);
        }
    }
}
