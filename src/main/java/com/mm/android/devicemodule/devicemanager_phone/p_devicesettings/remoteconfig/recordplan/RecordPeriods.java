/*
 * Holds up to three time ranges, one per lane of a day column that RecordScheduleView colors
 * separately; a null range is skipped when drawing.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.recordplan;

import schedule.TimeRange;

class RecordPeriods {
	TimeRange first;
	TimeRange second;
	TimeRange third;
	public RecordPeriods(TimeRange first, TimeRange second, TimeRange third) {
		this.first = first;
		this.second = second;
		this.third = third;

	}
}
