/*
 * Holds a wheel picker's settings as public mutable fields with defaults. The constructor fills
 * theme colours and sizes, using app resources for some colours, and picks a layout from the
 * picker type. Callers set the remaining fields directly.
 */
package app.picker;

import app.time.view.DateViewListener;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.ralrevel.common.ColorResIds;
import com.ralrevel.common.ImageResIds;
import com.ralrevel.common.CommonLayouts;
import com.galtedex.core.ui.wheelview.view.WheelView;
import com.galtedex.core.utils.AppContext;

import java.util.Calendar;

public class PickerConfig {
    public Context context;

    /**
     * Six column flags; by default the first three are shown and the last three hidden.
     */
    public boolean[] visibleColumns = {true, true, true, false, false, false};
    public boolean cyclic = false;
    public boolean wheelModeEnable = false;
    public boolean dialogMode = false;
    public boolean keyBackCancelable = false;

    public ViewGroup container;
    public DateViewListener pickerView;

    /**
     * Null until a caller assigns them; nothing here fills the dates or the year range, so
     * yearStart and yearEnd start at 0.
     */
    public Calendar currentDate;
    public Calendar startCalendar;
    public Calendar endCalendar;
    public int yearStart;
    public int yearEnd;
    /**
     * Minute and second bounds default to the full 0..59 range.
     */
    public int minuteStart = 0;
    public int minuteEnd = 59;
    public int secondStart = 0;
    public int secondEnd = 59;
    public boolean limitRange = false;
    public boolean alphaGradient = false;

    public String yearLabel;
    public String monthLabel;
    public String dayLabel;
    public String hourLabel;
    public String minutelLabel;
    public String secondLabel;

    public int yearOffset;
    public int monthOffset;
    public int dayOffset;
    public int hourOffset;
    public int minuteOffset;
    public int secondOffset;

    public int gravity = Gravity.CENTER;

    public String cancelText;
    public String confirmText;
    public String titleText;
    public boolean cancelable = true;

    public int textColorCenter = 0xFFEB4D44;
    public int textColorOut = 0xFF8C8C8C;

    public int cancelTextColor;
    public int confirmTextColor;
    /**
     * Still given a value in the constructor despite the deprecation.
     */
    @Deprecated
    public int titleBackgroundColor;
    public int imageRes;
    public int bigTextSize;
    public int smallTextSize;
    public int largeTextSize;
    public int titleTextColor;
    public int dividerLineColor;
    public int backgroundColor;
    public int timelineTextColor;
    public float lineSpacingMultiplier;
    public boolean wrapDisabled;
    public int textGravity;
    public boolean showTimeLine;
    public boolean isCenterLabel;
    public Typeface typeface;
    public WheelView.DividerType dividerType;

    /** Set by CalendarPickerBuilder (setMinYear, setTextColor); nothing in the tree reads them. */
    public int textAlign;
    public int labelTextSize;

    /**
     * Used only to choose layoutRes here; callers may overwrite layoutRes afterwards without
     * touching this.
     */
    private int pickerType;
    public int layoutRes;

	/**
	 * Reads colours through AppContext.getContext(), so the application context must exist before
	 * any config is built. The public context field is not set here and stays null until a caller
	 * assigns it.
	 */
	public PickerConfig(int pickerType){
        cancelTextColor = ContextCompat.getColor(AppContext.getContext(), ColorResIds.pickerText);
        confirmTextColor = ContextCompat.getColor(AppContext.getContext(), ColorResIds.pickerConfirm);
        titleBackgroundColor = 0xFFF5F5F5;
        imageRes = ImageResIds.pickerBackground;
        bigTextSize = 16;
        smallTextSize = 13;
        largeTextSize = 18;

        titleTextColor = ContextCompat.getColor(AppContext.getContext(), ColorResIds.pickerText);
        dividerLineColor = ContextCompat.getColor(AppContext.getContext(), ColorResIds.pickerDivider);
        backgroundColor = 0xFFD5D5D5;
        timelineTextColor = 0xFFFFFFFF;

        lineSpacingMultiplier = 2.0F;

        textGravity = Gravity.CENTER;
        showTimeLine = true;

        isCenterLabel = false;
        typeface = Typeface.MONOSPACE;
        dividerType = WheelView.DividerType.FILL;
        this.pickerType = pickerType;

        // Type 1 takes the date layout, 3 the time layout, and any other value, e.g. 0 or 2, the
        // default layout.
        if(this.pickerType == 1){
            layoutRes = CommonLayouts.pickerLayoutDate;
        } else if(this.pickerType == 3){

            layoutRes = CommonLayouts.pickerLayoutTime;
        } else {
            layoutRes = CommonLayouts.pickerLayoutDefault;
        }
	}
}
