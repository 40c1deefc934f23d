package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.recordplan;

import device5.TimeSection;

/**
 * This holds up to three time sections for one day. A null section draws nothing in its lane.
 */
class RecordPeriods {
	TimeSection first;
	TimeSection second;
	TimeSection third;
	public RecordPeriods(TimeSection first, TimeSection second, TimeSection third) {
		this.first = first;
		this.second = second;
		this.third = third;

	}
}
