/*
 * Builds a three-digit number picker from three wheels found in a given root view, each wheel
 * showing the digits 0 to 9, and reads them back as one number from 0 to 999. The constructor
 * finds, styles and binds the wheels at once, so rootView must already contain the three wheel
 * ids. After that, getValue combines the current positions of the wheels.
 */
package app.ui.wheel;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.mm.android.playmodule.views.wheel.WheelView;

import app.ids.ColorRes2;
import app.ids.DimenResIds;
import app.ids.DrawableRes2;
import app.ids.IdRes2;

public class WheelPanel {

    /**
     * Each wheel has its own adapter with minimum 0, so the item index of a wheel equals the digit
     * it shows.
     */
    private NumericWheelAdapter2 onesAdapter = new NumericWheelAdapter2(0, 9);
    private WheelView onesWheel;
    private View rootView;
    private NumericWheelAdapter2 tensAdapter = new NumericWheelAdapter2(0, 9);
    private WheelView tensWheel;
    private NumericWheelAdapter2 hundredsAdapter=new NumericWheelAdapter2(0, 9);
    private WheelView hundredsWheel;
    private int textSize;
    Context context;

    public WheelPanel(Context context2, View rootView2) {
        this.rootView = rootView2;
        // The text size is a quarter of the dimension in pixels, and integer division drops any
        // remainder; for example, 90 px gives 22.
        this.textSize = context2.getResources().getDimensionPixelOffset(DimenResIds.wheelTextSize)/4;
        this.context=context2;
        // Must run after rootView and context are set, because initWheels reads both of them.
        initWheels();
    }

    private void initWheels() {
        this.onesWheel = (WheelView) this.rootView.findViewById(IdRes2.onesWheel);
        this.tensWheel = (WheelView) this.rootView.findViewById(IdRes2.tensWheel);
        this.hundredsWheel = (WheelView) this.rootView.findViewById(IdRes2.hundredsWheel);
        this.onesWheel.setItemMode(WheelView.O);
        this.tensWheel.setItemMode(WheelView.O);
        this.hundredsWheel.setItemMode(WheelView.O);
        this.onesWheel.setBgRes(DrawableRes2.wheelBackground);
        this.tensWheel.setBgRes(DrawableRes2.wheelBackground);
        this.hundredsWheel.setBgRes(DrawableRes2.wheelBackground);
        this.onesWheel.setAdapter(this.onesAdapter);
        this.tensWheel.setAdapter(this.tensAdapter);
        this.hundredsWheel.setAdapter(this.hundredsAdapter);
        // Cyclic wheels wrap around, so scrolling past 9 comes back to 0.
        this.onesWheel.setCyclic(true);
        this.tensWheel.setCyclic(true);
        this.hundredsWheel.setCyclic(true);
        this.onesWheel.setTextSize(this.textSize);
        this.tensWheel.setTextSize(this.textSize);
        this.hundredsWheel.setTextSize(this.textSize);
        this.onesWheel.setItemPaintColor(Color.GRAY);
        this.tensWheel.setItemPaintColor(Color.GRAY);
        this.hundredsWheel.setItemPaintColor(Color.GRAY);
        this.onesWheel.setValuePaintColor(this.context.getResources().getColor(ColorRes2.wheelValueColor));
        this.tensWheel.setValuePaintColor(this.context.getResources().getColor(ColorRes2.wheelValueColor));
        this.hundredsWheel.setValuePaintColor(this.context.getResources().getColor(ColorRes2.wheelValueColor));
        this.onesWheel.setBgRes(-1);
        this.tensWheel.setBgRes(-1);
        this.hundredsWheel.setBgRes(-1);
    }

    public int getValue() {
        // Because the index equals the digit, hundreds 3, tens 0 and ones 7 give 7 + 0×10 + 3×100
        // = 307.
        return this.onesWheel.getCurrentItem() + (this.tensWheel.getCurrentItem() * 10)+ (this.hundredsWheel.getCurrentItem() * 100);
    }
}
