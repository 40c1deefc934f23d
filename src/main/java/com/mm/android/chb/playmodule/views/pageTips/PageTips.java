/*
 * A centred layout holding one TextView that shows the page position as current/count. The setters
 * restyle that text view, and getViewHeight estimates the height the layout needs from the tracked
 * text size.
 */
package com.mm.android.chb.playmodule.views.pageTips;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.utils.UIUtils;

public class PageTips extends LinearLayout
{
  private TextView textView;
  private Context context;
  private int maxCount;
  /**
   * Text size in pixels, as TextView.getTextSize reports it. getViewHeight measures with this
   * value, so it has to be refreshed after every size change.
   */
  private float textSize;

  public PageTips(Context context)
  {
    this(context, null);
  }

  /** The page count shows in one centred text view, the one that the setters style. */
  public PageTips(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    setGravity(Gravity.CENTER);
    this.textView = new TextView(context);
    this.textSize = this.textView.getTextSize();
    addView(this.textView);
  }
  
  /**
   * Height of one text line, ceil(descent - ascent) of a Paint at the tracked size, plus two
   * dip2px(5) terms. For example, descent - ascent of 27.3 gives 28 before the two terms are
   * added.
   */
  public int getViewHeight()
  {
    Paint textPaint = new Paint();
    textPaint.setTextSize(this.textSize);
    Paint.FontMetrics fm = textPaint.getFontMetrics();
    int textHeight = (int)Math.ceil(fm.descent - fm.ascent);
    return textHeight + UIUtils.dip2px(this.context, 5.0F) + UIUtils.dip2px(this.context, 5.0F);
  }
  
  /**
   * A resId of -1 keeps the current background but sets its alpha to 0 so it draws nothing. With
   * no background, -1 does nothing. Any other value replaces the background.
   */
  public void setBackGroud(int resId)
  {
    if (resId == -1) {
      if (getBackground() != null) {
        getBackground().setAlpha(0);
      }
    } else {
      setBackgroundResource(resId);
    }
  }
  
  public void setMaxConntInDrawType(int maxCount)
  {
    this.maxCount = maxCount;
  }
  
  public void setTextBackground(int resId)
  {
    if (this.textView != null) {
      this.textView.setBackgroundResource(resId);
    }
  }
  
  public void setTextColor(int color)
  {
    if (this.textView != null) {
      this.textView.setTextColor(color);
    }
  }
  
  public void setTextSize(int textSize)
  {
    if (this.textView != null) {
      this.textView.setTextSize(textSize);
      // TextView.setTextSize takes scaled pixels, so the resulting pixel size is read back for
      // getViewHeight.
      this.textSize = this.textView.getTextSize();
    }
  }
  
  /**
   * Shows the current page out of the page count, e.g. "2/5" for page 2 of 5.
   */
  public void update(int pageCount, int currentPage, boolean isPortrait)
  {
    if (this.textView != null) {
      this.textView.setText(currentPage + "/" + pageCount);
    }
  }
  
  protected PageTips()
  {
    super(null);
  }
}
