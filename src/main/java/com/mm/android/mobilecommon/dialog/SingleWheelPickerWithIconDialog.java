package com.mm.android.mobilecommon.dialog;

import java.util.ArrayList;

/**
 * The one-wheel picker of the light settings (their icons beside the items are not in the tree:
 * the wheel shows the item texts).
 */
public class SingleWheelPickerWithIconDialog extends SingleWheelPickerDialog {

    public static SingleWheelPickerWithIconDialog newInstance(String title, String unitOfValue,
                                                              ArrayList<String> selectData, int selectedIndex) {
        SingleWheelPickerWithIconDialog dialog = new SingleWheelPickerWithIconDialog();
        dialog.setArguments(arguments(title, unitOfValue, selectData, selectedIndex));
        return dialog;
    }
}
