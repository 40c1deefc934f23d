/*
 * Handles a tap on a period row. It ignores rapid repeat taps, parses the row's "HH:mm - HH:mm"
 * text into four integers and opens the adapter's period dialog with them. It passes a
 * PeriodConfirmListener built from itself and the bean, and the adapter and position fields are
 * what that listener later uses to rebind and dismiss.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.view.View;

import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean;
import com.mm.android.devicemodule.devicemanager_phone.utils.FastClickHelper;
import com.mm.android.mobilecommon.utils.StringUtils;

class PeriodClickListener implements View.OnClickListener {

    final DetectTimePeriodAdapter adapter;

    final int position;

    PeriodClickListener(DetectTimePeriodAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 防击穿
        if (FastClickHelper.isFastClick()) {
            return;
        }

        // The position was fixed when the row was bound.
        DetectWeekTimeBean bean = adapter.getData(position);
        if (bean != null && StringUtils.notNullNorEmpty(bean.getTime())) {
            // For example, "08:30 - 17:45" splits into "08:30" and "17:45", then into 8, 30, 17
            // and 45. Text without " - " or ":" has too few parts and throws on indexing.
            String[] timePeriod = bean.getTime().split(" - ");
            String[] fromTemp = timePeriod[0].split(":");
            String[] toTemp = timePeriod[1].split(":");
            int startHour = Integer.valueOf(fromTemp[0]);
            int startMinute = Integer.valueOf(fromTemp[1]);
            int endHour = Integer.valueOf(toTemp[0]);
            int endMinute = Integer.valueOf(toTemp[1]);
            adapter.showPeriodDialog(startHour, startMinute,
                    endHour, endMinute, new PeriodConfirmListener(this, bean));
        }
    }
}
