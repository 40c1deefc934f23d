package com.mm.android.care.common.entity.alarmbox;

import java.io.Serializable;

/**
 * An alarm hub's SIA (alarm-receiving-centre protocol) settings.
 */
public class ArcSIAProtocolBean implements Serializable {
}
